/*
 * JAXB binding for the target-infoType schema type, binding by field, which adds a required
 * qualifier attribute to what BaseInfoType maps.
 */
package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "target-infoType")
public class TargetInfoType
    extends BaseInfoType
    implements Cloneable
{

    /**
     * Required only shapes the generated schema; unmarshalling without schema validation leaves
     * this null when absent.
     */
    @XmlAttribute(required = true)
    protected String qualifier;

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String value) {
        this.qualifier = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Defers to the superclass clone and returns Object.
        return super.clone();
    }

}
