package com.oracle.cie.gdr.xml.dei;

import com.oracle.cie.gdr.xml.cmn.RefType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://xmlns.oracle.com/cie/gdr/cmn>refType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/dei}files" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "featureType", propOrder = {
        "files"
})
public class FeatureType
    extends RefType
    implements Cloneable
{

    // Holds the files elements nested under a feature. It stays null until it is first read or
    // unmarshalled.
    protected List<FilesType> files;

    /**
     * Gets the value of the files property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the files property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FilesType }
     * 
     * 
     */
    public List<FilesType> getFiles() {
        // Creates the list lazily, so a feature with no files element yields an empty list rather
        // than null.
        if (files == null) {
            files = new ArrayList<FilesType>();
        }
        return this.files;
    }

    // This is a shallow copy. The files list is shared with the original.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
