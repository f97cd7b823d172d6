package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for variableType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="variableType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="variable-typeType" />
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="method" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="classpath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="read-only" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="global" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variableType")
public class VariableType implements Cloneable {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String value;
    @XmlAttribute
    protected VariableTypeType type;
    /**
     * class is a Java keyword, so the field is named clazz and the attribute name is given here.
     */
    @XmlAttribute(name = "class")
    protected String clazz;
    @XmlAttribute
    protected String method;
    @XmlAttribute
    protected String classpath;
    @XmlAttribute(name = "read-only")
    protected Boolean readOnly;
    @XmlAttribute
    protected Boolean global;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link VariableTypeType }
     *
     */
    public VariableTypeType getType() {
        // A missing type attribute reads as STRING, but the field stays null, so marshalling still
        // leaves the attribute out.
        if (type == null) {
            return VariableTypeType.STRING;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link VariableTypeType }
     *
     */
    public void setType(VariableTypeType value) {
        this.type = value;
    }

    /**
     * Gets the value of the clazz property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    /**
     * Gets the value of the method property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMethod() {
        return method;
    }

    /**
     * Sets the value of the method property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMethod(String value) {
        this.method = value;
    }

    /**
     * Gets the value of the classpath property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClasspath() {
        return classpath;
    }

    /**
     * Sets the value of the classpath property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setClasspath(String value) {
        this.classpath = value;
    }

    /**
     * Gets the value of the readOnly property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isReadOnly() {
        // Absent read-only means false; setting it to null restores that default.
        if (readOnly == null) {
            return false;
        } else {
            return readOnly;
        }
    }

    /**
     * Sets the value of the readOnly property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setReadOnly(Boolean value) {
        this.readOnly = value;
    }

    /**
     * Gets the value of the global property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isGlobal() {
        // Absent global means false.
        if (global == null) {
            return false;
        } else {
            return global;
        }
    }

    /**
     * Sets the value of the global property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setGlobal(Boolean value) {
        this.global = value;
    }

    /**
     * Fields are Strings, Booleans and an enum, so the shallow copy is independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
