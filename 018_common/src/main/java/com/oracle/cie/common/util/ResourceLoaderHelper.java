package com.oracle.cie.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens class path resources without the URL connection cache, so a jar that a
 * class loader reads from is not kept open by the cache.
 */
public class ResourceLoaderHelper {

    /**
     * @return the resource's stream, or null if the loader does not find it or it cannot be opened
     */
    public static InputStream getResourceAsStream(ClassLoader loader, String name) {
        URL url = loader.getResource(name);
        if (url == null) {
            return null;
        }
        try {
            URLConnection con = url.openConnection();
            // Turns off the connection cache for this URL only, as the class comment requires.
            con.setUseCaches(false);
            return con.getInputStream();
        } catch (IOException e) {
            // A resource that cannot be opened is reported the same way as a missing one.
            return null;
        }
    }
}
