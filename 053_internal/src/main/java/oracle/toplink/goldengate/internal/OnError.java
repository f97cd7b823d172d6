package oracle.toplink.goldengate.internal;

/**
 * What is done when an entity operation fails on the cache. Sent between members by ordinal, so the
 * order of the constants is fixed.
 */
public enum OnError {
	/** Leave the cache unchanged. */
	Ignore,
	/** Throw the failure to the caller. */
	Fail,
	/** Evict the entity from the cache. */
	Evict,
	/** Read the entity from the database and put it into the cache. */
	Refresh
}
