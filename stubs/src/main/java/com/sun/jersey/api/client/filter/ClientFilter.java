// Stand-in for the vendor's REST client filter: sees each request before it is sent.
package com.sun.jersey.api.client.filter;

import java.net.HttpURLConnection;

public abstract class ClientFilter {

    /** Called with the connection of each request, before it is sent. */
    public abstract void handle(HttpURLConnection connection);
}
