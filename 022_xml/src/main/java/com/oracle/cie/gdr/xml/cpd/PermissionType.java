/*
 * Extends SelectionType with two optional permission attributes: a mode string, stored as given
 * with no parsing or checks, and a source-perms flag. isSourcePerms reads an absent flag as false
 * while the field keeps null, so only an explicitly set value is marshalled. clone defers to
 * SelectionType's clone.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permissionType")
public class PermissionType
    extends SelectionType
    implements Cloneable
{

    @XmlAttribute
    protected String mode;
    @XmlAttribute(name = "source-perms")
    protected Boolean sourcePerms;

    
    public String getMode() {
        return mode;
    }

    
    public void setMode(String value) {
        this.mode = value;
    }

    
    public boolean isSourcePerms()
    {
        if (sourcePerms == null) {
            return false;
        } else {
            return sourcePerms;
        }
    }

    
    /**
     * Passing null returns the flag to its absent state, which isSourcePerms reads as false.
     */
    public void setSourcePerms(Boolean value)
    {
        this.sourcePerms = value;
    }

    
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
