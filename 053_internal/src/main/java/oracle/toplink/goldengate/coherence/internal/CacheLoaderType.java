package oracle.toplink.goldengate.coherence.internal;

/** Whether an entity cache loads from, or also writes to, the database; indexed by ordinal. */
public enum CacheLoaderType {
	/** No CacheLoader. */
	None,
	/** A CacheLoader only. */
	ReadOnly,
	/** A CacheStore: writes reach the database. */
	ReadWrite
}
