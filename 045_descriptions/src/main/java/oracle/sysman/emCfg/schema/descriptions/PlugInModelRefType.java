package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a PlugInModelRefType element.
 */
public interface PlugInModelRefType {
}
