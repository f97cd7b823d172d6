// Stand-in for the vendor's REST client configuration: the provider classes a client reads and writes entities with.
package com.sun.jersey.api.client.config;

import java.util.Set;

public interface ClientConfig {

    /** Classes of javax.ws.rs.ext.MessageBodyReader/Writer providers, created with their no-arg constructor. */
    Set<Class<?>> getClasses();
}
