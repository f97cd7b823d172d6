/*
 * Binds a manifest resolver element whose only content is a required type attribute, held as a
 * free-form string. clone's shallow copy shares that string, which cannot change because strings
 * are immutable.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "manifest-resolverType")
public class ManifestResolverType
    implements Cloneable
{

    @XmlAttribute(required = true)
    protected String type;

    
    public String getType() {
        return type;
    }

    
    public void setType(String value) {
        this.type = value;
    }

    
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
