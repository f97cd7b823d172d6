/*
 * Records the outcome of an entry-processor operation on one cache entry as bit flags packed into
 * an int, plus an optional exception and maps of referenced-object keys, and serializes all four
 * with both ExternalizableLite and POF. Processors set flags as they go (failed, execute attempted
 * or failed, in cache, changed, on-error attempted or failed, cached-version comparison) and
 * finally call toReturn, which ships just the boxed int when nothing else was captured. The
 * version comparison uses two bits as a four-state code, plus a third bit for equality with a new
 * version. Key maps are filled from a cached WrapperInternal and can later be merged into one
 * primary-key map.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableException;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.ExternalizableHelper;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;
import oracle.eclipselink.coherence.integrated.internal.cache.WrapperInternal;
import oracle.toplink.goldengate.internal.OnError;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.Helper;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AttributeAccessor;

/**
 * This object is a POJO representation of what needs to be returned to the client from different operations. <br>
 * It has information about whether the operation has succeeded and the associated execute and onError actions have
 * succeeded or not. <br>
 * It has information whether the object was present in the cache. <br>
 * It has information about whether the cached version was newer, older or equal or was not present at all. <br>
 * It has information about whether the cached object has changed after the operation. <br>
 * It has the primary and foreign keys of the object references of the cached object.
 * 
 */
public class EntityOperationResult implements ExternalizableLite, PortableObject, TopLinkGridPortableObject {

	/**
	 * Flag bits of code; each setter sets or clears its own bit without touching the others.
	 * Example: code 0x1A (0x10 | 0x08 | 0x02) means the object was in the cache, it changed, and
	 * execute was attempted, with no failure flagged.
	 */
	static final int bitmask_has_failed = 0x01;
	static final int bitmask_has_execute_attempted = 0x02;
	static final int bitmask_has_execute_failed = 0x04;
	static final int bitmask_has_object_changed = 0x08;
	static final int bitmask_was_object_in_cache = 0x10;
	/**
	 * Bits 0x20 and 0x40 together hold a four-state comparison: neither set is undefined, 0x20
	 * alone is older, 0x40 alone is equal, and both set is newer. Bit 0x80 is only set alongside
	 * newer, and marks the cached version as equal to the new version.
	 */
	static final int bitmask_cached_version_comparison_1 = 0x20;
	static final int bitmask_cached_version_comparison_2 = 0x40;
	static final int bitmask_cached_version_comparison_3 = 0x80;
	static final int bitmask_has_on_error_attempted = 0x100;
	static final int bitmask_has_on_error_failed = 0x200;

	/**
	 * All boolean outcomes packed together; this int alone is returned when no exception or keys
	 * are held, so bit positions must match between sender and receiver.
	 */
	int code;

	/**
	 * Set when the operation threw; a non-null value forces toReturn to return the whole object.
	 */
	RuntimeException exception;
	/**
	 * Per reference attribute name, the first primary-key value of the referenced object, or
	 * foreign-key values when no primary key was available; each map stays null until a key is
	 * recorded in it.
	 */
	Map<String, Object> objectReferencePrimaryKeys;
	Map<String, Object[]> objectReferenceForeignKeys;
	
	/**
	 * POF-portable wrapper so that an exception which is not itself a PortableException can still
	 * be written at POF index 1.
	 */
	static class ProcessorException extends PortableException {
		
        /**
         * Default constructor for POF.
         */
        public ProcessorException() {
        }

		public ProcessorException(Throwable e) {
			super(e);
		}
	}

	public EntityOperationResult() {
	}

	public EntityOperationResult(int code) {
		this.code = code;
	}

	public void setHasFailed(boolean hasFailed) {
		if (hasFailed) {
			this.code |= bitmask_has_failed;
		} else {
			this.code &= ~bitmask_has_failed;
		}
	}

	public boolean hasFailed() {
		return (this.code & bitmask_has_failed) != 0;
	}

