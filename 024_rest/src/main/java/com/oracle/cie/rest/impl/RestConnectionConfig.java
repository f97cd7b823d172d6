package com.oracle.cie.rest.impl;

/**
 * What a {@link RestConnection} download needs from its caller: credentials, an optional proxy
 * (with optional credentials) and the directory to download to.
 */
public interface RestConnectionConfig
{
    String getUserName();

    String getUserPassword();

    boolean isProxyEnabled();

    String getProxyHost();

    int getProxyPort();

    boolean isProxyAuthenticationEnabled();

    /**
     * Proxy credentials matter only when proxy authentication is enabled.
     */
    String getUserProxy();

    String getUserPasswordProxy();

    String getDownloadLocation();
}
