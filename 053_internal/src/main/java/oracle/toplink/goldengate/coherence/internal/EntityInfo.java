/*
 * Gathers, for one entity descriptor, the table info of every table the entity spans, including
 * all inheritance tables, and merges their foreign key infos and bidirectional reference names.
 * From that it builds update operations on the target entities of bidirectional references, so
 * that the back references on those targets follow changes to the entity's references. The
 * state-based createReferenceOperations turns the old and new states into attribute-to-primary-key
 * maps, then calls the one-sided overload when only one side exists or the two-sided one when both
 * do. The constructor fixes all shared state; entityOperationMaps exists only when more than one
 * table has back references, and addToEntityOperationMaps depends on it.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.net.NamedCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipselink.coherence.integrated.internal.cache.WrapperInternal;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractSession;

/**
 * EntityInfo represents parsed and runtime information. Each EntityInfo maintains a collection of EntityTableInfo(s).
 */
public class EntityInfo {

    // The owner entity descriptor.
    ClassDescriptor entityDescriptor;
    // The cache in which the owner entity is stored.
    NamedCache cache;
    // The cache loader type.
    CacheLoaderType cacheType;
    // All SourceTables for the owner entity including parents and children tables.
    Map<DatabaseTable, EntityTableInfo> tableInfos;
    // Foreign key infos for inter table references between SourceTables.
    HashMap<ForeignKey, ForeignKeyInfo> foreignKeyInfos;
    // All bidirecttional ObjectReferenceMapping(s) for the entity.
    protected Set<String> bidirectionalReferences;
    // At least one unidirectional ObjectReferenceMapping exists as a back reference.
    protected boolean hasUnidirectionalBackReferences;
    // Reference operations per entity primary key; only created when more than one table has back references.
    Map<Object, Map<ForeignKey, EntityOperation>> entityOperationMaps;

    /**
     * Initialize entity information for the entity descriptor using list of all entity table infos from which
     * this entity table infos only will be extracted.
     */
    public EntityInfo(ClassDescriptor entityDescriptor, Map<DatabaseTable, TableInfo> allTableInfos, NamedCache cache) {
        this.entityDescriptor = entityDescriptor;
        this.cache = cache;
        // Without a cache, cacheType stays null and toStringCache prints nothing.
        if (this.cache != null) {
            // The processor runs against the cache with a null key, and the Integer it returns is
            // used as an index into CacheLoaderType.values().
            this.cacheType = CacheLoaderType.values()[((Integer)cache.invoke(null, CacheLoaderTypeProcessor.INSTANCE)).intValue()];
        } 
        List<DatabaseTable> tables = this.entityDescriptor.getTables();
        if (this.entityDescriptor.hasInheritance()) {
            // With inheritance, getAllTables covers the tables of the whole hierarchy, so
            // references held in any of them are tracked.
            tables = this.entityDescriptor.getInheritancePolicy().getAllTables();
        }
        this.tableInfos = new HashMap(tables.size());
        foreignKeyInfos = new HashMap(1, 1.0F);
        // Counts tables that hold bidirectional or unidirectional back references; only a count
        // above one creates entityOperationMaps.
        int numTablesWithBackReferences = 0;
        for (DatabaseTable table : tables) {
            // Every table of the descriptor must map to an EntityTableInfo in allTableInfos; a
            // missing entry gives null, and the next lines then throw NullPointerException.
            EntityTableInfo tableInfo = (EntityTableInfo)allTableInfos.get(table);
            tableInfos.put(table, tableInfo);
            // The per-table foreign key infos are merged into one map; if two tables report the
            // same ForeignKey, the table visited later wins.
            foreignKeyInfos.putAll(tableInfo.getForeignKeyInfos());
            if (tableInfo.hasBidirectionalReferences() || tableInfo.hasUnidirectionalBackReferences()) {
                numTablesWithBackReferences++;
                if (tableInfo.hasBidirectionalReferences()) {
                    // Created only on first use, so a null set means no bidirectional references;
                    // hasBidirectionalReferences depends on this.
                    if (bidirectionalReferences == null) {
                        bidirectionalReferences = new HashSet();
                    }
                    bidirectionalReferences.addAll(tableInfo.getBidirectionalReferences());
                }
                if (tableInfo.hasUnidirectionalBackReferences()) {
                    hasUnidirectionalBackReferences = true;
                }
            }
         }
         // For example, a parent and a child table that both hold back references give a count of
         // 2 and the map is created; with one such table it stays null, and
         // removeFromEntityOperationMaps then returns null.
         if (numTablesWithBackReferences > 1) {
             entityOperationMaps = new HashMap();
         }
     }

