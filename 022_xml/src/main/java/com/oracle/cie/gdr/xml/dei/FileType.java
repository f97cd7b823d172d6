/*
 * JAXB binding that maps an element's text content, such as a file path, to value. @XmlSeeAlso
 * makes the JAXB context also know RefcountType whenever this class is bound.
 */
package com.oracle.cie.gdr.xml.dei;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A file path, as the text content of its element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileType", propOrder = {
    "value"
})
@XmlSeeAlso({
    RefcountType.class
})
public class FileType
    implements Cloneable
{

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Object.clone copies the one field, so the value String is shared.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
