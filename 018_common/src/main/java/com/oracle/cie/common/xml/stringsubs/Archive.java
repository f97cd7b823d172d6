/*
 * JAXB mapping of an archive element: a required name attribute plus an ordered mix of nested
 * archive and member-entry children, so archives can nest to any depth.
 */
package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "archiveOrMemberEntry"
})
@XmlRootElement(name = "archive")
public class Archive implements Cloneable {

    // Each child becomes an Archive or a MemberEntry according to its tag, and document order is
    // kept, so callers must check each item's type before casting it.
    @XmlElements({
        @XmlElement(name = "archive", type = Archive.class),
        @XmlElement(name = "member-entry", type = MemberEntry.class)
    })
    protected List<Object> archiveOrMemberEntry;
    @XmlAttribute(required = true)
    protected String name;

    public List<Object> getArchiveOrMemberEntry() {
        if (archiveOrMemberEntry == null) {
            archiveOrMemberEntry = new ArrayList<>();
        }
        return this.archiveOrMemberEntry;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Object.clone makes a shallow copy, so the clone shares the original's child list and adding
    // to one adds to both.
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
