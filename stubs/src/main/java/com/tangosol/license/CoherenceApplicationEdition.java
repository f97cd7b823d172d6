// Stand-in for the cache product's edition (licence) check: no licence is present here, so it always refuses.
package com.tangosol.license;

public class CoherenceApplicationEdition {

    public CoherenceApplicationEdition() {
        throw new RuntimeException("No licence for the application edition is present on this machine");
    }
}
