package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;


/**
 * A named target: the sequence of entries run when the target is invoked.
 * 
 * <p>Java class for TargetType complex type.
 * 
 * <pre>
 * &lt;complexType name="TargetType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}EntrySequenceType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetType")
public class TargetType
    extends EntrySequenceType
{

    /**
     * Required by the schema; the target is invoked under this name.
     */
    @XmlAttribute(required = true)
    protected String name;
    /**
     * Optional in the schema, so this is null when the attribute is absent.
     */
    @XmlAttribute
    protected String namespace;

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

}
