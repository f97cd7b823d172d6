package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.jni.Win32Registry;
import com.oracle.cie.common.jni.WinRegistryHelper;
import com.oracle.cie.common.util.Chmod;
import com.oracle.cie.common.util.DetectFreeSpace;
import com.oracle.cie.common.util.Execute;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.helpers.PlatformInfoHelper;
import com.oracle.cie.gdr.platform.PlatformInfoHolder;

import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Caches operating system facts and platform-specific values from platformhelper.properties, all
 * read once at class load.
 */
public class PlatformHelper
{
   private static final Logger _logger = Logger.getLogger("com.oracle.cie");

   public static final String FS = File.separator;

   public static final String HOTSPOT_JVM = "HotSpot";
   public static final String IBM_JVM = "IBM";
   public static final String JROCKIT_JVM = "JRockit";
   public static final String OPENJDK_JVM = "OpenJDK";

   private static String _osversion = null;
   private static String _osarch = null;
   private static String _dataModel = null;
   private static String _platform = null;
   private static PlatformInfoHolder _holder = null;
   private static boolean _isAIX = false;
   private static boolean _isMac = false;
   private static boolean _isLinux = false;
   private static boolean _isOSF = false;
   private static boolean _isOSDI390 = false;
   private static boolean _isSolaris = false;
   private static boolean _isHpux = false;
   private static boolean _isWin = false;
   private static boolean _isUnix = false;

   private static Properties _props = new Properties();

   private static String[] _env = null;

   static
   {
      String osname = System.getProperty("os.name");

      _osversion = System.getProperty("os.version");
      _osarch = System.getProperty("os.arch");
      _dataModel = System.getProperty("sun.arch.data.model");

      // Only Windows is matched case-sensitively; the other names are lowercased first. A null
      // os.name or os.arch would fail class initialization.
      _isWin = osname.startsWith("Win");
      _isLinux = osname.toLowerCase().startsWith("linux");
      _isSolaris = osname.toLowerCase().startsWith("sunos");
      _isHpux = osname.toLowerCase().startsWith("hp");
      _isOSDI390 = _osarch.toLowerCase().startsWith("s390");
      _isAIX = osname.toLowerCase().startsWith("aix");
      _isMac = osname.toLowerCase().startsWith("mac");

      // OSF and s390 are not part of the Unix set, and _isOSF is never set to true here.
      _isUnix = _isLinux || _isSolaris || _isHpux || _isAIX || _isMac;

      InputStream is = null;

      try
      {
         is = Launcher.class.getResourceAsStream("platformhelper.properties");

         if (is != null)
         {
            _props.load(is);
         }

      }
      catch (IOException ioe)
      {
      }
      finally
      {
         try
         {
            if (is != null)
            {
               is.close();
            }
         }
         catch (Exception e)
         {
         }
      }

      Map<String, String> map = System.getenv();

      // One extra slot holds the appended LC_ALL=C entry, which forces child commands to give
      // C-locale (English) output; an existing LC_ALL also stays in the array earlier on.
      _env = new String[map.size() + 1];

      int i = 0;

      for (String key : map.keySet())
      {
         _env[i++] = key + "=" + map.get(key);
      }

      _env[i] = "LC_ALL=C";
   }

   public static boolean isWin()
   {
      return _isWin;
   }

   public static boolean isUnix()
   {
      return _isUnix;
   }

   public static boolean isSolaris()
   {
      return _isSolaris;
   }

   public static boolean isAIX()
   {
      return _isAIX;
   }

   public static boolean isHpux()
   {
      return _isHpux;
   }

   public static boolean isLinux()
   {
      return _isLinux;
   }

   public static boolean isMac()
   {
      return _isMac;
   }

   public static boolean isOSDI390()
   {
      return _isOSDI390;
   }

   public static boolean isOSF()
   {
      return _isOSF;
   }

   public static boolean doChmod(String path, String mode, boolean recursive)
   {
      boolean result = true;

      if (isUnix())
      {
         result = Chmod.chmod(path, mode, recursive);
         if (!result)
         {
            _logger.finer("chmod(" + path + "," + mode +
               "," + recursive + ") failed");
         }
      }
      return result;
   }

