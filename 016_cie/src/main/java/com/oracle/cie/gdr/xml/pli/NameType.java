/*
 * JAXB binding for an element whose only content is a name attribute.
 */
package com.oracle.cie.gdr.xml.pli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a group by its name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nameType")
public class NameType
    implements Cloneable
{

    @XmlAttribute(required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        // No check is made, so null is stored although the attribute is marked required.
        this.name = value;
    }

    /**
     * The copy shares the same immutable name string.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