     public Set<String> getBidirectionalReferences() {
         return this.bidirectionalReferences;
     }

     public boolean hasBidirectionalReferences() {
         return this.bidirectionalReferences != null;
     }

     public boolean hasUnidirectionalBackReferences() {
         return this.hasUnidirectionalBackReferences;
     }

     public void addToEntityOperationMaps(Object entityPrimaryKey, Map<ForeignKey, EntityOperation> entityOperationsMap) {
         // An empty map is ignored, so no empty per-key entry is ever stored; later maps for the
         // same primary key merge into the stored one, and a repeated ForeignKey replaces the
         // earlier operation.
         if (!entityOperationsMap.isEmpty()) {
             Map<ForeignKey, EntityOperation> cachedEntityOperationsMap = (Map)entityOperationMaps.get(entityPrimaryKey);
             if (cachedEntityOperationsMap == null) {
                 cachedEntityOperationsMap = new HashMap();
                 entityOperationMaps.put(entityPrimaryKey, cachedEntityOperationsMap);
             }
             cachedEntityOperationsMap.putAll(entityOperationsMap);
         }
     }

     public Map<ForeignKey, EntityOperation> removeFromEntityOperationMaps(Object entityPrimaryKey) {
         // Removes the stored operations as it returns them, so each primary key's operations can
         // be taken only once.
         if (entityOperationMaps != null) return entityOperationMaps.remove(entityPrimaryKey);
         return null;
     }

