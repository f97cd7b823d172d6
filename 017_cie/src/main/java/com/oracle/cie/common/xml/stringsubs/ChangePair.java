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
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="before" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="after" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "change-pair")
public class ChangePair implements Cloneable
{

  /**
   * All three attributes are required in the schema, yet the setters accept null all the same.
   */
  @XmlAttribute(required = true)
  protected String id;
  @XmlAttribute(required = true)
  protected String before;
  @XmlAttribute(required = true)
  protected String after;

  /**
   * Gets the value of the id property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the before property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getBefore() {
    return before;
  }

  /**
   * Sets the value of the before property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setBefore(String value) {
    this.before = value;
  }

  /**
   * Gets the value of the after property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getAfter() {
    return after;
  }

  /**
   * Sets the value of the after property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setAfter(String value) {
    this.after = value;
  }

  /**
   * Object.clone copies the fields shallowly. Because every field is an immutable String, the copy
   * can be changed without affecting the original.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
