package com.oracle.cie.wizard.helpers;

/**
 * ChoiceTaskChoice is a convenience class which represents all information
 * associated with a choice displayable within a ChoiceTask.
 */
public class ChoiceTaskChoice {

    /**
     * The key identifying the list of choices that are available to a user
     * within a ChoiceTask.
     */
    public static final String CHOICE_KEY = "choices";

    /* The choice ID. */
    private String _id;

    /* The choice name. */
    private String _name;

    /* The name of the icon associated with the choice. */
    private String _iconName;

    /* The choice description. */
    private String _desc;

    /* A flag to designate if the choice is selected or not. */
    private boolean _selected;

    /* A flag to designate if a choice is enabled or not. */
    private boolean _enabled;

    /* The object associated with this choice. */
    private Object _userObject = null;

    /**
     * Creates a choice task choice.
     */
    public ChoiceTaskChoice(String id, String name, String desc,
            String iconName, boolean selected, boolean enabled) {
        // No argument is checked, so any field may be null.
        _id = id;
        _name = name;
        _desc = desc;
        _iconName = iconName;
        _selected = selected;
        _enabled = enabled;
    }

    /**
     * Creates a choice task choice.
     */
    public ChoiceTaskChoice(String id, String name, String desc,
            String iconName, boolean selected, boolean enabled, Object userobj) {
        // The user object is optional and stays null when the shorter constructor is used.
        this(id, name, desc, iconName, selected, enabled);
        _userObject = userobj;
    }

    /**
     * Returns the choice ID.
     * 
     * @return the choice ID.
     */
    public String getID() {
        return _id;
    }

    /**
     * Returns the choice name.
     * 
     * @return the choice name.
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the description of the choice.
     * 
     * @return the description of the choice.
     */
    public String getDescription() {
        return _desc;
    }

    /**
     * Returns the name of the icon associated with the choice.
     * 
     * @return the name of the icon associated with the choice.
     */
    public String getIconName() {
        return _iconName;
    }

    /**
     * Returns true if the choice has been selected and false if it has not.
     * 
     * @return true if the choice has been selected and false if it has not.
     */
    public boolean isSelected() {
        return _selected;
    }

    /**
     * Sets the selected state of the choice.
     */
    public void setSelected(boolean b) {
        // Only the selected state is mutable; enabled is fixed at construction.
        _selected = b;
    }

    /**
     * Returns true if the choice is enabled and false in all other cases.
     * 
     * @return true if choice is enabled and false in all other cases.
     */
    public boolean isEnabled() {
        return _enabled;
    }

    /**
     * Allows any user associated object to be associated with this choice and
     * retrieved again via the getUserObject() method.
     * 
     * @return The user object associated with this object.
     */
    public Object getUserObject() {
        return _userObject;
    }

    /**
     * Allows any user associated object to be associated with this choice and
     * retrieved again via the getUserObject() method.
     * 
     * @param userobject The user object associated with this object.
     */
    public void setUserObject(Object userobject) {
        _userObject = userobject;
    }

    @Override
    public String toString() {
        // Used as the display and list text, so it returns null when the ID is null.
        return getID();
    }
}