     /**
      * Create operations to add/remove given targetObjectReferencePrimaryKeys.
      */
     public Map<ForeignKey, EntityOperation> createReferenceOperations(Map<String, Object> objectReferencePrimaryKeys,
             Object entityPrimaryKey, boolean shouldAdd, boolean shouldAddEmptyOperationsForNulls) {
         // A working copy is consumed as foreign keys match, so whatever is left at the end names
         // attributes no bidirectional mapping accounts for.
         Map<String, Object> copyObjectReferencePrimaryKeys;
         if (shouldAddEmptyOperationsForNulls) {
             // In this mode every bidirectional attribute is seeded with null so each is visited,
             // and the given keys then override the seeds; bidirectionalReferences must be
             // non-null here.
             copyObjectReferencePrimaryKeys = new HashMap(bidirectionalReferences.size());
             for(String attributeName : bidirectionalReferences) {
                 copyObjectReferencePrimaryKeys.put(attributeName, null);
             }
             if (objectReferencePrimaryKeys != null) {
                 copyObjectReferencePrimaryKeys.putAll(objectReferencePrimaryKeys);
             }
         } else {
             // Outside that mode objectReferencePrimaryKeys must be non-null, since it is copied
             // directly.
             copyObjectReferencePrimaryKeys = new HashMap(objectReferencePrimaryKeys);
         }
         Map<ForeignKey, EntityOperation> entityOperationsMap = new HashMap();
         for(Iterator<Map.Entry<ForeignKey, ForeignKeyInfo>> it = foreignKeyInfos.entrySet().iterator();
                 it.hasNext();)
         {
             Map.Entry<ForeignKey, ForeignKeyInfo> entry = it.next();
             ForeignKeyInfo fkInfo = entry.getValue();
             // Only foreign keys mapped in both directions are handled; the others have no
             // target-side collection to update.
             if (fkInfo.sourceToTargetMapping != null && fkInfo.targetToSourceMapping != null) {
                 // Ignore unidirectional back references, e.g. many-to-one, one-to-one
                 String attributeName = fkInfo.sourceToTargetMapping.getAttributeName();
                 // Removing, rather than getting, consumes the attribute even when its value is a
                 // null seed.
                 Object targetReferencePk = copyObjectReferencePrimaryKeys.remove(attributeName);
                 if (targetReferencePk != null) {
                     // The operation updates the target entity, found by its own primary key, in
                     // the target table, and the next step adds this entity's primary key to, or
                     // removes it from, the target's back-reference mapping.
                     EntityOperation referenceEntityOperation = EntityOperation.update(fkInfo.targetTableInfo, targetReferencePk);
                     EntityTableInfo tableInfo = tableInfos.get(fkInfo.sourceTableInfo);
                     if (shouldAdd) {
                         ((EntityTableInfo)fkInfo.sourceTableInfo).addTargetReference(fkInfo.targetToSourceMapping, referenceEntityOperation, entityPrimaryKey);
                     } else {
                         ((EntityTableInfo)fkInfo.sourceTableInfo).removeTargetReference(fkInfo.targetToSourceMapping, referenceEntityOperation, entityPrimaryKey);
                     }
                     entityOperationsMap.put(entry.getKey(), referenceEntityOperation);
                     // Stops as soon as every requested attribute has been matched; for example, a
                     // single entry {"owner" -> 5} ends the loop right after the owner foreign key
                     // is processed.
                     if (copyObjectReferencePrimaryKeys.isEmpty()) return entityOperationsMap;
                 } else if (!shouldAdd && shouldAddEmptyOperationsForNulls) {
                     // When removing with seeded nulls, a foreign key with no old target still
                     // gets an operation with a null primary key, so the caller receives an entry
                     // for each bidirectional foreign key.
                     EntityOperation referenceEntityOperation = EntityOperation.update(fkInfo.targetTableInfo, null);
                     entityOperationsMap.put(entry.getKey(), referenceEntityOperation);
                 }
             }
          }
          if (copyObjectReferencePrimaryKeys.isEmpty()) return entityOperationsMap;
          // Any attribute still unconsumed, whether a caller key or an unmatched seed, makes the
          // call fail rather than being dropped.
          throw new IllegalStateException(objectReferencePrimaryKeys.keySet() + " are not found among bidirectional ObjectReferenceMappings for " + this.entityDescriptor);
     }
   
