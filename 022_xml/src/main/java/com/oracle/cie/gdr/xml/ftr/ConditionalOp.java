package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConditionalOp complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ConditionalOp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}conflicts"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}or"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}and"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}requires"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionalOp", propOrder = {
        "andOrOrOrRequires"
})
public class ConditionalOp
        implements Cloneable
{

    // One list holds every choice branch in document order. Each entry is a JAXBElement, and its
    // element name tells conflicts, or, and, requires apart, because and and or share the
    // ConditionalOp type, and requires and conflicts share DependencyRef. Callers must check
    // getName on each entry, not just the value type.
    @XmlElementRefs({
            @XmlElementRef(name = "conflicts", namespace = "http://xmlns.oracle.com/cie/gdr/ftr", type = JAXBElement.class),
            @XmlElementRef(name = "or", namespace = "http://xmlns.oracle.com/cie/gdr/ftr", type = JAXBElement.class),
            @XmlElementRef(name = "and", namespace = "http://xmlns.oracle.com/cie/gdr/ftr", type = JAXBElement.class),
            @XmlElementRef(name = "requires", namespace = "http://xmlns.oracle.com/cie/gdr/ftr", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> andOrOrOrRequires;

    /**
     * Gets the value of the andOrOrOrRequires property.
     * <p/> <p> This accessor method returns a reference to the live list, not
     * a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the andOrOrOrRequires property.
     * <p/> <p> For example, to add a new item, do as follows: <pre>
     * getAndOrOrOrRequires().add(newItem); </pre>
     * <p/> <p> Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link ConditionalOp }{@code >} {@link
     * JAXBElement }{@code <}{@link DependencyRef }{@code >}
     *
     * @return List
     */
    public List<JAXBElement<?>> getAndOrOrOrRequires()
    {
        // Creates the list lazily, so an operator with no operands reads back as an empty list.
        if (andOrOrOrRequires == null) {
            andOrOrOrRequires = new ArrayList<JAXBElement<?>>();
        }
        return this.andOrOrOrRequires;
    }

    // This is a shallow copy. The operand list and any nested operators are shared, so the whole
    // expression tree below is not duplicated.
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
