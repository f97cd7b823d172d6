package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ruleType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ruleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="arg1" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="arg2" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="arg3" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="arg4" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="eval" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="rule-typeType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ruleType")
public class RuleType implements Cloneable {

    @XmlAttribute(required = true)
    protected String arg1;
    @XmlAttribute
    protected String arg2;
    @XmlAttribute
    protected String arg3;
    @XmlAttribute
    protected String arg4;
    @XmlAttribute(required = true)
    protected String eval;
    /**
     * Typed as the enum, so an attribute value other than build, runtime or both does not map to a
     * constant, and the field is then left null.
     */
    @XmlAttribute
    protected RuleTypeType type;

    /**
     * Gets the value of the arg1 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setArg1(String value) {
        this.arg1 = value;
    }

    /**
     * Gets the value of the arg2 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg2() {
        return arg2;
    }

    /**
     * Sets the value of the arg2 property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setArg2(String value) {
        this.arg2 = value;
    }

    /**
     * Gets the value of the arg3 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg3() {
        return arg3;
    }

    /**
     * Sets the value of the arg3 property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setArg3(String value) {
        this.arg3 = value;
    }

    /**
     * Gets the value of the arg4 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg4() {
        return arg4;
    }

    /**
     * Sets the value of the arg4 property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setArg4(String value) {
        this.arg4 = value;
    }

    /**
     * Gets the value of the eval property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEval() {
        return eval;
    }

    /**
     * Sets the value of the eval property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setEval(String value) {
        this.eval = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link RuleTypeType }
     *
     */
    public RuleTypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link RuleTypeType }
     *
     */
    public void setType(RuleTypeType value) {
        this.type = value;
    }

    /**
     * Fields are Strings and an enum, so the shallow copy is fully independent of the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
