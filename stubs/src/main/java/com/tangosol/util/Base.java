// Stand-in for the cache product's base helper class: assertion, text indentation and stack trace helpers.
package com.tangosol.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Base {

    /**
     * Throws AssertionError; the library throws AssertionException.
     */
    public static void azzert(boolean f) {
        if (!f)
            throw new AssertionError("Assertion failed");
    }

    /** Indents every line of the text; the first line only when fFirstLine is true. */
    public static String indentString(String s, String sIndent, boolean fFirstLine) {
        String indented = s.replace("\n", "\n" + sIndent);
        return fFirstLine ? sIndent + indented : indented;
    }

    public static String getStackTrace(Throwable e) {
        StringWriter w = new StringWriter();
        e.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
