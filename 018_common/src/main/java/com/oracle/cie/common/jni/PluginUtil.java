/*
 * Declares static native entry points backed by the "plugin" library. Apart from the native
 * declarations, the Java side holds no state: it loads the library once when the class initializes
 * and defines the checked exception that the three uninstall methods declare.
 */
package com.oracle.cie.common.jni;

public class PluginUtil
{

    static {
        // A failed load is caught and dropped, so the class still initializes; any native method
        // called afterwards then throws UnsatisfiedLinkError at that call instead.
        try {
            JNIUtil.loadLibrary("plugin");
        }
        catch (UnsatisfiedLinkError ue) {
            
        }
    }
    public static native int installSDK(String srHomeDir, String srName, boolean srShouldSetJreHome, String srJre32HomeDir, String srJre64HomeDir, String sr32SDKsrHomeDir, String sr64SDKsrHomeDir, String srDesc, boolean lock, boolean assocExt, boolean shEx);
    public static native int installJRE(String srHomeDir, String srName, String srJsSdkDir, String srMsgs, String srPlugPorj, String srJavaCplProj, boolean assocExt, boolean lock, boolean register);
    public static native void removeJarfileExt(String srJreHome);
    public static native boolean isJavaLocked();
    public static native boolean isIEInstalled();
    public static native boolean isNetScapeInstalled();
    public static native boolean isMozillaInstalled();
    public static native void setMajorMinorWinReg(String major, String minor);
    public static native int uninstallSDK(String srHomeDir, String srName, String delCommand, String srRegName, String srJreRegPath, String srRegPrefix, boolean silentUninstall, boolean restart, boolean reboot) throws PluginException;
    public static native int uninstallJRE(String srBRDir, String srBRVer, String srBRUpLink, String srLink, String srCDM, String srApc, boolean silentUninstall, boolean silentApplet, boolean evmAPC) throws PluginException;
    public static native boolean uninstallWinRegKey(boolean evmAPC, String srHostKey, String srJreLocalIdKey, String srJreLoc, String srReleaseIdKey) throws PluginException;
    public static native boolean isJREInUse(String srJreHome);
    public static native boolean isSDKInUse(String sdkName);
    
    /**
     * Carries only a message, passed to Exception; it is checked, so callers of uninstallSDK,
     * uninstallJRE and uninstallWinRegKey must handle or declare it.
     */
    public static class PluginException extends Exception {

        public PluginException (String msg) {
            super(msg);
        }

    }

}
