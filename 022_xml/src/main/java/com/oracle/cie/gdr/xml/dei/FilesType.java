/*
 * JAXB binding for a list of file elements, each read into a FileType.
 */
package com.oracle.cie.gdr.xml.dei;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The files a component or feature laid down, one file element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filesType", propOrder = {
    "file"
})
public class FilesType
    implements Cloneable
{

    protected List<FileType> file;

    // The list is created on first access and never returned as null; callers add to this live
    // list, since there is no setter.
    public List<FileType> getFile() {
        if (file == null) {
            file = new ArrayList<FileType>();
        }
        return this.file;
    }

    // Field copy: once the list exists, the clone and the original share it.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
