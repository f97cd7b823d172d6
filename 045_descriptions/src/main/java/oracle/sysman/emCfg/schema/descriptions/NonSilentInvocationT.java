package oracle.sysman.emCfg.schema.descriptions;

/**
 * Typed view of a NonSilentInvocationT element.
 */
public interface NonSilentInvocationT {
}
