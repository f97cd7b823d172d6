package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes library that can be added to the manifest as library configuration
 * in the classpath
 * 
 *
 * <p>Java class for merged-jar-classpathType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="merged-jar-classpathType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}include" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}exclude" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "merged-jar-classpathType", propOrder = {
    "include",
    "exclude"
})
public class MergedJarClasspathType
    implements Cloneable
{

    // The include and exclude lists use the same element type. They are told apart only by the
    // element name, which comes from the field name and propOrder.
    protected List<IncludeExcludeMergeType> include;
    // Keep this field after include, because the sequence requires every include element to come
    // before any exclude element.
    protected List<IncludeExcludeMergeType> exclude;

    /**
     * Gets the value of the include property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the include property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IncludeExcludeMergeType }
     * 
     * 
     */
    public List<IncludeExcludeMergeType> getInclude() {
        // An absent list reads as an empty one, so "no includes" and "empty includes" look the
        // same to callers.
        if (include == null) {
            include = new ArrayList<IncludeExcludeMergeType>();
        }
        return this.include;
    }

    /**
     * Gets the value of the exclude property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exclude property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IncludeExcludeMergeType }
     * 
     * 
     */
    public List<IncludeExcludeMergeType> getExclude() {
        // The same lazy creation as getInclude. After the first call the field is never null
        // again.
        if (exclude == null) {
            exclude = new ArrayList<IncludeExcludeMergeType>();
        }
        return this.exclude;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy, so the include and exclude lists are shared.
        return super.clone();
    }

}
