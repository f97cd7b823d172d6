package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose name matches a Wildcard (a null wildcard matches every name), and
 * directories when recursing.
 */
public class WildcardFileFilter implements FileFilter {
    private final Wildcard _wildcard;
    private final boolean _recurse;

    public WildcardFileFilter(String wildcard, boolean recurse) {
        _recurse = recurse;
        _wildcard = wildcard == null ? null : new Wildcard(wildcard);
    }

    public boolean accept(File f) {
        // Directories are judged only by recurse and never by the wildcard, so recursion reaches
        // matching files in every subdirectory.
        if (f.isDirectory()) {
            return _recurse;
        }
        return _wildcard == null || _wildcard.matches(f.getName());
    }
}
