package com.oracle.cie.gdr.nio;

import com.oracle.cie.common.util.JdkHelper;

/**
 * JDK checks by path string; the same as JdkHelper's.
 */
public class NioJdkHelper {

    public static boolean isJavaHome(String path) {
        // Delegates unchanged; any change of rule belongs in JdkHelper.
        return JdkHelper.isJavaHome(path);
    }

    public static String getJdkVersion(String path) {
        return JdkHelper.getJdkVersion(path);
    }
}