     /**
      * Create operations to add/remove given targetObjectReferencePrimaryKeys.
      */
     public Map<ForeignKey, EntityOperation[]> createReferenceOperations(Map<String, Object> oldObjectReferencePrimaryKeys,
             Map<String, Object> newObjectReferencePrimaryKeys,
             Object entityPrimaryKey) {
         // Each array holds the remove-old operation at index 0 and the add-new operation at index
         // 1, and an unused slot stays null.
         Map<ForeignKey, EntityOperation[]> entityOperationsArrayMap = new HashMap();
         HashMap copyOldObjectReferencePrimaryKeys = new HashMap(oldObjectReferencePrimaryKeys);
         HashMap copyNewObjectReferencePrimaryKeys = new HashMap(newObjectReferencePrimaryKeys);
         // The loop also ends early once both copies are empty, since nothing is left to match.
         for(Iterator<Map.Entry<ForeignKey, ForeignKeyInfo>> it = foreignKeyInfos.entrySet().iterator();
            it.hasNext() && (!copyOldObjectReferencePrimaryKeys.isEmpty() || !copyNewObjectReferencePrimaryKeys.isEmpty());)
         {
             Map.Entry<ForeignKey, ForeignKeyInfo> entry = it.next();
             ForeignKeyInfo fkInfo = entry.getValue();
             if (fkInfo.sourceToTargetMapping != null && fkInfo.targetToSourceMapping != null) {
                 // Ignore unidirectional back references, e.g. many-to-one, one-to-one
                 String attributeName = fkInfo.sourceToTargetMapping.getAttributeName();
                 Object oldTargetReferencePk = copyOldObjectReferencePrimaryKeys.remove(attributeName);
                 Object newTargetReferencePk = copyNewObjectReferencePrimaryKeys.remove(attributeName);
                 boolean shouldRemoveOld = false;
                 boolean shouldAddNew = false;
                 // Decision per attribute: old 3 and new 3 does nothing; old 3 and new 7 removes
                 // from 3 and adds to 7; old 3 and new null only removes; old null and new 7 only
                 // adds.
                 if (oldTargetReferencePk != null) {
                     if (newTargetReferencePk != null) {
                         if (!oldTargetReferencePk.equals(newTargetReferencePk)) {
                             shouldRemoveOld = true;
                             shouldAddNew = true;
                         }
                     } else {
                         shouldRemoveOld = true;
                     }
                 } else if (newTargetReferencePk != null) {
                     shouldAddNew = true;
                 }
                 // Unchanged references produce no map entry at all, so the result holds only
                 // foreign keys whose target changed.
                 if (!shouldRemoveOld && !shouldAddNew) {
                     continue;
                 }
                 EntityOperation[] entityOperationsArray = new EntityOperation[2];
                 entityOperationsArrayMap.put(entry.getKey(), entityOperationsArray);
                 if (shouldRemoveOld) {
                     EntityOperation referenceEntityOperation = EntityOperation.update(fkInfo.targetTableInfo, oldTargetReferencePk);
                     // The table info is looked up from the foreign key's source table among this
                     // entity's tables.
                     EntityTableInfo tableInfo = tableInfos.get(entry.getKey().getSourceTable());
                     tableInfo.removeTargetReference(fkInfo.targetToSourceMapping, referenceEntityOperation, entityPrimaryKey);
                     entityOperationsArray[0] = referenceEntityOperation;
                 }
                 if (shouldAddNew) {
                     EntityOperation referenceEntityOperation = EntityOperation.update(fkInfo.targetTableInfo, newTargetReferencePk);
                     EntityTableInfo tableInfo = tableInfos.get(entry.getKey().getSourceTable());
                     tableInfo.addTargetReference(fkInfo.targetToSourceMapping, referenceEntityOperation, entityPrimaryKey);
                     entityOperationsArray[1] = referenceEntityOperation;
                 }
             }
          }
          // Unmatched attribute names from the old map and the new map are joined into one set for
          // the error message.
          if (copyOldObjectReferencePrimaryKeys.isEmpty() && copyNewObjectReferencePrimaryKeys.isEmpty()) return entityOperationsArrayMap;
          HashSet<String> notFound = new HashSet();
          notFound.addAll(copyOldObjectReferencePrimaryKeys.keySet());
          notFound.addAll(copyNewObjectReferencePrimaryKeys.keySet());
          throw new IllegalStateException(notFound + " are not found among bidirectional ObjectReferenceMappings for " + this.entityDescriptor);
      }
   
