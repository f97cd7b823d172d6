package com.oracle.cie.nextgen.common.utils;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * Path helpers of the installer's common code.
 */
public class Util {

    /**
     * @return the canonical path, or the absolute path if that cannot be found; null for an
     *         empty path
     */
    public static String getCanonicalPath(String path) {
        if (StringUtil.isNullOrEmpty(path)) {
            return null;
        }
        File f = new File(path);
        try {
            return f.getCanonicalPath();
        } catch (IOException ioe) {
            return f.getAbsolutePath();
        }
    }
}
