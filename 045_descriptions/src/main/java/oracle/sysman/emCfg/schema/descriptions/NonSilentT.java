package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a NonSilentT element.
 */
public interface NonSilentT {
}
