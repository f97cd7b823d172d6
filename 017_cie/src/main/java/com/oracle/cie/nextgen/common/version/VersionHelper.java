package com.oracle.cie.nextgen.common.version;

/**
 * Checks dotted version strings such as 1.7 or 17. Versions are compared by
 * com.oracle.cie.nextgen.launcher.Utils.compare.
 */
public class VersionHelper {

    /**
     * @return true for one or more dot-separated numbers, e.g. "1.7" or "17"
     */
    public static boolean isValidVersion(String version) {
        // matches() needs the whole string, so "1.7.", ".7" and "1.7-ea" are invalid, and null is
        // false.
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }
}
