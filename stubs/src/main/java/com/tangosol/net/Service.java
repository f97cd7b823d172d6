// Stand-in for the cache product's clustered service interface.
package com.tangosol.net;

public interface Service {

    ServiceInfo getInfo();

    void setContextClassLoader(ClassLoader loader);

    ClassLoader getContextClassLoader();
}
