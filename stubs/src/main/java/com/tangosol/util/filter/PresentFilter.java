// Stand-in for the cache product's filter that accepts the entries present in a cache.
package com.tangosol.util.filter;

import com.tangosol.util.Filter;
import com.tangosol.util.InvocableMap;

public class PresentFilter implements Filter {

    public static final PresentFilter INSTANCE = new PresentFilter();

    /** o is an InvocableMap.Entry. */
    public boolean evaluate(Object o) {
        return ((InvocableMap.Entry) o).isPresent();
    }
}
