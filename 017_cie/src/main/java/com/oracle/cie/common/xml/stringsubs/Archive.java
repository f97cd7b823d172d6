package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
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
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;choice>
 *           &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}archive"/>
 *           &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}member-entry"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "archiveOrMemberEntry"
})
@XmlRootElement(name = "archive")
public class Archive implements Cloneable
{

  // Archive and member-entry children share one list in document order, so nesting and members
  // interleave as in the XML. Each item is either an Archive or a MemberEntry.
  @XmlElements({
      @XmlElement(name = "archive", type = Archive.class),
      @XmlElement(name = "member-entry", type = MemberEntry.class)
  })
  protected List<Object> archiveOrMemberEntry;
  // Required in the schema, but a null value can still be set through setName.
  @XmlAttribute(required = true)
  protected String name;

  /**
   * Gets the value of the archiveOrMemberEntry property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the archiveOrMemberEntry property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getArchiveOrMemberEntry().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Archive }
   * {@link MemberEntry }
   * 
   * 
   */
  public List<Object> getArchiveOrMemberEntry() {
    // Created lazily so an absent element and an empty list look the same to callers. JAXB fills
    // the field directly through field access.
    if (archiveOrMemberEntry == null) {
      archiveOrMemberEntry = new ArrayList<Object>();
    }
    return this.archiveOrMemberEntry;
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

  // Shallow copy from Object.clone. The clone shares the archiveOrMemberEntry list and its items
  // with the original unless the list is still null.
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
