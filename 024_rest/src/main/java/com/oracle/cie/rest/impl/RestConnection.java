/*
 * Fetches resources by HTTP GET through one static Apache HttpClient, reached via the lazily built
 * singleton from getInstance. Each public method first calls updateConfiguration, which rebuilds
 * the client from a RestConnectionConfig with user credentials and an optional proxy. It then
 * calls executeRequest, which returns the response body stream only for status 200. downloadFile
 * streams that body into a file through copy, reporting bytes to a progress holder, and
 * downloadFiles repeats this for each map entry.
 */
package com.oracle.cie.rest.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * All state is static, so every caller shares one client and configuration, and each
 * updateConfiguration call replaces whatever an earlier call set up.
 */
public class RestConnection {

    /**
     * Shared builder; updateConfiguration works on a copy of its settings, so a proxy set on
     * one call does not carry over. All three timeouts are 60 * 1000 = 60000 ms.
     */
    private static final RequestConfig.Builder DEFAULT_REQUEST_BUILDER = RequestConfig.custom().setSocketTimeout(60 *
                                                                                                                  1000).
        setConnectTimeout(60 * 1000).setConnectionRequestTimeout(60 * 1000).setStaleConnectionCheckEnabled(true);

    private static final Logger _log = Logger.getLogger(RestConnection.class.getName());
    /**
     * Replaced by each updateConfiguration call; executeRequest uses whichever client was built
     * last.
     */
    private static CloseableHttpClient _client;
    private static RestConnection _instance;
    /**
     * Set on each request in executeRequest, so the proxy and timeouts chosen by
     * updateConfiguration apply per request as well as being the client's default.
     */
    private static RequestConfig defaultRequestConfig;
    /** The user's credentials and the provider of the current client; executeRequest scopes them to its host. */
    private static Credentials _userCredentials;
    private static CredentialsProvider _credentialsProvider;

    private RestConnection() {

    }

    /**
     * Creates the instance and a client with only the default timeouts on the first call. Later
     * calls return the same object and leave the client as the last updateConfiguration built it.
     */
    public static RestConnection getInstance() {
        if (_instance == null) {
            _instance = new RestConnection();
            defaultRequestConfig = DEFAULT_REQUEST_BUILDER.build();
            _client = HttpClientBuilder.create().setDefaultRequestConfig(defaultRequestConfig).build();
        }
        return _instance;
    }

    /**
     * Builds a fresh credentials provider and client on each call, so settings from a previous
     * config, such as proxy credentials, do not survive.
     */
    private void updateConfiguration(RestConnectionConfig config) {
        CredentialsProvider provider = new BasicCredentialsProvider();

        // The user credentials go only to the host of each request (see executeRequest), not to a
        // host a redirect leads to, nor to a proxy.
        _credentialsProvider = provider;
        _userCredentials = new UsernamePasswordCredentials(config.getUserName(), config.getUserPassword());

        RequestConfig.Builder requestConfigBuilder = RequestConfig.copy(RestConnection.DEFAULT_REQUEST_BUILDER.build());

        // With no proxy, the request config keeps only the default timeouts. With a proxy, proxy
        // credentials are registered only when proxy authentication is enabled; otherwise the
        // proxy is used without credentials.
        if (config.isProxyEnabled()) {
            HttpHost proxy = new HttpHost(config.getProxyHost(), config.getProxyPort());
            if (config.isProxyAuthenticationEnabled()) {

                // Scoped to the proxy host and port.
                AuthScope authScope = new AuthScope(config.getProxyHost(), config.getProxyPort());
                Credentials proxyCredentials =
                    new UsernamePasswordCredentials(config.getUserProxy(), config.getUserPasswordProxy());
                provider.setCredentials(authScope, proxyCredentials);

            }
            defaultRequestConfig = requestConfigBuilder.setProxy(proxy).build();
        } else
            defaultRequestConfig = requestConfigBuilder.build();
            
        _client = HttpClientBuilder.create().setDefaultCredentialsProvider(provider).setDefaultRequestConfig(defaultRequestConfig).build();
    }


