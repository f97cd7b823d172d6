// Stand-in for the cache product's base class of entry processors.
package com.tangosol.util.processor;

import com.tangosol.util.InvocableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractProcessor implements InvocableMap.EntryProcessor {

    public Map processAll(Set setEntries) {
        Map map = new HashMap();
        for (Iterator it = setEntries.iterator(); it.hasNext();) {
            InvocableMap.Entry entry = (InvocableMap.Entry) it.next();
            map.put(entry.getKey(), process(entry));
        }
        return map;
    }
}
