package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}group-ref" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "groupRef"
})
@XmlRootElement(name = "component")
public class Component implements Cloneable
{

  // Each group-ref child maps to one entry in document order. The field stays null until a child
  // is read or the getter runs.
  @XmlElement(name = "group-ref")
  protected List<GroupRef> groupRef;
  @XmlAttribute(required = true)
  protected String id;

  /**
   * Gets the value of the groupRef property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the groupRef property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getGroupRef().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link GroupRef }
   * 
   * 
   */
  public List<GroupRef> getGroupRef() {
    // Created lazily, so callers never see null and can add to the returned list directly.
    if (groupRef == null) {
      groupRef = new ArrayList<GroupRef>();
    }
    return this.groupRef;
  }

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

  // Shallow copy. The clone shares the groupRef list and its GroupRef objects with the original
  // unless the list is still null.
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
