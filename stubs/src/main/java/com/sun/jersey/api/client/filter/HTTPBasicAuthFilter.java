// Stand-in for the vendor's basic-authentication filter: adds the Authorization header to each request.
package com.sun.jersey.api.client.filter;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class HTTPBasicAuthFilter extends ClientFilter {

    private final String _authorization;

    public HTTPBasicAuthFilter(String username, String password) {
        _authorization = "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public void handle(HttpURLConnection connection) {
        // This replaces any Authorization header already set; Jersey's filter keeps an existing
        // one.
        connection.setRequestProperty("Authorization", _authorization);
    }
}