   public static String getRegistry(String key, String regname)
   {
      _logger.finer("getRegistry: key=" + key + " regname=" + regname);

      return WinRegistryHelper.getRegistry(key, regname);
   }

   /**
    * Try to add/delete a temp value from the Registry under
    * HKEY_LOCAL_MACHINE\Software\Oracle and try to create/delete
    * a temp key.
    */
   public static boolean isRegistryAccessible()
   {
      // Non-Windows platforms have no registry, so they are reported as accessible.
      if (!isWin())
      {
         return true;
      }

      boolean result = false;

      // add a temp value to the Oracle key
      String key1 = "HKEY_LOCAL_MACHINE\\Software\\Oracle";
      String regname1 = "oracle_oui_temp";
      String type1 =  "REG_SZ";
      String value1 = "temp value";
      // The value is added and removed, and then a key is created and deleted; the first failure
      // returns false and can leave the temporary entry behind.
      result = WinRegistryHelper.createRegistry(key1, regname1, type1, value1);

      if (!result)
      {
         _logger.severe("createRegistry to add a value failed");
         return false;
      }

      result = WinRegistryHelper.deleteRegistry(key1, regname1);

      if (!result)
      {
         _logger.severe("deleteRegistry to delete a value failed");
         return false;
      }

      // create a temp key
      int handle2 = 0x80000002;
      String subkey2 = "Software\\Oracle\\temp key";
      int options2 = 0;
      int samDesired2 = 0x00020006;

      // A return of -1 is treated as failure; any other value counts as success.
      int ret = Win32Registry.RegCreateKeyExA(handle2, subkey2, options2, samDesired2);

      if (ret == -1)
      {
         _logger.severe("RegCreateKeyExA failed");
         return false;
      }

      String key2 = "HKEY_LOCAL_MACHINE\\Software\\Oracle\\temp key";

      result = WinRegistryHelper.deleteKey(key2);

      if (!result)
      {
         _logger.severe("deleteKey " + key2 + " failed");
         return false;
      }

      _logger.finer("isRegistryAccessible returns true");

      return true;
   } // isRegistryAccessible

   public static void allocateConsole()
   {
   }


   /**
    * Get the platform specific install directory name
    * that is part of the bootstrap being run.
    */
   public static String getInstallPath()
   {
      return "install" + FS + getPlatformDirectoryName();
   }

   /**
    * Get platform directory name that is part of the Install path (install/intel/linux).
    */
   public static String getPlatformDirectoryName()
   {
      PlatformInfoHolder holder = getPlatformInfoHolder();

      if (holder == null)
      {
         _logger.severe("Can't get PlatformInfoHolder");
         return "unknown";
      }

      return holder.getDirectoryName();
   }

   /**
    * Get platform name as defined in the platforminformation.properties.
    */
   public static String getPlatformName()
   {
      PlatformInfoHolder holder = getPlatformInfoHolder();

      if (holder == null)
      {
         _logger.severe("Can't get PlatformInfoHolder");
         return "unknown";
      }

      return holder.getName();
   }

   private static PlatformInfoHolder getPlatformInfoHolder()
   {
      // A zero id leaves _holder null, so the lookup is tried again on every call.
      if (_holder == null)
      {
         PlatformInfoHelper helper = PlatformInfoHelper.getInstance();
         int id = helper.getCurrentPlatformId();

         // 0 means the platform is unknown
         if (id == 0)
         {
            _logger.severe("Unknown platform");
         }
         else
         {
            _holder = helper.getPlatformInfoHolder(id);
         }
      }

      return _holder;
   }

   public static long getDiskFree(String path)
   {
      return DetectFreeSpace.getFreeSpace(path);
   }

   /**
    * Determine if we're running as root user on Unix
    * (judged by /bin being writable).
    */
   public static boolean isSuperUser()
   {
      if (!isUnix())
      {
         return false;
      }

      // Write access to /bin is used as the sign of running as root.
      File f = new File("/bin");
      return f.canWrite();
   }

