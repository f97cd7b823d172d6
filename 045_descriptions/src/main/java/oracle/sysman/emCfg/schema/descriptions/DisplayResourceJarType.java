package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a DisplayResourceJarType element.
 */
public interface DisplayResourceJarType {
}
