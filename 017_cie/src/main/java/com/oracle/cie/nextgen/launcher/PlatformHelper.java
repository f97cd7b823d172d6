package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.jni.Win32Registry;
import com.oracle.cie.common.jni.WinRegistryHelper;
import com.oracle.cie.common.util.Chmod;
import com.oracle.cie.common.util.Execute;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.helpers.PlatformInfoHelper;
import com.oracle.cie.gdr.nio.NioJdkHelper;
import com.oracle.cie.gdr.platform.PlatformInfoHolder;
import com.oracle.cie.nextgen.common.inventory.InventoryUtils;
import com.oracle.cie.nextgen.common.utils.Util;

import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A static helper class to provide OS-specific functionality.
 */
public class PlatformHelper
{
    static final private Logger _logger = Logger.getLogger("com.oracle.cie");

    public static final String FS = File.separator;

    public static final String JROCKIT_JVM = "JRockit"; //$NON-NLS-1$
    public static final String HOTSPOT_JVM = "HotSpot"; //$NON-NLS-1$
    public static final String IBM_JVM = "IBM"; //$NON-NLS-1$
    public static final String OPENJDK_JVM = "OpenJDK"; //$NON-NLS-1$

    private static String _osversion = null;
    private static String _dataModel = null;
    private static PlatformInfoHolder _holder = null;

    // Indicates if the installer is running on a particular OS.
    private static boolean _isAIX = false;
    private static boolean _isMac = false;
    private static boolean _isMac64 = false;
    private static boolean _isLinux = false;
    private static boolean _isOSF = false;
    private static boolean _isOSDI390 = false;
    private static boolean _isSolaris = false;
    private static boolean _isHpux = false;
    private static boolean _isLinuxSparc = false;
    private static boolean _isARM64 = false;
    private static boolean _isMacARM64 = false;
    private static boolean _isWin = false;
    private static boolean _isUnix = false;
    private static Properties _props = new Properties();
    private static String[] _env = null;

