package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mode" type="{http://xmlns.oracle.com/cie/stringsubs}mode-type" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "change-pair-ref")
public class ChangePairRef implements Cloneable
{

  @XmlAttribute(required = true)
  protected String name;
  /**
   * Optional and null when absent. It is held as a plain String, whereas Group types mode as
   * ModeType, so no enum check applies on this class.
   */
  @XmlAttribute
  protected String mode;

  /**
   * Gets the value of the name property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the mode property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getMode() {
    return mode;
  }

  /**
   * Sets the value of the mode property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setMode(String value) {
    this.mode = value;
  }

  /**
   * A shallow copy of two String fields, independent of the original because strings are
   * immutable.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
