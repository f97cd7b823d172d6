package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the files whose name matches a wildcard ("*" any run of characters,
 * "?" one character; a null wildcard matches every name), and directories when
 * recursing.
 */
public class WildcardFileFilter implements FileFilter {
    private final Pattern _pattern;
    private final boolean _recurse;

    public WildcardFileFilter(String wildcard, boolean recurse) {
        _recurse = recurse;
        if (wildcard == null) {
            _pattern = null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (char c : wildcard.toCharArray()) {
                if (c == '*') sb.append(".*");
                else if (c == '?') sb.append('.');
                else sb.append(Pattern.quote(String.valueOf(c)));
            }
            _pattern = Pattern.compile(sb.toString());
        }
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return _recurse;
        }
        return _pattern == null || _pattern.matcher(f.getName()).matches();
    }
}
