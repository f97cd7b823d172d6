/*
 * JAXB mapping of a file-entry element with a required name attribute and an optional regex
 * attribute; both are stored as raw strings, and the regex is neither compiled nor checked here,
 * so a malformed pattern shows up only where it is used.
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "file-entry")
public class FileEntry implements Cloneable {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String regex;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String value) {
        this.regex = value;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
