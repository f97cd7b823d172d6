package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for repo-fileSetType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="repo-fileSetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="repo-file" type="repo-fileType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="modifier" type="fileModifierType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="rule" type="ruleType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="file-perms" type="filePermsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="dest-dir" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fileNameMapping" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repo-fileSetType", propOrder = { "repoFile", "modifier", "rule", "filePerms" })
public class RepoFileSetType implements Cloneable {

    // The element name differs from the field name, so it is given explicitly; propOrder uses the
    // Java name repoFile, not repo-file.
    @XmlElement(name = "repo-file")
    protected List<RepoFileType> repoFile;
    // This list holds FileModifierType, while RepoDirectoryType's modifier list holds
    // FileGroupModifierType; the two are not interchangeable.
    protected List<FileModifierType> modifier;
    protected List<RuleType> rule;
    @XmlElement(name = "file-perms")
    protected FilePermsType filePerms;
    // Required by the schema, but a document parsed without validation may leave it null.
    @XmlAttribute(name = "dest-dir", required = true)
    protected String destDir;
    @XmlAttribute(required = true)
    protected String fileNameMapping;
    @XmlAttribute
    protected String mode;
    @XmlAttribute
    protected String group;
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the repoFile property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the repoFile property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getRepoFile().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RepoFileType }
     *
     *
     */
    public List<RepoFileType> getRepoFile() {
        // The list is created on first access, so calling the getter on an empty object makes a
        // list that then marshals as zero repo-file elements.
        if (repoFile == null) {
            repoFile = new ArrayList<RepoFileType>();
        }
        return this.repoFile;
    }

    /**
     * Gets the value of the modifier property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the modifier property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getModifier().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FileModifierType }
     *
     *
     */
    public List<FileModifierType> getModifier() {
        if (modifier == null) {
            modifier = new ArrayList<FileModifierType>();
        }
        return this.modifier;
    }

    /**
     * Gets the value of the rule property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rule property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getRule().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RuleType }
     *
     *
     */
    public List<RuleType> getRule() {
        if (rule == null) {
            rule = new ArrayList<RuleType>();
        }
        return this.rule;
    }

    /**
     * Gets the value of the filePerms property.
     *
     * @return possible object is {@link FilePermsType }
     *
     */
    public FilePermsType getFilePerms() {
        return filePerms;
    }

    /**
     * Sets the value of the filePerms property.
     *
     * @param value
     *            allowed object is {@link FilePermsType }
     *
     */
    public void setFilePerms(FilePermsType value) {
        this.filePerms = value;
    }

    /**
     * Gets the value of the destDir property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDestDir() {
        return destDir;
    }

    /**
     * Sets the value of the destDir property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setDestDir(String value) {
        this.destDir = value;
    }

    /**
     * Gets the value of the fileNameMapping property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFileNameMapping() {
        return fileNameMapping;
    }

    /**
     * Sets the value of the fileNameMapping property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFileNameMapping(String value) {
        this.fileNameMapping = value;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMode(String value) {
        this.mode = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    // Shallow copy: the repoFile, modifier and rule lists and the filePerms object are shared
    // between the clone and the original.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
