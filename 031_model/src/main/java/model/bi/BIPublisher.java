/*
 * Adds an optional appRuntimeName element to J2EEApplication. Because propOrder lists only this
 * property, JAXB writes it after the inherited elements, which always come first for a subclass.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.fafmw.J2EEApplication;

/*
 * BI Publisher application with its additional property appRuntimeName.
 */

@XmlType(name="BIPublisher",
propOrder={"appRuntimeName"})

public class BIPublisher extends J2EEApplication
{
    String appRuntimeName;

    @XmlElement(required = false)
    public String getAppRuntimeName()
    {
        return appRuntimeName;
    }

    public void setAppRuntimeName(String appRuntimeName)
    {
        this.appRuntimeName = appRuntimeName;
    }
}