    static
    {
        String osname = System.getProperty("os.name");
        String osarch = System.getProperty("os.arch");
        _osversion = System.getProperty("os.version");
        _dataModel = System.getProperty("sun.arch.data.model");

        _isWin = osname.startsWith("Win");
        _isLinux = osname.toLowerCase().startsWith("linux");
        _isSolaris = osname.toLowerCase().startsWith("sunos");
        _isHpux = osname.toLowerCase().startsWith("hp");
        _isAIX = osname.toLowerCase().startsWith("aix");
        _isMac = osname.toLowerCase().startsWith("mac");
        _isOSDI390 = osarch.toLowerCase().startsWith("s390");
        _isARM64 = osarch.toLowerCase().startsWith("aarch64");
        _isMacARM64 = (_isMac && osarch.toLowerCase().startsWith("aarch64"));
        _isMac64 = (_isMac && osarch.toLowerCase().startsWith("x86_64"));
        _isLinuxSparc = (_isLinux && osarch.toLowerCase().startsWith("sparc"));
        _isUnix = (_isLinux || _isSolaris || _isHpux || _isAIX || _isMac);

        InputStream is = null;
        try
        {
            is = Launcher.class.getResourceAsStream("platformhelper.properties");
            if (is != null)
            {
                _props.load(is);
            }
        }
        catch (java.io.IOException e)
        {
            // unreadable properties leave the defaults empty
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
            { }
        }

        // initialize environment (munges LC_ALL as well)
        Map<String, String> map = System.getenv();
        // One extra slot is reserved so LC_ALL=C can be appended after every inherited variable;
        // if LC_ALL is already in the environment both entries are present and the appended one
        // comes last.
        _env = new String[map.size() + 1];
        int i = 0;
        for (String key : map.keySet())
        {
            _env[i++] = key + "=" + map.get(key);
        }
        // Forcing the C locale keeps command output in untranslated English, which callers such as
        // isSuperUser and isUsableCommandOutput match as literal text.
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

    public static boolean isMac64()
    {
        return _isMac64;
    }

    public static boolean isOSDI390()
    {
        return _isOSDI390;
    }

    public static boolean isLinuxSparc()
    {
        return _isLinuxSparc;
    }

    public static boolean isOSF()
    {
        return _isOSF;
    }

    public static boolean isARM64()
    {
        return _isARM64;
    }

    public static boolean isMacARM64()
    {
        return _isMacARM64;
    }
    public static boolean doChmod(String path, String mode, boolean recursive)
    {
        // Non-Unix platforms report success without changing anything, so callers need no OS
        // check.
        boolean result = true;
        if (PlatformHelper.isUnix())
        {
            result = Chmod.chmod(path, mode, recursive);
            if (!result)
            {
                _logger.finer("chmod(" + path + "," + mode + "," + recursive + ") failed");
            }
        }
        return result;
    }

    /**
     * Given a registry file path (e.g., "HKEY_LOCAL_MACHINE\\Software\\OracleNextGen_universal_installer")
     * and the "name" of this registry key, return its value.
     * @param key registry key path
     * @param regname name of the value
     */
    public static String getRegistry(String key, String regname)
    {
        _logger.finer("getRegistry: key=" + key + " regname=" + regname);
        return WinRegistryHelper.getRegistry(key, regname);
    }

    /**
     * Verify that this user can read, create, and delete registry values
     */
    public static boolean isRegistryAccessible()
    {
        if (!isWin())
        {
            // only verifying windows registry
            return true;
        }

        // a registry key/name
        String key1 = "HKEY_LOCAL_MACHINE\\Software\\Oracle";
        String regname1 = "oracle_oui_temp";
        String type1   = "REG_SZ";
        String value1  = "temp value";

        // create value
        boolean result = WinRegistryHelper.createRegistry(key1, regname1, type1, value1);
        if (!result)
        {
            _logger.severe("createRegistry to add a value failed");
            return false;
        }

        // delete value
        result = WinRegistryHelper.deleteRegistry(key1, regname1);
        if (!result)
        {
            _logger.severe("deleteRegistry to delete a value failed");
            return false;
        }

        // create key
        int handle2 = -2147483646; // HKEY_LOCAL_MACHINE
        String subkey2 = "Software\\Oracle\\temp key";
        int options2 = 0;
        int samDesired2 = 131078; // KEY_WRITE
        int ret = Win32Registry.RegCreateKeyExA(handle2, subkey2, options2, samDesired2);
        // The native wrapper reports failure as -1; any other return is treated as success.
        if (ret == -1)
        {
            _logger.severe("RegCreateKeyExA failed");
            return false;
        }

        // delete key
        String key2 = "HKEY_LOCAL_MACHINE\\Software\\Oracle\\temp key";
        // Deleting the key checks that a key created through the native call can also be removed
        // through the helper.
        result = WinRegistryHelper.deleteKey(key2);
        if (!result)
        {
            _logger.severe("deleteKey " + key2 + " failed");
            return false;
        }

        _logger.finer("isRegistryAccessible returns true");
        return true;
    }

    /**
     * Does nothing.
     */
    public static void allocateConsole()
    {
    }

    /**
     * Returns the relative install directory for the current platform.
     * @return install directory path
     */
    public static String getInstallPath()
    {
        return "install" + FS + getPlatformDirectoryName();
    }

    /**
     * Return the platform directory name
     * @return Platform directory name
     */
    public static String getPlatformDirectoryName()
    {
        PlatformInfoHolder holder = getPlatformInfoHolder();
        if (holder == null)
        {
            _logger.severe("Can't get PlatformInfoHolder");
            return "unknown";
        }
        else
        {
            return holder.getDirectoryName();
        }
    }

    /**
     * Return the platform display name
     * @return the platform display name
     */
    public static String getPlatformName()
    {
        PlatformInfoHolder holder = getPlatformInfoHolder();
        if (holder == null)
        {
            _logger.severe("Can't get PlatformInfoHolder");
            return "unknown";
        }
        else
        {
            _logger.finer("getPlatformName: " + holder.getName());
            _logger.finer("getPlatformName: os.name " + System.getProperty("os.name"));
            _logger.finer("getPlatformName: os.arch " + System.getProperty("os.arch"));
            return holder.getName();
        }
    }

    private static PlatformInfoHolder getPlatformInfoHolder()
    {
        // The holder is cached only once it is found; when the platform id is 0 nothing is stored,
        // so every later call asks PlatformInfoHelper again and logs the error again.
        if (_holder == null)
        {
            PlatformInfoHelper helper = PlatformInfoHelper.getInstance();
            int id = helper.getCurrentPlatformId();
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

    /**
     * Get available space in directory dir.
     * @param dir A directory
     * @return available space in the directory
     */
    public static long getDiskFree(String dir)
    {
        return Util.getDiskFree(dir);
    }

    /**
     * Determine if current user logged into a unix system is super user (root).
     * This is only applicable to Unix systems.
     * @return status of whether user is super user
     */
    public static boolean isSuperUser()
    {
        // Safe up front:  this is only for *UNIX.
        if (!isUnix())
        {
            return false;
        }

        // requires external command if this isn't windows
        String cmd = getPlatformProperty("ID_CMD");

        // Only the executable part before the first space is checked, so a configured command with
        // arguments still passes if the program itself exists and has execute permission.
        if (isExecutable(cmd))
        {
            List<String> output = getCommandOutputInEnglish(cmd);
            if (output != null && !output.isEmpty())
            {
                // a user id of 0 means root
                return "0".equals(output.get(0));
            }
        }
        _logger.warning("Id command failed; assuming current user is not superuser");
        return false;
    }

    public static boolean setUnixEnvironment(boolean bIsSilent)
    {
        if (!isUnix())
        {
            return true;
        }

        // Running as root on Unix is refused outright, before the display check, so a silent
        // install as root also fails.
        if (isSuperUser())
        {
            String msg = MessageFormat.format(NLS.nls_mesg("S_ERPERROT"), (Object)null);
            LogUtils.print_error(msg);
            return false;
        }

        // Silent installs skip the display check because they open no window.
        if (!bIsSilent && !checkDisplay())
        {
            return false;
        }

        return true;
    }

    private static boolean checkDisplay()
    {
        // this entire method is Unix-specific
        if (!isUnix() || isMac())
        {
            return true;
        }

        // entire method intended to force detection of missing DISPLAY environment variable
        final String display = System.getenv("DISPLAY"); //$NON-NLS-1$
        _logger.finer("DISPLAY: " + display);
        if (StringUtil.isNullOrEmpty(display))
        {
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_1")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_2")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_3")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_4")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_5")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_6")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_7")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_8")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_9")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_10")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_11")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_12")); //$NON-NLS-1$
            NLS.nls_out(NLS.nls_mesg("S_ERPERDSP_13")); //$NON-NLS-1$
            // the xclock location comes from the platform properties
            final String msg = MessageFormat.format(NLS.nls_mesg("S_ERPERDSPXCLOCKLOC"), getCommand("TYPICAL_XCLOCK_LOC")); //$NON-NLS-1$ //$NON-NLS-2$
            NLS.nls_out(msg);

            return false;
        }

        return true;
    }

    /**
     * Get OS version as reported by the os.version system property.
     *
     * @return OS version
     */
    public static String getOSVersion()
    {
        return _osversion;
    }

    /**
     * Returns the OS major version. Windows 2000 has a major version of 5, and minor of 0.
     * Windows XP has a major version of 5, and minor version of 1.
     * @return OS major version, 0 if it cannot be parsed
     */
    public static int getMajorVersion()
    {
        int major = 0;
        // Only the text before the first dot is parsed, for example "6.1" gives 6 and "10.0.19045"
        // gives 10; a value such as "5.10-generic" with no dot fails to parse and yields 0.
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
     * @return the default boot strap size limit for the current platform, 0 if not set.
     */
    public static long getDefaultBootStrapSize()
    {
        long sizeMB = 0;
        String size = getPlatformProperty("DEFAULT_BOOTSTRAP_SIZE");
        try
        {
            // A missing property gives null, which Long.parseLong rejects with
            // NumberFormatException, so an unset size returns 0.
            sizeMB = Long.parseLong(size);
        }
        catch (NumberFormatException nfe)
        {
            _logger.finer("Can't parse default bootstrap size=" + size);
        }
        return sizeMB;
    }

    /**
     * Get the default inventory pointer file location
     * @return default inventory pointer file location
     */
    public static String getDefaultInventoryPointerFile()
    {
        return InventoryUtils.getDefaultInvPtrLoc();
    }

    /**
     * @param instPath A full path to installation. For example, c:\Oracle
     * @return true if instPath is valid
     */
    public static boolean hasValidDriveLetter(String instPath)
    {
        if (StringUtil.isNullOrEmpty(instPath))
        {
            return false;
        }

        // Grab the first character in the path and verify it's a valid drive letter
        String driveLetter =  instPath.substring(0,1);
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
     * Returns the current Service Pack.
     * @return Service Pack, null if no service pack can be found or if isWin is false.
     */
    public static String getServicePack()
    {
        if (!PlatformHelper.isWin())
        {
            return null;
        }

        String key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
        String regname = "CSDVersion";
        String servicePack = getRegistry(key, regname);
        _logger.finer("getServicePack: servicePack=" + servicePack);

        return servicePack;
    }

    /**
     * Checks whether the Q246009 hotfix registry key can be opened.
     * @return true on Windows if the hotfix key exists
     */
    public static boolean isServicePack6a()
    {
        if (!isWin())
        {
            return false;
        }

        // A -1 result means the key could not be opened, so the result shows only that the hotfix
        // key exists and is readable, not the actual service-pack string.
        int handle = -2147483646; // HKEY_LOCAL_MACHINE
        String key = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\Hotfix\\Q246009";
        int samDesired = 1; // KEY_QUERY_VALUE
        int result = Win32Registry.RegOpenKeyExA(handle, key, samDesired);
        return (result != -1);
    }

    /**
     * Used to detemine if it is Windows Vista or later.
     * Important to note that Windows Server 2008 have the same major and minor version numbers as Windows Vista.
     *
     * WindowsVista	6	0
     * Windows7     6   1
     * Windows8     6   2
     * Windows8.1   6   3

     * @return true if windows vista or later.
     */
    public static boolean isWindowsVistaOrLater()
    {
        // This relies only on the major version, so any non-Windows OS with major version 6 or
        // more also returns true; callers are expected to check isWin first.
        int major = getMajorVersion();
        return (major >= 6);
    }

    /**
     * Returns swap size. Returns -1 if failed to get the size or if not on Windows.
     */
    public static long getSwap()
    {
        long max = -1;

        if (!isWin())
        {
            // Not implemented for unix; just return -1.
            return max;
        }

        if (isWindowsVistaOrLater())
        {
            // Vista & beyond doesn't provide a location for getting swap size.
            _logger.finer("getSwap for Vista or later always succeeds - using max long");
            // Long.MAX_VALUE is returned so that any swap-size comparison made by a caller passes
            // on these versions.
            max = Long.MAX_VALUE;
        }
        else
        {
            /*
             * PagingFiles (REG_MULTI_SZ) holds "x:\pagefile.sys minimum_size maximum_size";
             * the last token is the maximum size.
             */
            String key = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Memory Management";
            String regname = "PagingFiles";
            String val = getRegistry(key, regname);

            if (val != null && val.length() != 0)
            {
                _logger.finer("regname=" + regname + " val=***" + val + "***");
                // The maximum size is taken as the text after the last space, for example
                // "c:\pagefile.sys 1024 2048" gives 2048; a value with no space is left at -1.
                int idx = val.lastIndexOf(" ");

                // idx is always less than the length when found, so a trailing space gives an
                // empty token, which fails to parse and leaves -1.
                if (idx != -1 && idx < val.length())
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
        }
        return max;
    }

    /**
     * @return minimum version of java required by the launcher.
     */
    public static String getRequiredLauncherJavaVersion()
    {
        return _props.getProperty("LAUNCHER_JAVA_VERSION");
    }

    /**
     * Get implicit JVM options
     * @return implicit JVM options
     */
    public static List<String> getImplicitJVMOptions()
    {
        List<String> result = new ArrayList<String>(2);

        if (NioJdkHelper.isD64Required())
        {
            // The data model comes from sun.arch.data.model, for example "64" gives -d64; if the
            // property is absent the option becomes "-dnull".
            result.add("-d" + _dataModel);
        }
        
        // The current temp directory is passed on so a child JVM uses the same location as this
        // one.
        result.add("-Djava.io.tmpdir=" + System.getProperty("java.io.tmpdir"));

        return result;
    }

    /**
     * Get current JVM type
     * @return current JVM type, one of JRockit, HotSpot, IBM, OpenJDK,
     * or value of the system property java.vm.name
     */
    public static String getJVMType()
    {
        final String jvmName = System.getProperty("java.vm.name"); //$NON-NLS-1$
        String result;

        if (StringUtil.isNullOrEmpty(jvmName))
        {
            result = "<unknown>"; //$NON-NLS-1$;
        }
        else if (jvmName.indexOf(PlatformHelper.HOTSPOT_JVM) != -1)
        {
            result = PlatformHelper.HOTSPOT_JVM;
        }
        else if (jvmName.indexOf(PlatformHelper.JROCKIT_JVM) != -1)
        {
            result = PlatformHelper.JROCKIT_JVM;
        }
        else if ((jvmName.indexOf(PlatformHelper.IBM_JVM) != -1) || (jvmName.indexOf("OpenJ9") != -1))
        {
            result = PlatformHelper.IBM_JVM;
        }
        else if (jvmName.indexOf(PlatformHelper.OPENJDK_JVM) != -1)
        {
            result = PlatformHelper.OPENJDK_JVM;
        }
        else
        {
            result = jvmName;
        }

        _logger.finer("JVM type: " + result); //$NON-NLS-1$;

        return result;

    }

    /**
     * Returns the command to use for the given platform, i.e., it returns
     * the value for the key resolved from the given platform property file.
     * @param iniKey key for which the command is desired
     * @return command, such as ps, perl, id, etc
     */
    public static String getCommand(String iniKey)
    {
        return getPlatformProperty(iniKey);
    }

    /**
     * Returns the OS key for the current platform from the OSNAME platform property.
     */
    public static String getOSKeyForIni()
    {
        return getPlatformProperty("OSNAME");
    }

    /**
     * Returns the CPU speed in MHz.
     * @return null or empty string if unable to find value.
     */
    public static String getCPUSpeed()
    {
        if (!isWin())
        {
            // not implemented for unix.
            return null;
        }

        String key = "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\0";
        String regname = "~MHz";
        return getRegistry(key, regname);
    }

    /**
     * Returns the bit depth of the display mode of the default screen device.
     * This creates a window, so it should be called only when necessary.
     */
    public static int getWindowsDisplayBitsPerPixel()
    {
        // The window is created only to reach its graphics configuration and is never shown; a
        // headless environment throws here.
        Window window = new Window(null);
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        DisplayMode mode = gc.getDevice().getDisplayMode();
        int bitsPerPixel = mode.getBitDepth();
        _logger.finer("bitsPerPixel: " + bitsPerPixel);
        return bitsPerPixel;
    }

    /**
     * Returns the property with the provided key.
     * @param key property key
     * @return property value, or null if not set
     */
    public static String getProperty(String key)
    {
        return _props.getProperty(key);
    }

    private static String getPlatformProperty(String metakey)
    {
        // Keys are built as METAKEY.PLATFORMDIR in upper case, for example ID_CMD plus a directory
        // name of linux64 gives ID_CMD.LINUX64; an unknown platform looks up METAKEY.UNKNOWN.
        String key = metakey + "." + getPlatformDirectoryName().toUpperCase();
        String val = _props.getProperty(key);
        // On Unix a missing or empty platform-specific value falls back to METAKEY.UNIX, so shared
        // Unix commands need only one entry; other platforms get no fallback and may return null.
        if (StringUtil.isNullOrEmpty(val) && isUnix())
        {
            key = metakey + ".UNIX"; // try again for unix
            val = _props.getProperty(key);
        }
        _logger.finer("getPlatformProperty: key=" + key + " val=" + val);
        return val;
    }
    /**
     * Returns true if cmd is not empty or null and the command is
     * executable, i.e., the file exists and is executable. If
     * the cmd contains arguments, then only the command is tested.
     * @param cmd command line
     * @return true if cmd is executable, false otherwise
     */
    public static boolean isExecutable(String cmd)
    {
        if (StringUtil.isNullOrEmpty(cmd))
        {
            return false;
        }

        // get the executable portion of command
        String exe = cmd;
        int idx = cmd.indexOf(" ");
        if (idx != -1)
        {
            exe = cmd.substring(0, idx);
        }

        File f = new File(exe);
        if (!f.exists() || !f.canExecute())
        {
            _logger.finer("Command " + exe + " is not executable because it does not exist or does not have execute permission");
            return false;
        }

        return true;
    }

    /**
     * Runs a command; its error output is logged at FINER level.
     * @param cmd command line
     * @param env environment for the command
     * @return stdout from command execution
     */
    public static List<String> getCommandOutput(String cmd, String[] env)
    {
        if (StringUtil.isNullOrEmpty(cmd))
        {
            _logger.finer("getCommandOutput: command to be executed is null or empty");
            return  null;
        }

        _logger.finer("getCommandOutput: cmd is '" + cmd + "'");

        Execute e = new Execute();
        e.exec(cmd, env);

        List<String> outputList = e.getOutputList();
        List<String> errorList = e.getErrorList();

        if (errorList != null && errorList.size() != 0)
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

    public static boolean isUsableCommandOutput(List<String> output)
    {
        // Only the first line is checked for shell failure text, which relies on English messages;
        // use getCommandOutputInEnglish to produce the output.
        return (output != null && !output.isEmpty()
                && (output.get(0).indexOf("not found") == -1)
                && (output.get(0).indexOf("cannot execute") == -1));
    }
}
