// Stand-in for the vendor's REST client response: the HTTP status of a failed request.
package com.sun.jersey.api.client;

public class ClientResponse {

    private final int _status;

    public ClientResponse(int status) {
        _status = status;
    }

    public int getStatus() {
        return _status;
    }
}
