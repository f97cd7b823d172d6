/*
 * Reads, writes and deletes registry values from string paths such as
 * "HKEY_CURRENT_USER\Software\Foo", delegating each native call to Win32Registry. Each public
 * method follows the same order: getStart turns the root name into a predefined handle (or -1),
 * getSubkey takes the rest of the path, the key is opened or created with an access mask, one
 * operation runs, and the key is closed. The methods share only the static logger, whose debug
 * output is guarded by isDebugEnabled.
 */
package com.oracle.cie.common.jni;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

/**
 * WinRegistryHelper provides utility routines for reading and writing the
 * Windows registry.
 *
 */
public class WinRegistryHelper
{
    /**
     * Set once in the static initializer and used by every method here.
     */
    public static Log      s_logger;

    static {
        s_logger = LogFactory.getLog(WinRegistryHelper.class);
    }

    /**
     * Returns the value as a trimmed string, or null when the root name is unknown, the open
     * returns -1 or the query yields no bytes. For "HKEY_CURRENT_USER\Software\Foo" the open uses
     * handle 0x80000001 and subkey "Software\Foo".
     */
    public static String getRegistry(String key, String regname)
    {
        // Gets the registry value given key and registry name.

        int start = getStart(key);
        if (start == -1)
        {
            s_logger.error("Invalid registry key specified: " + key);
            return null;
        }

        String subkey = getSubkey(key);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("key=" + key);
            s_logger.debug("regname=" + regname);
            s_logger.debug("start=" + start);
            s_logger.debug("subkey=" + subkey);
        }

        byte[] res;

