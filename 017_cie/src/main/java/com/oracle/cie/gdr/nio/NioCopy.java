package com.oracle.cie.gdr.nio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Copies files with java.nio.
 */
public class NioCopy {

    /**
     * Copies a file over any existing target, keeping its attributes and creating the target's
     * parent directories.
     */
    public static void copyFile(Path src, Path dest) throws IOException {
        // Made absolute first, so a bare file name still yields a parent directory.
        Path parent = dest.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        // Attributes such as timestamps are kept; a directory source copies only the directory,
        // not its contents.
        Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }
}
