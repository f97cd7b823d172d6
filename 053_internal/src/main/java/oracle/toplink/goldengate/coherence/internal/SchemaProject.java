/*
 * Turns row-level change events (delete, insert, update of a table row) into operations on the
 * Coherence caches that back the JPA entities of one persistence unit. At construction, initialize
 * reads the adapter properties, walks every included EclipseLink descriptor to build one TableInfo
 * per mapped table and one ForeignKeyInfo per distinct foreign key, links them together, and
 * attaches an EntityInfo to each included root descriptor. Each public delete, insert or update
 * call looks up the TableInfo by table name, wraps the change in a TableOperation and passes it to
 * executeTableOperation. That method asks the TableInfo for a main EntityOperation plus derived
 * ones and runs them through executeEntityOperations, which applies the configured OnError policy
 * when an operation fails and cascades derived operations for bidirectional references. The
 * tableInfos map is built once, while tableInfosByName is swapped for an enlarged copy whenever a
 * new spelling of a table name is resolved.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;
import oracle.toplink.goldengate.internal.AdapterPropertiesHandler;
import oracle.toplink.goldengate.internal.OnError;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.queries.MappedKeyMapContainerPolicy;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.jpa.JpaHelper;
import org.eclipse.persistence.mappings.AggregateCollectionMapping;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectCollectionMapping;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.ObjectReferenceMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.RelationTableMechanism;
import org.eclipse.persistence.sessions.DatabaseRecord;
import org.eclipse.persistence.sessions.server.ServerSession;

/*
 * Accesses schema data and executes corresponding entity operations
 */
public class SchemaProject {

    /**
     * Shared by all instances. Its enabled level decides where executeTableOperation reports
     * results: debug, warn, or System.err when neither level is on.
     */
    static final Logger logger = Logger.getLogger(SchemaProject.class);

    /**
     * Kept so readFromDb can open a fresh EntityManager for each refresh read.
     */
    EntityManagerFactory emf;
    /**
     * The server session behind the factory. Its descriptors drive initialize, and its properties
     * feed processProperties.
     */
    AbstractSession session;
    /**
     * Null means every non-aggregate descriptor is included. Otherwise a descriptor is included
     * when either its Java class name or its alias is in the set.
     */
    Set<String> entitiesToInclude;

    /**
     * Filled by initializeDescriptor with entity, relation, direct-collection and
     * aggregate-collection table infos, keyed by table. It is not replaced after initialize.
     */
    Map<DatabaseTable, TableInfo> tableInfos;
    // On a new lookup a copy of the map is made and swapped in, rather than modifying the current map.
    Map<String, TableInfo> tableInfosByName;

    /**
     * Set from the property read in processProperties. When true, an unsupported foreign-reference
     * mapping makes initialization throw instead of only logging a warning.
     */
    boolean shouldValidateMappings;
    /**
     * Passed to EntityTableInfo.deleteNEW for every entity-table delete.
     */
    boolean shouldScanForDeletedReference;
    /**
     * Decides how executeEntityOperations reacts to a failed EntityOperation. It is read from the
     * property only when no value was set before processProperties runs.
     */
    OnError onError;
    /**
     * The inverse of the use-native-toplink-pk-classes property. It is passed to every
     * EntityOperation.execute call and to readFromDb when an entity is wrapped.
     */
    protected boolean shouldTranslatePKs;
    /**
     * Handed to each EntityTableInfo created in initializeDescriptor, so it must be read before
     * descriptors are walked.
     */
    protected boolean shouldResetReferences;

    /**
     * The session must be assigned before initialize, because processProperties reads the session
     * properties and the descriptor walk reads the session descriptors. This form checks that a
     * Coherence cache exists for each descriptor.
     */
    public SchemaProject(EntityManagerFactory emf) {
        this.emf = emf;
        session = (AbstractSession) JpaHelper.getServerSession(emf);
        initialize();
    }

    /**
     * onError is stored before initialize, so processProperties keeps this value instead of
     * reading the on-error property.
     */
    public SchemaProject(EntityManagerFactory emf, OnError onError) {
        this.emf = emf;
        session = (AbstractSession) JpaHelper.getServerSession(emf);
        this.onError = onError;
        initialize();
    }

    /**
     * The set is kept by reference and consulted twice during initialize: once while building
     * table infos and once while attaching EntityInfo.
     */
    public SchemaProject(EntityManagerFactory emf, Set<String> entitiesToInclude) {
        this.emf = emf;
        session = (AbstractSession) JpaHelper.getServerSession(emf);
        this.entitiesToInclude = entitiesToInclude;
        initialize();
    }

    /**
     * Converts the array with toSet, so duplicate names collapse; a null array throws
     * NullPointerException there.
     */
    public SchemaProject(EntityManagerFactory emf, String[] entitiesToInclude) {
        this(emf, toSet(entitiesToInclude));
    }

    /**
     * With checkForCoherenceCache false, no NamedCache lookup is made. Every fully initialized
     * descriptor is processed, and each EntityInfo receives a null cache.
     */
    public SchemaProject(EntityManagerFactory emf, boolean checkForCoherenceCache) {
        this.emf = emf;
        session = (AbstractSession) JpaHelper.getServerSession(emf);
        initialize(checkForCoherenceCache);
    }

    /**
     * Combines an inclusion filter with the choice of whether to require a Coherence cache for
     * each descriptor.
     */
    public SchemaProject(EntityManagerFactory emf, Set<String> entitiesToInclude, boolean checkForCoherenceCache) {
        this.emf = emf;
        session = (AbstractSession) JpaHelper.getServerSession(emf);
        this.entitiesToInclude = entitiesToInclude;
        initialize(checkForCoherenceCache);
    }

    /**
     * Array form of the previous constructor, converted through toSet.
     */
    public SchemaProject(EntityManagerFactory emf, String[] entitiesToInclude, boolean checkForCoherenceCache) {
        this(emf, toSet(entitiesToInclude), checkForCoherenceCache);
    }

    public AbstractSession getSession() {
        return session;
    }

    /**
     * Casts the session obtained from JpaHelper.getServerSession. It is needed where
     * ServerSession-specific calls are made, such as login in setOnError.
     */
    public ServerSession getServerSession() {
        return (ServerSession) session;
    }

    public OnError getOnError() {
        return onError;
    }

    /**
     * Refresh reads entities back from the database through readFromDb, so when switching to
     * Refresh the server session is logged in first if it is not already connected.
     */
    public void setOnError(OnError onError) {
        if (onError == OnError.Refresh && !session.isConnected()) {
            ((ServerSession) session).login();
        }
        this.onError = onError;
    }

    public boolean shouldScanForDeletedReference() {
        return shouldScanForDeletedReference;
    }

    public void setShouldScanForDeletedReference(boolean shouldScanForDeletedReference) {
        this.shouldScanForDeletedReference = shouldScanForDeletedReference;
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return emf;
    }

