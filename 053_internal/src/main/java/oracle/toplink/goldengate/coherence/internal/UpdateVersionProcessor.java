/*
 * Runs on the cache member that holds an entity and applies a replicated change to it under an
 * optimistic version check. The sender builds it with the old version, the name of the version
 * attribute and a change set that carries the new version. process compares the cached version and
 * updates the value in place, writing it back only if the change set changed it. A failure is
 * handed to the OnError policy on the same entry. Both serialization forms write the five fields
 * in the same order and read them back in that order.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.ExternalizableHelper;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.processor.AbstractProcessor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;
import oracle.toplink.goldengate.internal.OnError;

import org.eclipse.persistence.mappings.AttributeAccessor;

/**
 * Entry processor that applies an entity change set to a cached object whose version is the old version
 * of the change. A cached object that already has the new version is left as it is; any other cached
 * version fails the operation.
 */
public class UpdateVersionProcessor extends AbstractProcessor
	implements ExternalizableLite, PortableObject, TopLinkGridPortableObject
{
	/**
	 * The version the row had before the change; a cached object at this version is the one the
	 * change applies to.
	 */
	protected Object oldVersion;
	protected String versionAttributeName;
	protected EntityChangeSet changeSet;
	/**
	 * The policy for a failed check or an exception, carried out in process via result.onError.
	 */
	protected OnError onError;
	protected Collection<String> objectReferenceAttributeNames;

	/** Default constructor is required for deserialization. */
	public UpdateVersionProcessor()
	{
	}

	public UpdateVersionProcessor(Object oldVersion, String versionAttributeName, EntityChangeSet changeSet, OnError onError, Collection<String> objectReferenceAttributeNames)
	{
		this.oldVersion = oldVersion;
		this.versionAttributeName = versionAttributeName;
		this.changeSet = changeSet;
		this.onError = onError;
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}

	public Object process(InvocableMap.Entry entry)
	{
		EntityOperationResult result = new EntityOperationResult();
		// The result starts out failed, so an exception thrown anywhere in the try block leaves it
		// failed and triggers the OnError policy.
		result.setHasFailed(true);
		BinaryEntry binaryEntry = (BinaryEntry)entry;
		try {
			// When no object is cached, this stays true and nothing is written. The operation
			// counts as succeeded.
			boolean isVersionAccepted = true;
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
				AttributeAccessor versionAccessor = changeSet.getAttributeAccessor(versionAttributeName);
				// Without the new version in the change set there is nothing to compare with.
				if (versionAccessor != null) {
					Comparable cachedVersion = (Comparable)CoherenceCacheHelper.getVersionFromBinaryEntry(binaryEntry, versionAccessor);
					result.setCachedVersion(cachedVersion, (Comparable)oldVersion, (Comparable)changeSet.getAttributeValue(versionAttributeName));
					// Only a cached version matching oldVersion lets the change set be applied.
					isVersionAccepted = result.wasCachedVersionEqual();
				}
				if (isVersionAccepted) {
					Object objectToUpdate = entry.getValue();
					// The value is written back only when the change set reports a change, so an
					// unchanged object causes no cache write.
					if (changeSet.update(objectToUpdate)) {
						// The true flag makes the write synthetic, so Coherence treats it as not
						// coming from a client.
						entry.setValue(objectToUpdate, true);
						result.setHasObjectChanged(true);
					}
				}
			}
			// The change is already there when the cached version is the new one.
			if (isVersionAccepted || result.wasCachedVersionEqualToNewVersion()) {
				result.setHasFailed(false);
			}
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		// Exceptions from the error policy are only printed, so a result is still returned to the
		// caller.
		if (result.hasFailed()) {
			try {
				result.onError(onError, objectReferenceAttributeNames, binaryEntry);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result.toReturn();
	}

	// Externalizable interface

	@Override
	public void readExternal(DataInput in)
		throws IOException
	{
		oldVersion = ExternalizableHelper.readObject(in);
		versionAttributeName = ExternalizableHelper.readSafeUTF(in);
		changeSet = (EntityChangeSet)ExternalizableHelper.readObject(in);
		// OnError is sent as its ordinal, so every member must share the same order of OnError
		// constants.
		onError = OnError.values()[ExternalizableHelper.readInt(in)];
		objectReferenceAttributeNames = (Collection<String>)ExternalizableHelper.readObject(in);
	}

	@Override
	public void writeExternal(DataOutput out)
		throws IOException
	{
		ExternalizableHelper.writeObject(out, oldVersion);
		ExternalizableHelper.writeSafeUTF(out, versionAttributeName);
		ExternalizableHelper.writeObject(out, changeSet);
		ExternalizableHelper.writeInt(out, onError.ordinal());
		ExternalizableHelper.writeObject(out, objectReferenceAttributeNames);
	}

	// PortableObject interface

	@Override
	public void readExternal(PofReader in)
		throws IOException
	{
		// The POF indexes 0 to 4 must match those in writeExternal(PofWriter).
		oldVersion = in.readObject(0);
		versionAttributeName = (String)in.readObject(1);
		changeSet = (EntityChangeSet)in.readObject(2);
		onError = OnError.values()[in.readInt(3)];
		objectReferenceAttributeNames = (Collection<String>)in.readObject(4);
	}

	@Override
	public void writeExternal(PofWriter out)
		throws IOException
	{
		out.writeObject(0, oldVersion);
		out.writeObject(1, versionAttributeName);
		out.writeObject(2, changeSet);
		out.writeInt(3, onError.ordinal());
		out.writeObject(4, objectReferenceAttributeNames);
	}
}