	public void setHasExecuteAttempted(boolean hasAttempted) {
		if (hasAttempted) {
			this.code |= bitmask_has_execute_attempted;
		} else {
			this.code &= ~bitmask_has_execute_attempted;
		}
	}

	public boolean hasExecuteAttempted() {
		return (this.code & bitmask_has_execute_attempted) != 0;
	}

	public void setHasExecuteFailed(boolean hasFailed) {
		if (hasFailed) {
			this.code |= bitmask_has_execute_failed;
		} else {
			this.code &= ~bitmask_has_execute_failed;
		}
	}

	public boolean hasExecuteFailed() {
		return (this.code & bitmask_has_execute_failed) != 0;
	}

	public void setHasObjectChanged(boolean hasObjectChanged) {
		if (hasObjectChanged) {
			this.code |= bitmask_has_object_changed;
		} else {
			this.code &= ~bitmask_has_object_changed;
		}
	}

	public boolean hasObjectChanged() {
		return (this.code & bitmask_has_object_changed) != 0;
	}

	public void setWasObjectInCache(boolean wasObjectInCache) {
		if (wasObjectInCache) {
			this.code |= bitmask_was_object_in_cache;
		} else {
			this.code &= ~bitmask_was_object_in_cache;
		}
	}

	public boolean wasObjectInCache() {
		return (this.code & bitmask_was_object_in_cache) != 0;
	}

	public boolean hasException() {
		return this.exception != null;
	}

	public void setException(RuntimeException exception) {
		this.exception = exception;
	}

	public RuntimeException getException() {
		return this.exception;
	}

	public void setHasOnErrorAttempted(boolean hasOnErrorAttempted) {
		if (hasOnErrorAttempted) {
			this.code |= bitmask_has_on_error_attempted;
		} else {
			this.code &= ~bitmask_has_on_error_attempted;
		}
	}

	public boolean hasOnErrorAttempted() {
		return (this.code & bitmask_has_on_error_attempted) != 0;
	}

	public void setHasOnErrorFailed(boolean hasOnErrorFailed) {
		if (hasOnErrorFailed) {
			this.code |= bitmask_has_on_error_failed;
		} else {
			this.code &= ~bitmask_has_on_error_failed;
		}
	}

	public boolean hasOnErrorFailed() {
		return (this.code & bitmask_has_on_error_failed) != 0;
	}

	/**
	 * Captures reference keys and performs the Evict on-error action, but only when the entry was
	 * already marked as in the cache; otherwise it does nothing. Keys come from the entry's
	 * original value.
	 */
	public void onError(OnError onError, 
			Collection<String> objectReferenceAttributeNames,
			BinaryEntry binaryEntry) {

		if (this.wasObjectInCache()) {
			// Save primary or foreign keys.
			if (objectReferenceAttributeNames != null) {
				this.setObjectReferenceKeys(binaryEntry.getOriginalValue(), objectReferenceAttributeNames);
			}

			// Handle onError actions.
			if (onError == OnError.Evict) {
				// Failed is set before removal and cleared only after remove returns, so if remove
				// throws, the result still reports the on-error action as failed.
				this.setHasOnErrorAttempted(true);
				this.setHasOnErrorFailed(true);
				binaryEntry.remove(true);
				this.setHasOnErrorFailed(false);
			}
		}
	}

	/**
	 * Reads the cached version from the entry through the accessor, then compares it to the given
	 * version.
	 */
	public void setCachedVersion(BinaryEntry binaryEntry, AttributeAccessor versionAccessor, Comparable version) {
		Comparable cachedVersion = (Comparable)CoherenceCacheHelper.getVersionFromBinaryEntry(binaryEntry, versionAccessor);
		this.setCachedVersion(cachedVersion, version);		
	}

