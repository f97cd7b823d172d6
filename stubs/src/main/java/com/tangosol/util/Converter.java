// Stand-in for the cache product's value converter interface.
package com.tangosol.util;

public interface Converter {

    Object convert(Object o);
}
