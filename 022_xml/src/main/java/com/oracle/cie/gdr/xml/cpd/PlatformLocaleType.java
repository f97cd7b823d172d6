/*
 * Binds a pair of lists, platforms then locales, marshalled in that order. @XmlSeeAlso pulls
 * FileMapType into any JAXB context built from this class. Both getters create their list on first
 * use and return it live for in-place edits. clone is shallow, so a copy shares both lists.
 */
package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platform-localeType", propOrder = {
    "platform",
    "locale"
})
@XmlSeeAlso({
    FileMapType.class
})
public class PlatformLocaleType
    implements Cloneable
{

    protected List<PlatformType> platform;
    protected List<LocaleType> locale;

    
    public List<PlatformType> getPlatform()
    {
        if (platform == null) {
            platform = new ArrayList<PlatformType>();
        }
        return this.platform;
    }

    
    public List<LocaleType> getLocale()
    {
        if (locale == null) {
            locale = new ArrayList<LocaleType>();
        }
        return this.locale;
    }

    
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
