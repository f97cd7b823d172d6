package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for all task entry nodes.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for TaskEntryType complex type.
 * 
 * <pre>
 * &lt;complexType name="TaskEntryType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}EntryType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskEntryType")
@XmlSeeAlso({
    // Listing TaskType here lets JAXB reach it, and through TaskType's own listing also
    // UITaskType, from TaskEntryType.
    TaskType.class
})
public class TaskEntryType
    extends EntryType
{


}
