// Stand-in for the cache product's entry as seen on the storage member.
package com.tangosol.util;

import java.util.Map;

public interface BinaryEntry extends InvocableMap.Entry {

    /** The value before this processing began, or null. */
    Object getOriginalValue();

    /** The storage holding the cache's entries on this member. */
    Map getBackingMap();
}