	/**
	 * Null counts as lower than any version: cached 3 vs 5 is older, 5 vs 5 equal, 7 vs 5 newer;
	 * cached null vs 5 is older, cached 7 vs null newer, and both null equal. The call always
	 * leaves bits 0x20 and 0x40 in one of the three defined states.
	 */
	public void setCachedVersion(Comparable cachedVersion, Comparable version) {
		if (cachedVersion != null) {
			if (version != null) {
				int nCompare = cachedVersion.compareTo(version);
				if (nCompare < 0) {
					this.setCachedVersionIsOlder();
				} else if (nCompare == 0) {
					this.setCachedVersionIsEqual();
				} else { // (nCompare > 0)
					this.setCachedVersionIsNewer();
				}
			} else {
				this.setCachedVersionIsNewer();
			}
		} else {
			if (version != null) {
				this.setCachedVersionIsOlder();
			} else {
				this.setCachedVersionIsEqual();
			}
		}
	}

	/**
	 * Returns the comparison to undefined and also clears the equal-to-new-version bit.
	 */
	public void unsetCachedVersion() {
		this.code &= ~bitmask_cached_version_comparison_1;
		this.code &= ~bitmask_cached_version_comparison_2;
		this.code &= ~bitmask_cached_version_comparison_3;
	}

	public void setCachedVersion(BinaryEntry binaryEntry, AttributeAccessor versionAccessor, Comparable oldVersion, Comparable newVersion) {
		Comparable cachedVersion = (Comparable)CoherenceCacheHelper.getVersionFromBinaryEntry(binaryEntry, versionAccessor);
		this.setCachedVersion(cachedVersion, oldVersion, newVersion);
	}

	/**
	 * Compares against oldVersion first, then sets 0x80 only if the cached version is newer than
	 * oldVersion and equals newVersion. Newer implies cachedVersion is non-null, so compareTo is
	 * never reached on a null receiver. Example: cached 6, old 5, new 6 gives newer plus
	 * equal-to-new.
	 */
	public void setCachedVersion(Comparable cachedVersion, Comparable oldVersion, Comparable newVersion) {
		this.setCachedVersion(cachedVersion, oldVersion);
		this.setCachedVersionIsEqualToNewVersion(this.wasCachedVersionNewer() && cachedVersion.compareTo(newVersion) == 0);
	}

	/**
	 * Each of these private setters writes both comparison bits, so any earlier comparison is
	 * overwritten; bit 0x80 is left as it was.
	 */
	private void setCachedVersionIsOlder()
	{
		this.code |= bitmask_cached_version_comparison_1;
		this.code &= ~bitmask_cached_version_comparison_2;
	}
	
	private void setCachedVersionIsEqual()
	{
		this.code &= ~bitmask_cached_version_comparison_1;
		this.code |= bitmask_cached_version_comparison_2;
	}
	
	private void setCachedVersionIsNewer()
	{
		this.code |= bitmask_cached_version_comparison_1;
		this.code |= bitmask_cached_version_comparison_2;
	}

	private void setCachedVersionIsEqualToNewVersion(boolean isEqual)
	{
		if (isEqual) {
			this.code |= bitmask_cached_version_comparison_3;
		} else {
			this.code &= ~bitmask_cached_version_comparison_3;
		}
	}
	
	/**
	 * True only when neither comparison bit is set, as in a fresh result or after
	 * unsetCachedVersion.
	 */
	public boolean wasCachedVersionUndefined()
	{
		return (this.code & bitmask_cached_version_comparison_1) == 0
			&& (this.code & bitmask_cached_version_comparison_2) == 0;
	}
	
	public boolean wasCachedVersionOlder()
	{
		return (this.code & bitmask_cached_version_comparison_1) != 0
			&& (this.code & bitmask_cached_version_comparison_2) == 0;
	}
	
	public boolean wasCachedVersionEqual()
	{
		return (this.code & bitmask_cached_version_comparison_1) == 0
			&& (this.code & bitmask_cached_version_comparison_2) != 0;
	}
	
	public boolean wasCachedVersionNewer()
	{
		return (this.code & bitmask_cached_version_comparison_1) != 0
			&& (this.code & bitmask_cached_version_comparison_2) != 0;
	}
	
	public boolean wasCachedVersionEqualToNewVersion()
	{
		return (this.code & bitmask_cached_version_comparison_3) != 0;
	}
	
