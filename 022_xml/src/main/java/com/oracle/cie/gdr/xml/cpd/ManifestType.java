/*
 * Binds a manifest as a list of attributes followed by a list of sections, marshalled in that
 * order. Both lists are created lazily by their getters and returned live, and there are no
 * setters, so callers fill the lists in place. clone is shallow, so the copy shares both lists.
 */
package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "manifestType", propOrder = {
    "attribute",
    "section"
})
public class ManifestType
    implements Cloneable
{

    // Marked required for the schema, yet the field is null until getAttribute is called or
    // attributes are unmarshalled.
    @XmlElement(required = true)
    protected List<AttributeType> attribute;
    protected List<SectionType> section;

    
    public List<AttributeType> getAttribute()
    {
        if (attribute == null) {
            attribute = new ArrayList<AttributeType>();
        }
        return this.attribute;
    }

    
    public List<SectionType> getSection()
    {
        if (section == null) {
            section = new ArrayList<SectionType>();
        }
        return this.section;
    }

    
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
