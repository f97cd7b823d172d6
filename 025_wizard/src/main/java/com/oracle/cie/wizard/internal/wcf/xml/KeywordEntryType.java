package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for non-task entry nodes.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for KeywordEntryType complex type.
 * 
 * <pre>
 * &lt;complexType name="KeywordEntryType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}EntryType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeywordEntryType")
@XmlSeeAlso({
    // These are the keyword entry subclasses. LoopStatementType in turn lists break and continue,
    // so the whole keyword tree stays reachable for JAXB.
    SwitchType.class,
    IncludeType.class,
    LoopType.class,
    LoopStatementType.class
})
public class KeywordEntryType
    extends EntryType
{


}
