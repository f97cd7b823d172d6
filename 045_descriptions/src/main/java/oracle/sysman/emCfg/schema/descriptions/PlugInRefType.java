package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a PlugInRefType element.
 */
public interface PlugInRefType {
}
