/*
 * JAXB enum with schema type payload_format; each name is its XML text.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlEnum(String.class)
@XmlType(name = "payload_format")
public enum PayloadFormat {

    zip, rpm, jar,tar
}
