package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Selects entries from a jar by regex, wildcard, name or path matcher.
 * Directory entries are matched only when 'match-dirs' is set (false by
 * default); file entries are matched unless 'match-files' is false (true by
 * default). 'match-path' defaults to false.
 * 
 * <p>Java class for selectionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="selectionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="regex" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="wildcard" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="path-matcher" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="path-matcher-syntax" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="match-dirs" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="match-files" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="match-path" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selectionType")
@XmlSeeAlso({
    // XmlSeeAlso makes JAXB load both subclasses whenever this type is bound. Without it, those
    // subclasses could be missing from the JAXB context unless referenced elsewhere.
    ResolverType.class,
    IncludeExcludeMergeType.class
})
public class SelectionType
    implements Cloneable
{

    // No attribute here is required. Nothing in this class stops regex, wildcard, name and
    // path-matcher from all being null, or from several being set at once.
    @XmlAttribute
    protected String regex;
    @XmlAttribute
    protected String wildcard;
    @XmlAttribute
    protected String name;
    @XmlAttribute(name = "path-matcher")
    protected String pathMatcher;
    // Stored as given. This class does no checking of the syntax name.
    @XmlAttribute(name = "path-matcher-syntax")
    protected String pathMatcherSyntax;
    @XmlAttribute(name = "match-dirs")
    protected Boolean matchDirs;
    @XmlAttribute(name = "match-files")
    protected Boolean matchFiles;
    @XmlAttribute(name = "match-path")
    protected Boolean matchPath;

    /**
     * Gets the value of the regex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRegex() {
        return regex;
    }

    /**
     * Sets the value of the regex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRegex(String value) {
        this.regex = value;
    }

    /**
     * Gets the value of the wildcard property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWildcard() {
        return wildcard;
    }

    /**
     * Sets the value of the wildcard property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWildcard(String value) {
        this.wildcard = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the pathMatcher property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPathMatcher() {
        return pathMatcher;
    }

    /**
     * Sets the value of the pathMatcher property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPathMatcher(String value) {
        this.pathMatcher = value;
    }

    /**
     * Gets the value of the pathMatcherSyntax property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPathMatcherSyntax() {
        return pathMatcherSyntax;
    }

    /**
     * Sets the value of the pathMatcherSyntax property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPathMatcherSyntax(String value) {
        this.pathMatcherSyntax = value;
    }

    /**
     * Gets the value of the matchDirs property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMatchDirs() {
        // Absent reads as false, so directories are matched only when match-dirs is set to true.
        if (matchDirs == null) {
            return false;
        } else {
            return matchDirs;
        }
    }

    /**
     * Sets the value of the matchDirs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMatchDirs(Boolean value) {
        this.matchDirs = value;
    }

    /**
     * Gets the value of the matchFiles property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMatchFiles() {
        // This is the one selection flag whose default is true. An absent match-files means file
        // entries are matched.
        if (matchFiles == null) {
            return true;
        } else {
            return matchFiles;
        }
    }

    /**
     * Sets the value of the matchFiles property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMatchFiles(Boolean value) {
        this.matchFiles = value;
    }

    /**
     * Gets the value of the matchPath property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMatchPath() {
        // Absent reads as false, the same as match-dirs.
        if (matchPath == null) {
            return false;
        } else {
            return matchPath;
        }
    }

    /**
     * Sets the value of the matchPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMatchPath(Boolean value) {
        this.matchPath = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. All fields are strings or Booleans, which are immutable, so the
        // clone is independent.
        return super.clone();
    }

}
