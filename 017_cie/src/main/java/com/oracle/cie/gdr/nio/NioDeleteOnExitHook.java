/*
 * Keeps a static set of paths and deletes them from a JVM shutdown hook registered when the class
 * loads. A duplicate add keeps the path's first position. When the hook starts, it swaps the set
 * for null under the class lock, so a later add throws IllegalStateException.
 */
package com.oracle.cie.gdr.nio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Deletes registered paths when the JVM exits, the latest registered first.
 */
public class NioDeleteOnExitHook {
    private static LinkedHashSet<Path> s_paths = new LinkedHashSet<Path>();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                runHooks();
            }
        });
    }

    public static synchronized void add(Path path) {
        if (s_paths == null) throw new IllegalStateException("Shutdown in progress");
        s_paths.add(path);
    }

    private static void runHooks() {
        List<Path> paths;
        synchronized (NioDeleteOnExitHook.class) {
            paths = new ArrayList<Path>(s_paths);
            s_paths = null;
        }
        // Reversing the list deletes later registrations first, so files registered after their
        // directory go before it; any deletion that fails is skipped.
        Collections.reverse(paths);
        for (Path path : paths) {
            try {
                Files.deleteIfExists(path);
            } catch (IOException ignore) {
                // left behind
            }
        }
    }
}
