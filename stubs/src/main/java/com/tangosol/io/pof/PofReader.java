// Stand-in for the cache product's POF stream reader.
package com.tangosol.io.pof;

import java.io.IOException;

public interface PofReader {

    Object readObject(int iProp) throws IOException;

    int readInt(int iProp) throws IOException;

    boolean readBoolean(int iProp) throws IOException;

    PofReader createNestedPofReader(int iProp) throws IOException;
}
