package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a break statement within a looping entry sequence.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for BreakType complex type.
 * 
 * <pre>
 * &lt;complexType name="BreakType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}LoopStatementType">
 *       &lt;attribute name="loop-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BreakType")
public class BreakType
    extends LoopStatementType
{


}
