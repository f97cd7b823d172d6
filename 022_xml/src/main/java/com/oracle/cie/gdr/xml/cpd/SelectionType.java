package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for selectionType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="selectionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="regex" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="wildcard" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="path-matcher" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="path-matcher-syntax" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="match-dirs" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="match-files" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="match-path" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selectionType")
@XmlSeeAlso({ FileGroupModifierType.class, IncludeExcludeType.class, ResolverType.class, IncludeExcludeMergeType.class, PermissionType.class, EntryType.class })
public class SelectionType implements Cloneable {

    // Attributes here are inherited by every type listed in XmlSeeAlso, so renaming one changes
    // the XML of all of them.
    @XmlAttribute
    protected String regex;
    @XmlAttribute
    protected String wildcard;
    @XmlAttribute
    protected String name;
    @XmlAttribute(name = "path-matcher")
    protected String pathMatcher;
    @XmlAttribute(name = "path-matcher-syntax")
    protected String pathMatcherSyntax;
    // Boxed so that an absent attribute stays null and is left out on marshalling; the is-getters
    // turn null into a default.
    @XmlAttribute(name = "match-dirs")
    protected Boolean matchDirs;
    @XmlAttribute(name = "match-files")
    protected Boolean matchFiles;
    @XmlAttribute(name = "match-path")
    protected Boolean matchPath;

    /**
     * Gets the value of the regex property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRegex() {
        return regex;
    }

    /**
     * Sets the value of the regex property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setRegex(String value) {
        this.regex = value;
    }

    /**
     * Gets the value of the wildcard property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWildcard() {
        return wildcard;
    }

    /**
     * Sets the value of the wildcard property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setWildcard(String value) {
        this.wildcard = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the pathMatcher property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPathMatcher() {
        return pathMatcher;
    }

    /**
     * Sets the value of the pathMatcher property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPathMatcher(String value) {
        this.pathMatcher = value;
    }

    /**
     * Gets the value of the pathMatcherSyntax property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPathMatcherSyntax() {
        return pathMatcherSyntax;
    }

    /**
     * Sets the value of the pathMatcherSyntax property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPathMatcherSyntax(String value) {
        this.pathMatcherSyntax = value;
    }

    /**
     * Gets the value of the matchDirs property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isMatchDirs() {
        // Absent means false, so directories are not matched unless match-dirs is set.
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
     *            allowed object is {@link Boolean }
     *
     */
    public void setMatchDirs(Boolean value) {
        this.matchDirs = value;
    }

    /**
     * Gets the value of the matchFiles property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isMatchFiles() {
        // Absent means true, unlike the other two flags: files are matched by default, and only an
        // explicit false turns it off.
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
     *            allowed object is {@link Boolean }
     *
     */
    public void setMatchFiles(Boolean value) {
        this.matchFiles = value;
    }

    /**
     * Gets the value of the matchPath property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isMatchPath() {
        // Absent means false, so by default matching is not done against the path.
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
     *            allowed object is {@link Boolean }
     *
     */
    public void setMatchPath(Boolean value) {
        this.matchPath = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