	public void setObjectReferencePrimaryKeys(Map<String, Object> objectReferencePrimaryKeys) {
		this.objectReferencePrimaryKeys = objectReferencePrimaryKeys;
	}
	
	public Map<String, Object> getObjectReferencePrimaryKeys() {
		return this.objectReferencePrimaryKeys;
	}
	
	public void setObjectReferenceForeignKeys(Map<String, Object[]> objectReferenceForeignKeys) {
		this.objectReferenceForeignKeys = objectReferenceForeignKeys;
	}
	
	public Map<String, Object[]> getObjectReferenceForeignKeys() {
		return this.objectReferenceForeignKeys;
	}

	/**
	 * Returns the primary-key map itself, possibly null, when there are no foreign keys. Otherwise
	 * it builds a new map from a copy of the primary keys plus the foreign keys translated by the
	 * EntityInfo stored as a descriptor property, which must be present. Translated entries
	 * overwrite primary keys with the same attribute name.
	 */
	public Map<String, Object> getAllObjectReferencePrimaryKeys(ClassDescriptor entityDescriptor, AbstractSession session) {
		if (this.objectReferenceForeignKeys == null) {
			return this.objectReferencePrimaryKeys;
		}
		
		Map<String, Object> allObjectReferencePrimaryKeys;
		if (this.objectReferencePrimaryKeys == null) {
			allObjectReferencePrimaryKeys = new HashMap<String, Object>(this.objectReferenceForeignKeys.size());
		} else {
			allObjectReferencePrimaryKeys = new HashMap<String, Object>(this.objectReferencePrimaryKeys);
		}
		EntityInfo entityInfo = (EntityInfo)entityDescriptor.getProperty("EntityInfo");
		allObjectReferencePrimaryKeys.putAll(entityInfo.translateObjectReferenceForeignKeysToPrimaryKeys(this.objectReferenceForeignKeys, session));
		return allObjectReferencePrimaryKeys;
	}

	/**
	 * Does nothing when the value is null or any object other than a WrapperInternal, leaving
	 * previously recorded keys in place.
	 */
	public void setObjectReferenceKeys(Object entitytOrWrapper, 
			Collection<String> objectReferenceAttributeNames) {

		if (!(entitytOrWrapper instanceof WrapperInternal)) {
			return;
		}

		this.setObjectReferenceKeys((WrapperInternal) entitytOrWrapper, objectReferenceAttributeNames);
	}
	
	/**
	 * Discards previously recorded keys. For each name, it records the first primary-key value if
	 * the primary-key array is non-empty, and otherwise the whole foreign-key array if present.
	 * Example: pk {a:[10,11]}, fk {a:[x], b:[20]} with names a, b gives primary keys {a:10} and
	 * foreign keys {b:[20]}. A non-empty primary-key array whose first value is null records
	 * nothing for that name, not even foreign keys.
	 */
	public void setObjectReferenceKeys(WrapperInternal wrapper, 
			Collection<String> objectReferenceAttributeNames) {

		this.objectReferencePrimaryKeys = null;
		this.objectReferenceForeignKeys = null;
		
		Map<String, Object[]> pkMap = wrapper.getPrimaryKeys();
		Map<String, Object[]> fkMap = wrapper.getForeignKeys();

		for (String attributeName : objectReferenceAttributeNames) {
			Object[] pkArray = pkMap.get(attributeName);
			if (pkArray != null && pkArray.length > 0) {
				// We have primary keys. Ignore foreign keys.

				// Add the first PK only.
				Object value = pkArray[0];
				if (value != null) {
					if (this.objectReferencePrimaryKeys == null) {
						this.objectReferencePrimaryKeys = new HashMap<String, Object>();
					}
					this.objectReferencePrimaryKeys.put(attributeName, value);
				}
			} else {
				// No primary keys. Check foreign keys.
				Object[] fkArray = fkMap.get(attributeName);
				if (fkArray != null) {
					
					if (this.objectReferenceForeignKeys == null) {
						this.objectReferenceForeignKeys = new HashMap<String, Object[]>();
					}
					
					this.objectReferenceForeignKeys.put(attributeName, fkArray);
				}
			}
		}
	}

