// Stand-in for the cache product's POF stream writer.
package com.tangosol.io.pof;

import java.io.IOException;

public interface PofWriter {

    void writeObject(int iProp, Object o) throws IOException;

    void writeInt(int iProp, int n) throws IOException;

    void writeBoolean(int iProp, boolean f) throws IOException;

    PofWriter createNestedPofWriter(int iProp) throws IOException;
}
