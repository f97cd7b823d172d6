/*
 * Holds one library definition bound by JAXB from XML. It has four child elements (resolvers,
 * manifest, merged jar classpath and repeated entries), written in that order, plus attributes of
 * which only name is required. Getters for the optional enum and Boolean attributes turn an absent
 * (null) value into a default, so callers never see null there. The field itself stays null, so
 * only explicitly set values are marshalled. clone is shallow: a copy shares its child objects and
 * the entry list with the original.
 */
package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes these fields directly, bypassing the accessors, so the
 * defaults supplied by the getters never reach the marshalled XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "libraryType", propOrder = {
    "resolvers",
    "manifest",
    "mergedJarClasspath",
    "entry"
})
public class LibraryType
    implements Cloneable
{

    protected ResolversType resolvers;
    protected ManifestType manifest;
    @XmlElement(name = "merged-jar-classpath")
    protected MergedJarClasspathType mergedJarClasspath;
    // Stays null until entries are unmarshalled or getEntry is first called; there is no setter,
    // so callers add to the list the getter returns.
    protected List<EntryType> entry;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected LibraryLibraryType type;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String location;
    @XmlAttribute
    protected LibraryVisibilityType visibility;
    @XmlAttribute(name = "suppress-version")
    protected Boolean suppressVersion;
    @XmlAttribute
    protected String symbol;
    @XmlAttribute(name = "suppress-prefix")
    protected Boolean suppressPrefix;
    @XmlAttribute
    protected Boolean optional;

    
    public ResolversType getResolvers()
    {
        return resolvers;
    }

    
    public void setResolvers(ResolversType value)
    {
        this.resolvers = value;
    }

    
    public ManifestType getManifest()
    {
        return manifest;
    }

    
    public void setManifest(ManifestType value)
    {
        this.manifest = value;
    }

    
    public MergedJarClasspathType getMergedJarClasspath()
    {
        return mergedJarClasspath;
    }

    
    public void setMergedJarClasspath(MergedJarClasspathType value)
    {
        this.mergedJarClasspath = value;
    }

    
    // Returns the live list, creating an empty one on first use. On a fresh object,
    // getEntry().add(e) leaves one entry that will be marshalled.
    public List<EntryType> getEntry()
    {
        if (entry == null) {
            entry = new ArrayList<EntryType>();
        }
        return this.entry;
    }

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

    
    // A missing type attribute reads as NONE; calling setType(null) restores that default and
    // drops the attribute from output.
    public LibraryLibraryType getType()
    {
        if (type == null) {
            return LibraryLibraryType.NONE;
        } else {
            return type;
        }
    }

    
    public void setType(LibraryLibraryType value)
    {
        this.type = value;
    }

    
    public String getVersion() {
        return version;
    }

    
    public void setVersion(String value) {
        this.version = value;
    }

    
    public String getLocation() {
        return location;
    }

    
    public void setLocation(String value) {
        this.location = value;
    }

    
    // Same rule as getType: an absent visibility reads as NONE.
    public LibraryVisibilityType getVisibility()
    {
        if (visibility == null) {
            return LibraryVisibilityType.NONE;
        } else {
            return visibility;
        }
    }

    
    public void setVisibility(LibraryVisibilityType value)
    {
        this.visibility = value;
    }

    
    // Null means the attribute was absent and reads as false; isSuppressPrefix and isOptional
    // follow the same rule.
    public boolean isSuppressVersion()
    {
        if (suppressVersion == null) {
            return false;
        } else {
            return suppressVersion;
        }
    }

    
    public void setSuppressVersion(Boolean value)
    {
        this.suppressVersion = value;
    }

    
    public String getSymbol() {
        return symbol;
    }

    
    public void setSymbol(String value) {
        this.symbol = value;
    }

    
    public boolean isSuppressPrefix()
    {
        if (suppressPrefix == null) {
            return false;
        } else {
            return suppressPrefix;
        }
    }

    
    public void setSuppressPrefix(Boolean value)
    {
        this.suppressPrefix = value;
    }

    
    public boolean isOptional()
    {
        if (optional == null) {
            return false;
        } else {
            return optional;
        }
    }

    
    public void setOptional(Boolean value)
    {
        this.optional = value;
    }

    
        // Shallow copy from Object.clone, so adding to getEntry() on the clone also changes the
        // original's entries.
        public Object clone()
        throws CloneNotSupportedException
    {

        return super.clone();

    }

}