        // KEY_READ
        int hKey = Win32Registry.RegOpenKeyExA(start, subkey, 0x20019);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegOpenKeyExA return " + hKey);
        }
        // Only -1 counts as failure; any other result is used as an open handle.
        if (hKey == -1)
        {
            s_logger.info("Open  key failed: " + key);

            return null;
        }

        int[] typeA = new int[1];

        res = Win32Registry.RegQueryValueExA(hKey, regname, typeA);

        String val = null;
        if (res != null)
        {
            // trim drops every character at or below space at both ends, so a trailing NUL in the
            // returned bytes does not reach the caller.
            val = new String(res).trim();
        }
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegQueryValueExA return " + val + " type " +
                           typeA[0]);
        }

        // Closed whether or not a value was found; the close result is only logged.
        int ret = Win32Registry.RegCloseKey(hKey);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegCloseKey return " + ret);
        }

        return val;
    }

    /**
     * Returns false for an unknown root, a null type or value, or a failed create; otherwise true,
     * since the results of RegSetValueEx and RegCloseKey are only logged.
     */
    public static boolean createRegistry(String key, String regname, String type,
                                         String value)
    {
        // Create or overwrites a registry name-value pair given key, regkey name,
        // registry type.

        int start = getStart(key);
        if (start == -1)
        {
            s_logger.error("Invalid registry key specified: " + key);
            return false;
        }

        String subkey = getSubkey(key);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("key=" + key);
            s_logger.debug("regname=" + regname);
            s_logger.debug("type=" + type);
            s_logger.debug("value=" + value);
            s_logger.debug("start=" + start);
            s_logger.debug("subkey=" + subkey);
        }

        // Checked after the debug output so rejected inputs still get logged, and before
        // getRegType, which calls equalsIgnoreCase on type.
        if ((type == null) || (value == null))
        {
            return false;
        }

        // KEY_WRITE
        int hKey = Win32Registry.RegCreateKeyExA(start, subkey, 0,
                                                 0x20006);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegCreateKeyExA return " + hKey);
        }
        if (hKey == -1)
        {
            s_logger.warn("Create Key Failed: " + key);
            return false;
        }

        // An unrecognised type name maps to 1 (REG_SZ), so it goes through the string branch
        // below.
        int intType = getRegType(type);
        int intVal;
        int ret;
        // REG_DWORD
        if (intType == 4)
        {
            // Codes of 4 (REG_DWORD and REG_DWORD_LITTLE_ENDIAN) use the int overload, with value
            // parsed as decimal, for example "10" gives 10.
            try
            {
                intVal = Integer.parseInt(value);
            }
            catch (NumberFormatException nfe)
            {
                // A value that is not a decimal int, such as "0x1F" or "abc", is written as -1.
                intVal = -1;
            }

            ret = Win32Registry.RegSetValueEx(hKey, regname, intVal);
        }
        else
        {
            // Other types, including REG_DWORD_BIG_ENDIAN (5), pass their numeric code and the raw
            // string.
            ret = Win32Registry.RegSetValueEx(hKey, regname, intType, value);
        }
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegSetValueEx return " + ret);
        }

        ret = Win32Registry.RegCloseKey(hKey);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegCloseKey return " + ret);
        }

        return true;
    }

    /**
     * Opens with the full-access mask, deletes one named value and closes; false only for an
     * unknown root or a failed open, as the delete result is only logged.
     */
    public static boolean deleteRegistry(String key, String regname)
    {
        // Deletes a registry name-value pair given key and regname.

        int start = getStart(key);
        if (start == -1)
        {
            s_logger.error("Invalid registry key specified: " + key);
            return false;
        }

        String subkey = getSubkey(key);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("key=" + key);
            s_logger.debug("regname=" + regname);
            s_logger.debug("start=" + start);
            s_logger.debug("subkey=" + subkey);
        }

        // KEY_ALL_ACCESS
        int hKey = Win32Registry.RegOpenKeyExA(start, subkey,
                                               0xF003F);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegOpenKeyExA return " + hKey);
        }
        if (hKey == -1)
        {
            return false;
        }

        int ret = Win32Registry.RegDeleteValueA(hKey, regname);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegDeleteValueA return " + ret);
        }

        ret = Win32Registry.RegCloseKey(hKey);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegCloseKey return " + ret);
        }

        return true;
    }

    /**
     * The open with full access serves as a check that the key exists and is accessible; true
     * unless the root is unknown or that open fails.
     */
    public static boolean deleteKey(String key)
    {
        // Deletes a registry key. Its subkey(s) must be empty.

        int start = getStart(key);
        if (start == -1)
        {
            s_logger.error("Invalid registry key specified: " + key);
            return false;
        }

        String subkey = getSubkey(key);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("key=" + key);
            s_logger.debug("start=" + start);
            s_logger.debug("subkey=" + subkey);
        }

        // KEY_ALL_ACCESS
        int hKey = Win32Registry.RegOpenKeyExA(start, subkey,
                                               0xF003F);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegOpenKeyExA return " + hKey);
        }
        if (hKey == -1)
        {
            return false;
        }

        // Deletes through the root handle and full subkey path rather than through hKey.
        int ret = Win32Registry.RegDeleteKeyA(start, subkey);
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug("RegDeleteValueA return " + ret);
        }

        return true;
    }

    /**
     * Takes everything after the first backslash, so "HKEY_LOCAL_MACHINE\Software\A" gives
     * "Software\A". With no backslash, indexOf returns -1, begin is 0, and the whole key comes
     * back, so "HKEY_USERS" yields "HKEY_USERS" as its subkey.
     */
    private static String getSubkey(String key)
    {
        int begin = key.indexOf("\\") + 1;
        int end = key.length();

        return key.substring(begin, end);
    }

    /**
     * Compares the part before the first backslash, case-insensitively, with five root names and
     * returns the matching predefined handle. Any other name, including abbreviations such as
     * "HKCU", gives -1, the value every caller rejects.
     */
    private static int getStart(String key)
    {
        if (key.indexOf('\\') >= 0)
        {
            key = key.substring(0, key.indexOf("\\"));
        }

        if (key.equalsIgnoreCase("HKEY_LOCAL_MACHINE"))
        {
            return 0x80000002;
        }
        else if (key.equalsIgnoreCase("HKEY_CLASSES_ROOT"))
        {
            return 0x80000000;
        }
        else if (key.equalsIgnoreCase("HKEY_CURRENT_USER"))
        {
            return 0x80000001;
        }
        else if (key.equalsIgnoreCase("HKEY_USERS"))
        {
            return 0x80000003;
        }
        else if (key.equalsIgnoreCase("HKEY_PERFORMANCE_DATA"))
        {
            return 0x80000004;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Matches type names case-insensitively to their numeric codes; REG_DWORD and
     * REG_DWORD_LITTLE_ENDIAN share 4, and any unmatched name, including a misspelling, falls back
     * to 1.
     */
    private static int getRegType(String type)
    {
        if (type.equalsIgnoreCase("REG_NONE"))
        {
            return 0;
        }
        else if (type.equalsIgnoreCase("REG_SZ"))
        {
            return 1;
        }
        else if (type.equalsIgnoreCase("REG_EXPAND_SZ"))
        {
            return 2;
        }
        else if (type.equalsIgnoreCase("REG_BINARY"))
        {
            return 3;
        }
        else if (type.equalsIgnoreCase("REG_DWORD"))
        {
            return 4;
        }
        else if (type.equalsIgnoreCase("REG_DWORD_LITTLE_ENDIAN"))
        {
            return 4;
        }
        else if (type.equalsIgnoreCase("REG_DWORD_BIG_ENDIAN"))
        {
            return 5;
        }
        else if (type.equalsIgnoreCase("REG_LINK"))
        {
            return 6;
        }
        else if (type.equalsIgnoreCase("REG_MULTI_SZ"))
        {
            return 7;
        }
        else if (type.equalsIgnoreCase("REG_RESOURCE_LIST"))
        {
            return 8;
        }
        else if (type.equalsIgnoreCase("REG_FULL_RESOURCE_DESCRIPTOR"))
        {
            return 9;
        }
        else if (type.equalsIgnoreCase("REG_RESOURCE_REQUIREMENTS_LIST"))
        {
            return 10;
        }

        // REG_SZ
        return 1;
    }
}
