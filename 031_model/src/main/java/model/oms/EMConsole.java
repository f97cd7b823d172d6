/*
 * Models the console application as a J2EEApplication subtype with target type OMS_CONSOLE, linked
 * by XML ID to one EMPlatform.
 */
package model.oms;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.fafmw.J2EEApplication;

@XmlType(name= "EMConsole"    , propOrder = "EMPlatform")
public class EMConsole  extends J2EEApplication {
// EMConsole has base class J2EE Application.

    static String  targetTypeId= "OMS_CONSOLE";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    /**
     * The getter getEMPlatform gives the property name EMPlatform, since a name starting with two
     * capitals is not decapitalised, and this matches propOrder.
     */
    private EMPlatform  EMPlatform = null;

    @XmlElement(required = true)
    @XmlIDREF
    public EMPlatform  getEMPlatform()  {
        return EMPlatform;
    }
    public void setEMPlatform(EMPlatform platform){
        this.EMPlatform = platform;
    }
}
