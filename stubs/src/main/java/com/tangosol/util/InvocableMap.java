// Stand-in for the cache product's map that runs entry processors against its entries.
package com.tangosol.util;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public interface InvocableMap extends Map {

    interface Entry extends Map.Entry {

        boolean isPresent();

        /** fSynthetic marks a change made by the cache itself rather than by a client. */
        void setValue(Object oValue, boolean fSynthetic);

        void remove(boolean fSynthetic);
    }

    interface EntryProcessor extends Serializable {

        Object process(Entry entry);

        Map processAll(Set setEntries);
    }

    Object invoke(Object oKey, EntryProcessor processor);

    Map invokeAll(Filter filter, EntryProcessor processor);
}
