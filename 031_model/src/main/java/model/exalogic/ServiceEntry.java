package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServiceEntry complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceEntry">
 *   &lt;complexContent>
 *     &lt;extension base="{}ExalogicBase">
 *       &lt;sequence>
 *         &lt;element name="httpport" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="httpsport" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sslOnly" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="uri" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="wls_instance" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="home" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hostId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="oracle_home" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="java_home" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="perl_home" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="mw_home" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="adminuri" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="shares" type="{}ShareMounts" minOccurs="0"/>
 *         &lt;element name="schemas" type="{}Schemas" minOccurs="0"/>
 *         &lt;element name="container" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="children" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="properties" type="{}KeyValuePair" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceEntry", propOrder = {
    "httpport",
    "httpsport",
    "sslOnly",
    "uri",
    "wlsInstance",
    "home",
    "hostId",
    "oracleHome",
    "javaHome",
    "perlHome",
    "mwHome",
    "adminuri",
    "shares",
    "schemas",
    "container",
    "children",
    "properties"
})
@XmlSeeAlso({
    // Listing the subclasses here lets the JAXB context know them when it is built from
    // ServiceEntry alone, so an instance of either subclass can be marshalled and unmarshalled
    // through a ServiceEntry-typed field. Removing an entry breaks round-tripping of that subtype.
    ExalogicControlPlaneService.class,
    ExalogicControlVserverService.class
})
public class ServiceEntry
    extends ExalogicBase
{

    // Field access is used, so JAXB reads and writes these fields directly, and the propOrder
    // names above must match the Java field names exactly. Renaming a field without updating
    // propOrder makes the context fail to build.
    protected String httpport;
    protected String httpsport;
    protected String sslOnly;
    protected String uri;
    // The XML element name differs from the field name, so the element is mapped explicitly;
    // propOrder still uses the Java name wlsInstance.
    @XmlElement(name = "wls_instance")
    protected String wlsInstance;
    protected String home;
    protected String hostId;
    // Explicit element name keeps the underscore form in XML while the field uses camel case.
    @XmlElement(name = "oracle_home")
    protected String oracleHome;
    @XmlElement(name = "java_home")
    protected String javaHome;
    @XmlElement(name = "perl_home")
    protected String perlHome;
    @XmlElement(name = "mw_home")
    protected String mwHome;
    protected String adminuri;
    // Typed as ShareMounts, not Shares, so the device entries inside are ShareMount items with
    // mount points and host lists.
    protected ShareMounts shares;
    protected Schemas schemas;
    protected String container;
    // Stays null until a document supplies children or getChildren is called, and then holds a
    // list that may be empty.
    protected List<String> children;
    // Same lazy rule as children; a null field and an empty list both mean no properties.
    protected List<KeyValuePair> properties;

    /**
     * Gets the value of the httpport property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHttpport() {
        return httpport;
    }

    /**
     * Sets the value of the httpport property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHttpport(String value) {
        this.httpport = value;
    }

    /**
     * Gets the value of the httpsport property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHttpsport() {
        return httpsport;
    }

    /**
     * Sets the value of the httpsport property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHttpsport(String value) {
        this.httpsport = value;
    }

    /**
     * Gets the value of the sslOnly property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSslOnly() {
        return sslOnly;
    }

    /**
     * Sets the value of the sslOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSslOnly(String value) {
        this.sslOnly = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the wlsInstance property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWlsInstance() {
        return wlsInstance;
    }

    /**
     * Sets the value of the wlsInstance property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWlsInstance(String value) {
        this.wlsInstance = value;
    }

    /**
     * Gets the value of the home property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHome() {
        return home;
    }

    /**
     * Sets the value of the home property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHome(String value) {
        this.home = value;
    }

    /**
     * Gets the value of the hostId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostId(String value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the oracleHome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOracleHome() {
        return oracleHome;
    }

    /**
     * Sets the value of the oracleHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOracleHome(String value) {
        this.oracleHome = value;
    }

    /**
     * Gets the value of the javaHome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavaHome() {
        return javaHome;
    }

    /**
     * Sets the value of the javaHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavaHome(String value) {
        this.javaHome = value;
    }

    /**
     * Gets the value of the perlHome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPerlHome() {
        return perlHome;
    }

    /**
     * Sets the value of the perlHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPerlHome(String value) {
        this.perlHome = value;
    }

    /**
     * Gets the value of the mwHome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMwHome() {
        return mwHome;
    }

    /**
     * Sets the value of the mwHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMwHome(String value) {
        this.mwHome = value;
    }

    /**
     * Gets the value of the adminuri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdminuri() {
        return adminuri;
    }

    /**
     * Sets the value of the adminuri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdminuri(String value) {
        this.adminuri = value;
    }

    /**
     * Gets the value of the shares property.
     * 
     * @return
     *     possible object is
     *     {@link ShareMounts }
     *     
     */
    public ShareMounts getShares() {
        return shares;
    }

    /**
     * Sets the value of the shares property.
     * 
     * @param value
     *     allowed object is
     *     {@link ShareMounts }
     *     
     */
    public void setShares(ShareMounts value) {
        this.shares = value;
    }

    /**
     * Gets the value of the schemas property.
     * 
     * @return
     *     possible object is
     *     {@link Schemas }
     *     
     */
    public Schemas getSchemas() {
        return schemas;
    }

    /**
     * Sets the value of the schemas property.
     * 
     * @param value
     *     allowed object is
     *     {@link Schemas }
     *     
     */
    public void setSchemas(Schemas value) {
        this.schemas = value;
    }

    /**
     * Gets the value of the container property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContainer() {
        return container;
    }

    /**
     * Sets the value of the container property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContainer(String value) {
        this.container = value;
    }

    /**
     * Gets the value of the children property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the children property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildren().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getChildren() {
        // Creating the list on first access means callers never receive null, but calling this on
        // an empty entry also leaves a non-null empty list in the field.
        if (children == null) {
            children = new ArrayList<String>();
        }
        return this.children;
    }

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeyValuePair }
     * 
     * 
     */
    public List<KeyValuePair> getProperties() {
        // Same lazy creation as getChildren; the returned list is the stored one, so additions go
        // straight into the object.
        if (properties == null) {
            properties = new ArrayList<KeyValuePair>();
        }
        return this.properties;
    }

}
