package com.oracle.cie.common.util;

import java.io.File;
import java.io.IOException;

/**
 * Comparison of jar entries.
 */
public class JarDiff {

    /**
     * Compares the entries of one kind (for example XML files) in a way that knows their format.
     */
    public interface DiffHandler {

        /**
         * Decides from the jar on disk and the entry name whether this handler compares the entry.
         */
        boolean isHandled(File jarFile, String entryName) throws Exception;

        /**
         * Makes the same decision through a JarHelper instead of the jar file.
         */
        boolean isHandled(JarHelper jarHandler, String entryName) throws Exception;

        /**
         * @return true if the two extracted copies of the entry differ
         */
        boolean diff(String entryName, File file1, File file2) throws IOException;
    }
}
