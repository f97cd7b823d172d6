package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a ExpandableString element.
 */
public interface ExpandableString {
}
