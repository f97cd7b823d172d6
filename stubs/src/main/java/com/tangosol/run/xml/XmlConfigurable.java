// Stand-in for the cache product's interface of objects configured by an XML element.
package com.tangosol.run.xml;

public interface XmlConfigurable {

    XmlElement getConfig();

    void setConfig(XmlElement xml);
}
