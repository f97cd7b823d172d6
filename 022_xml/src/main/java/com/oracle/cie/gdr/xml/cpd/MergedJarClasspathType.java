/*
 * Binds the merged jar classpath settings as two lists of the same element type, include entries
 * first and exclude entries second. Each getter creates its list on first call and returns it
 * live, so adding to it changes this object. clone is shallow and shares the lists.
 */
package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "merged-jar-classpathType", propOrder = {
    "include",
    "exclude"
})
public class MergedJarClasspathType
    implements Cloneable
{

    // Null until first access or unmarshalling; getInclude turns that into an empty list, as
    // getExclude does for the other field.
    protected List<IncludeExcludeMergeType> include;
    protected List<IncludeExcludeMergeType> exclude;

    
    public List<IncludeExcludeMergeType> getInclude()
    {
        if (include == null) {
            include = new ArrayList<IncludeExcludeMergeType>();
        }
        return this.include;
    }

    
    public List<IncludeExcludeMergeType> getExclude()
    {
        if (exclude == null) {
            exclude = new ArrayList<IncludeExcludeMergeType>();
        }
        return this.exclude;
    }

    
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
