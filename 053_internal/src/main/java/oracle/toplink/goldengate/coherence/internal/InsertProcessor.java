/*
 * Coherence entry processor that stores objectToInsert only when the key has no entry; otherwise
 * it leaves the cached value alone and records that it was present. The outcome goes into an
 * EntityOperationResult, and if the body throws, the configured OnError policy is applied to the
 * entry before the result is returned.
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

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.eclipselink.coherence.integrated.cache.WrapperSerializer;
import oracle.toplink.goldengate.internal.OnError;

@SuppressWarnings("serial")
public class InsertProcessor extends AbstractProcessor implements  ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	protected Object objectToInsert;
	protected OnError onError;
	
	/**
	 * Leaves both fields null until a readExternal call fills them.
	 */
	public InsertProcessor(){
	}
	
	public InsertProcessor(Object objectToInsert, OnError onError){
		this.objectToInsert = objectToInsert;
		this.onError = onError;
	}
	
	@SuppressWarnings("rawtypes")
	public Object process(InvocableMap.Entry entry)  {
		EntityOperationResult result = new EntityOperationResult();
		// Failure is assumed until the try body completes, so any RuntimeException leaves it set.
		result.setHasFailed(true);
		BinaryEntry binaryEntry = (BinaryEntry) entry;
		try {
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
			} else {
				// The second argument marks the update as synthetic in Coherence.
				entry.setValue(objectToInsert, true);
				result.setHasObjectChanged(true);
			}
			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		
		if (result.hasFailed()) {
			try {
				// No object reference names are passed; this processor does not collect reference
				// keys.
				result.onError(onError, null, binaryEntry);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return result.toReturn();
	}
	
	public void readExternal(DataInput in) throws IOException {
		objectToInsert = WrapperSerializer.deserialize(this, ExternalizableHelper.readObject(in));
		// OnError travels as its ordinal, so both sides need the same enum constant order.
		onError = OnError.values()[ExternalizableHelper.readInt(in)];
	}

	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeObject(out, WrapperSerializer.serialize(objectToInsert));
		ExternalizableHelper.writeInt(out, onError.ordinal());
	}
	
	@Override
	public void readExternal(PofReader in) throws IOException {
		// POF index 0 holds the object and index 1 the OnError ordinal, matching
		// writeExternal(PofWriter).
		objectToInsert = in.readObject(0);
		onError = OnError.values()[in.readInt(1)];
	}
	
	@Override
	public void writeExternal(PofWriter out) throws IOException {
		out.writeObject(0, objectToInsert);
		out.writeInt(1, onError.ordinal());
	}
}
