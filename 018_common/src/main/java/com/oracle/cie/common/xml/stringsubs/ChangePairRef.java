/*
 * JAXB mapping of a change-pair-ref element: a required name attribute and an optional mode
 * attribute, kept as a plain string that stays null when the XML leaves it out.
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "change-pair-ref")
public class ChangePairRef implements Cloneable {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String mode;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    /**
     * Shallow copy; both fields are strings, so the clone shares nothing mutable.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