     public Map<ForeignKey, EntityOperation[]> createReferenceOperations(Object oldState, Object newState, Object entityPrimaryKey, AbstractSession session) {
         // The same object as old and new state means no reference changed, and null is returned
         // instead of an empty map.
         if (oldState == newState) return null;
         EntityOperationResult oldResult = null;
         Map<String, Object> oldObjectReferencePrimaryKeys = null;
         // A state is used only if it is an EntityOperationResult or a WrapperInternal; any other
         // value, null included, is treated as missing.
         if (oldState instanceof EntityOperationResult) {
             oldResult = (EntityOperationResult)oldState;
         } else  if (oldState instanceof WrapperInternal) {
             oldResult = new EntityOperationResult();
             // A WrapperInternal is converted by pulling the keys of just the bidirectional
             // reference attributes.
             oldResult.setObjectReferenceKeys((WrapperInternal)oldState, bidirectionalReferences);
         }
         if (oldResult != null) {
             oldObjectReferencePrimaryKeys = oldResult.getAllObjectReferencePrimaryKeys(entityDescriptor, session);
         }
         EntityOperationResult newResult = null;
         Map<String, Object> newObjectReferencePrimaryKeys = null;
         if (newState instanceof EntityOperationResult) {
             newResult = (EntityOperationResult)newState;
         } else if (newState instanceof WrapperInternal) {
             newResult = new EntityOperationResult();
             newResult.setObjectReferenceKeys((WrapperInternal)newState, bidirectionalReferences);
         }
         if (newResult != null) {
             newObjectReferencePrimaryKeys = newResult.getAllObjectReferencePrimaryKeys(entityDescriptor, session);
         }
         if (oldObjectReferencePrimaryKeys == null) {
             // With neither side present there is nothing to do; with only the new side, every
             // reference is an addition.
             if (newObjectReferencePrimaryKeys == null) return null;
             Map<ForeignKey, EntityOperation> entityOperationsMap = createReferenceOperations(newObjectReferencePrimaryKeys, entityPrimaryKey, true, false);
             Map<ForeignKey, EntityOperation[]> entityOperationsArrayMap = new HashMap(entityOperationsMap.size());
             for (Map.Entry<ForeignKey, EntityOperation> entry : entityOperationsMap.entrySet()) {
                 // One-sided results are wrapped in the same two-slot layout, with null in the
                 // remove slot here and in the add slot below, so callers handle every path alike.
                 entityOperationsArrayMap.put(entry.getKey(), new EntityOperation[] {null, entry.getValue()});
             }
             return entityOperationsArrayMap;
         } else if (newObjectReferencePrimaryKeys == null) {
             // With only the old side, every reference is a removal.
             Map<ForeignKey, EntityOperation> entityOperationsMap = createReferenceOperations(oldObjectReferencePrimaryKeys, entityPrimaryKey, false, false);
             Map<ForeignKey, EntityOperation[]> entityOperationsArrayMap = new HashMap(entityOperationsMap.size());
             for (Map.Entry<ForeignKey, EntityOperation> entry : entityOperationsMap.entrySet()) {
                 entityOperationsArrayMap.put(entry.getKey(), new EntityOperation[] {entry.getValue(), null});
             }
             return entityOperationsArrayMap;
         } else {
             return createReferenceOperations(oldObjectReferencePrimaryKeys, newObjectReferencePrimaryKeys, entityPrimaryKey);
         }
     }
   
     public Map<String, Object> translateObjectReferenceForeignKeysToPrimaryKeys(Map<String, Object[]> objectReferenceForeignKeys, AbstractSession session) {
         // A null input returns null, while an empty map returns an empty result, so callers can
         // tell no data from no references.
         if (objectReferenceForeignKeys != null) {
             Map<String, Object> primaryKeys = new HashMap(objectReferenceForeignKeys.size());
             if (!objectReferenceForeignKeys.isEmpty()) {
                 // One shared copy is passed to each table in turn; the loop stops as soon as it
                 // is empty, so later tables are not asked to translate anything.
                 Map<String, Object[]> copyObjectReferenceForeignKeys = new HashMap(objectReferenceForeignKeys);
                 for (EntityTableInfo tableInfo : tableInfos.values()) {
                     Map<String, Object> fromTablePrimaryKeys = tableInfo.translateObjectReferenceForeignKeysToPrimaryKeys(copyObjectReferenceForeignKeys, session);
                     if (fromTablePrimaryKeys != null) {
                         primaryKeys.putAll(fromTablePrimaryKeys);
                     }
                     if (copyObjectReferenceForeignKeys.isEmpty()) return primaryKeys;
                 }
             }
             return primaryKeys;
         } else {
             return null;
         }
     }
   
     /**
      * Return all ForeignKeyInfo(s) for the entity.
      */
     public Map<ForeignKey, ForeignKeyInfo> getForeignKeyInfos() {
         return foreignKeyInfos;
     }
   
     public NamedCache getCache() {
         return cache;
     }
   
     public CacheLoaderType getCacheType() {
         return cacheType;
     }
   
     public String toStringCache() {
       // Without a cache, an empty string is returned so callers can append it unconditionally.
       if (cache != null) {
           StringBuffer buffer = new StringBuffer();
           buffer.append("cacheName = ").append(cache.getCacheName()).append("; cacheType = ").append(cacheType);
           return buffer.toString();
       } else {
           return "";
       }
   }

 }
