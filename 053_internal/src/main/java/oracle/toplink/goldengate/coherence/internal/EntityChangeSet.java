/*
 * Records changes to one entity and replays them on a cached entity or wrapper. Callers record
 * attribute values with addAttribute, reference changes with addForeignKey or removeForeignKey,
 * and collection edits with addCommand; each list stays null until first used, which isEmpty
 * relies on. apply always sets the attributes first. Only when references are to be applied does
 * it then apply the foreign keys, followed by the commands in the order they were added.
 * Relationship changes need a WrapperInternal, whose primary and foreign key maps are edited in
 * place.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import oracle.eclipselink.coherence.integrated.internal.cache.WrapperInternal;

import org.eclipse.persistence.mappings.AttributeAccessor;

/**
 * The changes of one entity, carried to the cache server: new attribute values, new or removed foreign
 * keys of references, and commands on collections. A command's key is either the full attribute name of a
 * relationship kept in the wrapper as primary keys, or the path of AttributeAccessors to a collection held
 * by the entity itself.
 */
public class EntityChangeSet implements Serializable {

	/**
	 * ADD and REMOVE take the element, ADD_MAP_ENTRY takes an Object[] of key and value,
	 * REMOVE_MAP_KEY takes the key, and ADD_MAP_VALUE and REMOVE_MAP_VALUE take the value.
	 */
	public enum Command {ADD, REMOVE, ADD_MAP_ENTRY, ADD_MAP_VALUE, REMOVE_MAP_KEY, REMOVE_MAP_VALUE}

	/** Attributes and their new values, in parallel. */
	protected List<AttributeAccessor> accessors;
	protected List<Object> values;
	/** Foreign keys by full attribute name; a null value removes the reference. */
	protected Map<String, Object[]> foreignKeys;
	/** Commands with their keys and arguments, in parallel. */
	protected List<Object> commandKeys;
	protected List<Command> commands;
	protected List<Object> arguments;

	public EntityChangeSet() {
	}

	public boolean isEmpty() {
		return accessors == null && foreignKeys == null && commands == null;
	}

	/** A later value of the same attribute replaces the earlier one. */
	public void addAttribute(AttributeAccessor accessor, Object value) {
		// The two lists are created and grown together, so an index into one is valid for the
		// other.
		if (accessors == null) {
			accessors = new ArrayList<AttributeAccessor>();
			values = new ArrayList<Object>();
		}
		// Matching is by attribute name, not accessor identity. Adding x with 1 and then another
		// accessor for x with 2 leaves one entry: the first accessor with value 2.
		int index = indexOf(accessor.getAttributeName());
		if (index >= 0) {
			values.set(index, value);
		} else {
			accessors.add(accessor);
			values.add(value);
		}
	}

	AttributeAccessor getAttributeAccessor(String attributeName) {
		int index = indexOf(attributeName);
		return index < 0 ? null : accessors.get(index);
	}

	Object getAttributeValue(String attributeName) {
		int index = indexOf(attributeName);
		return index < 0 ? null : values.get(index);
	}

	private int indexOf(String attributeName) {
		if (accessors != null) {
			for (int i = 0; i < accessors.size(); i++) {
				if (accessors.get(i).getAttributeName().equals(attributeName)) {
					return i;
				}
			}
		}
		return -1;
	}

	public void addForeignKey(String attributeName, Object[] foreignKey) {
		if (foreignKeys == null) {
			foreignKeys = new LinkedHashMap<String, Object[]>();
		}
		// The LinkedHashMap keeps first-insertion order; putting a name again keeps its place but
		// takes the new key.
		foreignKeys.put(attributeName, foreignKey);
	}

	public void removeForeignKey(String attributeName) {
		// A null key marks the removal, and isEmpty is false afterwards.
		addForeignKey(attributeName, null);
	}

	public void addCommand(Object key, Command command, Object argument) {
		if (commands == null) {
			commandKeys = new ArrayList<Object>();
			commands = new ArrayList<Command>();
			arguments = new ArrayList<Object>();
		}
		// Commands are never merged, so the same command added twice is applied twice.
		commandKeys.add(key);
		commands.add(command);
		arguments.add(argument);
	}

	/**
	 * Sets the attributes into the entity or the wrapper's entity; unless attributesOnly, also applies
	 * the foreign keys and commands.
	 */
	public void merge(Object entityOrWrapper, boolean attributesOnly) {
		apply(entityOrWrapper, !attributesOnly);
	}

