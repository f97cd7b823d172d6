/*
 * JAXB binding whose single value is the element's text content, through @XmlValue, rather than an
 * attribute or child element.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Value element of a bundle.
 */
@XmlType(name = "fvalue", propOrder = {"value"})
public class fvalue {

    String value;

    @XmlValue
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
