// Stand-in for the vendor's default REST client configuration.
package com.sun.jersey.api.client.config;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultClientConfig implements ClientConfig {

    private final Set<Class<?>> _classes = new LinkedHashSet<Class<?>>();

    public Set<Class<?>> getClasses() {
        return _classes;
    }
}