	/** Applies all changes to a cached entity or wrapper; returns whether anything changed. */
	public boolean update(Object entityOrWrapper) {
		return apply(entityOrWrapper, true);
	}

	protected boolean apply(Object entityOrWrapper, boolean shouldApplyReferences) {
		WrapperInternal wrapper = entityOrWrapper instanceof WrapperInternal ? (WrapperInternal) entityOrWrapper : null;
		Object entity = wrapper != null ? wrapper.getWrappedObject() : entityOrWrapper;
		boolean hasChanged = false;
		if (accessors != null) {
			for (int i = 0; i < accessors.size(); i++) {
				AttributeAccessor accessor = initialized(accessors.get(i), entity);
				Object value = values.get(i);
				// An IncompleteAggregateAccessor always sets itself and counts as a change. Other
				// values are set only when they differ by Objects.equals, so reapplying the same
				// attributes reports false.
				if (value instanceof IncompleteAggregateAccessor) {
					((IncompleteAggregateAccessor) value).setInObject(entity, accessor, wrapper);
					hasChanged = true;
				} else if (!Objects.equals(accessor.getAttributeValueFromObject(entity), value)) {
					accessor.setAttributeValueInObject(entity, value);
					hasChanged = true;
				}
			}
		}
		if (!shouldApplyReferences) {
			return hasChanged;
		}
		if (foreignKeys != null) {
			for (Map.Entry<String, Object[]> entry : foreignKeys.entrySet()) {
				String name = entry.getKey();
				Map<String, Object[]> wrapperForeignKeys = requireWrapper(wrapper, name).getForeignKeys();
				if (entry.getValue() == null) {
					// The non-short-circuit | runs both removals, clearing the stored foreign key
					// and any primary keys for the name; the result is true if either of them
					// existed.
					hasChanged |= wrapperForeignKeys.remove(name) != null | wrapper.getPrimaryKeys().remove(name) != null;
				} else if (!Arrays.deepEquals(wrapperForeignKeys.get(name), entry.getValue())) {
					// the new foreign key supersedes the primary key kept for the old reference
					wrapperForeignKeys.put(name, entry.getValue());
					wrapper.getPrimaryKeys().remove(name);
					hasChanged = true;
				}
			}
		}
		if (commands != null) {
			for (int i = 0; i < commands.size(); i++) {
				// Because of |=, every command still runs after one has reported a change.
				hasChanged |= applyCommand(entity, wrapper, commandKeys.get(i), commands.get(i), arguments.get(i));
			}
		}
		return hasChanged;
	}

	protected boolean applyCommand(Object entity, WrapperInternal wrapper, Object key, Command command, Object argument) {
		if (key instanceof String) {
			List<Object> primaryKeys = new ArrayList<Object>();
			// A String key names a relationship stored as primary keys in the wrapper; the keys
			// are edited in a list copy.
			Object[] oldPrimaryKeys = requireWrapper(wrapper, key).getPrimaryKeys().get(key);
			if (oldPrimaryKeys != null) {
				primaryKeys.addAll(Arrays.asList(oldPrimaryKeys));
			}
			// isUnique is true here, so adding a key that is already listed changes nothing: with
			// [k1], ADD k1 returns false and the wrapper keeps its array.
			boolean hasChanged = applyToCollection(primaryKeys, command, argument, true);
			if (hasChanged) {
				wrapper.getPrimaryKeys().put((String) key, primaryKeys.toArray());
			}
			return hasChanged;
		}
		AttributeAccessor[] path = (AttributeAccessor[]) key;
		Object holder = entity;
		// Walks every accessor except the last to reach the object holding the collection,
		// stopping at the first null.
		for (int i = 0; i < path.length - 1 && holder != null; i++) {
			holder = initialized(path[i], holder).getAttributeValueFromObject(holder);
		}
		if (holder == null) {
			// the aggregate holding the collection is not there
			return false;
		}
		AttributeAccessor accessor = initialized(path[path.length - 1], holder);
		Object container = accessor.getAttributeValueFromObject(holder);
		if (container == null) {
			Class type = accessor.getAttributeClass();
			// A missing container is created from the attribute type: a HashMap for ADD_MAP_ENTRY
			// or a Map type, a HashSet for a Set type, and an ArrayList otherwise. It is stored on
			// the holder so later commands find it.
			container = command == Command.ADD_MAP_ENTRY || Map.class.isAssignableFrom(type) ? new HashMap()
					: Set.class.isAssignableFrom(type) ? new HashSet() : new ArrayList();
			accessor.setAttributeValueInObject(holder, container);
		}
		if (container instanceof Map) {
			return applyToMap((Map) container, command, argument);
		}
		return applyToCollection((Collection) container, command, argument, false);
	}