    /**
     * Requires updateConfiguration to have run first, because it reads _credentialsProvider and
     * _userCredentials set there. Returns null instead of throwing for any non-200 status or for a
     * failure while reading the entity, while IOExceptions from execute itself propagate.
     */
    private InputStream executeRequest(String urlString) throws IOException {
        InputStream responseResult = null;


        HttpGet httpGet = new HttpGet(urlString);
        // extractHost yields null for a URL without a host, and in that case no user credentials
        // are registered for this request.
        HttpHost target = URIUtils.extractHost(httpGet.getURI());
        if (target != null)
            _credentialsProvider.setCredentials(new AuthScope(target), _userCredentials);
        httpGet.setConfig(defaultRequestConfig);

        CloseableHttpResponse response = _client.execute(httpGet);

        try {
            // Only exactly 200 counts as success, so a 204 or 206 response also yields null.
            if((response.getStatusLine().getStatusCode()) == 200) {
                responseResult = response.getEntity().getContent();
            } else {
                _log.warning("Unsuccesful HTTP response: " + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase() +
                                  "\nwhile attempting to access to the resource " + httpGet.getURI().toString());
            }
        } catch (Exception e) {
            _log.warning("Problem occurred while reading the response Object while attempting to access to the resource " + httpGet.getURI().toString());
        }

        return responseResult;
    }

    /**
     * Maps an IOException from the request to null, so callers see the same null as they would for
     * a non-200 response.
     */
    public InputStream getInputstream(RestQuery query,RestConnectionConfig config) {
        updateConfiguration(config);
        try {
            return executeRequest(query.toString());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Entries are processed in the map's iteration order, and the first failing download throws
     * and stops the rest. Each downloadFile call rebuilds the client again from the same config.
     */
    public void downloadFiles(Map<RestQuery, String> restQueries,
                              RestConnectionConfig config,DownloadProgressStatusHolder progressHolder) throws Exception {
        updateConfiguration(config);

        for (Map.Entry<RestQuery, String> entry : restQueries.entrySet()) {
            downloadFile(entry.getKey(), entry.getValue(),config,progressHolder);
        }
    }

    public String downloadFile(RestQuery query, String fileName,RestConnectionConfig config,DownloadProgressStatusHolder progressHolder) throws Exception {
        updateConfiguration(config);

        // Creates the download directory, including any missing parents, before the request is
        // sent.
        File downloadLoc = new File (config.getDownloadLocation());
        if (!downloadLoc.exists()) {
            downloadLoc.mkdirs();
        }

        // For example, location /tmp/dl and file name a.jar give /tmp/dl/a.jar on a system whose
        // separator is /.
        String filePath = config.getDownloadLocation() + File.separatorChar + fileName;

        InputStream responseResult = executeRequest(query.toString());

        // Status 5 is set on the progress holder before throwing here, whereas a failure during
        // copy sets status 4.
        if (responseResult == null) {
            progressHolder.setStatus(5);
            throw new Exception("Unable to retrieve the resource " + query.toString());
        }

        File file = new File(filePath);
        // Any existing file is deleted first, so the new download replaces it.
        if (file.exists()) {
            file.delete();
        }

        if (_log.isLoggable(Level.FINER))
            _log.finer("Starting download " + fileName);

        try {
            copy(responseResult, filePath,progressHolder);
        } catch (Exception e) {
            _log.throwing("RestConnection", "downloadFile", e);
            throw e;
        }

        if (_log.isLoggable(Level.FINER))
            _log.finer("Donwload Completed - > " + fileName);

        return filePath;
    }


    /**
     * Reads in 4096-byte chunks until read returns -1, writing and reporting the actual count of
     * each read. For example, a 10000-byte body read in full chunks gives counts 4096, 4096 and
     * 1808. Any failure sets status 4 and is rethrown, and the output file is closed in every
     * case, with any error from close ignored.
     */
    private void copy(InputStream is, String filePath, DownloadProgressStatusHolder progressHolder) throws Exception {
        FileOutputStream output = null;
        int BUFFER_SIZE = 1024 * 4;
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;

        try {
            output = new FileOutputStream(filePath);

            while (true) {
                count = is.read(buffer, 0, BUFFER_SIZE);
                if (-1 == count) {
                    break;
                }
                output.write(buffer, 0, count);
                
                progressHolder.addBytesDownloaded(count);
            }
            output.flush();
        } catch (Exception e) {
            progressHolder.setStatus(4);
            _log.throwing("RestConnection", "copy", e);
            throw e;

        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) { /* ignore */

                }
            }

        }
    }
}
