/*
 * Reads, writes and deletes Windows registry values and keys through native Win32Registry calls.
 * Keys are given as a root name plus a backslash-separated path, such as
 * HKEY_LOCAL_MACHINE\Software\X. Each public method splits the key with getStart, which maps the
 * root name to a native root handle, and getSubkey, which keeps everything after the first
 * backslash. An unknown root makes the method log an error and return null or false before any
 * native call. Otherwise it opens or creates the key, treats a handle of -1 as failure and
 * performs one native operation; the three value methods then close the handle.
 */
package com.oracle.cie.common.jni;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

public class WinRegistryHelper
{
      /**
       * Shared by every method; the debug strings are only built when debug is enabled, so the
       * concatenations cost nothing otherwise.
       */
      public static Log s_logger = LogFactory.getLog(WinRegistryHelper.class);
      /**
       * Returns null when the root is unknown, the key cannot be opened or the query yields no
       * bytes. Otherwise it returns the value's bytes decoded with the platform default charset
       * and trimmed. The type the query reports is only logged and does not change how the bytes
       * become text.
       */
      public static String getRegistry (String key, String regname)
      {
              String val =null;
              int start=getStart(key);
              if (start == -1)
              {
                      s_logger.error("Invalid registry key specified: "+key);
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
              // KEY_READ
              int hKey =  Win32Registry.RegOpenKeyExA (start, subkey, 131097);
              if (s_logger.isDebugEnabled())
			  {
              	  s_logger.debug("RegOpenKeyExA return " + hKey);
			  }
              if (hKey == -1 )
              {
                 s_logger.info ("Open  key failed: "+key);
                 return null;
              }
              else
              {
                 // One-element array used as an out parameter: the native query writes the value's
                 // registry type into typeA[0].
                 int[] typeA = new int[1];
                 byte[] res = Win32Registry.RegQueryValueExA (hKey, regname, typeA);
                 if (res != null)
                     val = new String(res).trim();
                 if (s_logger.isDebugEnabled())
                      s_logger.debug("RegQueryValueExA return " + val + " type " + typeA[0] );
                 // The close result is only logged; val is returned whatever it is.
                 int ret =  Win32Registry.RegCloseKey (hKey);
                 if (s_logger.isDebugEnabled())
                      s_logger.debug("RegCloseKey return " + ret);
              }
              return val;
      }



      /**
       * Creates the key if needed and stores regname under it, using the given type name and
       * value. Returns false for an unknown root, a null type or value, or a failed create. Once
       * the key is created the result is true, and the native set and close results are only
       * logged.
       */
      public static boolean createRegistry(String key, String regname, String type, String value)
      {
              int start=getStart(key);
              if (start == -1)
              {
                      s_logger.error("Invalid registry key specified: "+key);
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
              // Checked after the debug logging, so null inputs still show up in the log, and
              // before the create call, so a rejected call leaves the registry untouched.
              if (type == null || value == null)
              {
                     return false;
              }
              //                                                   reserved KEY_WRITE
              int hKey =  Win32Registry.RegCreateKeyExA (start, subkey,0, 131078);
              if (s_logger.isDebugEnabled())
                 s_logger.debug("RegCreateKeyExA return " + hKey);
              if (hKey == -1 )
              {
                 s_logger.warn ("Create Key Failed: " + key);
                 return false;
              }
			  // Unrecognised type names fall back to REG_SZ in getRegType, so "string" stores a
			  // plain string value.
			  int intType = getRegType(type);
			  int ret;
			  // REG_DWORD, which REG_DWORD_LITTLE_ENDIAN also maps to, goes through the int
			  // overload. Every other type, REG_DWORD_BIG_ENDIAN included, is passed to the native
			  // side as the string value plus its type code.
			  if (intType == Win32Registry.REG_DWORD) {
				  // values that are not numbers are stored as -1
				  int intVal;
				  try {
					  // "42" stores 42, while "0x2A" or " 42" fails parseInt and becomes -1;
					  // parseInt accepts no hex prefix and no surrounding spaces.
					  intVal = Integer.parseInt(value);
				  } catch (NumberFormatException nfe) {
					  intVal = -1;
				  }
				  ret =  Win32Registry.RegSetValueEx(hKey, regname, intVal);
			  }	else {
				  ret =  Win32Registry.RegSetValueEx(hKey, regname, intType, value);
			  }	 
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegSetValueEx return " + ret);
			  }
              ret =  Win32Registry.RegCloseKey (hKey);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegCloseKey return " + ret);
			  }
              return true;

      }

