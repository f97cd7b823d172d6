/*
 * Maps source database fields to the target database fields of a foreign key, and uses that map to
 * translate a row of source values into a record keyed by target fields. Equality and hash code
 * depend only on the field map. The table lookups return the table of whichever field the map
 * iterates first, so they throw on an empty map.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.sessions.DatabaseRecord;

public class ForeignKey {
	
	/**
	 * Load factor 1.0 with capacity equal to the field count sizes the map exactly for its
	 * entries; both constructors replace this default map.
	 */
	Map<DatabaseField, DatabaseField> sourceToTarget = new HashMap<DatabaseField, DatabaseField>(1, 1.0f); 
 
	public ForeignKey(Map<DatabaseField, DatabaseField> sourceToTarget) {
		this.sourceToTarget = sourceToTarget;
	}
	
	/**
	 * Pairs the lists by index; target must be at least as long as source, and a repeated source
	 * field keeps its last target.
	 */
	public ForeignKey(List<DatabaseField> source, List<DatabaseField> target) {
		this.sourceToTarget = new HashMap<DatabaseField, DatabaseField>(source.size(), 1.0f);
		for (int i = 0; i < source.size(); i++) {
			this.sourceToTarget.put(source.get(i), target.get(i));
		}
	}
	
	@Override
	public int hashCode() {
		return this.sourceToTarget.hashCode();
	}
	
	public DatabaseTable getSourceTable() {
		return this.sourceToTarget.keySet().iterator().next().getTable();
	}

	public DatabaseTable getTargetTable() {
		return this.sourceToTarget.values().iterator().next().getTable();
	}
	
	public Set<DatabaseField> getSourceFields() {
		return this.sourceToTarget.keySet();
	}
	
	public Collection<DatabaseField> getTargetFields() {
		return this.sourceToTarget.values();
	}
	
	public DatabaseRecord translateRow(AbstractRecord rowIn) {
		return this.translateRow(rowIn, false);
	}
	
	/**
	 * Stops as soon as every mapped field has been filled. Example: map {A->X, B->Y} and row (A=1,
	 * C=2, B=3) give {X=1, Y=3}; row (A=1, C=2) gives null; row (A=null, B=3) gives null, or
	 * {X=null, Y=3} when shouldKeepNulls is true.
	 */
	public DatabaseRecord translateRow(AbstractRecord rowIn, boolean shouldKeepNulls) {
		// Translate the source fields of the row into the target fields.
		// Returns null if a source field is missing, or is null and nulls are not kept.
		int size = this.sourceToTarget.size();
		DatabaseRecord rowOut = new DatabaseRecord(size);
		int rowInSize = rowIn.size();
		int rowOutSize = 0;
		
		for (int i = 0; i < rowInSize; i++) {
			DatabaseField fieldIn = rowIn.getFields().get(i);
			DatabaseField fieldOut = this.sourceToTarget.get(fieldIn);
			if (fieldOut != null) {
				Object value = rowIn.getValues().get(i);
				if (value == null  && !shouldKeepNulls) {
					return null;
				}
				rowOut.put(fieldOut, value);
				if (++rowOutSize == size) {
					return rowOut;
				}
			}
		}
		
		// Not all source fields were found in the row.
		return rowOutSize < size ? null : rowOut;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ForeignKey)) {
			return false;
		}
		return this.equals((ForeignKey)o);
	}
	
	/**
	 * Two keys are equal when their source-to-target maps hold the same pairs, regardless of the
	 * order in which they were built.
	 */
	public boolean equals(ForeignKey that)
	{
		if (this == that) {
			return true;
		}
		
		return this.sourceToTarget.equals(that.sourceToTarget);
	}
	
	/**
	 * Source and target fields together; a field used on both sides appears once.
	 */
	Set<DatabaseField> getAllFields() {
		HashSet<DatabaseField> allFields = new HashSet<DatabaseField>(this.sourceToTarget.size() * 2);
		
		Iterator<Map.Entry<DatabaseField, DatabaseField>> it = this.sourceToTarget.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<DatabaseField, DatabaseField> entry = it.next();
			allFields.add(entry.getKey());
			allFields.add(entry.getValue());
		}
		
		return allFields;
	}
	
	@Override
	public String toString() {
		String out = "ForeignKey[";
		Iterator<Map.Entry<DatabaseField, DatabaseField>> it = this.sourceToTarget.entrySet().iterator();
		boolean isFirst = true;
		while (it.hasNext()) {
			Map.Entry<DatabaseField, DatabaseField> entry = it.next();
			if (isFirst) {
				isFirst = false;
			} else {
				out = out + ", ";
			}
			
			out = out + entry.getKey() + " -> " + entry.getValue();
		}
		out = out + "]";
		return out;
	}
}
