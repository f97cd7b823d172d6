package model.common;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A list entry of a patch (a bug, a platform, a component) given as plain text.
 */
@XmlType(name = "FlexibleDataType")
public class FlexibleDataType {

    protected String value;

    /**
     * The element's text content. No child elements may sit beside it.
     */
    @XmlValue
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
