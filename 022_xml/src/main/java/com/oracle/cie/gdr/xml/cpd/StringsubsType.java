package com.oracle.cie.gdr.xml.cpd;

import com.oracle.cie.common.xml.stringsubs.ChangePair;
import com.oracle.cie.common.xml.stringsubs.Group;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for stringsubsType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="stringsubsType">
 *   &lt;complexContent>
 *     &lt;extension base="stringsubsType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringsubsType", propOrder = { "group", "changePair" })
public class StringsubsType implements Cloneable {

    // The elements belong to the stringsubs namespace, not this package's default one, so the
    // namespace is stated on each field; without it JAXB would look in the cpd namespace and find
    // nothing.
    @XmlElement(namespace = "http://xmlns.oracle.com/cie/stringsubs")
    protected List<Group> group;
    @XmlElement(name = "change-pair", namespace = "http://xmlns.oracle.com/cie/stringsubs")
    protected List<ChangePair> changePair;

    /**
     * Gets the value of the group property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the group property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Group }
     *
     *
     */
    public List<Group> getGroup() {
        if (group == null) {
            group = new ArrayList<Group>();
        }
        return this.group;
    }

    /**
     * Gets the value of the changePair property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the changePair property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getChangePair().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ChangePair }
     *
     *
     */
    public List<ChangePair> getChangePair() {
        if (changePair == null) {
            changePair = new ArrayList<ChangePair>();
        }
        return this.changePair;
    }

    // Shallow copy: the group and changePair lists are shared with the original.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
