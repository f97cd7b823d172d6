package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.util.BinaryEntry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipselink.coherence.integrated.internal.cache.WrapperInternal;

/** Helpers shared by the schema project and the entry processors. */
public class CoherenceAdapterHelper {

	/** Called with the operations a table operation produced, before they run. */
	public interface TestingHook {
		void process(Object result);
	}

	/** The entity, and for a wrapper its reference keys. */
	public static String toString(Object entityOrWrapper) {
		// For a wrapper, each reference's keys follow the entity. deepToString prints the contents
		// of nested arrays.
		if (entityOrWrapper instanceof WrapperInternal) {
			WrapperInternal wrapper = (WrapperInternal) entityOrWrapper;
			StringBuilder builder = new StringBuilder().append(wrapper.getWrappedObject());
			for (Map.Entry<String, Object[]> entry : wrapper.getPrimaryKeys().entrySet()) {
				builder.append("\n\t").append(entry.getKey()).append(" pks = ").append(Arrays.deepToString(entry.getValue()));
			}
			for (Map.Entry<String, Object[]> entry : wrapper.getForeignKeys().entrySet()) {
				builder.append("\n\t").append(entry.getKey()).append(" fk = ").append(Arrays.deepToString(entry.getValue()));
			}
			return builder.toString();
		}
		return String.valueOf(entityOrWrapper);
	}

	/**
	 * Joins two maps of derived operations; for a foreign key in both, each slot takes the operation of
	 * the first map, else that of the second.
	 */
	public static Map<ForeignKey, EntityOperation[]> merge(Map<ForeignKey, EntityOperation[]> first, Map<ForeignKey, EntityOperation[]> second) {
		// When one map is null, the other is returned itself, not a copy.
		if (first == null) {
			return second;
		}
		if (second == null) {
			return first;
		}
		// This is a new map, so neither input map is changed. Arrays without a conflict are
		// shared, not copied.
		Map<ForeignKey, EntityOperation[]> merged = new HashMap<ForeignKey, EntityOperation[]>(first);
		for (Map.Entry<ForeignKey, EntityOperation[]> entry : second.entrySet()) {
			EntityOperation[] operations = merged.get(entry.getKey());
			if (operations == null) {
				merged.put(entry.getKey(), entry.getValue());
			} else {
				// Both arrays must have at least two slots. For example, first [A, null] and
				// second [B, C] give [A, C].
				EntityOperation[] joined = new EntityOperation[2];
				for (int i = 0; i < 2; i++) {
					joined[i] = operations[i] != null ? operations[i] : entry.getValue()[i];
				}
				merged.put(entry.getKey(), joined);
			}
		}
		return merged;
	}

	/** Writes the entity or wrapper of the given version into the entry. */
	public static void updateEntryValue(BinaryEntry binaryEntry, Comparable newVersion, Object entityOrWrapper) {
		// true marks the update synthetic. In Coherence that keeps it from being written through
		// to a CacheStore.
		binaryEntry.setValue(entityOrWrapper, true);
	}
}
