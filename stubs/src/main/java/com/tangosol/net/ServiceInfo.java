// Stand-in for the cache product's service description.
package com.tangosol.net;

import java.util.Set;

public interface ServiceInfo {

    String getServiceName();

    /** "LocalCache", "DistributedCache" or "Invocation". */
    String getServiceType();

    /** A new set of the members running the service. */
    Set getServiceMembers();
}
