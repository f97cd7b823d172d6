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
 * Java class for repo-directoryType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="repo-directoryType">
 *   &lt;complexContent>
 *     &lt;extension base="directoryBaseType">
 *       &lt;sequence>
 *         &lt;element name="include" type="includeExcludeType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="exclude" type="includeExcludeType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="modifier" type="fileGroupModifierType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="rule" type="ruleType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="file-perms" type="filePermsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="group" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="artifact" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="baseVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="classifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repo-directoryType", propOrder = { "include", "exclude", "modifier", "rule", "filePerms" })
public class RepoDirectoryType extends DirectoryBaseType implements Cloneable {

    // The list fields stay null until a getter or the unmarshaller fills them, so code reading the
    // field directly must handle null; the getters never return null.
    protected List<IncludeExcludeType> include;
    protected List<IncludeExcludeType> exclude;
    protected List<FileGroupModifierType> modifier;
    protected List<RuleType> rule;
    // The XML element is named file-perms, which is not a valid Java name, so the mapping is given
    // here; without it JAXB would look for an element called filePerms.
    @XmlElement(name = "file-perms")
    protected FilePermsType filePerms;
    // Marked required for schema generation and validation; JAXB does not reject a document that
    // leaves it out unless a schema is set on the unmarshaller, so it can still be null.
    @XmlAttribute(required = true)
    protected String group;
    @XmlAttribute(required = true)
    protected String artifact;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String baseVersion;
    @XmlAttribute
    protected String classifier;
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the include property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the include property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getInclude().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link IncludeExcludeType }
     *
     *
     */
    public List<IncludeExcludeType> getInclude() {
        // Lazy creation keeps an absent include list as null in the field, so an empty list and a
        // missing element marshal the same way: no include elements.
        if (include == null) {
            include = new ArrayList<IncludeExcludeType>();
        }
        return this.include;
    }

    /**
     * Gets the value of the exclude property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the exclude property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getExclude().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link IncludeExcludeType }
     *
     *
     */
    public List<IncludeExcludeType> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<IncludeExcludeType>();
        }
        return this.exclude;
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
     * Objects of the following type(s) are allowed in the list {@link FileGroupModifierType }
     *
     *
     */
    public List<FileGroupModifierType> getModifier() {
        if (modifier == null) {
            modifier = new ArrayList<FileGroupModifierType>();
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
     * Gets the value of the artifact property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArtifact() {
        return artifact;
    }

    /**
     * Sets the value of the artifact property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setArtifact(String value) {
        this.artifact = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the baseVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBaseVersion() {
        return baseVersion;
    }

    /**
     * Sets the value of the baseVersion property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBaseVersion(String value) {
        this.baseVersion = value;
    }

    /**
     * Gets the value of the classifier property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClassifier() {
        return classifier;
    }

    /**
     * Sets the value of the classifier property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setClassifier(String value) {
        this.classifier = value;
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

    // Object.clone is a shallow copy: the clone shares the include, exclude, modifier and rule
    // lists and the filePerms object with the original, so adding to a list on one shows up on
    // both.
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Inherited fields from the base class are copied too, since Object.clone copies the whole
        // object.
        return super.clone();
    }

}
