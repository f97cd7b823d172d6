/*
 * Declares native entry points in the "plugin" library for installing and uninstalling an SDK and
 * JRE, registering a browser plug-in, checking which browsers are present, removing Windows
 * registry entries and testing whether a Java directory is in use. The static block loads the
 * library and swallows a load failure, so the class still initializes and each native call fails
 * only when it is made. The uninstall and registry removal declarations can throw PluginException,
 * which carries only a message.
 */
package com.oracle.cie.common.jni;

public class PluginUtil
{
    /**
     * Checked exception declared by the native uninstall and registry removal methods; it holds
     * just the message it is constructed with.
     */
    public static class PluginException extends Exception
    {
        public PluginException(String msg) 
        {
            super(msg);
        }
    }

    static
    {
        try
        {
            JNIUtil.loadLibrary("plugin");
        }
        catch (UnsatisfiedLinkError ue)
        { }
    }

    /**
     * The int result and the meaning of every flag are defined by the native implementation; no
     * Java-side checking happens before the call.
     */
    public static native int installSDK(String product, String suffix,
                                        boolean jreAvailable,
                                        String installDir,
                                        String title, String subtitle,
                                        String version, String nodeId,
                                        boolean regPlugIn, boolean submitCookie,
                                        boolean multiUser);

    public static native int installJRE(String product, String suffix,
                                        String installDir,
                                        String title, String subtitle,
                                        String version,
                                        boolean jinsched, boolean regPlugIn,
                                        boolean submitCookie);

    public static native void removeJarfileExt(String nodeID);

    public static native boolean isJavaLocked();

    public static native boolean isIEInstalled();

    public static native boolean isNetScapeInstalled();

    public static native boolean isMozillaInstalled();

    public static native void setMajorMinorWinReg(String major, String minor);

    /**
     * Declares PluginException, so callers must handle it even though only the native side can
     * raise it.
     */
    public static native int uninstallSDK(String product, String suffix,
                                          String version, String installDir,
                                          String title, String subtitle,
                                          boolean multiUser, boolean regPlugIn,
                                          boolean submitCookie) throws PluginException;

    public static native int uninstallJRE(String product, String suffix,
                                          String version, String installDir,
                                          String title, String subtitle,
                                          boolean multiUser, boolean regPlugIn,
                                          boolean submitCookie) throws PluginException;

    /**
     * allUsers is passed through to the native side along with the key path and value name; the
     * boolean result comes straight from native code.
     */
    public static native boolean uninstallWinRegKey(boolean allUsers,
                                                    String keyPath,
                                                    String valueName,
                                                    String productName,
                                                    String nodeId) throws PluginException;

    /**
     * Both in-use checks take a directory path and return the native answer unchanged.
     */
    public static native boolean isJREInUse(String jreDirectory);
    
    public static native boolean isSDKInUse(String jdkDirectory);
}
