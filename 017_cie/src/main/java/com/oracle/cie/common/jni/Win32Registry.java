package com.oracle.cie.common.jni;

/**
 * The Windows registry functions of the native "jni" library. On other systems the library is
 * absent and each call throws UnsatisfiedLinkError.
 */
public class Win32Registry
{
	/**
	 * As Java ints these roots are negative. The native code receives the same 32 bits.
	 */
	public static final int HKEY_CLASSES_ROOT = 0x80000000;
	public static final int HKEY_CURRENT_USER = 0x80000001;
	public static final int HKEY_LOCAL_MACHINE = 0x80000002;
	public static final int HKEY_USERS = 0x80000003;
	public static final int HKEY_PERFORMANCE_DATA = 0x80000004;

	/**
	 * The Windows access mask that grants every right on a key.
	 */
	public static final int KEY_ALL_ACCESS = 0xF003F;

	/**
	 * The value types that RegQueryValueExA reports in type[0].
	 */
	public static final int REG_NONE = 0;
	public static final int REG_SZ = 1;
	public static final int REG_EXPAND_SZ = 2;
	public static final int REG_BINARY = 3;
	public static final int REG_DWORD = 4;
	public static final int REG_DWORD_BIG_ENDIAN = 5;
	public static final int REG_LINK = 6;
	public static final int REG_MULTI_SZ = 7;
	public static final int REG_RESOURCE_LIST = 8;
	public static final int REG_FULL_RESOURCE_DESCRIPTOR = 9;
	public static final int REG_RESOURCE_REQUIREMENTS_LIST = 10;

	static
	{
		try
		{
			// A failed load is ignored so the class still loads. The native methods then throw
			// UnsatisfiedLinkError when called.
			JNIUtil.loadLibrary("jni");
		}
		catch (UnsatisfiedLinkError ue)
		{ }
	}

	/** @return the key handle, or -1 when the key cannot be opened */
	public static native int RegOpenKeyExA(int hKey, String subKey, int access);
	/** @return the value's bytes, its type in type[0]; null when absent */
	public static native byte[] RegQueryValueExA(int hKey, String valueName, int[] type);
	/** @return the key handle, or -1 when the key cannot be created */
	public static native int RegCreateKeyExA(int hKey, String subKey, int reserved, int access);
	/**
	 * Takes an int value. The overload below takes the value type and a string.
	 */
	public static native int RegSetValueEx(int hKey, String valueName, int dwordValue);
	public static native int RegSetValueEx(int hKey, String valueName, int type, String value);
	public static native int RegDeleteKeyA(int hKey, String subKey);
	public static native int RegDeleteValueA(int hKey, String valueName);
	public static native int RegCloseKey(int hKey);
}