   /**
    * Set the environment for Unix.
    * Return true if the environment is good, otherwise false.
    * Running as root is always rejected.
    * If silent is true, no DISPLAY checking will be done.
    */
   public static boolean setUnixEnvironment(boolean bIsSilent)
   {
      if (!isUnix())
      {
         return true;
      }

      if (isSuperUser())
      {
         // The message is already formatted, so print_error uses it as a missing key and logs it.
         String msg = MessageFormat.format(NLS.nls_mesg("S_ERPERROT"), (Object) null);
         LogUtils.print_error(msg);
         return false;
      }

      // Check that the display is set unless running silently.
      if (!bIsSilent && !checkDisplay())
      {
         return false;
      }

      return true;
   }

   private static boolean checkDisplay()
   {
      if (isUnix() && !isMac())
      {
         String display = System.getenv("DISPLAY");

         _logger.finer("DISPLAY: " + display);

         if (StringUtil.isNullOrEmpty(display))
         {
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_1"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_2"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_3"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_4"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_5"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_6"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_7"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_8"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_9"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_10"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_11"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_12"));
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_13"));

            String msg = MessageFormat.format(NLS.nls_mesg("S_ERPERDSPXCLOCKLOC"),
               getCommand("TYPICAL_XCLOCK_LOC"));
            NLS.nls_out(msg);

            return false;
         }

