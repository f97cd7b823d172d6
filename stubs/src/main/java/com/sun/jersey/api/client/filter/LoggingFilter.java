// Stand-in for the vendor's logging filter: logs each request to the given logger.
package com.sun.jersey.api.client.filter;

import java.net.HttpURLConnection;
import java.util.logging.Logger;

public class LoggingFilter extends ClientFilter {

    private final Logger _logger;

    public LoggingFilter(Logger logger) {
        _logger = logger;
    }

    public void handle(HttpURLConnection connection) {
        // Only the method and URL are logged, where Jersey's LoggingFilter also logs headers and
        // entity.
        _logger.info(connection.getRequestMethod() + " " + connection.getURL());
    }
}