	/**
	 * Returns the boxed code when only flags are set, and this object otherwise; callers must
	 * accept either an Integer or an EntityOperationResult.
	 */
	public Object toReturn() {
		return exception == null && objectReferencePrimaryKeys == null && objectReferenceForeignKeys == null ? (Object)code : (Object)this;
	}

	/**
	 * Describes execute, cache, version and on-error outcomes in nested order; flags inside a
	 * branch not taken are not printed, and an undefined comparison prints nothing.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("EntityOperationResult [");
		buffer.append(this.hasFailed() ? "hasFailed " : "hasSucceeded ");
		if (this.hasExecuteAttempted()) {
			if (this.hasExecuteFailed()) {
				buffer.append("executeHasFailed ");
			} else {
				if (this.wasObjectInCache()) {
					buffer.append(this.hasObjectChanged() ? "objectHasChanged " : "objectHasNotChanged ");
					if ((this.code & bitmask_cached_version_comparison_1) == 0) {
						if ((this.code & bitmask_cached_version_comparison_2) != 0) {
							buffer.append("cachedVersionWasEqual ");
						}
					} else {
						if ((this.code & bitmask_cached_version_comparison_2) == 0) {
							buffer.append("cachedVersionWasOlder ");
						} else {
							buffer.append("cachedVersionWasNewer ");
							if ((this.code & bitmask_cached_version_comparison_3) != 0) {
								buffer.append("cachedVersionWasEqualToNewVersion ");
							}
						}						
					}

					if (this.hasOnErrorAttempted()) {
						buffer.append(this.hasOnErrorFailed() ? "onErrorHasFailed " : "onErrorHasSucceeded ");
					}
				} else {
					buffer.append("objectWasNotInCache ");
				}
			}
		} else {
			buffer.append("executeHasNotAttempted ");
		}
		
		if (this.exception != null) {
			buffer.append("hasThrownException:\n").append(Helper.printStackTraceToString(this.exception));
		}
		
		buffer.append(']');

		return buffer.toString();
	}

	// POJO serialization methods.

	@Override
	public void readExternal(DataInput in) throws IOException {
		// Reads in the same order that writeExternal(DataOutput) writes: code, exception, primary
		// keys, foreign keys.
		this.code = ExternalizableHelper.readInt(in);
		this.exception = (RuntimeException)ExternalizableHelper.readObject(in);
		this.objectReferencePrimaryKeys = (Map)ExternalizableHelper.readObject(in);
		this.objectReferenceForeignKeys = (Map)ExternalizableHelper.readObject(in);
	}

	@Override
	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeInt(out, this.code);
		ExternalizableHelper.writeObject(out, this.exception);
		ExternalizableHelper.writeObject(out, this.objectReferencePrimaryKeys);
		ExternalizableHelper.writeObject(out, this.objectReferenceForeignKeys);
	}

	// POF serialization methods.

	@Override
	public void readExternal(PofReader in) throws IOException {
		// POF indexes 0 to 3 must match those used by writeExternal(PofWriter).
		this.code = in.readInt(0);
		this.exception = (RuntimeException)in.readObject(1);
		this.objectReferencePrimaryKeys = (Map)in.readObject(2);
		this.objectReferenceForeignKeys = (Map)in.readObject(3);
	}

	@Override
	public void writeExternal(PofWriter out) throws IOException {
		out.writeInt(0, this.code);
		// Exceptions that are not a PortableException are wrapped in ProcessorException before
		// being written, so a reader gets the wrapper rather than the original exception type.
		if (this.exception != null && !(PortableException.class.isInstance(this.exception))) {
			out.writeObject(1, new ProcessorException(this.exception));
		} else {
			out.writeObject(1, this.exception);
		}
		out.writeObject(2, this.objectReferencePrimaryKeys);
		out.writeObject(3, this.objectReferenceForeignKeys);
	}
}
