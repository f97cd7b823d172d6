// Stand-in for the cache product's query filter interface.
package com.tangosol.util;

public interface Filter {

    boolean evaluate(Object o);
}
