package com.oracle.cie.gdr.platform;

import java.util.Collection;
import java.util.HashSet;

/**
 * Holds the ids of the platforms and groups directly inside one group. Both sets are HashSets, so
 * adding the same id twice keeps one entry.
 */
public class GroupInfoHolder {
	
    private int					_id;
    private String				_name;
    private boolean				_topLevel;
    private Collection<Integer> _platforms;
    private Collection<Integer> _groups;

    public GroupInfoHolder(int id, String name) {
        this(id, name, false);
    }
    
	public GroupInfoHolder(int id, String name, boolean topLevel) {
		_id = id;
		_name = name;
		_topLevel = topLevel;
		_platforms = new HashSet<Integer>();
		_groups = new HashSet<Integer>();
	}
	
	public int getId() {
		return _id;
	}
	
	public String getName() {
		return _name;
	}

	/**
	 * Gets whether this is a top-level group
	 * 
	 * @return Whether this is a top-level group
	 */
	public boolean isTopLevel() {
		return _topLevel;
	}

	/**
	 * Get a Collection of the ids of all directly contained platforms of this
	 * group.
	 * 
	 * @return A Collection of the ids of all platforms in this group.
	 */
	public Collection<Integer> getPlatforms() {
		// Returns the live set, so changes made through it change this group.
		return _platforms;
	}
	
	public void addPlatform(int id) {
		_platforms.add(id);
	}
	
	public boolean hasPlatform(int id) {
		return _platforms.contains(id);
	}
	
	/**
	 * Adds a group to this group.
	 * 
	 * @param id
	 *            The identifier of the group to add.
	 */
	public void addGroup(int id) {
		// Only the id is stored; nothing checks that the group exists or that it is not this group
		// itself.
		_groups.add(id);
	}
	
	public Collection<Integer> getGroups() {
		return _groups;
	}
	
	/**
	 * Returns whether a group is contained within this group.
	 * 
	 * @param id
	 *            The id of the group that may or may not be in this group.
	 * @return True if the group is within this group.
	 */
	public boolean hasGroup(int id) {
		return _groups.contains(id);
	}
}
