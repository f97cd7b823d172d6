/*
 * Coherence entry processor that carries an entity change set, an OnError policy and
 * object-reference attribute names to the cache member. process applies the change set to the
 * cached value if present, writes the value back as a synthetic update and records the outcome in
 * an EntityOperationResult, handing failures to its onError. Once applied, the change set is set
 * to null, so processAll stops at the first entry that took the change and returns only that
 * entry's result. Both ExternalizableLite and POF serialize the same three fields in the same
 * order, with OnError sent as its ordinal.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.ExternalizableHelper;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.LiteMap;
import com.tangosol.util.processor.AbstractProcessor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.toplink.goldengate.internal.OnError;

/** Entry processor that applies an entity change set to a cached object. */
public class UpdateProcessor extends AbstractProcessor
	implements ExternalizableLite, PortableObject, TopLinkGridPortableObject
{
	/**
	 * Null once applied; hasChangeSet and processAll use that as the done flag.
	 */
	protected EntityChangeSet changeSet;
	protected OnError onError;
	protected Collection<String> objectReferenceAttributeNames;

	/** Default constructor is required for deserialization. */
	public UpdateProcessor()
	{
	}

	public UpdateProcessor(EntityChangeSet changeSet, OnError onError, Collection<String> objectReferenceAttributeNames)
	{
		this.changeSet = changeSet;
		this.onError = onError;
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}

	/** Applies the change set to the cached object of the entry. */
	public Object process(InvocableMap.Entry entry)
	{
		if (changeSet == null) {
			return null;
		}
		EntityOperationResult result = new EntityOperationResult();
		// Starts as failed so that a runtime exception leaves it failed; only the end of the try
		// block clears it.
		result.setHasFailed(true);
		BinaryEntry binaryEntry = (BinaryEntry)entry;
		try {
			// An absent entry is not a failure: the result stays not-in-cache and the change set
			// is kept, so processAll moves on to the next entry.
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
				Object objectToUpdate = entry.getValue();

				// When update returns false, the value is not written back and the change set
				// stays for later entries.
				if (changeSet.update(objectToUpdate)) {
					// Synthetic update of the cached value.
					entry.setValue(objectToUpdate, true);

					result.setHasObjectChanged(true);
					changeSet = null;
				}
			}
			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		if (result.hasFailed()) {
			try {
				// Exceptions from the error handling are printed and swallowed, so a result is
				// still returned.
				result.onError(onError, objectReferenceAttributeNames, binaryEntry);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result.toReturn();
	}

	/** Returns false once the change set has been applied. */
	public boolean hasChangeSet()
	{
		return changeSet != null;
	}

	@Override
	public Map processAll(Set setEntries)
	{
		Map map = new LiteMap();
		if (hasChangeSet()) {
			for (Iterator it = setEntries.iterator(); it.hasNext();) {
				InvocableMap.Entry entry = (InvocableMap.Entry)it.next();
				Object res = process(entry);
				// Entries after the one that applied the change set are not processed at all.
				if (! hasChangeSet()) {
					// Only the result of the entry that applied the change set is returned.
					map.put(entry.getKey(), res);
					break;
				}
			}
		}
		return map;
	}

	// Externalizable interface

	@Override
	public void readExternal(DataInput in)
		throws IOException
	{
		changeSet = (EntityChangeSet)ExternalizableHelper.readObject(in);
		// The ordinal maps back to the enum, so writer and reader must share the same OnError
		// constant order.
		onError = OnError.values()[ExternalizableHelper.readInt(in)];
		objectReferenceAttributeNames = (Collection<String>)ExternalizableHelper.readObject(in);
	}

	@Override
	public void writeExternal(DataOutput out)
		throws IOException
	{
		ExternalizableHelper.writeObject(out, changeSet);
		ExternalizableHelper.writeInt(out, onError.ordinal());
		ExternalizableHelper.writeObject(out, objectReferenceAttributeNames);
	}

	// PortableObject interface

	@Override
	public void readExternal(PofReader in)
		throws IOException
	{
		// POF indexes 0, 1 and 2 must match those used in writeExternal.
		changeSet = (EntityChangeSet)in.readObject(0);
		onError = OnError.values()[in.readInt(1)];
		objectReferenceAttributeNames = (Collection<String>)in.readObject(2);
	}

	@Override
	public void writeExternal(PofWriter out)
		throws IOException
	{
		out.writeObject(0, changeSet);
		out.writeInt(1, onError.ordinal());
		out.writeObject(2, objectReferenceAttributeNames);
	}
}
