package com.oracle.cie.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies one file, creating the target's parent directories and keeping the modification time.
 */
public class FileCopy {

    public static void copy(File from, File to) throws IOException {
        // getAbsoluteFile gives a bare name like "a.txt" a parent, the current directory.
        File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Unable to create directory " + parent);
        }
        // COPY_ATTRIBUTES keeps the modification time, and REPLACE_EXISTING overwrites the target.
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING,
                   StandardCopyOption.COPY_ATTRIBUTES);
    }
}
