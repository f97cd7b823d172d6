package com.oracle.cie.common.util;

/**
 * The operating system this JVM runs on, as a short lower-case name.
 */
public class Platform {

    public static String getPlatform() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("windows")) return "win";
        if (os.startsWith("mac")) return "macosx";
        if (os.startsWith("sunos") || os.startsWith("solaris")) return "solaris";
        if (os.startsWith("hp-ux")) return "hpux";
        return os.replaceAll("[^a-z0-9]", "");
    }

    public static boolean isWin() {
        return "win".equals(getPlatform());
    }
}
