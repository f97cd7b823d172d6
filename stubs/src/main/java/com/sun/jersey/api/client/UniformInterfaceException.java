// Stand-in for the vendor's REST client exception: a request answered with an error status.
package com.sun.jersey.api.client;

public class UniformInterfaceException extends RuntimeException {

    private final ClientResponse _response;

    public UniformInterfaceException(String message, ClientResponse response) {
        super(message);
        _response = response;
    }

    public ClientResponse getResponse() {
        return _response;
    }
}
