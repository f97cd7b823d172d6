package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A UI task that can be represented as a step in a wizard flow.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for UITaskType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UITaskType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}TaskType">
 *       &lt;attribute name="title-key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="roadmap-step-key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="branching" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="show-message-pane" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="step-category" type="{http://xmlns.oracle.com/cie/wizard/wcf}UITaskStepCategory" />
 *       &lt;attribute name="fast-completion" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UITaskType")
public class UITaskType
    extends TaskType
{

    /**
     * The title-key attribute is required by the schema. It is left null if missing.
     */
    @XmlAttribute(name = "title-key", required = true)
    protected String titleKey;
    /**
     * The roadmap-step-key attribute is optional, and the getter returns null when it is absent.
     */
    @XmlAttribute(name = "roadmap-step-key")
    protected String roadmapStepKey;
    /**
     * The Boolean wrapper keeps "absent" apart from an explicit false. The getter folds absent to
     * false.
     */
    @XmlAttribute
    protected Boolean branching;
    /**
     * This flag defaults the other way from the rest: an absent attribute means the pane is shown.
     */
    @XmlAttribute(name = "show-message-pane")
    protected Boolean showMessagePane;
    /**
     * When this is null the getter returns GENERIC, but marshalling reads the field directly and
     * omits the attribute.
     */
    @XmlAttribute(name = "step-category")
    protected UITaskStepCategory stepCategory;
    /**
     * The getter for this flag applies no default.
     */
    @XmlAttribute(name = "fast-completion")
    protected Boolean fastCompletion;

    /**
     * Gets the value of the titleKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitleKey() {
        return titleKey;
    }

    /**
     * Sets the value of the titleKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitleKey(String value) {
        this.titleKey = value;
    }

    /**
     * Gets the value of the roadmapStepKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoadmapStepKey() {
        return roadmapStepKey;
    }

    /**
     * Sets the value of the roadmapStepKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoadmapStepKey(String value) {
        this.roadmapStepKey = value;
    }

    /**
     * Gets the value of the branching property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isBranching() {
        // An absent branching attribute reads as false.
        if (branching == null) {
            return false;
        } else {
            return branching;
        }
    }

    /**
     * Sets the value of the branching property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBranching(Boolean value) {
        this.branching = value;
    }

    /**
     * Gets the value of the showMessagePane property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShowMessagePane() {
        // An absent attribute returns true here, so only an explicit false hides the message pane.
        if (showMessagePane == null) {
            return true;
        } else {
            return showMessagePane;
        }
    }

    /**
     * Sets the value of the showMessagePane property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowMessagePane(Boolean value) {
        this.showMessagePane = value;
    }

    /**
     * Gets the value of the stepCategory property; GENERIC when unset.
     * 
     * @return
     *     possible object is
     *     {@link UITaskStepCategory }
     *     
     */
    public UITaskStepCategory getStepCategory() {
        // This default is applied only in the getter. The field stays null, so a read followed by
        // marshal still omits step-category.
        if (stepCategory == null) {
            return UITaskStepCategory.GENERIC;
        }
        return stepCategory;
    }

    /**
     * Sets the value of the stepCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link UITaskStepCategory }
     *     
     */
    public void setStepCategory(UITaskStepCategory value) {
        this.stepCategory = value;
    }

    /**
     * Gets the value of the fastCompletion property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFastCompletion() {
        // This returns the raw Boolean, so null means "unspecified". Do not unbox it without
        // checking.
        return fastCompletion;
    }

    /**
     * Sets the value of the fastCompletion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFastCompletion(Boolean value) {
        this.fastCompletion = value;
    }

}
