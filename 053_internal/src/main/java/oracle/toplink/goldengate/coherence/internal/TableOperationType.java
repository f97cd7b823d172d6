package oracle.toplink.goldengate.coherence.internal;

/** The kinds of replicated row change. */
public enum TableOperationType {
	/**
	 * A DELETE of an entity row becomes an EVICT operation.
	 */
	DELETE, INSERT, UPDATE
}
