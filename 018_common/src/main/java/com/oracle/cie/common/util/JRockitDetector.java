package com.oracle.cie.common.util;

import java.io.File;

/**
 * Tells whether a Java home is the vendor's older server VM, by its jrockit VM directory.
 */
public class JRockitDetector {

    /**
     * Checks both the JDK layout (under jre/) and the JRE layout, in lib and in bin. A null home
     * gives false.
     */
    public static boolean isJrockit(String javaHome) {
        if (javaHome == null) return false;
        File home = new File(javaHome);
        return new File(home, "jre/lib/jrockit").isDirectory()
            || new File(home, "lib/jrockit").isDirectory()
            || new File(home, "jre/bin/jrockit").isDirectory()
            || new File(home, "bin/jrockit").isDirectory();
    }
}
