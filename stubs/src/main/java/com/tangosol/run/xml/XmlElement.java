// Stand-in for the cache product's XML element interface.
package com.tangosol.run.xml;

import java.util.List;

public interface XmlElement {

    String getName();

    /** The text of this element, or the default when it is empty. */
    String getString(String sDefault);

    /** The text read as a boolean; false when empty. */
    boolean getBoolean();

    /** The first child of that name, or null. */
    XmlElement getElement(String sName);

    /** The first child of that name, or an empty detached element when there is none. */
    XmlElement getSafeElement(String sName);

    List getElementList();
}
