package com.oracle.cie.common.util;

/**
 * The processor architecture of this JVM.
 */
public class Architecture {

    /**
     * @return os.arch with the JDK's aliases folded: x86_64 for amd64, x86 for i386..i686
     */
    public static String getSystemArch() {
        String arch = System.getProperty("os.arch").toLowerCase();
        if ("amd64".equals(arch)) return "x86_64";
        // Matches i386, i486, i586 and i686 only. Any other value is returned lower-cased as it
        // is.
        if (arch.matches("i[3-6]86")) return "x86";
        return arch;
    }
}