    /**
     * Dispatches on the operation type and on the kind of TableInfo. Entity tables yield an array
     * of the main operation, the bidirectional derived map and the unidirectional derived map.
     * Collection tables yield a list whose first element is the only operation run, with no
     * derived maps. Any other table (such as a relation table) yields a list whose elements all
     * run as derived operations at degree one.
     */
    public void executeTableOperation(TableOperation tableOperation) {
        boolean isDebugEnabled = logger.isDebugEnabled();

        if (isDebugEnabled) {
            logger.debug("start " + tableOperation);
        }

        // Cleared only on a normal finish. Every early return leaves it false, so the finally
        // block logs that case as failed.
        boolean hasOperationSucceeded = false;
        // Captured so the finally block can print the stack trace when only System.err is
        // available.
        RuntimeException exception = null;
        try {
            if (tableOperation.operationType == TableOperationType.DELETE) {
                // Deletes carry only the before image, so the record is built from beforeValues. A
                // null record ends the call without any cache change.
                DatabaseRecord row = tableOperation.tableInfo.createDatabaseRecord(tableOperation.fields, tableOperation.beforeValues);
                if (row == null) {
                    return;
                }
                if (tableOperation.tableInfo.isEntityTableInfo()) {
                    // Returns null when there is nothing to do. Otherwise element 0 is the main
                    // EntityOperation, element 1 the bidirectional derived operations and element
                    // 2 the unidirectional ones, matching the parameter order of
                    // executeEntityOperations.
                    Object[] result = ((EntityTableInfo) tableOperation.tableInfo).deleteNEW(
                            row, session, shouldScanForDeletedReference);
                    if (result == null) {
                        return;
                    }
                    // The testing hook sees the raw result before anything is executed, so tests
                    // can inspect the planned operations.
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(result);
                    }
                    executeEntityOperations((EntityOperation) result[0], (Map) result[1], (Map) result[2], tableOperation);
                } else if (tableOperation.tableInfo.isCollectionTableInfo()) {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.delete(row, session);
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(entityOperations);
                    }
                    // Only the first operation of the list is executed, and it runs as a main
                    // operation at degree zero, so the full OnError policy, including Refresh,
                    // applies to it.
                    executeEntityOperations(entityOperations.get(0), null, null, tableOperation);
                } else {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.delete(row, session);
                    // Every operation from a non-entity, non-collection table runs as derived, so
                    // a failure under Refresh leaves the cache unchanged instead of reading the
                    // database.
                    executeDerivedEntityOperations(entityOperations, tableOperation);
                }
            } else if (tableOperation.operationType == TableOperationType.INSERT) {
                // Inserts carry only the after image, so the record is built from afterValues.
                DatabaseRecord row = tableOperation.tableInfo.createDatabaseRecord(tableOperation.fields, tableOperation.afterValues);
                if (row == null) {
                    return;
                }
                if (tableOperation.tableInfo.isEntityTableInfo()) {
                    // Unlike deleteNEW, the result is used without a null check, so insertNEW is
                    // expected to return the three-element array every time.
                    Object[] result = ((EntityTableInfo) tableOperation.tableInfo).insertNEW(
                            row, session);
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(result);
                    }
                    executeEntityOperations((EntityOperation) result[0], (Map) result[1], (Map) result[2], tableOperation);
                } else if (tableOperation.tableInfo.isCollectionTableInfo()) {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.insert(row, session);
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(entityOperations);
                    }
                    executeEntityOperations(entityOperations.get(0), null, null, tableOperation);
                } else {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.insert(row, session);
                    executeDerivedEntityOperations(entityOperations, tableOperation);
                }
            } else {
                // Updates need both images. rows[0] is the record built from beforeValues and
                // rows[1] the one built from afterValues, and they are passed in that order to
                // updateNEW, update and the collection update.
                DatabaseRecord[] rows = tableOperation.tableInfo.createDatabaseRecords(tableOperation.fields, tableOperation.beforeValues, tableOperation.afterValues);
                if (rows == null) {
                    return;
                }
                if (tableOperation.tableInfo.isEntityTableInfo()) {
                    Object[] result = ((EntityTableInfo) tableOperation.tableInfo).updateNEW(rows[0], rows[1], session);
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(result);
                    }
                    executeEntityOperations((EntityOperation) result[0], (Map) result[1], (Map) result[2], tableOperation);
                } else if (tableOperation.tableInfo.isCollectionTableInfo()) {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.update(rows[0], rows[1], session);
                    if (tableOperation.testingHook != null) {
                        tableOperation.testingHook.process(entityOperations);
                    }
                    executeEntityOperations(entityOperations.get(0), null, null, tableOperation);
                } else {
                    List<EntityOperation> entityOperations = tableOperation.tableInfo.update(rows[0], rows[1], session);
                    executeDerivedEntityOperations(entityOperations, tableOperation);
                }
            }
            // Reached only when every branch completed without returning early or throwing.
            hasOperationSucceeded = true;
            // On success, a debug logger records every operation, while a warn-level logger
            // records only those with warnings collected in the TableOperation.
            if (isDebugEnabled) {
                logger.debug("done  " + tableOperation.toStringShort());
            } else if (logger.isEnabledFor(Level.WARN)) {
                if (tableOperation.hasFailures()) {
                    logger.warn("done  " + tableOperation.toStringShort());
                }
            }
        } catch (RuntimeException ex) {
            exception = ex;
            throw ex;
        } finally {
            if (!hasOperationSucceeded) {
                if (isDebugEnabled) {
                    logger.debug("failed " + tableOperation.toStringShort());
                } else if (logger.isEnabledFor(Level.WARN)) {
                    logger.warn("failed " + tableOperation.toStringShort());
                } else {
                    // Fallback when neither debug nor warn is enabled. The stack trace is skipped
                    // when executeEntityOperations has already marked the operation as having
                    // thrown its own exception.
                    System.err.println("failed " + tableOperation);
                    if (exception != null && !tableOperation.hasThrownException) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Array form, converted with toList in the same order, so fields[i] pairs with values[i].
     */
    public void delete(String tableName, String[] fields, Object[] values) {
        delete(tableName, toList(fields), toList(values));
    }

    public void delete(String tableName, List<String> fields, List values) {
        delete(tableName, fields, values, null);
    }

    public void delete(String tableName, String[] fields, Object[] values, CoherenceAdapterHelper.TestingHook testingHook) {
        delete(tableName, toList(fields), toList(values), testingHook);
    }

    /**
     * An unknown table is logged by getTableInfoByName and the delete is dropped silently. Only
     * beforeValues is set, because the DELETE path of executeTableOperation reads nothing else.
     */
    public void delete(String tableName, List<String> fields, List values, CoherenceAdapterHelper.TestingHook testingHook) {
        TableOperation tableOperation = new TableOperation();
        tableOperation.tableInfo = getTableInfoByName(tableName);
        if (tableOperation.tableInfo == null) {
            return;
        }
        tableOperation.operationType = TableOperationType.DELETE;
        tableOperation.fields = fields;
        tableOperation.beforeValues = values;
        tableOperation.testingHook = testingHook;
        executeTableOperation(tableOperation);
    }

    /**
     * Array form of insert; field and value order are kept.
     */
    public void insert(String tableName, String[] fields, Object[] values) {
        insert(tableName, toList(fields), toList(values));
    }

    public void insert(String tableName, List<String> fields, List values) {
        insert(tableName, fields, values, null);
    }

    public void insert(String tableName, String[] fields, Object[] values, CoherenceAdapterHelper.TestingHook testingHook) {
        insert(tableName, toList(fields), toList(values), testingHook);
    }

    /**
     * Mirrors delete, but fills afterValues, the only value list the INSERT path reads.
     */
    public void insert(String tableName, List<String> fields, List values, CoherenceAdapterHelper.TestingHook testingHook) {
        TableOperation tableOperation = new TableOperation();
        tableOperation.tableInfo = getTableInfoByName(tableName);
        if (tableOperation.tableInfo == null) {
            return;
        }
        tableOperation.operationType = TableOperationType.INSERT;
        tableOperation.fields = fields;
        tableOperation.afterValues = values;
        tableOperation.testingHook = testingHook;
        executeTableOperation(tableOperation);
    }

    /**
     * Array form of update; all three arrays are converted in order, so position i in each refers
     * to the same column.
     */
    public void update(String tableName, String[] fields, Object[] oldValues, Object[] newValues) {
        update(tableName, toList(fields), toList(oldValues), toList(newValues));
    }

    public void update(String tableName, List<String> fields, List oldValues, List newValues) {
        update(tableName, fields, oldValues, newValues, null);
    }

    public void update(String tableName, String[] fields, Object[] oldValues, Object[] newValues, CoherenceAdapterHelper.TestingHook testingHook) {
        update(tableName, toList(fields), toList(oldValues), toList(newValues), testingHook);
    }

    /**
     * Both images are required: executeTableOperation builds the before and after records from
     * oldValues and newValues.
     */
    public void update(String tableName, List<String> fields, List oldValues, List newValues, CoherenceAdapterHelper.TestingHook testingHook) {
        TableOperation tableOperation = new TableOperation();
        tableOperation.tableInfo = getTableInfoByName(tableName);
        if (tableOperation.tableInfo == null) {
            return;
        }
        tableOperation.operationType = TableOperationType.UPDATE;
        tableOperation.fields = fields;
        tableOperation.beforeValues = oldValues;
        tableOperation.afterValues = newValues;
        tableOperation.testingHook = testingHook;
        executeTableOperation(tableOperation);
    }

    /**
     * The exact name is tried first. On a miss, each table's name is upper-cased and compared with
     * the given name. For example, a table registered as "Emp" is found for "EMP" but not for
     * "emp", and "EMP" is then added as a direct key.
     */
    public TableInfo getTableInfoByName(String tableName) {
        TableInfo tableInfo = tableInfosByName.get(tableName);
        if (tableInfo == null) {
            for (TableInfo currentTableInfo : tableInfosByName.values()) {
                if (currentTableInfo.table.getName().toUpperCase().equals(tableName)) {
                    // A new map is built and swapped in, so a thread still reading the old map
                    // never sees it change under it. Concurrent misses may each publish a copy,
                    // and the last assignment wins.
                    Map<String, TableInfo> newTableInfosByName = new HashMap<String, TableInfo>(tableInfosByName);
                    newTableInfosByName.put(tableName, currentTableInfo);
                    tableInfosByName = newTableInfosByName;
                    return currentTableInfo;
                }
            }
            // Returning null makes delete, insert and update skip the change.
            logger.warn("TableInfo(" + tableName + ") is not found. Ignoring the table operation.");
            return null;
        }
        return tableInfo;
    }

    /**
     * Default initialization requires a Coherence cache for every included descriptor.
     */
    protected void initialize() {
        initialize(true);
    }

    /**
     * Order matters. Properties come first, because the descriptor walk uses shouldResetReferences
     * and shouldValidateMappings. Foreign key and map-key links are attached only after every
     * TableInfo exists, and TableInfo.initialize runs only after all links are set.
     */
    protected void initialize(boolean checkForCoherenceCache) {
        processProperties();

        // Sized to the descriptor count with load factor one. Relation and collection tables can
        // still push it past that size, which only causes a resize.
        tableInfos = new HashMap<DatabaseTable, TableInfo>(session.getDescriptors().size(), 1);
        // Keyed by ForeignKey equality, so two mappings that describe the same key columns share
        // one ForeignKeyInfo. This lets both sides of a relationship meet on a single entry.
        Map<oracle.toplink.goldengate.coherence.internal.ForeignKey, oracle.toplink.goldengate.coherence.internal.ForeignKeyInfo> foreignKeyInfos = new HashMap<ForeignKey, ForeignKeyInfo>();
        // Guards against walking a non-aggregate descriptor twice, which happens when a child
        // descriptor first walks its parent.
        HashSet<ClassDescriptor> processedDescriptors = new HashSet<ClassDescriptor>();
        // Descriptors whose cache lookup failed. They get neither table infos nor an EntityInfo.
        Set<ClassDescriptor> descriptorsWithoutCache = new HashSet<ClassDescriptor>();
        Map<DatabaseTable, Set<DatabaseField>> mapKeyFields = new HashMap<DatabaseTable, Set<DatabaseField>>();

        for (ClassDescriptor descriptor : session.getDescriptors().values()) {
            // Aggregate descriptors are skipped here because they are reached only through the
            // mappings of the entities that embed them.
            if (!descriptor.isDescriptorTypeAggregate() && (entitiesToInclude == null || entitiesToInclude.contains(descriptor.getJavaClass().getName()) || entitiesToInclude.contains(descriptor.getAlias()))) {
                if (descriptor.isFullyInitialized()) {
                    boolean isCacheOk = false;
                    if (checkForCoherenceCache) {
                        try {
                            // The returned cache is discarded. The call only proves that the cache
                            // exists, and an IllegalArgumentException marks the descriptor as
                            // having no cache.
                            CoherenceCacheHelper.getNamedCache(descriptor, session);
                            isCacheOk = true;
                        } catch (IllegalArgumentException ex) {
                            descriptorsWithoutCache.add(descriptor);
                            logger.warn(CoherenceCacheHelper.getCacheName(descriptor) + " defined by " + descriptor.toString() + " is not found. Ignoring descriptor");
                        }
                    }
                    if (isCacheOk || !checkForCoherenceCache) {
                        // The descriptor is its own owning entity at the top level, so the
                        // aggregate path starts empty.
                        initializeDescriptor(descriptor, descriptor, processedDescriptors, foreignKeyInfos, mapKeyFields, "");
                    }
                } else {
                    logger.warn(descriptor.toString() + " is not fully initialized. Ignoring descriptor");
                }
            }
        }
        // set relationships between ForeignKeyInfo and TableInfo
        for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
            ForeignKey foreignKey = entry.getKey();
            ForeignKeyInfo fkInfo = entry.getValue();
            DatabaseTable sourceTable = foreignKey.getSourceTable();
            // foreignKey fields in sourceTable pointing to ForeignKeyInfo
            TableInfo sourceTableInfo = tableInfos.get(sourceTable);
            fkInfo.sourceTableInfo = sourceTableInfo;
            DatabaseTable targetTable = foreignKey.getTargetTable();
            // foreignKey RI fields in targetTable pointing to ForeignKeyInfo
            fkInfo.targetTableInfo = tableInfos.get(targetTable);
            // register the foreign key with the source table info
            if (sourceTableInfo != null) {
                sourceTableInfo.addForeignKeyInfo(foreignKey, entry.getValue());
            }
        }
        // set mapKeyFields in each TableInfo
        for (Map.Entry<DatabaseTable, Set<DatabaseField>> entry : mapKeyFields.entrySet()) {
            tableInfos.get(entry.getKey()).setMapKeyFields(entry.getValue());
        }
        // now all is set, hence (re)initialize each TableInfo and fill in tableInfosByName
        tableInfosByName = new HashMap<String, TableInfo>(tableInfos.size(), 1);
        for (TableInfo tableInfo : tableInfos.values()) {
            tableInfosByName.put(tableInfo.table.getName(), tableInfo);
            // Initialization is last so each TableInfo already sees its foreign keys and map-key
            // fields.
            tableInfo.initialize();
        }
        // now each descriptor should have EntityInfo set as a property and Coherence NamedCache as a property in EntityInfo
        for (ClassDescriptor descriptor : session.getDescriptors().values()) {
            // Child descriptors are excluded here even though they were walked above, so only root
            // descriptors of an inheritance tree carry an EntityInfo property.
            if (!descriptorsWithoutCache.contains(descriptor) && !descriptor.isDescriptorTypeAggregate() && !descriptor.isChildDescriptor() && descriptor.isFullyInitialized()) {
                if (entitiesToInclude == null || entitiesToInclude.contains(descriptor.getJavaClass().getName()) || entitiesToInclude.contains(descriptor.getAlias())) {
                    // The cache is looked up again rather than reused from the first pass. With
                    // the check disabled, the EntityInfo gets null.
                    descriptor.setProperty("EntityInfo", new EntityInfo(descriptor, tableInfos, checkForCoherenceCache ? CoherenceCacheHelper.getNamedCache(descriptor, session) : null));
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(this);
        }
    }

    /**
     * Recursive walk. entityDescriptor is the entity that owns the tables being created, and
     * descriptor is the one being walked, which may be an aggregate reached through it.
     * aggregatePath is empty at entity level and grows with each nested aggregate object mapping,
     * as in "address.". Aggregates are called with a null processedDescriptors, which is safe
     * because that collection is touched only for non-aggregates.
     */
    void initializeDescriptor(ClassDescriptor entityDescriptor, ClassDescriptor descriptor, Collection<ClassDescriptor> processedDescriptors, Map<oracle.toplink.goldengate.coherence.internal.ForeignKey, oracle.toplink.goldengate.coherence.internal.ForeignKeyInfo> foreignKeyInfos, Map<DatabaseTable, Set<DatabaseField>> mapKeyFields, String aggregatePath) {
        ClassDescriptor parentDescriptor = null;
        if (!descriptor.isDescriptorTypeAggregate()) {
            if (processedDescriptors.contains(descriptor)) {
                return;
            }
            processedDescriptors.add(descriptor);
            // A parent is walked first with itself as owner, so tables the child inherits are
            // owned by the parent entity. The parent's mappings are then skipped in the loop
            // below.
            if (descriptor.isChildDescriptor()) {
                parentDescriptor = descriptor.getInheritancePolicy().getParentDescriptor();
                initializeDescriptor(parentDescriptor, parentDescriptor, processedDescriptors, foreignKeyInfos, mapKeyFields, "");
            }
        }

        // Add EntityTableInfo for every table of descriptor if not added.
        List<DatabaseTable> tables = descriptor.getTables();
        // A table already claimed by an earlier descriptor (for example a parent) keeps its first
        // TableInfo.
        for (int i = 0; i < tables.size(); i++) {
            DatabaseTable table = tables.get(i);
            TableInfo tableInfo = tableInfos.get(table);
            if (tableInfo == null) {
                tableInfo = new EntityTableInfo(table, entityDescriptor, shouldResetReferences);
                tableInfos.put(table, tableInfo);
            }
        }

        for (DatabaseMapping mapping : descriptor.getMappings()) {
            if (parentDescriptor != null && parentDescriptor.getMappings().contains(mapping)) {
                // mapping has already been processed
                continue;
            }
            TableInfo tableInfo = null;
            // Mappings with several fields use the first one. Its table decides which TableInfo
            // the mapping belongs to.
            DatabaseField field = mapping.getField();
            if (field == null && mapping.getFields() != null && !mapping.getFields().isEmpty()) {
                field = mapping.getFields().get(0);
            }
            if (field != null) {
                tableInfo = tableInfos.get(field.getTable());
                // Only direct (non-relationship) mappings at entity level are attached to a table.
                // Mappings inside a nested aggregate object are reached through the aggregate
                // mapping itself.
                if (!mapping.isForeignReferenceMapping() && aggregatePath.length() == 0) {
                    ((TableInfoWithDescriptor) tableInfo).addMapping(mapping);
                }
            }

            if (mapping.isAggregateObjectMapping()) {
                // An aggregate object mapping at entity level without its own field still needs a
                // home table. A single-table descriptor uses that table, and a multi-table
                // descriptor uses the first table in insert order.
                if (field == null && aggregatePath.length() == 0) {
                    // this mapping does not have associated field
                    if (tables.size() == 1) {
                        tableInfo = tableInfos.get(tables.get(0));
                    } else {
                        tableInfo = tableInfos.get(descriptor.getMultipleTableInsertOrder().get(0));
                    }
                    ((TableInfoWithDescriptor) tableInfo).addMapping(mapping);
                }
                ClassDescriptor aggregateDescriptor = ((AggregateObjectMapping) mapping).getReferenceDescriptor();
                // The aggregate keeps the same owning entity and extends the path with the
                // attribute name and a dot, so its own direct mappings are not attached.
                initializeDescriptor(entityDescriptor, aggregateDescriptor, null, foreignKeyInfos, mapKeyFields, aggregatePath + mapping.getAttributeName() + '.');
            } else if (mapping.isForeignReferenceMapping()) {
                ForeignKey foreignKey = null;
                ForeignKey foreignKey2 = null;
                if (mapping.isOneToOneMapping()) {
                    RelationTableMechanism mechanism = ((OneToOneMapping) mapping).getRelationTableMechanism();
                    if (mechanism == null) {
                        // A non-null tableInfo means the mapping's field sits in a known table, so
                        // the foreign key runs from source to target. Otherwise the key lives on
                        // the target side and is recorded only for cacheable mappings.
                        if (tableInfo != null) {
                            foreignKey = new ForeignKey(((OneToOneMapping) mapping).getSourceToTargetKeyFields());
                        } else if (mapping.isCacheable()) {
                            foreignKey = new ForeignKey(((OneToOneMapping) mapping).getTargetToSourceKeyFields());
                        }
                    } else if (mapping.isCacheable()) {
                        // add RelationTableInfo if not added.
                        TableInfo relationTableInfo = tableInfos.get(mechanism.getRelationTable());
                        if (relationTableInfo == null) {
                            relationTableInfo = new RelationTableInfo(mechanism.getRelationTable());
                            tableInfos.put(mechanism.getRelationTable(), relationTableInfo);
                        }
                        foreignKey = new ForeignKey(mechanism.getSourceRelationKeyFields(), mechanism.getSourceKeyFields());
                        foreignKey2 = new ForeignKey(mechanism.getTargetRelationKeyFields(), mechanism.getTargetKeyFields());
                    }
                } else if (mapping.isOneToManyMapping()) {
                    if (mapping.isCacheable()) {
                        // The key columns sit in the target table and point back to the source
                        // keys.
                        foreignKey = new ForeignKey(((OneToManyMapping) mapping).getTargetForeignKeysToSourceKeys());
                    }
                } else if (mapping.isManyToManyMapping()) {
                    if (mapping.isCacheable()) {
                        RelationTableMechanism mechanism = ((ManyToManyMapping) mapping).getRelationTableMechanism();
                        // add RelationTableInfo if not added.
                        TableInfo relationTableInfo = tableInfos.get(mechanism.getRelationTable());
                        if (relationTableInfo == null) {
                            relationTableInfo = new RelationTableInfo(mechanism.getRelationTable());
                            tableInfos.put(mechanism.getRelationTable(), relationTableInfo);
                        }
                        foreignKey = new ForeignKey(mechanism.getSourceRelationKeyFields(), mechanism.getSourceKeyFields());
                        foreignKey2 = new ForeignKey(mechanism.getTargetRelationKeyFields(), mechanism.getTargetKeyFields());
                    }
                } else if (mapping.isDirectCollectionMapping()) {
                    if (mapping.isCacheable()) {
                        // The elements are stored in the reference table;
                        // foreignKey is passed to DirectCollectionTableInfo.
                        foreignKey = new ForeignKey(((DirectCollectionMapping) mapping).getReferenceKeyFields(), ((DirectCollectionMapping) mapping).getSourceKeyFields());
                        DirectCollectionMapping dcMapping = (DirectCollectionMapping) mapping;
                        TableInfo referenceTableInfo = new DirectCollectionTableInfo(
                                dcMapping.getReferenceTable(), entityDescriptor, dcMapping, foreignKey);
                        tableInfos.put(dcMapping.getReferenceTable(), referenceTableInfo);
                    }
                } else if (mapping.isAggregateCollectionMapping()) {
                    if (mapping.isCacheable()) {
                        // The aggregates are stored in the target table;
                        // foreignKey is passed to AggregateCollectionTableInfo.
                        foreignKey = new ForeignKey(((AggregateCollectionMapping) mapping).getTargetForeignKeyToSourceKeys());
                        // The table holding the foreign key columns is the aggregate-collection
                        // table itself. It is registered before the target descriptor is walked,
                        // so that walk finds the table already present and keeps this TableInfo.
                        DatabaseTable aggregateCollectionTable = foreignKey.getSourceTable();
                        AggregateCollectionMapping acMapping = (AggregateCollectionMapping) mapping;
                        TableInfo referenceTableInfo = new AggregateCollectionTableInfo(
                                aggregateCollectionTable, entityDescriptor, acMapping, foreignKey);
                        tableInfos.put(aggregateCollectionTable, referenceTableInfo);

                        // The path is reset to empty, so the aggregate's direct mappings are
                        // attached to the aggregate-collection table rather than treated as
                        // nested.
                        initializeDescriptor(entityDescriptor, ((AggregateCollectionMapping) mapping).getReferenceDescriptor(), null, foreignKeyInfos, mapKeyFields, "");
                    }
                } else {
                    // Reached for any other foreign reference mapping. With validation off, the
                    // mapping is only logged and no foreign key is recorded for it.
                    String unsupportedMappingMessage = mapping + " is not supported";
                    if (shouldValidateMappings) {
                        throw new IllegalArgumentException(unsupportedMappingMessage);
                    }
                    logger.warn(unsupportedMappingMessage);
                }
                ForeignKeyInfo fkInfo = null;
                if (foreignKey != null) {
                    fkInfo = foreignKeyInfos.get(foreignKey);
                    if (fkInfo == null) {
                        fkInfo = new ForeignKeyInfo();
                        foreignKeyInfos.put(foreignKey, fkInfo);
                    }
                    // Which side is recorded depends on whether the mapping's field lies in a
                    // known table. The same rule chose the direction of the one-to-one foreign key
                    // above.
                    if (tableInfo != null) {
                        fkInfo.sourceToTargetMapping = (ObjectReferenceMapping) mapping;
                    } else {
                        fkInfo.targetToSourceMapping = (ForeignReferenceMapping) mapping;
                    }
                }
                // The second key only needs an entry, so initialize links it to its source and
                // target tables.
                if (foreignKey2 != null) {
                    ForeignKeyInfo fk2Info = foreignKeyInfos.get(foreignKey2);
                    if (fk2Info == null) {
                        fk2Info = new ForeignKeyInfo();
                        foreignKeyInfos.put(foreignKey2, fk2Info);
                    }
                }
                // Only collections keyed by a mapped map key are handled here. Their key columns
                // are tracked so the owning TableInfo can treat them separately.
                if (mapping.isCacheable() && mapping.isCollectionMapping()
                        && mapping.getContainerPolicy().isMappedKeyMapPolicy()) {
                    DatabaseMapping keyMapping = (DatabaseMapping) ((MappedKeyMapContainerPolicy) mapping.getContainerPolicy()).getKeyMapping();
                    if (keyMapping.isOneToOneMapping()) {
                        // add key mapping foreign key / ForeignKeyInfo(keyMapping)
                        ForeignKey mapKeyForeignKey = new ForeignKey(((OneToOneMapping) keyMapping).getSourceToTargetKeyFields());
                        ForeignKeyInfo fkMapKeyInfo = foreignKeyInfos.get(mapKeyForeignKey);
                        if (fkMapKeyInfo == null) {
                            fkMapKeyInfo = new ForeignKeyInfo();
                            // The flag is set only when the entry is created, so a key first
                            // registered by an ordinary relationship stays unflagged.
                            fkMapKeyInfo.isMapKey = true;
                            foreignKeyInfos.put(mapKeyForeignKey, fkMapKeyInfo);
                        }
                        // add mapKeyForeignKey to fkInfo
                        fkInfo.mapKeyForeignKey = mapKeyForeignKey;
                    }
                    if (keyMapping.getField() != null) {
                        DatabaseTable keyMapTable = keyMapping.getField().getTable();
                        Set<DatabaseField> mapKeyFieldsForTable = mapKeyFields.get(keyMapTable);
                        if (mapKeyFieldsForTable == null) {
                            mapKeyFieldsForTable = new HashSet<DatabaseField>();
                            mapKeyFields.put(keyMapTable, mapKeyFieldsForTable);
                        }
                        mapKeyFieldsForTable.add(keyMapping.getField());
                    } else if (keyMapping.getFields() != null) {
                        DatabaseTable keyMapTable = null;
                        Set<DatabaseField> mapKeyFieldsForTable = null;
                        for (DatabaseField keyField : keyMapping.getFields()) {
                            if (keyMapTable == null) {
                                // do the following only once:
                                keyMapTable = keyField.getTable();
                                mapKeyFieldsForTable = mapKeyFields.get(keyMapTable);
                                if (mapKeyFieldsForTable == null) {
                                    mapKeyFieldsForTable = new HashSet<DatabaseField>();
                                    mapKeyFields.put(keyMapTable, mapKeyFieldsForTable);
                                }
                            }
                            mapKeyFieldsForTable.add(keyField);
                        }
                    }
                }
            }
        }
    }

    /**
     * The on-error property is read only when no value was given, and it goes through setOnError
     * so a Refresh setting triggers the login. The other flags are read from the session
     * properties, or their defaults, on every call.
     */
    protected void processProperties() {
        if (onError == null) {
            setOnError((OnError) AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.on-error", session.getProperties()));
        }
        shouldValidateMappings = (Boolean) AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.validate-mappings", session.getProperties());
        // Negated, so using native primary key classes means no translation.
        shouldTranslatePKs = !(Boolean) AdapterPropertiesHandler.getPropertyValueOrDefault("eclipselink.coherence.use-native-toplink-pk-classes", session.getProperties());
        shouldScanForDeletedReference = (Boolean) AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.scan-for-deleted-reference", session.getProperties());
        shouldResetReferences = (Boolean) AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.reset-references", session.getProperties());
    }

    /**
     * Lists the flags followed by every TableInfo. initialize logs it at debug level once setup is
     * complete.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SchemaProject[").append(session.getName()).append("]:");
        buffer.append("\n\tonError = ").append(onError);
        buffer.append("\n\tshouldValidateMappings = ").append(shouldValidateMappings);
        buffer.append("\n\tshouldResetReferences = ").append(shouldResetReferences);
        buffer.append("\n\tshouldScanForDeletedReference = ").append(shouldScanForDeletedReference);
        buffer.append("\n\tshouldTranslatePKs = ").append(shouldTranslatePKs);
        buffer.append("\n------------------------------------------------------------------------\n");
        for (TableInfo info : tableInfos.values()) {
            buffer.append(info.toString());
            buffer.append(":\n------------------------------------------------------------------------\n");
        }
        return buffer.toString();
    }

    /**
     * Entry point for a main operation, which starts at degree of separation zero.
     */
    void executeEntityOperations(EntityOperation mainEntityOperation, Map<ForeignKey, EntityOperation[]> derivedBidirectionalEntityOperations, Map<ForeignKey, EntityOperation[]> derivedUnidirectionalEntityOperations, TableOperation tableOperation) {
        executeEntityOperations(mainEntityOperation, derivedBidirectionalEntityOperations, derivedUnidirectionalEntityOperations, tableOperation, 0);
    }

    /**
     * Runs the operation, then derived unidirectional operations, then handles failure or success.
     * degreeOfSeparation is zero for a main operation and one more for each level of derivation.
     * Only degree zero may use Refresh.
     */
    void executeEntityOperations(EntityOperation mainEntityOperation, Map<ForeignKey, EntityOperation[]> derivedBidirectionalEntityOperations, Map<ForeignKey, EntityOperation[]> derivedUnidirectionalEntityOperations, TableOperation tableOperation, int degreeOfSeparation) {
        // The configured policy is passed in, so the processor can react itself (for example, by
        // evicting) before the checks below.
        EntityOperationResult result = mainEntityOperation.execute(session, onError, tableOperation, shouldTranslatePKs);

        // Unidirectional derived operations run right after the main one, whatever its outcome,
        // including when the policy is Ignore or an exception follows.
        executeDerivedEntityOperations(derivedUnidirectionalEntityOperations, tableOperation, degreeOfSeparation + 1);

        EntityInfo entityInfo = mainEntityOperation.getEntityInfo();
        boolean hasBidirectionalReferences = entityInfo.hasBidirectionalReferences();
        if (result.hasFailed()) {
            // Ignore returns before any bidirectional derived operation runs, so related cached
            // objects are left as they were.
            if (onError == OnError.Ignore) {
                tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Ignore. Leaving Coherence cache unchanged.");
                return;
            }
            boolean shouldThrowException = false;
            boolean shouldExecuteDerivedBidirectionalEntityOperations = true;
            if (onError == OnError.Fail) {
                tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Fail.");
                shouldThrowException = true;
            } else if (onError == OnError.Evict) {
                // True when the processor ran to completion. Its cache observations are then
                // reliable, and otherwise the cache is queried directly.
                boolean hasProcessorExecuted = result.hasExecuteAttempted() && !result.hasExecuteFailed();
                boolean hasBeenEvictedByProcessor = false;
                boolean isObjectCached;
                if (hasProcessorExecuted) {
                    isObjectCached = result.wasObjectInCache();
                    if (isObjectCached) {
                        // The entity counts as handled only when the processor's own on-error
                        // eviction was attempted and succeeded.
                        hasBeenEvictedByProcessor = result.hasOnErrorAttempted() && !result.hasOnErrorFailed();
                        if (hasBeenEvictedByProcessor) {
                            tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Evict. Processor has evicted the entity from Coherence cache.");
                        }
                    } else {
                        tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Evict. During processing the entity was not found in Coherence cache.");
                    }
                } else {
                    isObjectCached = entityInfo.getCache().containsKey(mainEntityOperation.getPrimaryKey());
                    if (!isObjectCached) {
                        tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Evict. The entity was not found in Coherence cache.");
                    }
                }
                if (isObjectCached && !hasBeenEvictedByProcessor) {
                    tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Evict. Evicting the entity from Coherence cache.");
                    // An Evict operation is tried except when the main operation was itself a
                    // versioned evict that already ran in the processor. In every case where no
                    // eviction succeeds, the code falls back to remove.
                    boolean shouldTryEvict = !mainEntityOperation.isEvict() || !mainEntityOperation.usesVersion() || !hasProcessorExecuted;
                    boolean shouldUseRemove = true;
                    if (shouldTryEvict) {
                        tableOperation.warn("Evicting the entity from Coherence cache using Evict EntityOperation.");
                        EntityOperation evictOperation = EntityOperation.evict(mainEntityOperation.getDescriptor(), mainEntityOperation.getPrimaryKey(), false);
                        // Executed with Ignore, so its own failure cannot recurse into this policy
                        // and only decides whether remove is needed.
                        EntityOperationResult evictResult = evictOperation.execute(session, OnError.Ignore, tableOperation);
                        if (!evictResult.hasFailed()) {
                            shouldUseRemove = false;
                        }
                    }
                    if (shouldUseRemove) {
                        // remove is not used on a ReadWrite cache. In that case the failure
                        // becomes an exception.
                        if (entityInfo.getCacheType() != CacheLoaderType.ReadWrite) {
                            tableOperation.warn("Evicting the entity from Coherence cache using remove method.");
                            isObjectCached = entityInfo.getCache().remove(mainEntityOperation.getPrimaryKey()) != null;
                        } else {
                            tableOperation.warn("Coherence cache has CacheStore. Cannot evict the entity from Coherence cache using remove method.");
                            shouldThrowException = true;
                        }
                    }
                }
            } else if (onError == OnError.Refresh) {
// refresh mode works only for "main" EntityOperations, i.e. for result of
// table operation, not for derived ones.
                if (degreeOfSeparation > 0) {
                    tableOperation.warn("EntityOperation has failed. Currently derived operations executed with OnError.Ignore instead of OnError.Refresh. Leaving Coherence cache unchanged.");
                    return;
                }
                boolean hasProcessorExecuted = result.hasExecuteAttempted() && !result.hasExecuteFailed();
                boolean isObjectCached;
                if (hasProcessorExecuted) {
                    isObjectCached = result.wasObjectInCache();
                    if (!isObjectCached) {
                        tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to refresh. During processing the entity was not found in Coherence cache.");
                    }
                } else {
                    isObjectCached = entityInfo.getCache().containsKey(mainEntityOperation.getPrimaryKey());
                    if (!isObjectCached) {
                        tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Evict. The entity was not found in Coherence cache.");
                    }
                }
                if (isObjectCached) {
                    tableOperation.warn("EntityOperation has failed. toplink.goldengate.on-error property is set to Refresh. Read the entity from the data base.");
                    // Returns null when the row no longer exists. That case is handled below by
                    // evicting.
                    Object refreshedEntityOrWrapper = readFromDb(mainEntityOperation.getDescriptor(), mainEntityOperation.getPrimaryKey());
                    if (refreshedEntityOrWrapper != null) {
                        tableOperation.warn("Putting the refreshed entity into Coherence cache using Refresh EntityOperation.");
                        EntityOperation refreshOperation = EntityOperation.refresh(mainEntityOperation.getDescriptor(), mainEntityOperation.getPrimaryKey(), refreshedEntityOrWrapper);
                        EntityOperationResult resultRefresh = refreshOperation.execute(session, OnError.Ignore, tableOperation);
                        if (!resultRefresh.hasFailed()) {
                            // When the refresh replaced a cached object, reference operations are
                            // computed from the old and refreshed states. They replace the
                            // bidirectional operations derived from the change event.
                            if (hasBidirectionalReferences && resultRefresh.wasObjectInCache()) {
                                Map<ForeignKey, EntityOperation[]> derivedFromRefreshEntityOperations = entityInfo.createReferenceOperations(resultRefresh, refreshedEntityOrWrapper, mainEntityOperation.getPrimaryKey(), session);
                                executeDerivedEntityOperations(derivedFromRefreshEntityOperations, tableOperation, degreeOfSeparation + 1);
                                shouldExecuteDerivedBidirectionalEntityOperations = false;
                            }
                        } else if (entityInfo.getCacheType() != CacheLoaderType.ReadWrite) {
                            if (hasBidirectionalReferences) {
                                tableOperation.warn("Putting the refreshed entity into Coherence cache using put method.");
                                // put is used for bidirectional entities because its return value
                                // is the previous entry, needed to derive the reference changes.
                                Object oldEntityOrWrapper = entityInfo.getCache().put(mainEntityOperation.getPrimaryKey(), refreshedEntityOrWrapper);
                                if (oldEntityOrWrapper != null) {
                                    Map<ForeignKey, EntityOperation[]> derivedFromRefreshEntityOperations = entityInfo.createReferenceOperations(oldEntityOrWrapper, refreshedEntityOrWrapper, mainEntityOperation.getPrimaryKey(), session);
                                    executeDerivedEntityOperations(derivedFromRefreshEntityOperations, tableOperation, degreeOfSeparation + 1);
                                    shouldExecuteDerivedBidirectionalEntityOperations = false;
                                }
                            } else {
                                tableOperation.warn("Putting the refreshed entity into Coherence cache using putAll method.");
                                // putAll with a one-entry map stores the value without needing the
                                // previous entry, which the non-bidirectional case does not use.
                                HashMap map = new HashMap(1);
                                map.put(mainEntityOperation.getPrimaryKey(), refreshedEntityOrWrapper);
                                entityInfo.getCache().putAll(map);
                            }
                        } else {
                            tableOperation.warn("Coherence cache has CacheStore. Cannot put the entity into Coherence cache using put method.");
                            shouldThrowException = true;
                        }
                    } else {
                        // Same eviction sequence as under Evict: an Evict operation where allowed,
                        // then remove unless the cache is ReadWrite.
                        tableOperation.warn("The entity is no longer in the data base. Evicting it from Coherence cache.");
                        boolean shouldTryEvict = !mainEntityOperation.isEvict() || !mainEntityOperation.usesVersion() || !hasProcessorExecuted;
                        boolean shouldUseRemove = true;
                        if (shouldTryEvict) {
                            tableOperation.warn("Evicting the entity from Coherence cache using Evict EntityOperation.");
                            EntityOperation evictOperation = EntityOperation.evict(mainEntityOperation.getDescriptor(), mainEntityOperation.getPrimaryKey(), false);
                            EntityOperationResult evictResult = evictOperation.execute(session, OnError.Ignore, tableOperation);
                            if (!evictResult.hasFailed()) {
                                shouldUseRemove = false;
                            }
                        }
                        if (shouldUseRemove) {
                            if (entityInfo.getCacheType() != CacheLoaderType.ReadWrite) {
                                tableOperation.warn("Evicting the entity from Coherence cache using remove method.");
                                isObjectCached = entityInfo.getCache().remove(mainEntityOperation.getPrimaryKey()) != null;
                            } else {
                                tableOperation.warn("Coherence cache has CacheStore. Cannot evict the entity from Coherence cache using remove method, throwing exception.");
                                shouldThrowException = true;
                            }
                        }
                    }
                }
            }
            if (shouldThrowException) {
                // Marks the TableOperation so executeTableOperation does not print this stack
                // trace a second time.
                tableOperation.hasThrownException = true;
                if (result.getException() != null) {
                    tableOperation.warn("Rethrowing EntityOperation's exception.");
                    // The original exception from the operation is preferred. An
                    // IllegalStateException is created only when the result carries none.
                    throw result.getException();
                } else {
                    IllegalStateException exception = new IllegalStateException("Cannot recover from failed EntityOperation");
                    tableOperation.warn("Throwing " + exception);
                    throw exception;
                }
            }

            // Reached after Evict or Refresh recovery, and after Fail only if no exception was
            // thrown. The event's bidirectional operations are skipped when a refresh already
            // produced its own reference operations.
            if (hasBidirectionalReferences && shouldExecuteDerivedBidirectionalEntityOperations) {
                executeDerivedEntityOperations(derivedBidirectionalEntityOperations, tableOperation, degreeOfSeparation + 1);
            }
        } else {
            if (hasBidirectionalReferences) {
                if (mainEntityOperation.isUpdate()) {
                    // After an update, related objects are adjusted when the entity was not
                    // cached, when its cached state changed, or when the cached version already
                    // equalled the new version.
                    if (!result.wasObjectInCache() || result.hasObjectChanged() || result.wasCachedVersionEqualToNewVersion()) {
                        executeDerivedEntityOperations(derivedBidirectionalEntityOperations, tableOperation, degreeOfSeparation + 1);
                    }
                } else if (mainEntityOperation.isInsert()) {
                    if (result.hasObjectChanged()) {
                        // An insert that overwrote a cached object must also detach the old
                        // object's references. Those removal operations are merged with the
                        // event's derived ones and run together.
                        if (result.wasObjectInCache()) {
                            // the cached object has been replaced by the new value,
                            // its references to the old related objects have to be removed too
                            Map<ForeignKey, EntityOperation[]> oldObjectRemoveReferenceEntityOperations = entityInfo.createReferenceOperations(result, null, mainEntityOperation.getPrimaryKey(), session);
                            Map<ForeignKey, EntityOperation[]> merged = CoherenceAdapterHelper.merge(derivedBidirectionalEntityOperations, oldObjectRemoveReferenceEntityOperations);
                            executeDerivedEntityOperations(merged, tableOperation, degreeOfSeparation + 1);
                        } else {
                            executeDerivedEntityOperations(derivedBidirectionalEntityOperations, tableOperation, degreeOfSeparation + 1);
                        }
                    }
                } else if (mainEntityOperation.isEvict()) {
                    // An evict that removed a cached object uses only removals computed from that
                    // object. The event's derived operations are used only when nothing was
                    // cached.
                    if (result.hasObjectChanged()) {
                        if (result.wasObjectInCache()) {
                            // remove referenced objects from their references lists
                            Map<ForeignKey, EntityOperation[]> oldObjectRemoveReferenceEntityOperations = entityInfo.createReferenceOperations(result, null, mainEntityOperation.getPrimaryKey(), session);
                            executeDerivedEntityOperations(oldObjectRemoveReferenceEntityOperations, tableOperation, degreeOfSeparation + 1);
                        } else {
                            executeDerivedEntityOperations(derivedBidirectionalEntityOperations, tableOperation, degreeOfSeparation + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Derived operations run through the same method with no further derived maps. They get the
     * same failure handling at a higher degree, so Refresh leaves the cache unchanged for them.
     */
    void executeDerivedEntityOperation(EntityOperation derivedEntityOperation, TableOperation tableOperation, int degreeOfSeparation) {
        executeEntityOperations(derivedEntityOperation, null, null, tableOperation, degreeOfSeparation);
    }

    /**
     * A null map is a no-op. Each array must have at least two slots, because slots 0 and 1 are
     * read unconditionally, with nulls skipped.
     */
    void executeDerivedEntityOperations(Map<ForeignKey, EntityOperation[]> derivedEntityOperationsArrayMap, TableOperation tableOperation, int degreeOfSeparation) {
        if (derivedEntityOperationsArrayMap == null) {
            return;
        }
        for (EntityOperation[] derivedEntityOperationArray : derivedEntityOperationsArrayMap.values()) {
            // each array holds up to two derived operations; empty slots are null
            for (int i = 0; i <= 1; i++) {
                if (derivedEntityOperationArray[i] != null) {
                    executeDerivedEntityOperation(derivedEntityOperationArray[i], tableOperation, degreeOfSeparation);
                }
            }
        }
    }

    /**
     * List-based derived operations default to degree one, since they have no main operation of
     * their own.
     */
    void executeDerivedEntityOperations(List<EntityOperation> derivedEntityOperationsList, TableOperation tableOperation) {
        executeDerivedEntityOperations(derivedEntityOperationsList, tableOperation, 1);
    }

    /**
     * A null list is a no-op, and null elements are skipped. Operations run in list order.
     */
    void executeDerivedEntityOperations(List<EntityOperation> derivedEntityOperationsList, TableOperation tableOperation, int degreeOfSeparation) {
        if (derivedEntityOperationsList == null) {
            return;
        }
        for (EntityOperation derivedEntityOperation : derivedEntityOperationsList) {
            if (derivedEntityOperation != null) {
                executeDerivedEntityOperation(derivedEntityOperation, tableOperation, degreeOfSeparation);
            }
        }
    }

    /**
     * Uses a fresh EntityManager each time and closes it in finally, even when find or wrapping
     * throws. A found entity is decomposed and wrapped with the same primary key translation used
     * for cache operations. null means the row was not found.
     */
    public Object readFromDb(ClassDescriptor descriptor, Object id) {
        EntityManager em = emf.createEntityManager();
        try {
            Object result = em.find(descriptor.getJavaClass(), id);
            if (result != null) {
                result = CoherenceCacheHelper.decomposeAndWrapEntity(result, descriptor, ((EntityManagerImpl) em).getActivePersistenceContext(null), shouldTranslatePKs);
            }
            return result;
        } finally {
            em.close();
        }
    }

    /**
     * Duplicates collapse. Passing a null array throws NullPointerException when its length is
     * read.
     */
    public static <T> Set<T> toSet(T... ts) {
        HashSet<T> set = new HashSet<T>(ts.length);
        for (T t : ts) {
            set.add(t);
        }
        return set;
    }

    /**
     * Keeps order and duplicates, so positions in a field list stay aligned with positions in the
     * matching value list.
     */
    public static <T> List<T> toList(T... ts) {
        ArrayList<T> list = new ArrayList<T>(ts.length);
        for (T t : ts) {
            list.add(t);
        }
        return list;
    }
}
