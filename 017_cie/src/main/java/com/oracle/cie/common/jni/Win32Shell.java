/*
 * Windows helpers for Start menu shortcuts, environment lookup and shell folder locations.
 * Shortcut creation goes through a native method, environment lookup chooses between a native
 * method and a dynamic call into the C runtime's getenv, and shell folders are read from the
 * Explorer "Shell Folders" registry key through Win32Registry. Registry results are decoded into
 * strings and trimmed before becoming a File.
 */
package com.oracle.cie.common.jni;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.jni.dispatch.CFunction;
import com.oracle.cie.common.jni.dispatch.CPointer;

import java.io.File;

public class Win32Shell
{
    public static final boolean kDebug = false;
	/**
	 * The native library is loaded on any Windows for CreateStartMenu; getEnv uses dynamic
	 * dispatch instead of its native method on 32-bit.
	 */
	static
	{
		if (ComdevHelper.cIsWin32)
			JNIUtil.loadLibrary("jni");
	}
	
	public static final Integer ZERO = new Integer(0);
	
	private static native int CreateStartMenu(String programgroup, String path, String prog, String linkName, String dir, String args, String desc, String icon, int index);

	/**
	 * gets the value for the environment
	 * @return the value to the environment variable or null
	 */
	private static native String getenv(String varName);
	
	/**
	 * Same as the full overload with an empty description.
	 */
	public static final boolean createStartMenu(String programgroup, String path, String prog, String linkName, String dir, String args, String icon, int index)
	{
		return createStartMenu(programgroup, path, prog, linkName, dir, args, "", icon, index);
	}
	
	/**
	 * Success means the native call returned exactly 1; any other value gives false.
	 */
	public static final boolean createStartMenu(String programgroup, String path, String prog, String linkName, String dir, String args, String desc, String icon, int index)
	{
		return CreateStartMenu(programgroup, path, prog, linkName, dir, args, desc, icon, index) == 1;
	}

	/**
	 * On 64-bit Windows the native getenv is used; otherwise msvcrt's getenv is called through
	 * CFunction and the returned C string is read from offset 0 of the pointer.
	 */
	public static final String getEnv(String varName)
	{
		if (ComdevHelper.cIsWin64)
		{
			return getenv(varName);
		}
		else
		{
			CFunction func = new CFunction("msvcrt", "getenv");
			CPointer ret = func.callCPointer(new Object[] { varName });

			return ret.getString(0);
		}
	}
	
	/**
	 * Returns null when the key cannot be opened (a non-positive handle) or the value is absent;
	 * the raw bytes are decoded with the platform default charset, and trim also strips trailing
	 * NUL characters because they fall below the space character.
	 */
	public static final File getShellFolder(String name)
    {
		// -2147483647 is HKEY_CURRENT_USER
		int folders = Win32Registry.RegOpenKeyExA(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", 1);
		if (folders > 0)
        {
			int[] types = new int[1];
			byte[] res = Win32Registry.RegQueryValueExA(folders, name, types);
			if (res != null)
			{
				return new File(new String(res).trim());
			}
		}
		return null;
    }

	/**
	 * Same lookup with a choice of the machine-wide or current user key; any Throwable raised
	 * along the way is printed and turned into a null result.
	 */
	public static final File getShellFolder(boolean allUser, String name)
	{
		try
		{
			int folders;
			
			// -2147483646 is HKEY_LOCAL_MACHINE, -2147483647 is HKEY_CURRENT_USER
			if (allUser)
				folders = Win32Registry.RegOpenKeyExA(-2147483646, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", 1);
			else
				folders = Win32Registry.RegOpenKeyExA(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", 1);
			
			if (folders <= 0)
				return null;
			
			int[] types = new int[1];
			byte[] res = Win32Registry.RegQueryValueExA(folders, name, types);
			if (res == null)
				return null;
		
			return new File(new String(res).trim());
		}
		catch (Throwable tx)
		{
			tx.printStackTrace();
			return null;
		}
	}
}
