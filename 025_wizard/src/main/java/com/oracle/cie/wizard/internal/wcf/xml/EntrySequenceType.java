package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A sequence of entry (sub-)nodes.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for EntrySequenceType complex type.
 * 
 * <pre>
 * &lt;complexType name="EntrySequenceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="include" type="{http://xmlns.oracle.com/cie/wizard/wcf}IncludeType"/>
 *           &lt;element name="continue" type="{http://xmlns.oracle.com/cie/wizard/wcf}ContinueType"/>
 *           &lt;element name="task" type="{http://xmlns.oracle.com/cie/wizard/wcf}TaskType"/>
 *           &lt;element name="ui-task" type="{http://xmlns.oracle.com/cie/wizard/wcf}UITaskType"/>
 *           &lt;element name="switch" type="{http://xmlns.oracle.com/cie/wizard/wcf}SwitchType"/>
 *           &lt;element name="break" type="{http://xmlns.oracle.com/cie/wizard/wcf}BreakType"/>
 *           &lt;element name="loop" type="{http://xmlns.oracle.com/cie/wizard/wcf}LoopType"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntrySequenceType", propOrder = {
    "entries"
})
@XmlSeeAlso({
    // Listing these subclasses lets the JAXB context bind them whenever this type is bound, even
    // if nothing else refers to them directly.
    TargetType.class,
    BranchType.class
})
public class EntrySequenceType {

    // Each child element name maps to one concrete class. Unmarshalling keeps the document order
    // of mixed include, task, switch, loop, break and continue elements in this single list.
    @XmlElements({
        @XmlElement(name = "include", type = IncludeType.class),
        @XmlElement(name = "continue", type = ContinueType.class),
        @XmlElement(name = "task", type = TaskType.class),
        @XmlElement(name = "ui-task", type = UITaskType.class),
        @XmlElement(name = "switch", type = SwitchType.class),
        @XmlElement(name = "break", type = BreakType.class),
        @XmlElement(name = "loop", type = LoopType.class)
    })
    protected List<EntryType> entries;

    /**
     * Gets the value of the entries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IncludeType }
     * {@link ContinueType }
     * {@link TaskType }
     * {@link UITaskType }
     * {@link SwitchType }
     * {@link BreakType }
     * {@link LoopType }
     * 
     * 
     */
    public List<EntryType> getEntries() {
        // This list is created lazily, so an absent or empty sequence and a fresh instance both
        // give an empty list, never null.
        if (entries == null) {
            entries = new ArrayList<EntryType>();
        }
        // The returned list is the live backing list. Adding to it changes what is marshalled, and
        // the element name written follows the runtime class of each item.
        return this.entries;
    }

}
