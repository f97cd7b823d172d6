// Stand-in for the cache product's POF serialization interface.
package com.tangosol.io.pof;

import java.io.IOException;

public interface PortableObject {

    void readExternal(PofReader in) throws IOException;

    void writeExternal(PofWriter out) throws IOException;
}
