// Stand-in for the cache product's plain XML element: a name, a text value and child elements.
package com.tangosol.run.xml;

import java.util.ArrayList;
import java.util.List;

public class SimpleElement implements XmlElement {

    private final String m_sName;
    private String m_sValue = "";
    private final List<XmlElement> m_listChildren = new ArrayList<>();

    public SimpleElement(String sName) {
        m_sName = sName;
    }

    public SimpleElement(String sName, String sValue) {
        this(sName);
        m_sValue = sValue == null ? "" : sValue.trim();
    }

    public String getName() {
        return m_sName;
    }

    public String getString(String sDefault) {
        return m_sValue.isEmpty() ? sDefault : m_sValue;
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(m_sValue);
    }

    public XmlElement getElement(String sName) {
        for (XmlElement xml : m_listChildren)
            if (xml.getName().equals(sName))
                return xml;
        return null;
    }

    public XmlElement getSafeElement(String sName) {
        XmlElement xml = getElement(sName);
        return xml == null ? new SimpleElement(sName) : xml;
    }

    public List getElementList() {
        return m_listChildren;
    }

    /**
     * Gives a compact debugging form with the child list in brackets, not the XML text that the
     * product's SimpleElement returns.
     */
    public String toString() {
        return "<" + m_sName + ">" + m_sValue + m_listChildren + "</" + m_sName + ">";
    }
}
