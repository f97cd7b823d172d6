/*
 * JAXB mapping of the top-level definition type: required name and version attributes plus lists
 * of components, groups and change pairs. It is a named type with no root-element annotation, so
 * it is read or written as a document root only through the wrapper that ObjectFactory builds.
 * Children are written in propOrder order: components, then groups, then change-pairs.
 */
package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringsubsDefinition", propOrder = {
    "component",
    "group",
    "changePair"
})
public class StringsubsDefinition implements Cloneable {

    protected List<Component> component;
    protected List<Group> group;
    @XmlElement(name = "change-pair")
    protected List<ChangePair> changePair;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;

    // Like the other list getters, this creates the list lazily and returns it live; a definition
    // with no component children gives an empty list.
    public List<Component> getComponent() {
        if (component == null) {
            component = new ArrayList<>();
        }
        return this.component;
    }

    public List<Group> getGroup() {
        if (group == null) {
            group = new ArrayList<>();
        }
        return this.group;
    }

    public List<ChangePair> getChangePair() {
        if (changePair == null) {
            changePair = new ArrayList<>();
        }
        return this.changePair;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
