package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Restores a directory tree from a zip (or jar) archive.
 */
public class DirectoryRestore {

    /**
     * Extracts the archive into the destination directory.
     * @param filter when not null, only the entries whose destination file it accepts are extracted
     * @throws IOException if the archive cannot be read or a file cannot be written
     */
    public static void performUnZip(File zip, File dest, FileFilter filter) throws IOException {
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                String destPath = dest.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Canonical paths resolve ".." and links. An entry landing outside dest, such as
                // "../x", aborts the whole extraction, and files written before it stay.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside the target directory: " + entry.getName());
                }
                // The filter runs after the path check, so skipped entries are checked too.
                if (filter != null && !filter.accept(out)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made here as well, because an archive need not hold directory
                // entries before its files.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry)) {
                    // An existing file at the target is overwritten.
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
