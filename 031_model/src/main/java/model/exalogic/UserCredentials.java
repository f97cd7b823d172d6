package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * <p>Java class for userCredentials complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="userCredentials">
 *   &lt;complexContent>
 *     &lt;extension base="{}AbstractBaseTarget">
 *       &lt;sequence>
 *         &lt;element name="userName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userNamePrivileged" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userCredentials", propOrder = {
    "userName",
    "userNamePrivileged"
})
public class UserCredentials
    extends AbstractBaseTarget
{

    // Both names are optional; null means the element was absent.
    protected String userName;
    // Stored as a separate name beside userName and marshalled after it, as propOrder requires.
    protected String userNamePrivileged;

    /**
     * Gets the value of the userName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserName(String value) {
        // No validation; null or empty values are accepted and kept as given.
        this.userName = value;
    }

    /**
     * Gets the value of the userNamePrivileged property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserNamePrivileged() {
        return userNamePrivileged;
    }

    /**
     * Sets the value of the userNamePrivileged property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserNamePrivileged(String value) {
        this.userNamePrivileged = value;
    }

}
