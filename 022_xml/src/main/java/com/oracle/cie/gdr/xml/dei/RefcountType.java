package com.oracle.cie.gdr.xml.dei;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasse für refcountType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="refcountType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://xmlns.oracle.com/cie/gdr/dei>fileType">
 *       &lt;attribute name="count" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "refcountType")
public class RefcountType
    extends FileType
    implements Cloneable
{

    /**
     * count is a primitive int, so it cannot tell a missing attribute from 0. The required flag
     * only documents the schema rule; a document that omits count still leaves the field at 0.
     */
    @XmlAttribute(required = true)
    protected int count;

    /**
     * Ruft den Wert der count-Eigenschaft ab.
     * 
     */
    public int getCount() {
        return count;
    }

    /**
     * Legt den Wert der count-Eigenschaft fest.
     * 
     */
    public void setCount(int value) {
        this.count = value;
    }

    /**
     * This is a shallow copy through the FileType chain. It copies count by value and copies the
     * inherited fields as references.
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
