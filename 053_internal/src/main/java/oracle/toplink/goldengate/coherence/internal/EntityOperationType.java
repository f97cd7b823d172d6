package oracle.toplink.goldengate.coherence.internal;

/** The kinds of change an EntityOperation makes to an entity cache. */
public enum EntityOperationType {
	/**
	 * EVICT also replaces UPDATE when references are reset.
	 */
	EVICT, INSERT, UPDATE, REFRESH
}
