package com.oracle.cie.gdr.nio;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Makes java.nio paths from strings, URIs and files.
 */
public class NioHelper {
    private static final NioHelper s_instance = new NioHelper();

    public static NioHelper getInstance() {
        return s_instance;
    }

    public Path getPath(String path, String... more) {
        // Joined with the default file system's separator, e.g. getPath("a", "b") is a/b on Unix.
        return Paths.get(path, more);
    }

    public Path getPath(URI uri) {
        // The URI must be absolute and its file system provider installed, else an exception is
        // thrown.
        return Paths.get(uri);
    }

    public Path getPath(File file) {
        return file.toPath();
    }

    /**
     * @return the path as the JDK's own file systems open it: absolute, in the default file
     *         system
     */
    public Path getInternalPath(Path path) {
        // Going through the string moves a path of another file system onto the default one.
        return Paths.get(path.toAbsolutePath().toString());
    }
}
