/*
 * JAXB mapping of a group element: a required id, an optional mode of type ModeType, and three
 * child lists. The propOrder sets the write order: all file-entry children, then all archive
 * children, then all change-pair-ref children, so marshalling regroups input that interleaves
 * them. Each list getter creates its list on first use and returns it live, for reading or adding.
 */
package com.oracle.cie.common.xml.stringsubs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fileEntry",
    "archive",
    "changePairRef"
})
@XmlRootElement(name = "group")
public class Group implements Cloneable {

    @XmlElement(name = "file-entry")
    protected List<FileEntry> fileEntry;
    // This field has no element annotation, so its XML name defaults to the field name, archive.
    protected List<Archive> archive;
    @XmlElement(name = "change-pair-ref")
    protected List<ChangePairRef> changePairRef;
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected ModeType mode;

    public List<FileEntry> getFileEntry() {
        if (fileEntry == null) {
            fileEntry = new ArrayList<>();
        }
        return this.fileEntry;
    }

    public List<Archive> getArchive() {
        if (archive == null) {
            archive = new ArrayList<>();
        }
        return this.archive;
    }

    public List<ChangePairRef> getChangePairRef() {
        if (changePairRef == null) {
            changePairRef = new ArrayList<>();
        }
        return this.changePairRef;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public ModeType getMode() {
        return mode;
    }

    public void setMode(ModeType value) {
        this.mode = value;
    }

    // Shallow copy: the clone and the original share all three lists.
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
