// Stand-in for the vendor's REST web resource: builds and sends one HTTP request, reading and writing entities through the client's providers.
package com.sun.jersey.api.client;

import com.sun.jersey.api.client.filter.ClientFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;

/**
 * Each call creates a Builder and opens a new HttpURLConnection with the client's timeouts,
 * headers and filters. The entity goes through a matching MessageBodyWriter, and any status of 300
 * or more throws UniformInterfaceException.
 */
public class WebResource {

    private final Client _client;
    private final String _url;

    WebResource(Client client, String url) {
        _client = client;
        _url = url;
    }

    /** The same resource with the parameters added to its query string. */
    public WebResource queryParams(MultivaluedMap<String, String> params) {
        StringBuilder url = new StringBuilder(_url);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(v));
            }
        }
        return new WebResource(_client, url.toString());
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public Builder header(String name, Object value) {
        return new Builder().header(name, value);
    }

    public Builder entity(Object entity) {
        return new Builder().entity(entity);
    }

    public Builder type(String mediaType) {
        return new Builder().type(mediaType);
    }

    public Builder accept(String mediaType) {
        return new Builder().accept(mediaType);
    }

    public <T> T get(Class<T> c) {
        return new Builder().get(c);
    }

    public <T> T put(Class<T> c) {
        return new Builder().put(c);
    }

    public void put() {
        new Builder().put();
    }

    public <T> T post(Class<T> c) {
        return new Builder().post(c);
    }

    public <T> T post(Class<T> c, Object entity) {
        return new Builder().post(c, entity);
    }

    public void delete() {
        new Builder().delete();
    }

    /** One request being built: headers, entity and media types. */
    public class Builder {

        private final Map<String, String> _headers = new LinkedHashMap<String, String>();
        private Object _entity;
        private String _type;

        public Builder header(String name, Object value) {
            _headers.put(name, String.valueOf(value));
            return this;
        }

        public Builder entity(Object entity) {
            _entity = entity;
            return this;
        }

        public Builder type(String mediaType) {
            _type = mediaType;
            return this;
        }

        public Builder accept(String mediaType) {
            _headers.put("Accept", mediaType);
            return this;
        }

        public <T> T get(Class<T> c) {
            return send("GET", c);
        }

        public <T> T put(Class<T> c) {
            return send("PUT", c);
        }

        public void put() {
            send("PUT", null);
        }

        public <T> T post(Class<T> c) {
            return send("POST", c);
        }

        public <T> T post(Class<T> c, Object entity) {
            _entity = entity;
            return send("POST", c);
        }

        public void delete() {
            send("DELETE", null);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private <T> T send(String method, Class<T> c) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection)new URL(_url).openConnection();
                conn.setConnectTimeout(_client._connectTimeout);
                conn.setReadTimeout(_client._readTimeout);
                conn.setRequestMethod(method);
                for (Map.Entry<String, String> h : _headers.entrySet())
                    conn.setRequestProperty(h.getKey(), h.getValue());
                for (ClientFilter f : new ArrayList<ClientFilter>(_client._filters))
                    f.handle(conn);
                if (_entity != null) {
                    conn.setDoOutput(true);
                    if (_type != null)
                        conn.setRequestProperty("Content-Type", _type);
                    try (OutputStream out = conn.getOutputStream()) {
                        if (_entity instanceof File) {
                            Files.copy(((File)_entity).toPath(), out);
                        } else {
                            MessageBodyWriter w = writer(_entity.getClass(), mediaType(_type));
                            w.writeTo(_entity, _entity.getClass(), _entity.getClass(), new Annotation[0], mediaType(_type),
                                      new MultivaluedHashMap<String, Object>(), out);
                        }
                    }
                }
                int status = conn.getResponseCode();
                if (status >= 300)
                    throw new UniformInterfaceException(method + " " + _url + " returned a response status of " + status,
                                                        new ClientResponse(status));
                if (c == null)
                    return null;
                try (InputStream in = conn.getInputStream()) {
                    // A String result is always decoded as UTF-8, whatever charset the response's
                    // Content-Type names, whereas Jersey honours that charset.
                    if (c == String.class) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        in.transferTo(buf);
                        return (T)buf.toString(StandardCharsets.UTF_8);
                    }
                    MediaType mt = mediaType(conn.getContentType());
                    MessageBodyReader r = reader(c, mt);
                    MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
                    for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                        if (h.getKey() != null)
                            headers.put(h.getKey(), h.getValue());
                    }
                    return (T)r.readFrom(c, c, new Annotation[0], mt, headers, in);
                }
            } catch (IOException e) {
                // I/O failures come out as UncheckedIOException, where Jersey throws
                // ClientHandlerException.
                throw new UncheckedIOException(method + " " + _url + " failed", e);
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        }
    }

    private static MediaType mediaType(String contentType) {
        if (contentType == null)
            return MediaType.WILDCARD_TYPE;
        // Parameters such as charset are dropped, so readers and writers never see them, unlike
        // Jersey, which passes the full media type.
        String[] t = contentType.split(";")[0].trim().split("/");
        return new MediaType(t[0], t.length > 1 ? t[1] : "*");
    }

    @SuppressWarnings("rawtypes")
    private MessageBodyReader reader(Class<?> c, MediaType mt) {
        for (Object p : _client._providers) {
            if (p instanceof MessageBodyReader && ((MessageBodyReader)p).isReadable(c, c, new Annotation[0], mt))
                return (MessageBodyReader)p;
        }
        // A missing reader throws IllegalStateException here; Jersey reports it with
        // ClientHandlerException.
        throw new IllegalStateException("No reader for " + c.getName() + " (" + mt.getType() + "/" + mt.getSubtype() + ")");
    }

    @SuppressWarnings("rawtypes")
    private MessageBodyWriter writer(Class<?> c, MediaType mt) {
        for (Object p : _client._providers) {
            if (p instanceof MessageBodyWriter && ((MessageBodyWriter)p).isWriteable(c, c, new Annotation[0], mt))
                return (MessageBodyWriter)p;
        }
        throw new IllegalStateException("No writer for " + c.getName());
    }
}
