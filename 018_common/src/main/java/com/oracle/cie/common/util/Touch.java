package com.oracle.cie.common.util;

import java.io.File;
import java.util.Calendar;

/**
 * Sets the modification time of files.
 */
public class Touch {

    /**
     * Sets the modification time of a file, or of a directory and the files in it
     * that match the wildcard, descending into subdirectories when recursing.
     * @return false if a time could not be set
     */
    public static boolean touch(File file, Calendar date, boolean recurse, String wildcard) {
        // The directory itself is touched before its children, whether or not its name matches the
        // wildcard.
        boolean ok = file.setLastModified(date.getTimeInMillis());
        if (file.isDirectory()) {
            // Subdirectories pass the filter only when recursing. A null listing, for an
            // unreadable directory, is skipped and leaves the result as it was.
            File[] files = file.listFiles(new WildcardFileFilter(wildcard, recurse));
            if (files != null) {
                for (File f : files) {
                    ok &= touch(f, date, recurse, wildcard);
                }
            }
        }
        return ok;
    }
}
