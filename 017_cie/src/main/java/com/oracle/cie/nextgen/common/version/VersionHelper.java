package com.oracle.cie.nextgen.common.version;

/**
 * Compares dotted version strings such as 1.8.0.151 or 17.0.2 part by part, numerically.
 * Each part counts by its leading digits ("0+8" is 0); missing parts count as 0.
 */
public class VersionHelper {

    public static int compare(String v1, String v2) {
        return compare(v1, v2, Integer.MAX_VALUE);
    }

    /**
     * Compares only the first places parts.
     */
    public static int compare(String v1, String v2, int places) {
        String[] a = split(v1);
        String[] b = split(v2);
        int n = Math.min(Math.max(a.length, b.length), places);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    /**
     * @return true for one or more dot-separated numbers, e.g. "1.7" or "17"
     */
    public static boolean isValidVersion(String version) {
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    private static String[] split(String v) {
        return v == null || v.trim().length() == 0 ? new String[0] : v.trim().split("\\.");
    }

    private static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
