package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;


/**
 * One branch of a switch: the entries run when the switch property has
 * the branch's name as its value.
 * 
 * <p>Java class for BranchType complex type.
 * 
 * <pre>
 * &lt;complexType name="BranchType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}EntrySequenceType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BranchType")
public class BranchType
    extends EntrySequenceType
{

    /**
     * Required by the schema; the branch runs when the switch property's value equals this name.
     */
    @XmlAttribute(required = true)
    protected String name;

    /**
     * Read only; JAXB fills the field directly, as the accessor type is FIELD.
     */
    public String getName() {
        return name;
    }

}
