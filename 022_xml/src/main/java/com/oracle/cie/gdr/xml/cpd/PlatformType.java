/*
 * JAXB binding for an element whose single required name attribute names a platform. The field is
 * bound directly, and clone makes a field copy.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A platform a file map applies to, given by its platform name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platformType")
public class PlatformType
    implements Cloneable
{

    @XmlAttribute(required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Field copy; the name String is shared with the original.
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
