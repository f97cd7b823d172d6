// Stand-in for the cache product's unchecked wrapper of a checked exception.
package com.tangosol.util;

public class WrapperException extends RuntimeException {

    private final Throwable m_eOrig;

    public WrapperException(Throwable e) {
        super(e.toString(), e);
        m_eOrig = e;
    }

    public Throwable getOriginalException() {
        return m_eOrig;
    }
}
