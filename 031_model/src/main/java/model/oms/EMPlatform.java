/*
 * Models the platform application as a J2EEApplication subtype whose only data of its own is the
 * target type OMS_PBS, so its propOrder is empty.
 */
package model.oms;

import javax.xml.bind.annotation.XmlType;

import model.fafmw.J2EEApplication;

@XmlType(name= "EMPlatform" ,  propOrder = {})
public class EMPlatform extends J2EEApplication {
// EMPlaform has base class J2EE Application.

    static String targetTypeId= "OMS_PBS";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

}
