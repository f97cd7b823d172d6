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
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}file-entry" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}archive" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/stringsubs}change-pair-ref" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mode" type="{http://xmlns.oracle.com/cie/stringsubs}mode-type" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fileEntry",
    "archive",
    "changePairRef"
})
@XmlRootElement(name = "group")
public class Group implements Cloneable
{

  // propOrder fixes the marshal order as all file-entry elements, then archive, then
  // change-pair-ref, matching the schema sequence.
  @XmlElement(name = "file-entry")
  protected List<FileEntry> fileEntry;
  // Without @XmlElement the element name defaults to the field name, archive, in the package
  // namespace.
  protected List<Archive> archive;
  @XmlElement(name = "change-pair-ref")
  protected List<ChangePairRef> changePairRef;
  @XmlAttribute(required = true)
  protected String id;
  // Optional and null when absent. Unlike ChangePairRef, the value is bound through ModeType
  // rather than kept as free text.
  @XmlAttribute
  protected ModeType mode;

  /**
   * Gets the value of the fileEntry property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the fileEntry property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getFileEntry().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link FileEntry }
   * 
   * 
   */
  public List<FileEntry> getFileEntry() {
    // All three list getters create their list lazily, so callers never see null and add through
    // the returned live list.
    if (fileEntry == null) {
      fileEntry = new ArrayList<FileEntry>();
    }
    return this.fileEntry;
  }

  /**
   * Gets the value of the archive property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the archive property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getArchive().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Archive }
   * 
   * 
   */
  public List<Archive> getArchive() {
    if (archive == null) {
      archive = new ArrayList<Archive>();
    }
    return this.archive;
  }

  /**
   * Gets the value of the changePairRef property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the changePairRef property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getChangePairRef().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ChangePairRef }
   * 
   * 
   */
  public List<ChangePairRef> getChangePairRef() {
    if (changePairRef == null) {
      changePairRef = new ArrayList<ChangePairRef>();
    }
    return this.changePairRef;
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

  /**
   * Gets the value of the mode property.
   * 
   * @return
   *     possible object is
   *     {@link ModeType }
   *     
   */
  public ModeType getMode() {
    return mode;
  }

  /**
   * Sets the value of the mode property.
   * 
   * @param value
   *     allowed object is
   *     {@link ModeType }
   *     
   */
  public void setMode(ModeType value) {
    this.mode = value;
  }

  // Shallow copy. The clone shares the fileEntry, archive and changePairRef lists with the
  // original, so edits through either appear in both unless a list was still null.
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
