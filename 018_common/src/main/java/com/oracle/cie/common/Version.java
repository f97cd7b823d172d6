package com.oracle.cie.common;

/**
 * A dotted numeric version such as 12.2.1.4, compared part by part; missing parts count as 0.
 */
public class Version implements Comparable<Version> {
    private final int[] _parts;

    /**
     * @throws IllegalArgumentException if the text is empty or a part is not a number
     */
    public Version(String version) {
        if (version == null || version.trim().length() == 0) {
            throw new IllegalArgumentException("Empty version");
        }
        // An empty part, as in "1..2" or a trailing dot, fails parseInt and so rejects the whole
        // text.
        String[] parts = version.trim().split("\\.");
        _parts = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                _parts[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid version: " + version, e);
            }
        }
    }

    public int compareTo(Version other) {
        // Runs over the longer of the two, so 12.2 equals 12.2.0 and is less than 12.2.1.
        int n = Math.max(_parts.length, other._parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < _parts.length ? _parts[i] : 0;
            int b = i < other._parts.length ? other._parts[i] : 0;
            // Compares with < rather than by subtraction, so parts far apart cannot overflow into
            // the wrong sign.
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }
}
