package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Dependency complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Dependency">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}and" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}or" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}requires" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}conflicts" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dependency", propOrder = {
        "and",
        "or",
        "requires",
        "conflicts"
})
public class Dependency
        implements Cloneable
{

    // All four children are optional and independent. Any combination may be null, including all
    // of them, so callers must check each one.
    protected ConditionalOp and;
    protected ConditionalOp or;
    protected DependencyRef requires;
    protected DependencyRef conflicts;

    /**
     * Gets the value of the and property.
     *
     * @return ConditionalOp
     */
    public ConditionalOp getAnd()
    {
        return and;
    }

    /**
     * Sets the value of the and property.
     *
     * @param value allowed object is {@link ConditionalOp }
     */
    public void setAnd(ConditionalOp value)
    {
        this.and = value;
    }

    /**
     * Gets the value of the or property.
     *
     * @return ConditionalOp
     */
    public ConditionalOp getOr()
    {
        return or;
    }

    /**
     * Sets the value of the or property.
     *
     * @param value allowed object is {@link ConditionalOp }
     */
    public void setOr(ConditionalOp value)
    {
        this.or = value;
    }

    /**
     * Gets the value of the requires property.
     *
     * @return DependencyRef
     */
    public DependencyRef getRequires()
    {
        return requires;
    }

    /**
     * Sets the value of the requires property.
     *
     * @param value allowed object is {@link DependencyRef }
     */
    public void setRequires(DependencyRef value)
    {
        this.requires = value;
    }

    /**
     * Gets the value of the conflicts property.
     *
     * @return DependencyRef
     */
    public DependencyRef getConflicts()
    {
        return conflicts;
    }

    /**
     * Sets the value of the conflicts property.
     *
     * @param value allowed object is {@link DependencyRef }
     */
    public void setConflicts(DependencyRef value)
    {
        this.conflicts = value;
    }

    // This is a shallow copy. The and, or, requires and conflicts objects are shared with the
    // original.
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
