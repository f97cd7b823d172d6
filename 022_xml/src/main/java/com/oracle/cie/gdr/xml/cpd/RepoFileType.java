package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for repo-fileType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="repo-fileType">
 *   &lt;complexContent>
 *     &lt;extension base="fileBaseType">
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="artifact" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="baseVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="classifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dest-dir" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repo-fileType")
public class RepoFileType extends FileBaseType implements Cloneable {

    /**
     * Here group is optional, unlike RepoDirectoryType where it is required; code shared between
     * the two must allow null.
     */
    @XmlAttribute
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
     * Maps the dest-dir attribute, which is optional here but required on RepoFileSetType.
     */
    @XmlAttribute(name = "dest-dir")
    protected String destDir;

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
     * All fields are immutable Strings, so this shallow copy is independent except for whatever
     * the base class holds.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
