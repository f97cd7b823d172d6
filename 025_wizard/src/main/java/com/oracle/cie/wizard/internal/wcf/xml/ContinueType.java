package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a continue statement within a looping entry sequence.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for ContinueType complex type.
 * 
 * <pre>
 * &lt;complexType name="ContinueType">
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
@XmlType(name = "ContinueType")
public class ContinueType
    extends LoopStatementType
{


}
