package com.oracle.cie.rest.impl;

/**
 * A resource to fetch with {@link RestConnection}: its URL, which is its string form.
 */
public class RestQuery
{
    private final String _url;

    public RestQuery(String url)
    {
        _url = url;
    }

    @Override
    public String toString()
    {
        // The URL exactly as it was given.
        return _url;
    }
}