	/** Map entries in a collection are pairs [key, value]; with isUnique a value is added only once. */
	protected static boolean applyToCollection(Collection collection, Command command, Object argument, boolean isUnique) {
		switch (command) {
		case ADD:
		case ADD_MAP_VALUE:
			// Without isUnique, as for collections held by the entity, duplicates are added.
			return isUnique && collection.contains(argument) ? false : collection.add(argument);
		case REMOVE:
		case REMOVE_MAP_VALUE:
			return collection.remove(argument);
		case ADD_MAP_ENTRY:
			Object[] entry = (Object[]) argument;
			// Any pair with the same key is dropped first, so [[a, 1]] with ADD_MAP_ENTRY [a, 2]
			// becomes [[a, 2]].
			removePair(collection, entry[0]);
			return collection.add(Arrays.asList(entry[0], entry[1]));
		default:
			// This case is reached by REMOVE_MAP_KEY, whose argument is the key of the pair to
			// drop.
			return removePair(collection, argument);
		}
	}

	private static boolean removePair(Collection collection, Object key) {
		for (Iterator it = collection.iterator(); it.hasNext();) {
			Object element = it.next();
			// Only two-element Lists count as pairs, and only the first match is removed.
			if (element instanceof List && ((List) element).size() == 2 && Objects.equals(((List) element).get(0), key)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	protected static boolean applyToMap(Map map, Command command, Object argument) {
		switch (command) {
		case ADD_MAP_ENTRY:
			Object[] entry = (Object[]) argument;
			boolean hasKey = map.containsKey(entry[0]);
			// Returns true when the key was new or its value differed. {a=1} with [a, 1] gives
			// false; {} with [a, null] gives true, because hasKey is false.
			return !Objects.equals(map.put(entry[0], entry[1]), entry[1]) || !hasKey;
		case REMOVE_MAP_KEY:
			// containsKey is needed because remove returns null both for a missing key and for a
			// null value.
			if (!map.containsKey(argument)) {
				return false;
			}
			map.remove(argument);
			return true;
		case REMOVE:
		case REMOVE_MAP_VALUE:
			return map.values().remove(argument);
		default:
			// ADD and ADD_MAP_VALUE cannot be applied to a map, since no key comes with them.
			throw new UnsupportedOperationException(command + " " + argument + ": the map key is not known");
		}
	}

	private static WrapperInternal requireWrapper(WrapperInternal wrapper, Object key) {
		if (wrapper == null) {
			throw new IllegalStateException(key + " is a relationship, but the cached value is not a wrapper");
		}
		return wrapper;
	}

	/** Accessors that travelled to the cache server are initialized against the class they are used on. */
	private static AttributeAccessor initialized(AttributeAccessor accessor, Object object) {
		if (!accessor.isInitialized()) {
			accessor.initializeAttributes(object.getClass());
		}
		return accessor;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder("EntityChangeSet[");
		if (accessors != null) {
			for (int i = 0; i < accessors.size(); i++) {
				builder.append("\n\t").append(accessors.get(i).getAttributeName()).append(" = ").append(values.get(i));
			}
		}
		if (foreignKeys != null) {
			for (Map.Entry<String, Object[]> entry : foreignKeys.entrySet()) {
				builder.append("\n\t").append(entry.getKey()).append(entry.getValue() == null ? " fk removed" : " fk = " + Arrays.deepToString(entry.getValue()));
			}
		}
		if (commands != null) {
			for (int i = 0; i < commands.size(); i++) {
				Object key = commandKeys.get(i);
				// A path key is shown by the name of its last accessor.
				String name = key instanceof String ? (String) key : ((AttributeAccessor[]) key)[((AttributeAccessor[]) key).length - 1].getAttributeName();
				Object argument = arguments.get(i);
				builder.append("\n\t").append(commands.get(i)).append(' ').append(name).append(' ')
						.append(argument instanceof Object[] ? Arrays.deepToString((Object[]) argument) : argument);
			}
		}
		return builder.append(']').toString();
	}
}
