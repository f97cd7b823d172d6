/*
 * JAXB mapping of a component element that holds a required id attribute and zero or more
 * group-ref children, kept in document order.
 */
package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "groupRef"
})
@XmlRootElement(name = "component")
public class Component implements Cloneable {

    @XmlElement(name = "group-ref")
    protected List<GroupRef> groupRef;
    @XmlAttribute(required = true)
    protected String id;

    // Creates the list on first call and returns it live; there is no setter, so callers add
    // entries through this list, and a component with no group-ref children gives an empty list,
    // not null.
    public List<GroupRef> getGroupRef() {
        if (groupRef == null) {
            groupRef = new ArrayList<>();
        }
        return this.groupRef;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
