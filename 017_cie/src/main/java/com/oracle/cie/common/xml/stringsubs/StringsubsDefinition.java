package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StringsubsDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StringsubsDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}component" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}group" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}change-pair" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringsubsDefinition", propOrder = {
    "component",
    "group",
    "changePair"
})
public class StringsubsDefinition implements Cloneable
{

  // Without @XmlElement, the component and group elements take the field names. Only change-pair
  // needs an explicit name because it differs from changePair.
  protected List<Component> component;
  protected List<Group> group;
  @XmlElement(name = "change-pair")
  protected List<ChangePair> changePair;
  // name and version are required in the schema, but both can be null here when set through the
  // setters.
  @XmlAttribute(required = true)
  protected String name;
  @XmlAttribute(required = true)
  protected String version;

  /**
   * Gets the value of the component property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the component property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getComponent().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Component }
   * 
   * 
   */
  public List<Component> getComponent() {
    // Created lazily, so callers never see null and an absent element reads as an empty list. The
    // same holds for group and changePair.
    if (component == null) {
      component = new ArrayList<Component>();
    }
    return this.component;
  }

  /**
   * Gets the value of the group property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the group property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getGroup().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Group }
   * 
   * 
   */
  public List<Group> getGroup() {
    if (group == null) {
      group = new ArrayList<Group>();
    }
    return this.group;
  }

  /**
   * Gets the value of the changePair property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the changePair property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getChangePair().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ChangePair }
   * 
   * 
   */
  public List<ChangePair> getChangePair() {
    if (changePair == null) {
      changePair = new ArrayList<ChangePair>();
    }
    return this.changePair;
  }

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
   * Gets the value of the version property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the value of the version property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setVersion(String value) {
    this.version = value;
  }

  // Shallow copy. The clone shares the component, group and changePair lists and their items with
  // the original, so edits through either appear in both unless a list was still null.
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
