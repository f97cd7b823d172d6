/*
 * JAXB mapping of a change-pair element whose three string attributes, id, before and after, are
 * all marked required, so schema validation rejects an element that lacks any of them; the class
 * only holds these values.
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "change-pair")
public class ChangePair implements Cloneable {

    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String before;
    @XmlAttribute(required = true)
    protected String after;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String value) {
        this.before = value;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String value) {
        this.after = value;
    }

    /**
     * Shallow copy through Object.clone; every field is an immutable string, so the copy shares
     * nothing that can change.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