      /**
       * Opens the key with KEY_ALL_ACCESS and deletes the one named value, leaving the key in
       * place. Returns false for an unknown root or a key that cannot be opened. Otherwise it
       * returns true with the native delete result only logged, so a value that did not exist
       * still gives true.
       */
      public static boolean deleteRegistry(String key, String regname)
      {
              int start=getStart(key);
              if (start == -1)
              {
                      s_logger.error("Invalid registry key specified: "+key);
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
              int hKey =  Win32Registry.RegOpenKeyExA (start, subkey,  Win32Registry.KEY_ALL_ACCESS);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegOpenKeyExA return " + hKey);
			  }
              if (hKey == -1 )
              {
                  return false;
              }

              int ret =  Win32Registry.RegDeleteValueA (hKey, regname);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegDeleteValueA return " + ret);
			  }
              ret =  Win32Registry.RegCloseKey (hKey);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegCloseKey return " + ret);
			  }
              return true;
      }

      /**
       * The open serves as a check and returns false when it yields -1. The delete itself is
       * issued against the root handle and subkey path, not the opened handle. Its result is only
       * logged, so the method returns true once the open succeeded.
       */
      public static boolean deleteKey(String key)
      {
              int start=getStart(key);
              if (start == -1)
              {
                      s_logger.error("Invalid registry key specified: "+key);
                      return false;
              }
              String subkey = getSubkey(key);
              if (s_logger.isDebugEnabled())
              {
                      s_logger.debug("key=" + key);
                      s_logger.debug("start=" + start);
                      s_logger.debug("subkey=" + subkey);
              }
              int hKey =  Win32Registry.RegOpenKeyExA (start, subkey,  Win32Registry.KEY_ALL_ACCESS);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegOpenKeyExA return " + hKey);
			  }
              if (hKey == -1 )
              {
                  return false;
              }
              int ret =  Win32Registry.RegDeleteKeyA (start, subkey);
              if (s_logger.isDebugEnabled())
			  {
              	s_logger.debug("RegDeleteValueA return " + ret);
			  }
              return true;
      }


      /**
       * Returns everything after the first backslash: HKEY_USERS\A\B gives A\B. With no backslash
       * indexOf gives -1, the substring starts at 0 and the whole key comes back, so HKEY_USERS
       * gives HKEY_USERS.
       */
      private static String getSubkey(String key)
      {
              return key.substring(key.indexOf("\\")+1,key.length());
      }


     /**
      * Compares the part before the first backslash, ignoring case, against five root names. Any
      * other root gives -1, including the empty prefix of a key that starts with a backslash. A
      * null key throws NullPointerException here, before the callers' own checks.
      */
     private static int getStart(String key)
     {
             if (key.indexOf('\\') >= 0)
             {
                     key = key.substring(0,key.indexOf("\\"));
             }

             if (key.equalsIgnoreCase("HKEY_LOCAL_MACHINE"))
             {
                     return Win32Registry.HKEY_LOCAL_MACHINE;
             }
             else if( key.equalsIgnoreCase("HKEY_CLASSES_ROOT"))
             {
                     return Win32Registry.HKEY_CLASSES_ROOT;
             }
             else if (key.equalsIgnoreCase("HKEY_CURRENT_USER"))
             {
                     return Win32Registry.HKEY_CURRENT_USER;
             }
             else if (key.equalsIgnoreCase("HKEY_USERS"))
             {
                     return Win32Registry.HKEY_USERS;
             }
             else if (key.equalsIgnoreCase("HKEY_PERFORMANCE_DATA"))
             {
                     return Win32Registry.HKEY_PERFORMANCE_DATA;
             }

             return -1;
     }

	/**
	 * Maps a type name, ignoring case, to its Win32Registry code. REG_DWORD_LITTLE_ENDIAN shares
	 * REG_DWORD's code, and any unrecognised name becomes REG_SZ. The name must not be null;
	 * createRegistry checks this before calling.
	 */
	private static int getRegType(String type) {
		if (type.equalsIgnoreCase("REG_NONE")) {
			return Win32Registry.REG_NONE;
		} else if (type.equalsIgnoreCase(("REG_SZ"))) {
			return Win32Registry.REG_SZ;
		} else if (type.equalsIgnoreCase(("REG_EXPAND_SZ"))) {
			return Win32Registry.REG_EXPAND_SZ;
		} else if (type.equalsIgnoreCase(("REG_BINARY"))) {
			return Win32Registry.REG_BINARY;
		} else if (type.equalsIgnoreCase(("REG_DWORD"))) {
			return Win32Registry.REG_DWORD;
		} else if (type.equalsIgnoreCase(("REG_DWORD_LITTLE_ENDIAN"))) {
			return Win32Registry.REG_DWORD;
		} else if (type.equalsIgnoreCase(("REG_DWORD_BIG_ENDIAN"))) {
			return Win32Registry.REG_DWORD_BIG_ENDIAN;
		} else if (type.equalsIgnoreCase(("REG_LINK"))) {
			return Win32Registry.REG_LINK;
		} else if (type.equalsIgnoreCase(("REG_MULTI_SZ"))) {
			return Win32Registry.REG_MULTI_SZ;
		} else if (type.equalsIgnoreCase(("REG_RESOURCE_LIST"))) {
			return Win32Registry.REG_RESOURCE_LIST;
		} else if (type.equalsIgnoreCase(("REG_FULL_RESOURCE_DESCRIPTOR"))) {
			return Win32Registry.REG_FULL_RESOURCE_DESCRIPTOR;
		} else if (type.equalsIgnoreCase(("REG_RESOURCE_REQUIREMENTS_LIST"))) {
			return Win32Registry.REG_RESOURCE_REQUIREMENTS_LIST;
		} else {
			return Win32Registry.REG_SZ;
		}
	}
	

}
