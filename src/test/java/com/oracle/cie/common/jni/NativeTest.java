/*
 * Checks that the classes wrapping the "jni" native library can be loaded without it, and fail
 * only when a native method is called. It also checks that an unknown registry hive is rejected
 * with false.
 */
package com.oracle.cie.common.jni;

import static org.junit.Assert.*;

import org.junit.Test;

public class NativeTest {

    @Test
    public void missingNativeLibraryFailsOnlyAtTheCall() {
        // the class initializers swallow the failed load of the "jni" library
        try {
            JNIUtil.getFreeSpace("/");
            fail("no native library here");
        } catch (UnsatisfiedLinkError expected) {
        }
        try {
            WinRegistryHelper.getRegistry("HKEY_LOCAL_MACHINE\\Software\\X", "v");
            fail("no native library here");
        } catch (UnsatisfiedLinkError expected) {
        }
    }

    @Test
    public void registryHelperRejectsUnknownHive() {
        // The test runs where the native library is missing. So for this call to return false, the
        // hive name must be rejected before any native method is reached.
        assertFalse(WinRegistryHelper.createRegistry("HKEY_NOWHERE\\Software\\X", "v", "REG_SZ", "x"));
    }
}