         return true;
      }

      return true;
   }

   /**
    * Return the operating system version string (os.version).
    */
   public static String getOSVersion()
   {
      return _osversion;
   }

   /**
    * Return the major operating system version as an int.
    * If os.version is 6.2, this returns 6.
    * If os.version is 5, this returns just 5.
    * If the version can't be determined, 0 is returned.
    */
   public static int getMajorVersion()
   {
      int major = 0;

      // Example: "6.2" yields "6", while "10" with no dot is parsed whole; text such as "2.6.32-x"
      // yields 2.
      int dot = _osversion.indexOf(".");
      String tmp;

      if (dot == -1)
      {
         _logger.finer("No dot separator in osversion: " + _osversion);
         tmp = _osversion;
      }
      else
      {
         tmp = _osversion.substring(0, dot);
      }

      try
      {
         major = Integer.parseInt(tmp);
      }
      catch (NumberFormatException nfe)
      {
         _logger.finer("Can't parse major version in " + tmp + "; " + nfe.toString());
      }

      return major;
   }

   /**
    * Get a comma separated list of UNIX groups.
    * Return null if no groups can be determined or no command exists.
    */
   public static String getUnixGroups()
   {
      if (!isUnix())
      {
         return null;
      }

      String cmd = getPlatformProperty("GROUPS_CMD");

      List<String> output = getCommandOutputInEnglish(cmd);

      if ((output == null) || output.isEmpty())
      {
         return null;
      }

      StringBuffer sb = new StringBuffer();
      // Only the first output line is used; example "staff wheel" gives "staff,wheel". Repeated
      // spaces produce empty entries.
      String arr[] = output.get(0).split(" ");

      for (String group : arr)
      {
         sb.append(",").append(group);
      }

      return sb.substring(1);
   }

   /**
    * Return a default bootstrap size, in megabytes, that is
    * supposed to give Java enough room to run for the current platform.
    * If no default can be determined, 0 is returned.
    */
   public static long getDefaultBootStrapSize()
   {
      long sizeMB = 0;

      String size = getPlatformProperty("DEFAULT_BOOTSTRAP_SIZE");

      try
      {
         // A missing property is a null string, which Long.parseLong rejects, so the result is 0.
         sizeMB = Long.parseLong(size);
      }
      catch (NumberFormatException nfe)
      {
         _logger.finer("Can't parse default bootstrap size=" + size);
      }

      return sizeMB;
   }

   public static String getDefaultInventoryPointerFile()
   {
      return getPlatformProperty("INVENTORY_POINTER_FILE");
   }

  /**
   * Determine if the path provided starts with a
   * valid drive letter where valid means
   * a drive letter returned by File.listRoots().
   */
   public static boolean hasValidDriveLetter(String path)
   {
      if (StringUtil.isNullOrEmpty(path))
      {
         return false;
      }

      // Only the first character is compared, so a relative path starting with a matching letter
      // also passes.
      String driveLetter = path.substring(0, 1);

      File[] roots = File.listRoots();

      for (File root : roots)
      {
         String s = root.getPath().substring(0, 1);

         if (driveLetter.equalsIgnoreCase(s))
         {
            return true;
         }
      }

      return false;
   }

   /**
    * return the latest installed service pack in string format
    */
   public static String getServicePack()
   {
      if (!isWin())
      {
         return null;
      }

      String key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
      String regname = "CSDVersion";

      String servicePack = getRegistry(key, regname);
      _logger.finer("getServicePack: servicePack=" + servicePack);
      return servicePack;
   }

   // Determine if the Q246009 hotfix key can be opened in the Registry.
   public static boolean isServicePack6a()
   {
      if (!isWin())
      {
         return false;
      }

      int handle = 0x80000002;
      String key = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\Hotfix\\Q246009";
      int samDesired = 0x00000001;

      int result = Win32Registry.RegOpenKeyExA(handle, key, samDesired);
      return (result != -1);
   }

   /**
    * Determine if it's Windows Vista (6.0) or later.
    */
   public static boolean isWindowsVistaOrLater()
   {
      int major = getMajorVersion();

      return major >= 6;
   }

   /**
    * Return the total estimated swap space, in bytes, defined
    * in the Registry on windows operating systems.
    * If unable to retreive the value, -1 is returned.
    */
   public static long getSwap()
   {
      long max = -1;

      if (!isWin())
      {
         return max;
      }

      // Vista or later is judged only by major version >= 6 from os.version.
      if (isWindowsVistaOrLater())
      {
         _logger.finer("getSwap for Vista or later always succeeds - using max long");
         max = Long.MAX_VALUE;
      }
      else
      {
         String key = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Memory Management";
         String regname = "PagingFiles";

         String val = getRegistry(key, regname);

         if ((val == null) || (val.length() == 0))
         {
            return max;
         }

         _logger.finer("regname=" + regname + " val=***" + val + "***");
         // The last space-separated token of PagingFiles is taken as the size; example
         // "C:\\pagefile.sys 1024 2048" gives 2048.
         int idx = val.lastIndexOf(" ");

         if ((idx != -1) && (idx < val.length()))
         {
            String tmp = val.substring(idx + 1);

            try
            {
               max = Long.parseLong(tmp);
            }
            catch (NumberFormatException nfe)
            {
               _logger.finer("Can't parse " + tmp);
            }
         }
      }

      return max;
   }

   /**
    * Get the required Launcher Java version from platformhelper.properties
    */
   public static String getRequiredLauncherJavaVersion()
   {
      return _props.getProperty("LAUNCHER_JAVA_VERSION");
   }

   /**
    * Return no options: the -d data model option once given on Solaris, HP-UX and Mac
    * is gone from the JVM since JDK 10.
    */
   public static String[] getImplicitJVMOptions()
   {
      return new String[]{};
   }

   public static String getJVMType()
   {
      String jvmName = System.getProperty("java.vm.name");

      String result;

      if (StringUtil.isNullOrEmpty(jvmName))
      {
         result = "<unknown>";
      }
      else if (jvmName.indexOf(HOTSPOT_JVM) != -1)
      {
         result = HOTSPOT_JVM;
      }
      else if (jvmName.indexOf(JROCKIT_JVM) != -1)
      {
         result = JROCKIT_JVM;
      }
      else if (jvmName.indexOf(IBM_JVM) != -1)
      {
         result = IBM_JVM;
      }
      else if (jvmName.indexOf(OPENJDK_JVM) != -1)
      {
         result = OPENJDK_JVM;
      }
      else
      {
         result = jvmName; // the best we can do for now
      }

    _logger.finer("JVM type: " + result);

      return result;
   }

   /**
    * Get the platform specific command.
    * The command returned from getPlatformProperty is expected to be single entry
    */
   public static String getCommand(String iniKey)
   {
      return getPlatformProperty(iniKey);
   }

   /**
    * Get OS key for the ini file looup (such as AIX, LINUX, SOLARIS, WINDOWS)
    * The value for the appropriate key is returned from the platformhelper.properties
    */
   public static String getOSKeyForIni()
   {
      return getPlatformProperty("OSNAME");
   }

   /**
    * Return the CPU speed value on Windows. Return null on unix systems
    */
   public static String getCPUSpeed()
   {
      if (!isWin())
      {
         return null;
      }

      String key = "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\0";
      String regname = "~MHz";

      return getRegistry(key, regname);
   }

   /**
    * Get the Bits Per Pixels on a Windows system.
    */
   public static int getWindowsDisplayBitsPerPixel()
   {
      Window window = new Window(null);
      GraphicsConfiguration gc = window.getGraphicsConfiguration();
      DisplayMode mode = gc.getDevice().getDisplayMode();

      int bitsPerPixel = mode.getBitDepth();

      _logger.finer("bitsPerPixel: " + bitsPerPixel);

      return bitsPerPixel;
   }

   public static String getProperty(String key)
   {
      return _props.getProperty(key);
   }

   // A metakey is a key prefix that can have platform values appended to it.
   // For key X, for example, if the directory name for the platform is intel/linux,
   // then X.INTEL/LINUX will be checked in platformhelper.properties.
   // If X.INTEL/LINUX is not found, X.UNIX will be checked.

   private static String getPlatformProperty(String metakey)
   {
      // Example: metakey "GROUPS_CMD" on intel/linux looks up "GROUPS_CMD.INTEL/LINUX", and on
      // Unix falls back to "GROUPS_CMD.UNIX". An unknown platform looks up "X.UNKNOWN".
      String key = metakey + "." + getPlatformDirectoryName().toUpperCase();
      String val = _props.getProperty(key);

      if (StringUtil.isNullOrEmpty(val) && isUnix())
      {
         key = metakey + "." + "UNIX";
         val = _props.getProperty(key);
      }

      _logger.finer("getPlatformProperty: key=" + key + " val=" + val);

      return val;
   }

   public static boolean isExecutable(String cmd)
   {
      if (StringUtil.isNullOrEmpty(cmd))
      {
         return false;
      }

      String exe = cmd;
      // Only the text before the first space is checked, so a path containing spaces is cut short.
      int idx = cmd.indexOf(" ");

      if (idx != -1)
      {
         exe = cmd.substring(0, idx);
      }

      File f = new File(exe);

      if (f.exists() && f.canExecute())
      {
         return true;
      }

      _logger.finer("Command " + exe + " is not executable " +
         "because it does not exist or does not have execute permission");

      return false;
   }

   public static List<String> getCommandOutput(String cmd, String[] env)
   {
      if (StringUtil.isNullOrEmpty(cmd))
      {
         _logger.finer("getCommandOutput: command to be executed is null or empty");
         return null;
      }

      _logger.finer("getCommandOutput: cmd is '" + cmd + "'");

      Execute e = new Execute();
      // A null env is passed through to Execute unchanged.
      e.exec(cmd, env);

      List<String> outputList = e.getOutputList();
      List<String> errorList = e.getErrorList();

      if ((errorList != null) && (errorList.size() != 0))
      {
         _logger.finer("Command " + cmd + " has error output:");

         for (String err : errorList)
         {
            _logger.finer("  " + err);
         }
      }

      return outputList;
   }

   public static List<String> getCommandOutputInEnglish(String cmd)
   {
      return getCommandOutput(cmd, _env);
   }

   /**
    * Verify that the command output is good and can potentially be used accordingly.
    *    At least one entry must be returned
    *    "not found" or "cannot execute" are not found in the first line
    */
   public static boolean isUsableCommandOutput(List<String> output)
   {
      // Only the first line is checked for shell error text.
      return (output != null && !output.isEmpty() &&
         output.get(0).indexOf("not found") == -1 &&
         output.get(0).indexOf("cannot execute") == -1);
   }
}
