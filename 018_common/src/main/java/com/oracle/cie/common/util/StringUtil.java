package com.oracle.cie.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small string helpers shared by the common code.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String s) {
        return isNullOrEmpty(s, false);
    }

    /**
     * @param trim when true, a string of only white space counts as empty
     */
    public static boolean isNullOrEmpty(String s, boolean trim) {
        // String.trim removes only characters up to U+0020, not all Unicode white space.
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Removes one pair of double or single quotes around the string, if it has them.
     */
    public static String stripQuotes(String s) {
        // Requires at least two characters, so a lone quote is left as is and a pair of quotes
        // alone becomes "". The two ends must match: 'a" is unchanged.
        if (s != null && s.length() >= 2) {
            char first = s.charAt(0);
            if ((first == '"' || first == '\'') && s.charAt(s.length() - 1) == first) {
                return s.substring(1, s.length() - 1);
            }
        }
        return s;
    }

    public static String capitalize(String s) {
        if (isNullOrEmpty(s)) return s;
        // Only the first character changes, e.g. "xml" gives "Xml".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
