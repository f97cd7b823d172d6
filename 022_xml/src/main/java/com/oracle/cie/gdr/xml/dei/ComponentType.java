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
@XmlType(name = "componentType", propOrder = {
        "files"
})
public class ComponentType
    extends RefType
    implements Cloneable
{

    // Holds the nested files elements in document order. It stays null until the first getFiles
    // call, or until JAXB fills it during unmarshalling.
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
        // An absent element and an empty list both read back as an empty list. Callers never get
        // null and can add to the returned list directly.
        if (files == null) {
            files = new ArrayList<FilesType>();
        }
        return this.files;
    }

    // This is a shallow copy from Object.clone. The clone and the original share the same files
    // list, so adding to one shows up in the other.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
