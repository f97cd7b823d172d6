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
 *       &lt;attribute name="regex" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "file-entry")
public class FileEntry implements Cloneable
{

  @XmlAttribute(required = true)
  protected String name;
  /**
   * Optional and null when the attribute is absent. The name attribute is required in the schema
   * but is not checked here.
   */
  @XmlAttribute
  protected String regex;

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
   * Gets the value of the regex property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getRegex() {
    return regex;
  }

  /**
   * Sets the value of the regex property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setRegex(String value) {
    this.regex = value;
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
