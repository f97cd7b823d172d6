/*
 * Turns one replicated row change into a cache operation (evict, insert, update or refresh) on a
 * Coherence NamedCache, keyed by the entity's primary key. A factory method fixes the operation
 * type. The caller then fills the change set through addAttribute, addForeignKey and addCommand,
 * and can read version data from the row, before calling execute. execute picks an entry processor
 * from the type, the version accessor and onError, converts what the processor returns into an
 * EntityOperationResult, and records that result on the TableOperation in every case. The static
 * extract methods turn row fields into attribute values, using NOT_IN_ROW for absent fields and
 * InvalidObject.instance for values the row cannot determine.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.net.NamedCache;
import com.tangosol.util.filter.PresentFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;
import oracle.toplink.goldengate.internal.OnError;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.indirection.IndirectCollection;
import org.eclipse.persistence.internal.descriptors.OptimisticLockingPolicy;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.InvalidObject;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.AttributeAccessor;
import org.eclipse.persistence.mappings.CollectionMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.ObjectReferenceMapping;
import org.eclipse.persistence.mappings.foundation.AbstractDirectMapping;
import org.eclipse.persistence.mappings.foundation.AbstractTransformationMapping;
import org.eclipse.persistence.sessions.DatabaseRecord;

public class EntityOperation {
	final static Logger logger = Logger.getLogger(EntityOperation.class);
	/**
	 * Sentinel compared only by identity, meaning the row lacks the mapping's fields; it is kept
	 * distinct from null, which is a real value, and from InvalidObject.instance, which means the
	 * value cannot be determined.
	 */
	static Object NOT_IN_ROW = new EvictProcessor();
	EntityOperationType type;
	ClassDescriptor descriptor;
	/**
	 * May be null; an unversioned UPDATE with a null key is applied to every entry present in the
	 * cache.
	 */
	Object primaryKey;
	/**
	 * Null for EVICT and REFRESH, so addAttribute, addCommand and the foreign key methods must
	 * only be called on INSERT or UPDATE operations.
	 */
	EntityChangeSet change;
	/**
	 * Set by the setVersionAccessor methods only when the row holds a non-null write lock value;
	 * when non-null, execute uses the versioned processors.
	 */
	AttributeAccessor versionAccessor;
	Object oldVersion;
	/**
	 * Filled during execute from EntityInfo only when the chosen path needs it; otherwise it stays
	 * null and processors receive null.
	 */
	Collection<String> bidirectionalReferences;
	boolean shouldUseBidirectonalReferences = true;
	/**
	 * Created lazily on the first mapping whose value cannot be determined; being non-null changes
	 * the failure flags execute preset.
	 */
	Set<DatabaseMapping> incompleteAttributes;
	/**
	 * Supplied by the refresh factory, or built by execute for an INSERT.
	 */
	Object entityOrWrapper;

	EntityOperation(EntityOperationType type, ClassDescriptor entityDescriptor, Object primaryKey,
			EntityChangeSet change) {
		this.type = type;
		this.primaryKey = primaryKey;
		this.change = change;
		descriptor = entityDescriptor;
	}

	public static EntityOperation evict(TableInfo tableInfo, Object primaryKey) {
		return new EntityOperation(EntityOperationType.EVICT, tableInfo.getEntityDescriptor(), primaryKey, null);
	}

	/**
	 * Insert and update start with an empty change set so the add methods have something to fill.
	 */
	public static EntityOperation insert(TableInfo tableInfo, Object primaryKey) {
		return new EntityOperation(EntityOperationType.INSERT, tableInfo.getEntityDescriptor(), primaryKey,
				new EntityChangeSet());
	}

	public static EntityOperation update(TableInfo tableInfo, Object primaryKey) {
		return new EntityOperation(EntityOperationType.UPDATE, tableInfo.getEntityDescriptor(), primaryKey,
				new EntityChangeSet());
	}

	public static EntityOperation evict(ClassDescriptor entityDescriptor, Object primaryKey) {
		return new EntityOperation(EntityOperationType.EVICT, entityDescriptor, primaryKey, null);
	}

	/**
	 * Passing false makes execute skip the EntityInfo lookup, so the EvictProcessor receives null
	 * references.
	 */
	public static EntityOperation evict(ClassDescriptor entityDescriptor, Object primaryKey,
			boolean shouldUseBidirectonalReferences) {
		EntityOperation entityOperation = new EntityOperation(EntityOperationType.EVICT, entityDescriptor, primaryKey,
				null);
		entityOperation.shouldUseBidirectonalReferences = shouldUseBidirectonalReferences;
		return entityOperation;
	}

	public static EntityOperation insert(ClassDescriptor entityDescriptor, Object primaryKey) {
		return new EntityOperation(EntityOperationType.INSERT, entityDescriptor, primaryKey, new EntityChangeSet());
	}

	public static EntityOperation update(ClassDescriptor entityDescriptor, Object primaryKey) {
		return new EntityOperation(EntityOperationType.UPDATE, entityDescriptor, primaryKey, new EntityChangeSet());
	}

	public static EntityOperation refresh(ClassDescriptor entityDescriptor, Object primaryKey, Object entityOrWrapper) {
		EntityOperation entityOperation = new EntityOperation(EntityOperationType.REFRESH, entityDescriptor, primaryKey,
				null);
		entityOperation.entityOrWrapper = entityOrWrapper;
		return entityOperation;
	}

	/**
	 * The cache name and EntityInfo are both derived from the descriptor, so replacing it
	 * redirects execute to another cache.
	 */
	public void setDescriptor(ClassDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public EntityOperationType getType() {
		return type;
	}

	public boolean isInsert() {
		return type == EntityOperationType.INSERT;
	}

	public boolean isUpdate() {
		return type == EntityOperationType.UPDATE;
	}

	public boolean isEvict() {
		return type == EntityOperationType.EVICT;
	}

	public boolean isRefresh() {
		return type == EntityOperationType.REFRESH;
	}

	public ClassDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * The info is read from the root descriptor's properties, so every subclass descriptor shares
	 * its root's EntityInfo and cache.
	 */
	public EntityInfo getEntityInfo() {
		return (EntityInfo) descriptor.getRootDescriptor().getProperty("EntityInfo");
	}

	public boolean usesVersion() {
		return versionAccessor != null;
	}

	public AttributeAccessor getVersionAccessor() {
		return versionAccessor;
	}

	public Object getOldVersion() {
		return oldVersion;
	}

	public boolean hasIncompleteAttributes() {
		return incompleteAttributes != null;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EntityOperation[").append(type).append(" cacheName = ")
				.append(CoherenceCacheHelper.getCacheName(descriptor)).append("; pk = ").append(primaryKey)
				.append(usesVersion() ? "; uses version" + (oldVersion != null ? ": oldVersion = " + oldVersion : "")
						: "")
				.append(']');
		// The entity is printed only when there is no change set, which among the factories means
		// a REFRESH; an empty change set prints nothing extra.
		if (change != null) {
			if (!change.isEmpty()) {
				builder.append('\n');
				builder.append(change.toString());
			}
		} else if (entityOrWrapper != null) {
			builder.append('\n');
			builder.append(CoherenceAdapterHelper.toString(entityOrWrapper));
		}
		if (bidirectionalReferences != null) {
			builder.append("\nBidirectional references:\n");
			builder.append(bidirectionalReferences.toString());
		}
		if (incompleteAttributes != null) {
			builder.append("\nIncomplete non references:");
			for (DatabaseMapping mapping : incompleteAttributes) {
				builder.append("\n\t").append(TableInfo.getFullAttributeName(mapping));
			}
		}
		return builder.toString();
	}

	public EntityOperationResult execute(AbstractSession session, OnError onError, TableOperation tableOperation) {
		return execute(session, onError, tableOperation, true);
	}

	public EntityOperationResult execute(AbstractSession session, OnError onError, TableOperation tableOperation,
			boolean shouldTranslatePks) {
		// Checked once so the debug decision is the same in the try block and in finally.
		boolean isDebugEnabled = logger.isDebugEnabled();
		EntityInfo entityInfo = getEntityInfo();
		NamedCache cache = entityInfo.getCache();
		Object result = null;
		EntityOperationResult processorResult = new EntityOperationResult();
		// if the call (exception) leaves these values, then these values
		// indicate a failure to disallow
		// any kind of retry
		processorResult.setHasFailed(true);
		processorResult.setHasExecuteAttempted(true);
		processorResult.setHasExecuteFailed(true);
		try {
			// With incomplete attributes, a thrown exception or a null processor result reports
			// failure without an attempted execute; a non-null result overwrites both flags at the
			// end of the try block.
			if (hasIncompleteAttributes()) {
				processorResult.setHasExecuteAttempted(false);
				processorResult.setHasExecuteFailed(false);
			}
			if (type == EntityOperationType.EVICT) {
				if (shouldUseBidirectonalReferences) {
					// when shouldUseBidirectonalReferences is false,
					// the bidirectionalReferences is null
					bidirectionalReferences = entityInfo.getBidirectionalReferences();
				}
				if (isDebugEnabled) {
					logger.debug(this);
				}
				// oldVersion is null here when only setVersionAccessor was used.
				if (versionAccessor != null) {
					result = cache.invoke(primaryKey,
							new EvictVersionProcessor(oldVersion, versionAccessor, bidirectionalReferences));
				} else {
					result = cache.invoke(primaryKey, new EvictProcessor(bidirectionalReferences));
				}
			} else if (type == EntityOperationType.INSERT) {
				// The entity is built from the change set before the processor is created, so all
				// attributes must be added before execute.
				entityOrWrapper = createEntityOrWrapper(session, shouldTranslatePks);
				if (versionAccessor != null) {
					if (onError == OnError.Evict || onError == OnError.Refresh) {
						// when onError is Ignore the bidirectionalReferences is
						// null
						bidirectionalReferences = entityInfo.getBidirectionalReferences();
					}
					if (isDebugEnabled) {
						logger.debug(this);
					}
					result = cache.invoke(primaryKey, new InsertVersionProcessor(versionAccessor, entityOrWrapper,
							onError, bidirectionalReferences));
				} else {
					if (isDebugEnabled) {
						logger.debug(this);
					}
					result = cache.invoke(primaryKey, new InsertProcessor(entityOrWrapper, onError));
				}
			} else if (type == EntityOperationType.UPDATE) {
				// An empty update makes no cache call; result stays null, so the cleared flags are
				// returned as a non-failed, unattempted result.
				if (change.isEmpty()) {
					if (isDebugEnabled) {
						logger.debug(this);
					}
					processorResult.setHasFailed(false);
					processorResult.setHasExecuteAttempted(false);
					processorResult.setHasExecuteFailed(false);
				} else {
					if (onError == OnError.Evict || onError == OnError.Refresh) {
						// when onError is Ignore the bidirectionalReferences is
						// null
						bidirectionalReferences = entityInfo.getBidirectionalReferences();
					}
					if (isDebugEnabled) {
						logger.debug(this);
					}
					if (versionAccessor != null) {
						// The versioned update passes the attribute name, not the accessor itself.
						result = cache
								.invoke(primaryKey,
										new UpdateVersionProcessor(oldVersion, versionAccessor.getAttributeName(),
												change, onError, bidirectionalReferences));
					} else if (primaryKey != null) {
						result = cache.invoke(primaryKey, new UpdateProcessor(change, onError, bidirectionalReferences));
					} else {
						// no primary key: apply the update to every entry present in the cache
						Map resultMap = cache.invokeAll(PresentFilter.INSTANCE,
								new UpdateProcessor(change, OnError.Ignore, null));
						if (!resultMap.isEmpty()) {
							// Only the first value is kept, and the map's order decides which
							// entry's result represents the operation.
							result = resultMap.values().iterator().next();
						} else {
							// there might be failed entry operation,
							// unfortunately there is no way to determine which
							// operation failed
							// so don't attempt the same EntityOperation again
							processorResult.setHasFailed(false);
							processorResult.setHasExecuteAttempted(false);
							processorResult.setHasExecuteFailed(false);
						}
					}
				}
			} else {// REFRESH
				// Refresh always fetches the references, with no flag or onError check.
				bidirectionalReferences = entityInfo.getBidirectionalReferences();
				if (isDebugEnabled) {
					logger.debug(this);
				}
				result = cache.invoke(primaryKey, new RefreshProcessor(entityOrWrapper, bidirectionalReferences));
			}
			if (result != null) {
				// A processor may return a bare Integer, which is wrapped, or a full result; any
				// other type fails the cast, and the catch below records that ClassCastException.
				if (result instanceof Integer) {
					processorResult = new EntityOperationResult(((Integer) result).intValue());
				} else {
					processorResult = (EntityOperationResult) result;
				}
				processorResult.setHasExecuteAttempted(true);
				processorResult.setHasExecuteFailed(false);
			}
			return processorResult;
		} catch (RuntimeException ex) {
			processorResult.setException(ex);
			return processorResult;
		} finally {
			// Runs on every path, including the empty update and exceptions, so the TableOperation
			// sees one result per executed operation.
			tableOperation.addOperationAndResult(this, processorResult);
			if (isDebugEnabled) {
				logger.debug(processorResult);
			} else if (logger.isEnabledFor(Level.WARN) && tableOperation.hasFailures()) {
				// When this result is the table's first and only failure, the whole TableOperation
				// is logged once; in every other failing state only this operation and its result
				// are logged. This includes a non-failed operation logged after an earlier
				// failure.
				if (tableOperation.getNumberOfFailures() == 1 && processorResult.hasFailed()) {
					logger.warn("EntityOperation has failed in the following TableOperation:");
					logger.warn(tableOperation);
				} else {
					logger.warn(this);
					logger.warn(processorResult);
				}
			}
		}
	}

	public Object getRefreshed(AbstractSession session) {
		// The cache is resolved from the session here, not taken from EntityInfo as in execute.
		NamedCache cache = CoherenceCacheHelper.getNamedCache(descriptor, session);
		// Removing the entry first means the following get does not return the entry that was
		// present before the call.
		cache.remove(primaryKey);
		return cache.get(primaryKey);
	}

	public String getCacheName() {
		return CoherenceCacheHelper.getCacheName(descriptor);
	}

	public Object getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(Object primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * The change set is merged onto a fresh instance (true) and null element collections are
	 * filled. The entity is then decomposed and wrapped, and the change set is merged again
	 * (false) onto the wrapper, so the values reach both forms.
	 */
	public Object createEntityOrWrapper(AbstractSession session, boolean shouldTranslatePks) {
		Object entity = descriptor.getObjectBuilder().buildNewInstance();
		change.merge(entity, true);// initialize attributes before
		initializeElementCollections(descriptor, entity);
		Object entityOrWrapper = CoherenceCacheHelper.decomposeAndWrapEntity(entity, descriptor, session,
				shouldTranslatePks);
		change.merge(entityOrWrapper, false);
		return entityOrWrapper;
	}

	/**
	 * @return whether an element collection has been initialized.
	 */
	public static boolean initializeElementCollections(ClassDescriptor descriptor, Object object) {
		boolean hasInitializedAMapping = false;
		for (DatabaseMapping mapping : descriptor.getMappings()) {
			if (mapping.isElementCollectionMapping()) {
				if (!CoherenceCacheHelper.isElementCollectionMapWithEntityKey(mapping)) {
					Object elementCollection = mapping.getAttributeValueFromObject(object);
					if (elementCollection == null) {
						initializeCollection((CollectionMapping) mapping, object);
						hasInitializedAMapping = true;
					}
				}
			} else if (mapping.isAggregateObjectMapping()) {
				Object aggregate = mapping.getAttributeValueFromObject(object);
				if (aggregate != null) {
					hasInitializedAMapping |= initializeElementCollections(
							((AggregateObjectMapping) mapping).getReferenceDescriptor(), aggregate);
				}
			}
		}
		return hasInitializedAMapping;
	}

	public static void initializeCollection(CollectionMapping mapping, Object object) {
		// The container policy may hand back an indirect collection, which is unwrapped so that
		// the plain delegate is stored in the attribute.
		Object container = mapping.getContainerPolicy().containerInstance();
		if (container instanceof IndirectCollection) {
			container = ((IndirectCollection) container).getDelegateObject();
		}
		mapping.setRealAttributeValueInObject(object, container);
	}

	public void addCommand(Object key, EntityChangeSet.Command command, Object reference) {
		change.addCommand(key, command, reference);
	}

	public void addCommand(Object key, EntityChangeSet.Command command) {
		// An empty array stands for "no reference" in this overload.
		change.addCommand(key, command, new Object[0]);
	}

	public void addAttribute(DatabaseMapping mapping, AbstractRecord row, AbstractSession session,
			boolean forInsert) {
		// forInsert is passed as hasAllFields, so on insert an absent field is read from the row
		// rather than reported as NOT_IN_ROW.
		Object attributeValue = extractNonReferenceAttributeValue(mapping, row, session, forInsert);
		// Three outcomes: NOT_IN_ROW leaves the change set untouched, InvalidObject marks the
		// mapping incomplete, and any other value, null included, is recorded.
		if (attributeValue != NOT_IN_ROW) {
			// InvalidObject -> the attribute value can not be determined
			// from the row.
			if (attributeValue == InvalidObject.instance) {
				if (incompleteAttributes == null) {
					// A set, so a mapping reported twice is listed once.
					incompleteAttributes = new HashSet<>();
				}
				incompleteAttributes.add(mapping);
			} else {
				change.addAttribute(mapping.getAttributeAccessor(), attributeValue);
			}
		}
	}

	public static Object extractNonReferenceAttributeValue(DatabaseMapping mapping, AbstractRecord row,
			AbstractSession session, boolean hasAllFields) {
		if (mapping.isAbstractDirectMapping()) {
			return (extractDirectMappingAttributeValue((AbstractDirectMapping) mapping, row, session, hasAllFields));
		} else if (mapping.isAggregateObjectMapping()) {
			return extractAggregateValue((AggregateObjectMapping) mapping, row, session, hasAllFields);
		} else if (mapping.isTransformationMapping()) {
			return extractTransformationMappingAttributeValue((AbstractTransformationMapping) mapping, row, session,
					hasAllFields);
		} else {
			// Unsupported mapping kinds are treated as undeterminable rather than absent, so they
			// end up in incompleteAttributes.
			logger.warn(mapping.toString() + ": ignoring unsupported mapping.");
			return InvalidObject.instance;
		}
	}

	public static Object extractDirectMappingAttributeValue(AbstractDirectMapping mapping, AbstractRecord row,
			AbstractSession session, boolean hasAllFields) {
		// The presence check happens only for partial rows; with all fields assumed, a missing key
		// is read through row.get like any other field.
		if (!hasAllFields && !row.containsKey(mapping.getField())) {
			return NOT_IN_ROW;
		}
		Object fieldValue = row.get(mapping.getField());
		// The raw column value is converted by the mapping's own conversion, for example a numeric
		// column into the attribute's type.
		return mapping.getObjectValue(fieldValue, session);
	}

	public static Object extractTransformationMappingAttributeValue(AbstractTransformationMapping mapping,
			AbstractRecord row, AbstractSession session, boolean hasAllFields) {
		int nMappedFieldsInRow = 0;
		// Example: three mapped fields with two in the row gives a count of 2, which is neither 0
		// nor 3, so the missing field is logged and InvalidObject returned.
		if (!hasAllFields) {
			for (DatabaseField field : mapping.getFields()) {
				if (row.getFields().contains(field)) {
					nMappedFieldsInRow++;
				}
			}
			hasAllFields = (nMappedFieldsInRow == mapping.getFields().size());
		}
		if (hasAllFields) {
			// The transformer receives a fresh instance of the owning descriptor's class alongside
			// the row.
			return mapping.invokeAttributeTransformer(row, mapping.getDescriptor().getObjectBuilder().buildNewInstance(),
					session);
		} else if (nMappedFieldsInRow == 0) {
			return NOT_IN_ROW;
		} else {
			// Missing fields are found by removing each present field from a copy of the mapped
			// list.
			List<DatabaseField> missingFields = new ArrayList<>(mapping.getFields());
			for (DatabaseField field : mapping.getFields()){
				if (row.getFields().contains(field)) {
					missingFields.remove(field);
				}
			}
			logger.warn(mapping.toString() + ": " + missingFields + " are not available, ignoring the mapping.");
			return InvalidObject.instance;
		}
	}

	public static Object extractAggregateValue(AggregateObjectMapping mapping, AbstractRecord row,
			AbstractSession session, boolean hasAllFields) {
		IncompleteAggregateAccessor incompleteAggregateAccessor = null;
		// Counting decides among three cases: all fields present (treated like a full row), none
		// present (NOT_IN_ROW), or some present (an accessor tracks which nested values are
		// known).
		if (!hasAllFields) {
			int nMappedFieldsInRow = 0;
			for (DatabaseField field : mapping.getFields()) {
				if (row.getFields().contains(field)) {
					nMappedFieldsInRow++;
				}
			}
			if (nMappedFieldsInRow == mapping.getFields().size()) {
				hasAllFields = true;
			} else if (nMappedFieldsInRow == 0) {
				return NOT_IN_ROW;
			} else { // only some of the aggregate's fields are in the row
				incompleteAggregateAccessor = new IncompleteAggregateAccessor();
				incompleteAggregateAccessor.setIsNullable(mapping.isNullAllowed());
			}
		}
		// it might be null even if hasAllFields is true
		boolean hasNonNulls = true;
		// Only nullable aggregates can be null. A full row whose mapped fields are all null yields
		// null, while a partial row with only null fields keeps going with no instance, so the
		// accessor still records what is known.
		if (mapping.isNullAllowed()) {
			hasNonNulls = false;
			for (DatabaseField field : mapping.getFields()) {
				if (row.get(field) != null) {
					hasNonNulls = true;
					break;
				}
			}
			if (!hasNonNulls && hasAllFields) {
				return null;
			}
		}
		ClassDescriptor referenceDescriptor = mapping.getReferenceDescriptor();
		if (referenceDescriptor.hasInheritance()) {
			// The class indicator can only be read from a full row, so a partial inheriting
			// aggregate cannot be built.
			if (!hasAllFields) {
				return InvalidObject.instance;
			}
			Class aggregateClass = referenceDescriptor.getInheritancePolicy().classFromRow(row, session);
			referenceDescriptor = mapping.getReferenceDescriptor(aggregateClass, session);
		}
						
		Object attributeValue = null;
		if (hasNonNulls) {
			attributeValue = referenceDescriptor.getObjectBuilder().buildNewInstance();
		}
		for (DatabaseMapping nestedMapping : referenceDescriptor.getMappings()) {
			// Foreign reference mappings never get a value here. In a nullable partial aggregate,
			// an object reference's state is recorded as NOT_IN_ROW (no field present), TRUE (a
			// non-null field seen) or null (present fields all null).
			if (nestedMapping.isForeignReferenceMapping()) {
				if (nestedMapping.isObjectReferenceMapping() && mapping.isNullAllowed() && !hasAllFields) {
					int nNestedMappedFieldsInRow = 0;
					boolean nestedHasNonNulls = false;
					for (DatabaseField field : nestedMapping.getFields()) {
						if (row.getFields().contains(field)) {
							nNestedMappedFieldsInRow++;
							if (row.get(field) != null) {
								nestedHasNonNulls = true;
								// Stopping at the first non-null leaves the count at least 1,
								// which is enough to tell this case from NOT_IN_ROW.
								break;
							}
						}
					}
					Object nestedObjectReference = null;
					if (nNestedMappedFieldsInRow == 0) {
						nestedObjectReference = NOT_IN_ROW;
					} else if (nestedHasNonNulls) {
						nestedObjectReference = Boolean.TRUE;
					}
					incompleteAggregateAccessor.addNestedObjectReference(nestedMapping.getAttributeName(),
							nestedObjectReference);
				}
				continue;
			}
			Object nestedAttributeValue;
			if (nestedMapping.isAbstractDirectMapping()) {
				nestedAttributeValue = extractDirectMappingAttributeValue((AbstractDirectMapping) nestedMapping, row,
						session, hasAllFields);
			} else if (nestedMapping.isAggregateObjectMapping()) {
				nestedAttributeValue = extractAggregateValue((AggregateObjectMapping) nestedMapping, row, session,
						hasAllFields);
			} else if (nestedMapping.isTransformationMapping()) {
				nestedAttributeValue = extractTransformationMappingAttributeValue(
						(AbstractTransformationMapping) nestedMapping, row, session, hasAllFields);
			} else {
				logger.warn(mapping.toString() + ": ignoring unsupported mapping.");
				// One unsupported nested mapping makes the whole aggregate undeterminable.
				return InvalidObject.instance;
			}
			// An undeterminable nested value invalidates the whole aggregate value.
			if (nestedAttributeValue == InvalidObject.instance) {
				return InvalidObject.instance;
			}
			if (nestedAttributeValue != NOT_IN_ROW) {
				if (attributeValue != null) {
					// A nested partial aggregate contributes its built instance to this instance,
					// while the accessor keeps the nested accessor itself.
					if (nestedAttributeValue instanceof IncompleteAggregateAccessor) {
						nestedMapping.setAttributeValueInObject(attributeValue,
								((IncompleteAggregateAccessor) nestedAttributeValue).getValue());
					} else {
						nestedMapping.setAttributeValueInObject(attributeValue, nestedAttributeValue);
					}
				}
				if (incompleteAggregateAccessor != null) {
					incompleteAggregateAccessor.addNestedValue(nestedMapping.getAttributeAccessor(),
							nestedAttributeValue);
				}
			} else {
				// NOT_IN_ROW is only returned for partial rows, so the accessor exists here. The
				// instance gets whatever the mapping yields from an empty record, while the
				// accessor marks the attribute as unknown.
				if (attributeValue != null) {
					nestedAttributeValue = extractNonReferenceAttributeValue(nestedMapping, new DatabaseRecord(),
							session, true);
					nestedMapping.setAttributeValueInObject(attributeValue, nestedAttributeValue);
				}
				incompleteAggregateAccessor.addNestedValue(nestedMapping.getAttributeAccessor(), NOT_IN_ROW);
			}
		}
		// The accessor is returned only if it recorded something; otherwise the plain instance,
		// possibly null, is returned.
		if (incompleteAggregateAccessor != null && !incompleteAggregateAccessor.isEmpty()) {
			incompleteAggregateAccessor.setValue(attributeValue);
			return incompleteAggregateAccessor;
		}
		return attributeValue;
	}

	public void addForeignKey(ObjectReferenceMapping mapping, Object[] fk) {
		// Foreign keys are keyed by the full attribute name, so a second call for the same mapping
		// uses the same key.
		change.addForeignKey(TableInfo.getFullAttributeName(mapping), fk);
	}

	public void removeForeignKey(ObjectReferenceMapping mapping) {
		change.removeForeignKey(TableInfo.getFullAttributeName(mapping));
	}

	/**
	 * Only a VersionLockingPolicy is honored. A null write lock value in the row leaves the
	 * operation unversioned, and a non-null one is converted through the version mapping to become
	 * oldVersion.
	 */
	public void setVersionAccessorAndVersion(AbstractRecord row, AbstractSession session) {
		OptimisticLockingPolicy optimisticLockingPolicy = descriptor.getOptimisticLockingPolicy();
		if (optimisticLockingPolicy != null) {
			if (optimisticLockingPolicy instanceof VersionLockingPolicy) {
				VersionLockingPolicy policy = (VersionLockingPolicy) optimisticLockingPolicy;
				Object fieldValue = row.get(policy.getWriteLockField());
				if (fieldValue != null) {
					AbstractDirectMapping versionMapping = policy.getVersionMapping();
					versionAccessor = (versionMapping).getAttributeAccessor();
					oldVersion = versionMapping.getObjectValue(fieldValue, session);
				}
			} else {
				logger.warn("Ignoring non version OptimisticLockingPolicy on " + descriptor);
			}
		}
	}

	/**
	 * Same as setVersionAccessorAndVersion, but oldVersion is left as it was, so versioned
	 * processors may receive null.
	 */
	public void setVersionAccessor(AbstractRecord row, AbstractSession session) {
		OptimisticLockingPolicy optimisticLockingPolicy = descriptor.getOptimisticLockingPolicy();
		if (optimisticLockingPolicy != null) {
			if (optimisticLockingPolicy instanceof VersionLockingPolicy) {
				VersionLockingPolicy policy = (VersionLockingPolicy) optimisticLockingPolicy;
				Object fieldValue = row.get(policy.getWriteLockField());
				if (fieldValue != null) {
					AbstractDirectMapping versionMapping = policy.getVersionMapping();
					versionAccessor = (versionMapping).getAttributeAccessor();
				}
			} else {
				logger.warn("Ignoring non version OptimisticLockingPolicy on " + descriptor);
			}
		}
	}

	public boolean isEmpty() {
		// Only an update can be empty; an insert with an empty change set still counts as a real
		// operation.
		return type == EntityOperationType.UPDATE && change.isEmpty();
	}
}
