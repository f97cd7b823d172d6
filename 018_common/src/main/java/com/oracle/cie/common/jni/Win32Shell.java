package com.oracle.cie.common.jni;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.jni.dispatch.CFunction;
import com.oracle.cie.common.jni.dispatch.CPointer;

import java.io.File;

public class Win32Shell
{
    public static final boolean kDebug = false;

    public static final Integer ZERO = new Integer(0);

    // Create a start menu shortcut, returns true on success.
    public static final boolean createStartMenu(String programgroup, String folder, String prog, String linkName, String workingDir, String args, String icon, int index)
    {
        // Same as the full overload, with an empty description.
        return createStartMenu(programgroup, folder, prog, linkName, workingDir, args, "", icon, index);
    }

    public static final boolean createStartMenu(String programgroup, String folder, String prog, String linkName, String workingDir, String args, String desc, String icon, int index)
    {
        // The native call returns 1 on success. Any other value maps to false.
        return CreateStartMenu(programgroup, folder, prog, linkName, workingDir, args, desc, icon, index) == 1;
    }
    private static native int CreateStartMenu(String programgroup, String folder, String prog, String linkName, String workingDir, String args, String desc, String icon, int index);

    static {
        // The library is loaded here on any Windows, for CreateStartMenu. getEnv uses the JNI
        // method only on 64-bit Windows.
        if (ComdevHelper.cIsWin32) {
            JNIUtil.loadLibrary("jni");
        }
    }

    /**
     * Gets an environment variable.
     */
    private static native String getenv(String varName);
    
    /**
     * Gets an environment variable.
     */
    public static final String getEnv(String varName)
    {
        if (ComdevHelper.cIsWin64) {
            return getenv(varName);
        }
        else {
            // Call getenv() of the C runtime directly.
            CFunction func = new CFunction("msvcrt", "getenv");
            // Otherwise the C runtime getenv in msvcrt is invoked through the dispatch layer, and
            // the result is read as a string from offset 0.
            CPointer ret = func.callCPointer(new Object[] {varName});
            return ret.getString(0);
        }
    }

    /**
     * Gets the shell folder for the current user
     */
    public static final File getShellFolder(String name)
    {
        int folders = Win32Registry.RegOpenKeyExA(
                0x80000001, // HKEY_CURRENT_USER
                "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                1);
        // Only a handle greater than zero is treated as an open key. Anything else yields null.
        if (folders > 0) {
            int[] types = new int[1];
            byte[] res = Win32Registry.RegQueryValueExA(folders, name, types);
            if (res != null) {
                // Bytes are decoded with the platform default charset. trim() also strips a
                // trailing NUL, because it removes every character up to U+0020.
                return new File(new String(res).trim());
            }
        }
        return null;
    }

    /**
     * Gets the shell folder for the current user or the all users profile location.
     */
    public static final File getShellFolder(boolean allUser, String name)
    {
        // Unlike the one-argument overload, any Throwable here is printed and turned into a null
        // result.
        try {
            int folders = 0;
            if (allUser) {
                folders = Win32Registry.RegOpenKeyExA(
                    0x80000002, // HKEY_LOCAL_MACHINE
                    "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                    1);
            }
            else {
                folders = Win32Registry.RegOpenKeyExA(
                    0x80000001, // HKEY_CURRENT_USER
                    "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                    1);
            }
            if (folders > 0) {
                int[] types = new int[1];
                byte[] res = Win32Registry.RegQueryValueExA(folders, name, types);
                if (res != null) {
                    return new File(new String(res).trim());
                }
            }
        }
        catch(Throwable tx) {
            tx.printStackTrace();
        }
        return null;
    }
}
