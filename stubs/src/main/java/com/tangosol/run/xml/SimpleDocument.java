// Stand-in for the cache product's plain XML document.
package com.tangosol.run.xml;

public class SimpleDocument extends SimpleElement implements XmlDocument {

    public SimpleDocument(String sName) {
        super(sName);
    }
}
