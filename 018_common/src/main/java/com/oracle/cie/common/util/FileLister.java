/*
 * Expands a comma-separated list of paths into existing files. A last element holding a wildcard
 * is matched through Wildcard against the names in its parent directory, and matches are added in
 * sorted name order.
 */
package com.oracle.cie.common.util;

import java.io.File;
import java.util.Vector;

/**
 * Lists the files a comma-separated list of paths names; the last element of each path may
 * hold the wildcards * and ?.
 */
public class FileLister {

    private static final FileLister s_instance = new FileLister();

    public static FileLister getInstance() {
        return s_instance;
    }

    public Vector<File> getAllFilesAllowWildCards(String paths) {
        Vector<File> files = new Vector<File>();
        if (paths == null) return files;
        for (String path : paths.split(",")) {
            path = path.trim();
            if (path.length() == 0) continue;
            File f = new File(path);
            String name = f.getName();
            // A path without * or ? is added only if it exists; no matching is done for it.
            if (name.indexOf('*') < 0 && name.indexOf('?') < 0) {
                if (f.exists()) files.add(f);
                continue;
            }
            File dir = f.getAbsoluteFile().getParentFile();
            String[] names = dir == null ? null : dir.list();
            if (names == null) continue;
            Wildcard wildcard = new Wildcard(name);
            java.util.Arrays.sort(names);
            for (String n : names) {
                if (wildcard.matches(n)) files.add(new File(dir, n));
            }
        }
        return files;
    }
}
