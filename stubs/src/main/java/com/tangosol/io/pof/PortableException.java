// Stand-in for the cache product's POF-serializable runtime exception.
package com.tangosol.io.pof;

/**
 * This is not a PortableObject here, unlike Coherence's PortableException.
 */
public class PortableException extends RuntimeException {

    public PortableException() {
    }

    public PortableException(Throwable e) {
        super(e);
    }
}
