/*
 * JAXB binding for the groups element; JAXB fills the group field directly.
 */
package com.oracle.cie.gdr.xml.pli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of platform groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupsType", propOrder = {
    "group"
})
public class GroupsType
    implements Cloneable
{

    protected List<GroupType> group;

    // Never returns null; the list returned is the field itself, so edits to it are marshalled.
    public List<GroupType> getGroup() {
        if (group == null) {
            group = new ArrayList<GroupType>();
        }
        return this.group;
    }

    // Shallow: the copy shares the original's group list.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
