// Stand-in for the vendor's REST client over HttpURLConnection: timeouts, filters and the entity providers of its configuration.
package com.sun.jersey.api.client;

import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.filter.ClientFilter;

import java.util.ArrayList;
import java.util.List;

public class Client {

    final List<Object> _providers = new ArrayList<Object>();
    final List<ClientFilter> _filters = new ArrayList<ClientFilter>();
    int _connectTimeout;
    int _readTimeout;

    private Client(ClientConfig config) {
        // Only the configuration's provider classes are instantiated, each by its no-argument
        // constructor, whereas Jersey also takes the configuration's singleton instances.
        for (Class<?> c : config.getClasses()) {
            try {
                _providers.add(c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create provider " + c.getName(), e);
            }
        }
    }

    public static Client create(ClientConfig config) {
        return new Client(config);
    }

    public void setConnectTimeout(Integer millis) {
        _connectTimeout = millis == null ? 0 : millis;
    }

    public void setReadTimeout(Integer millis) {
        _readTimeout = millis == null ? 0 : millis;
    }

    public void addFilter(ClientFilter filter) {
        _filters.add(filter);
    }

    public void removeFilter(ClientFilter filter) {
        _filters.remove(filter);
    }

    public WebResource resource(String url) {
        return new WebResource(this, url);
    }
}
