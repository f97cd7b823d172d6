/*
 * JAXB enum whose XML values match the constant names letter for letter.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum(String.class)
public enum  Advisory {
    Security, Bugfix, Updates, Enhencements
}
