/*
 * An entry processor that inspects the backing map behind the entry it runs on and reports how
 * that cache reaches the database. It holds no state, so one shared INSTANCE suffices and all four
 * serialization methods read and write nothing.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.net.cache.CacheStore;
import com.tangosol.net.cache.ReadWriteBackingMap;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.processor.AbstractProcessor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;

/** Returns the ordinal of the CacheLoaderType of the cache it runs on, read from the cache's backing map. */
public class CacheLoaderTypeProcessor extends AbstractProcessor implements ExternalizableLite, PortableObject, TopLinkGridPortableObject {

	public static final CacheLoaderTypeProcessor INSTANCE = new CacheLoaderTypeProcessor();

	public Object process(InvocableMap.Entry entry) {
		// The entry must be a BinaryEntry, or the cast fails.
		Map backingMap = ((BinaryEntry) entry).getBackingMap();
		CacheLoaderType type = CacheLoaderType.None;
		if (backingMap instanceof ReadWriteBackingMap) {
			// A ReadWriteBackingMap whose store is a CacheStore counts as ReadWrite, and one with
			// any other store counts as ReadOnly; any other backing map stays None.
			type = ((ReadWriteBackingMap) backingMap).getCacheStore().getStore() instanceof CacheStore ? CacheLoaderType.ReadWrite : CacheLoaderType.ReadOnly;
		}
		// The ordinals follow declaration order: None is 0, ReadOnly is 1 and ReadWrite is 2.
		return Integer.valueOf(type.ordinal());
	}

	public void readExternal(DataInput in) throws IOException {
	}

	public void writeExternal(DataOutput out) throws IOException {
	}

	public void readExternal(PofReader in) throws IOException {
	}

	public void writeExternal(PofWriter out) throws IOException {
	}
}
