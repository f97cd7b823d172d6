// Temporary copy (members 050_prov/052_ssh call) of group g2's com.oracle.cie.common.util.StringUtil in 018_common; delete once 018_common is built.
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
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
