package oracle.toplink.goldengate.coherence.internal;

import org.eclipse.persistence.mappings.ForeignReferenceMapping;
import org.eclipse.persistence.mappings.ObjectReferenceMapping;

/** The tables and mappings joined by one ForeignKey. */
public class ForeignKeyInfo {
	/** The table holding the foreign key fields. */
	TableInfo sourceTableInfo;
	/** The table the foreign key refers to. */
	TableInfo targetTableInfo;
	/** The reference owned by the source table's entity, or null. */
	ObjectReferenceMapping sourceToTargetMapping;
	/** The relationship of the target's entity that the foreign key backs, or null. */
	ForeignReferenceMapping targetToSourceMapping;
	/** Whether the foreign key is the key of a map. */
	boolean isMapKey;
	/** The foreign key of the map key of the relationship, or null. */
	ForeignKey mapKeyForeignKey;

	/**
	 * All fields start as null or false; toString accepts null tables and mappings.
	 */
	public ForeignKeyInfo() {
	}

	public String toString() {
		return "ForeignKeyInfo[" + (sourceTableInfo == null ? null : sourceTableInfo.getTable())
				+ " -> " + (targetTableInfo == null ? null : targetTableInfo.getTable())
				+ (sourceToTargetMapping == null ? "" : "; source " + TableInfo.getFullAttributeName(sourceToTargetMapping))
				+ (targetToSourceMapping == null ? "" : "; target " + TableInfo.getFullAttributeName(targetToSourceMapping))
				+ (isMapKey ? "; map key" : "")
				+ (mapKeyForeignKey == null ? "" : "; map key " + mapKeyForeignKey) + ']';
	}
}
