/*
 * Entry processor that removes a cache entry if it is present and reports the outcome as an
 * EntityOperationResult. When reference attribute names are given, it first captures their keys
 * from the entry's original value. The attribute-name collection is its only state and is
 * serialized with both ExternalizableLite and POF.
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

public class EvictProcessor extends AbstractProcessor implements ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	protected Collection<String> objectReferenceAttributeNames;

	public EvictProcessor() {
	}

	public EvictProcessor(Collection<String> objectReferenceAttributeNames) {
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}

	/**
	 * The result starts as failed and is cleared only after the try body completes, so any
	 * RuntimeException leaves hasFailed set with the exception recorded. An absent entry succeeds
	 * with neither in-cache nor changed set, so only the int code is returned.
	 */
	public Object process(InvocableMap.Entry entry) {
		EntityOperationResult result = new EntityOperationResult();
		result.setHasFailed(true);

		BinaryEntry binaryEntry = (BinaryEntry)entry;
		try {
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
				if (this.objectReferenceAttributeNames != null) {
					result.setObjectReferenceKeys(binaryEntry.getOriginalValue(), this.objectReferenceAttributeNames);
				}

				// Removal is synthetic (the true argument), and the result is marked changed only
				// after the removal returns.
				binaryEntry.remove(true);
				result.setHasObjectChanged(true);
			}
			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		
		return result.toReturn();
	}

	// POJO serialization methods.

	@Override
	public void readExternal(DataInput in) throws IOException {
		this.objectReferenceAttributeNames = (Collection<String>)ExternalizableHelper.readObject(in);
	}

	@Override
	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeObject(out, this.objectReferenceAttributeNames);
	}

	// POF serialization methods.

	@Override
	public void readExternal(PofReader in) throws IOException {
		this.objectReferenceAttributeNames = (Collection<String>)in.readObject(0);
	}

	@Override
	public void writeExternal(PofWriter out) throws IOException {
		out.writeObject(0, this.objectReferenceAttributeNames);
	}
}
