/*
 * Values for a JAXB enum; each constant's name is its XML text.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum(String.class)
public enum  Action {
    
    remove,erase,install, upgrade



}
