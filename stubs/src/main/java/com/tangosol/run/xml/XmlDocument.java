// Stand-in for the cache product's XML document interface (the root element).
package com.tangosol.run.xml;

public interface XmlDocument extends XmlElement {
}
