package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.util.Delete;
import com.oracle.cie.common.util.JarHelper;
import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.logging.Logger;

/**
 * A class containing static methods
 */
public class Utils {
  private static final Logger _logger = Logger.getLogger("com.oracle.cie");

  private static final String FS = File.separator;
  private static final String POST_INSTALL_HELPER_IMPL = "com.oracle.cie.nextgen.launcher.PostInstallHelperImpl";
  private static final String GET_POST_INSTALL_HELPER = "getPostInstallHelper";

  /**
   * This key refers to the property string in the oraInst.loc file
   *
   * @value
   */
  public static final String INVENTORY_LOC_KEY = "inventory_loc";

  /**
   * This key refers to the registry key where the
   * product installation locations are stored. 
   *
   * @value
   */
  public static final String ORACLE_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\ORACLE";

  /**
   * This key refers to the WOW64 registry key where the
   * product installation locations are stored. 
   *
   * @value
   */
  public static final String ORACLE_WOW64_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\WOW6432NODE\\ORACLE";

  /**
   * This key refers to the name of the key in the registry where the install
   * location of each product is stored as a name value pair.
   *
   * @value
   */
  public static final String LOCVALUE = "inst_loc";

  /**
   * Name of inventory directory. This directory is in ORACLE_HOME.
   *
   * @value
   */
  public static final String INVENTORY_DIR = "inventory";

  private Utils() {
  }

  /**
   * If the path exists, return true. If the path does not exist, return false.
   *
   * @param path
   *        A full path to a directory, or a path relative to the current working directory. This
   *        parameter may be a null or empty string.
   *
   * @return
   *        If the path is null or empty, return false. Otherwise, if the path exists, return
   *        true. If the path does not exist, return false.
   */
  public static boolean pathExists(String path) {
    if (StringUtil.isNullOrEmpty(path)) {
      return false;
    }
    File f = new File(path);
    return f.exists();
  }
  
  /**
   * Check whether the path is writable.
   * 
   * @param path
   * @return true if writable, false if not.
   */
  public static boolean pathWritable(String path) {
    File f = new File(path);
    // mkdirs runs only when the path is missing. A path that exists as a plain file is not
    // created, but it then fails the isDirectory test below.
    if (!f.exists() && !f.mkdirs()) {
      return false;
    }
    // Execute permission is required as well, because on Unix a directory cannot be entered or
    // listed without it.
    if (!f.isDirectory() || !f.canRead() || !f.canWrite() || !f.canExecute()) {
      return false;
    }
    return true;
  }

  /**
   * If path is null or not a directory, this method does nothing. Otherwise,
   * this method deletes the directory and its contents. This method does not
   * perform any error checking.
   *
   * @param path
   *        A full path to a directory, or a path relative to the current working directory. This
   *        parameter may be a null or empty string.
   */
  public static void delete(String path) {
    if (StringUtil.isNullOrEmpty(path)) {
      return;
    }
    File f = new File(path);
    if (!f.exists() || !f.isDirectory()) {
      return;
    }
    _logger.finer("Deleting directory: " + path);
    boolean ret = Delete.delete(f);
    _logger.finer("Delete returns " + ret);
  }

  /**
   * If arg is null or does not contain any '=' characters, return null.
   * Otherwise, return the value of the variable. This method trims any leading
   * or trailing whitespace around the value. If the value is
   * (after trimming) enclosed in double quotes, then return the substring
   * excluding the leading and trailing quotes.
   *
   * @param arg
   *        A command line argument. This parameter may be a null or empty string.
   *
   * @return
   *        If parsing is successful, return the value of the command line variable.
   *        If parsing is not sucessful, return null.
   */
  public static String getCommandLineVariableValue(String arg) {
    if (StringUtil.isNullOrEmpty(arg)) {
      return null;
    }
    // Splitting on every '=' keeps only the text between the first and second '='. For example,
    // "X=a=b" yields "a", and "X=" yields a one-element array, so null is returned.
    String[] arr = arg.split("=");
    if (arr.length < 2) {
      _logger.finer("Can't parse command line variable arg " + arg);
      return null;
    }
    String val = arr[1];
    val = val.trim();
    int len = val.length();
    // The length must exceed 1 so that a single '"' is not taken as both the opening and the
    // closing quote. The input "\"\"" becomes the empty string.
    if (len > 1 && val.charAt(0) == '"' && val.charAt(len - 1) == '"') {
      val = val.substring(1, len-1);
    }
    return val;
  }

  /**
   * Using the interface {@link PostInstallHelper}, determine which distribution associated with
   * distributionName and distributionVersion should be deinstalled from oracleHome.
   *
   * @param distributionName
   * @param distributionVersion
   * @param oracleHome
   *        The oracle home directory.
   * @param isSilent
   *        Whether the deinstallation runs silently.
   * @param logLoc
   *        The full absolute path of the log file.
   *
   * @return The result of {@link PostInstallHelper#getDistributionToDeinstall(String, String, boolean, String)},
   *         or null if the helper cannot be created or reports an error.
   *
   * @see PostInstallHelper#getDistributionToDeinstall(String, String, boolean, String)
   */
  public static String[] getDistributionToDeinstall(String distributionName, String distributionVersion, String oracleHome,
      boolean isSilent, String logLoc) {
    String[] result;
    // A null helper and a helper exception both end in null, after the error has already been
    // shown to the user. Callers cannot tell the two failures apart.
    PostInstallHelper postInstallHelper = createPostInstallHelper(oracleHome);
    if (postInstallHelper == null) {
      _logger.severe("Unable to create PostInstallHelper");
      LogUtils.print_error("S_NO_DISTRIBUTION", oracleHome);
      return null;
    }
    try {
      result = postInstallHelper.getDistributionToDeinstall(distributionName, distributionVersion, isSilent, logLoc);
    } catch (PostInstallHelperException e) {
      _logger.fine(StringUtil.getStackTrace(e));
      LogUtils.print_error(e.getMessage());
      return null;
    }
    return result;
  }

  /**
   * Attempt to create an instance of com.oracle.cie.nextgen.launcher.PostInstallHelperImpl by invoking
   * its static method getPostInstallHelper(String oracleHome).
   *
   * @param oracleHome
   *        The oracle home directory.
   *
   * @return
   *        If successful, return an instance of com.oracle.cie.nextgen.launcher.PostInstallHelperImpl,
   *        which implements the interface {@link PostInstallHelper}. Otherwise return null.
   *
   */
  private static PostInstallHelper createPostInstallHelper(String oracleHome) {
    try {
      @SuppressWarnings("unchecked")
      Class clazz = Class.forName(POST_INSTALL_HELPER_IMPL);
      // The helper implementation is loaded by name through reflection, so this class still
      // compiles and runs when that class is absent. Absence is reported and turned into a null
      // return. The static method is invoked with a null receiver and oracleHome as its only
      // argument.
      return (PostInstallHelper) clazz.getMethod(GET_POST_INSTALL_HELPER, String.class).invoke(null, oracleHome);
    } catch (InvocationTargetException e) {
      _logger.finer(StringUtil.getStackTrace(e));
      _logger.severe("Unable to invoke " + POST_INSTALL_HELPER_IMPL + ": " + e.getMessage());
    } catch (NoSuchMethodException e) {
      _logger.finer(StringUtil.getStackTrace(e));
      _logger.severe("No method " + GET_POST_INSTALL_HELPER + ": " + e.getMessage());
    } catch (NoClassDefFoundError e) {
      _logger.finer(StringUtil.getStackTrace(e));
      _logger.severe("Class " + POST_INSTALL_HELPER_IMPL + " not found in classpath: " + e.getMessage());
    } catch (ClassNotFoundException e) {
      _logger.finer(StringUtil.getStackTrace(e));
      _logger.severe("Unable to load class " + POST_INSTALL_HELPER_IMPL + ": " + e.getMessage());
    } catch (IllegalAccessException e) {
      _logger.finer(StringUtil.getStackTrace(e));
      _logger.severe("Unable to load class " + POST_INSTALL_HELPER_IMPL + ": " + e.getMessage());
    }
    return null;
  }

  /**
   * Get the formatted name/version. e.g., For "Oracle XML Developers Kit", "2.2.0.0" this method returns
   * "Oracle_XML_Developers_Kit_2.2.0.0"
   * @param distributionName
   * @param distributionVersion
   * @return The name with spaces replaced by underscores, followed by "_" and the version.
   */
  public static String getFormattedNameVersion(String distributionName, String distributionVersion) {
    // replaceAll takes a regular expression, but a single space has no special meaning there, so
    // every space becomes '_'. A null distributionName throws NullPointerException.
    return distributionName.replaceAll(" ", "_") + "_" + distributionVersion;
  }

  /**
   * Given a base location and a relative path, return the fully qualified pathname that results by
   * appending the relative path to the base location. If relativePath is null, empty string, or an
   * absolute path, then return null. If relativePath is something like "foo\..\bar", then collapse out
   * the extraneous elements so that, in this instance, relativePath becomes just "bar". If relative path
   * refers to some folder above the base path, then return that folder. For example, if basePath is
   * C:\P1\P2\P3 and relativePath is ..\..\P4\foo, then return the absolute path C:\P1\P4\foo.
   *
   * @param basePath
   *          The base location. This method does not validate the existence of the base location.
   *          This parameter may be null or empty string, in which case this method returns null.
   * @param relativePath
   *          The relative path that will be appended to basePath. This relativePath must be relative;
   *          otherwise this method returns null. This method does not validate the existence of the
   *          relativePath that results from basePath + relativePath. This parameter may be null
   *          or empty string in which case this method returns null.
   *
   * @return
   *          If relative path is null, empty string, or absolute, then return null. Otherwise return
   *          the canonical path resulting from basePath + relativePath. If the basePath or
   *          relativePath are null or empty string, or the canonical path cannot be computed,
   *          then return null.
   */
  public static String getFullPath(String basePath, String relativePath) {
    final String methodName = "getFullPath";
    String result = null;
    // The checks run in this order, so a missing relativePath is logged before a missing basePath.
    // An absolute relativePath is rejected rather than being allowed to override basePath.
    if (StringUtil.isNullOrEmpty(relativePath)) {
      _logger.finer(methodName + ": relativePath is null or empty");
    }
    else if (StringUtil.isNullOrEmpty(basePath)) {
      _logger.finer(methodName + ": basePath is null or empty");
    }
    else if (new File(relativePath).isAbsolute()) {
      _logger.finer(methodName + ": relativePath is absolute: " + relativePath);
    }
    else {
      File f;
      try {
        f = new File(basePath, relativePath);
        // Canonicalization collapses "." and ".." and may resolve symbolic links. The result can
        // therefore lie outside basePath when relativePath climbs upward. An IOException leaves
        // result null.
        result = f.getCanonicalPath();
      }
      catch(IOException ioe) {
        // Do nothing
      }
    }
    _logger.finer(methodName + "(" + basePath + "," + relativePath + ")=" + result);
    return result;
  }

  /**
   * Return the canonical path of the ancestor-th ancestor of path. Examples of ancestor:
   * 0 = self, 1 = parent, 2 = grandparent, etc. A negative value is treated like 0.
   * If the requested ancestor does not exist, or if an IOException occurs while getting
   * the canonical path, return null.
   *
   * @param path
   *          The path for which the ancestorth ancestor is desired. This method does not check
   *          whether path exists or is absolute.
   *
   * @param ancestor
   *         The generation to be computed. Values for this
   *        parameter: 0 = self, 1 = parent, 2 = grandparent, etc.
   *
   * @return
   *          If an ancestor with the specified generation exists, then
   *          this method returns the canonical path of the ancestorth ancestor. If ancestor is 0,
   *          this method returns the canonical path of the given path. If the ancestorth ancestor
   *          cannot be located, return null.
   */
  public static String getAncestorPath(String path, int ancestor) {
    try {
      // The path is made canonical before the climb, so ".." segments and relative paths are
      // resolved first and getParentFile sees real ancestors. For example, "/a/b/c" with ancestor
      // 2 gives "/a". A negative ancestor skips the loop and returns the path itself.
      File f = new File(path).getCanonicalFile();
      for (int i = 0; i < ancestor; ++i) {
        // f becomes null after climbing past the filesystem root. Asking for more generations than
        // exist therefore returns null rather than the root.
        if (f == null) {
          return null;
        }
        f = f.getParentFile();
      }
      return (f != null) ? f.getCanonicalPath() : null;
    }
    catch (IOException ioe) {
      _logger.fine("getAncestorPath(" + path + ") caught " + ioe.getMessage());
      return null;
    }
  }

  /**
   * This method computes the location of ORACLE_HOME based on the startupLoc. It simply returns the
   * grandparent of the startup location.
   *
   * @param startupLoc
   *        The location where autorun.exe or setup.exe resides.
   *
   * @return ORACLE_HOME
   */
  public static String getOracleHome(String startupLoc) {
    // Two levels up from the startup location is taken as the home. For example,
    // "/u01/home/oui/bin" gives "/u01/home".
    return getAncestorPath(startupLoc, 2);
  }

  /**
   * If oracleHome is not null, return the canonical path of the INI directory under oracleHome.
   * This value will be in the form oraclehome\inventory\inis. If oracleHome is null, return null.
   *
   * @param oracleHome
   *          The oracle home directory. This parameter may be null.
   *
   * @return
   *          If the inis directory in oraclehome exists, is a directory, and can be read, its
   *          canonical path. Otherwise, or if oracleHome is null, return null.
   */
  public static String getIniDirPath(String oracleHome) {
    if (oracleHome != null) {
      return getValidDirectory(oracleHome + FS + INVENTORY_DIR + FS + "inis");
    }
    return null;
  }

  /**
   * Determine the prereq configuration location.
   *
   * @param prereqConfigLocVar
   *        Absolute path of oracle.install.prereqConfigLoc sysprop.This parameter may be a null or empty string. If value is specified then this will be used as prereq location
   *
   * @param prereqConfigLocProp
   *        Relative path of oracle.install.prereqConfigLoc (in CMDinfo.props). This parameter may be a null or empty string. If value is specified then this will be used as prereq location
   *
   * @param fromLocVar
   *
   * @param base
   *        The base location against which prereqConfigLocProp is resolved.
   *
   * @return
   *        If prereqConfigLocVar is not null or empty string, then return the canonical path of prereqConfigLocVar.
   *        Else if prereqConfigLocProp is not null or empty string, then return the full path of
   *        prereqConfigLocProp relative to base. Otherwise, if fromLocVar is not null or empty string,
   *        return the canonical path of fromLocVar+"/prereq".
   *        Otherwise, return null.
   */
  public static String getPrereqConfigLoc(String prereqConfigLocVar, String prereqConfigLocProp, String fromLocVar, String base) {
    // Priority order: the absolute system property, then the path relative to base, then
    // fromLocVar plus "prereq". The first non-empty source wins, even if the path it gives does
    // not exist.
    if (!StringUtil.isNullOrEmpty(prereqConfigLocVar)) {
      return getCanonicalPath(prereqConfigLocVar);
    }
    else if (!StringUtil.isNullOrEmpty(prereqConfigLocProp)) {
      return getFullPath(base, prereqConfigLocProp);
    }
    else {
      if (!StringUtil.isNullOrEmpty(fromLocVar)) {
          return getCanonicalPath(fromLocVar+FS+"prereq");
      }
      else {
          return null;
      }
    }
  }

  /** Get the value of the system property "java.io.tmpdir"
   *
   * @return The value of the system property "java.io.tmpdir"
   */
  public static String getTempDir() {
    return System.getProperty("java.io.tmpdir");
  }

  /**
   * This method determines whether the path is valid based on platform specific
   * rules. On WINDOWS, a leading two character sequence is treated like a drive
   * letter if the second character is a colon and PlatformHelper accepts the
   * drive letter. On all platforms these characters: * ? < > : | ; " are not
   * allowed (apart from a leading drive letter on WINDOWS). On other platforms,
   * backslashes are not allowed either.
   *
   * @param path
   *        The path to be validated. If path is null or empty string, then method
   *        returns false.
   *
   * @return
   *        Return true if path is a valid path according to the rules described
   *        above. Return false if the path is not valid, or if the path is
   *        null or empty string.
   */
  public static boolean validatePath(String path) {
    if (StringUtil.isNullOrEmpty(path)) {
      return false;
    }

    // No drive letters on non-windows.
    boolean isWin = PlatformHelper.isWin();

    char[] invalidChars = { '*', '?', '<', '>', ':', '|', ';', '"' };
    char[] arr = path.toCharArray();
    int i = 0;
    // On Windows a leading "X:" drive prefix is skipped, but only when PlatformHelper accepts the
    // drive letter. Otherwise scanning starts at index 0, and the ':' at index 1 rejects the path.
    if (isWin && arr.length > 1 && arr[1] == ':') {
      // Potential drive letter
      if (PlatformHelper.hasValidDriveLetter(path)) {
        i = 2;
      }
    }
    for (; i < arr.length; ++i) {
      char c = arr[i];
      for (char disallowed : invalidChars) {
        if (c == disallowed) {
          return false;
        }
      }
      if (!isWin) {
        // We can't have backslashes in \nix
        if (c == '\\') {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Make timestamp according to the format yyyy-MM-dd_hh-mm-ssa.
   *
   * @return String representation of a timestamp as described above.
   */
  public static String computeTimeStamp() {
    // The pattern uses a 12-hour hour plus an AM/PM marker, so a time such as 2:05:09 PM becomes
    // "..._02-05-09PM". Locale.ENGLISH keeps the marker ASCII for use in directory names.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ssa", Locale.ENGLISH);
    return sdf.format(new Date());
  }

  /**
   * Get the canonical path for path. If an error occurs while trying to find
   * the canonical path, return the absolute path. The canonical path is a
   * unique delimiter-separated name for a directory or file. En route to a
   * canonical path, the operating system collapses all "/" or "\" characters
   * that are doubled or both. The canonical path eliminates redundant "." and
   * ".." parts in the pathname.
   *
   * @param path
   *        The path that will be made canonical. This parameter may be a null or
   *        empty string, in which case this method returns null.
   *
   * @return
   *        Return the canonical path for path. If path is null or empty string,
   *        return null.
   *
   */
  public static String getCanonicalPath(String path) {
    // If canonicalization fails, the absolute path is returned instead. A non-empty input
    // therefore never yields null.
    if (StringUtil.isNullOrEmpty(path)) {
      return null;
    }
    File f = new File(path);
    try {
      return f.getCanonicalPath();
    }
    catch(IOException ioe) {
      _logger.finer("Caught " + ioe);
      return f.getAbsolutePath();
    }
  }

  /**
   * Compute a directory for self extraction under the directory given by the
   * system property java.io.tmpdir.
   * This result may be null if an error occurs while creating the directory or
   * while checking os permissions on the directory.
   *
   * @return If the self-extraction location was created successfully, return
   *         the absolute path of the self-extraction location. Otherwise return null.
   */
  public static String getSelfExtractLoc() {
    File f;
    // Create unique dir of form javaTmpdir\orclNNNN.tmp
    String javaTmpdir = System.getProperty("java.io.tmpdir");
    try {
      // createTempFile reserves a unique name such as orcl123.tmp as an empty file. Deleting it
      // and recreating it as a directory reuses that name. If delete fails, or mkdirs does not
      // create the directory itself (for example because the name is already taken), no location
      // is returned.
      f = File.createTempFile("orcl", ".tmp", new File(javaTmpdir));
      if (!f.delete() || !f.mkdirs()) {
        _logger.finer("Failed to create extract directory in " + javaTmpdir);
        return null;
      }
    }
    catch (IOException ioe) {
      _logger.finer("Caught " + ioe);
      _logger.finer("Failed to create extract directory in " + javaTmpdir);
      return null;
    }
    if (!f.isDirectory() || !f.canRead() || !f.canWrite() || !f.canExecute()) {
      _logger.finer("Unsuitable extract directory: " + f);
      return null;
    }
    return f.getAbsolutePath();
  }

  /**
   * Try to find the "images" directory which lies under the specified directory startupLoc or under
   * the parent of startupLoc. If images is found under startupLoc, then return startupLoc/images.
   * Otherwise if images is found under the parent of startupLoc, return the absolute path of
   * parent/images.
   *
   * @param startupLoc
   *        The location where autorun.exe or setup.exe resides.
   *
   * @return
   *        Return the full path of the sibling images directory. If images is found under
   *        startupLoc, then return startupLoc/images. Otherwise if images is found under the
   *        parent of startupLoc, return the absolute path of parent/images. If images is not
   *        found under startupLoc or under the parent of startupLoc, then return null.
   */
  public static String getImagesLoc(String startupLoc) {
    String dir = getValidDirectory(startupLoc + FS + "images");
    if (dir != null) {
      return dir;
    }
    // The fallback is the sibling "images" directory next to startupLoc. Canonicalization removes
    // the ".." from the returned path.
    dir = getValidDirectory(startupLoc + FS + ".." + FS + "images");
    if (dir != null) {
      return dir;
    }
    _logger.finer("images directory not found");
    return null;
  }

  /**
   * Try to find the inventory location.
   *
   * @param invPtrLoc
   *        The path of the inventory pointer file. This parameter may be null.
   *
   * @param invLocVar
   *        Value of inventory location specified on command line pointed by the variable INVENTORY_LOCATION
   *
   * @return
   *        If invLocVar is not null, then use invLocVar.
   *        Else if invPtrLoc is not null, then use the value pointed to by the key
   *        INVENTORY_LOC_KEY ("inventory_loc") in the file invPtrLoc.
   *        Else on Windows use the inventory location stored in the registry.
   *        The location is created if missing and validated; return its absolute path, or null
   *        if it cannot be determined or is not a usable inventory directory.
   */
  public static String getInventoryLoc(String invPtrLoc, String invLocVar) {
    String invLoc = null;
    // Sources are tried in a fixed order: the command-line variable, then the pointer file, then
    // the Windows registry. The 64-bit registry view is read before the WOW6432Node view.
    if (invLocVar != null) {
      invLoc = invLocVar;
    } else if (invPtrLoc != null) {
      invLoc = Utils.genericGetPrivateProfileString(INVENTORY_LOC_KEY, null, invPtrLoc);
    } else if (PlatformHelper.isWin()) {
      invLoc = PlatformHelper.getRegistry(ORACLE_KEY, Utils.LOCVALUE);
      if (invLoc == null) {
        // Check WOW64 location
        invLoc = PlatformHelper.getRegistry(ORACLE_WOW64_KEY, Utils.LOCVALUE);
      }
    }
    if (StringUtil.isNullOrEmpty(invLoc)) {
      _logger.finer("Unable to determine inventory location");
      return null;
    }
    File f = new File(invLoc);
    // A relative inventory location is rejected outright and is never resolved against the current
    // directory.
    if (!f.isAbsolute()) {
      LogUtils.print_error("S_ERRINVPATH", invLoc, INVENTORY_LOC_KEY, invPtrLoc);
      return null;
    }
    invLoc = f.getAbsolutePath();  // Absolute is good
    //Validate the inventory
    if (!f.exists()) {
      // Create the inventory.
      if (!f.mkdirs()) {
        LogUtils.print_error("S_ERRINVPRM1", invLoc);
        return null;
      }
    }
    if (!f.isDirectory() || !f.canRead() || !f.canWrite() || !f.canExecute()) {
      LogUtils.print_error("S_ERRINVPRM2", invLoc);
      return null;
    }
    // The characters are validated only after the directory has been created. validatePath runs on
    // the absolute form of the path.
    if (!validatePath(invLoc)) {
      LogUtils.print_error("S_ERRINVCHARINPATH", invLoc, INVENTORY_LOC_KEY, invPtrLoc);
      return null;
    }
    // Then we just make sure that the inventory is writeable
    File[] subs = f.listFiles();
    for(File sub : subs) {
      if (!sub.canRead() || !sub.canWrite() || (sub.isDirectory() && !sub.canExecute())) {
        LogUtils.print_error("S_ERRINVPRM3", invLoc, sub.getAbsolutePath());
        return null;
      }
    }
    return invLoc;
  }

  /**
   * Check whether rscratchPath is a valid scratch Path to use.
   *
   * @param rscratchPath
   *        Possible candidate for scratch space. This parameter may be null or empty string.
   *
   * @return true if rscratchPath is a valid scratch space, false if not.
   */
  public static boolean isValidScratchLoc(String rscratchPath) {
    if (StringUtil.isNullOrEmpty(rscratchPath)) {
      return false;
    }
    if (!validatePath(rscratchPath)) {
      return false;
    }
    File f = new File(rscratchPath);
    if (!f.exists() && !f.mkdirs()) {
      _logger.finer("Unable to create rscratchPath: " + rscratchPath);
      return false;
    }
    if (!f.isDirectory() || !f.canRead() || !f.canWrite() || !f.canExecute()) {
      _logger.finer("Invalid rscratchPath: " + rscratchPath + " is not a directory, or does not have read/write/execute permission");
      return false;
    }
    return true;
  }

  /**
   * If rscratchPath is a valid scratch path, return its canonical path.
   * If rscratchPath is not a valid scratch path, then create a new directory
   * OraInstalltimestamp (with a numeric suffix if needed) under the temporary directory.
   *
   * @param rscratchPath
   *        A user-suplied scratch location for the installation. This
   *        parameter may be a null or empty string. The user specifies this
   *        parameter when running setup with -rscratchPath option.
   *
   * @param timeStamp
   *        A marker which identifies the time the setup was launched.
   *
   * @return If rscratchPath is a valid scratch path, return its
   *         canonical path. If rscratchPath is not a valid scratch path, then
   *         create the directory OraInstalltimestamp under the temporary
   *         directory, restrict its permissions to 0750 and return its absolute
   *         path. Return null on error.
   */
  public static String getScratchLoc(String rscratchPath, String timeStamp) {
    String basePath;
    String scratchLoc;
    if (isValidScratchLoc(rscratchPath)) {
      return getCanonicalPath(rscratchPath);
    }
    // Rotate names until we find one that is unique
    basePath = getTempDir();
    // The temp directory itself must be creatable and usable before a subdirectory is made inside
    // it.
    if (!isValidScratchLoc(basePath)) {
      LogUtils.print_error("S_NO_SCRATCH_BASE");
      return null;
    }
    basePath += FS + "OraInstall" + timeStamp;
    int i=1;
    File f;
    // The unsuffixed name is tried first, then _1, _2 and so on. The bound check runs at the top
    // of each iteration, so _1 through _1024 are tried before the method gives up. For example,
    // with OraInstallT, OraInstallT_1 and OraInstallT_2 all present, OraInstallT_3 is used.
    for (f=new File(basePath); f.exists(); f = new File(basePath+"_"+(i++))) {
      if (i > 1024) {
        LogUtils.print_error("S_ERPERDIR", basePath);
        return null;
      }
    }
    scratchLoc=f.getAbsolutePath();  // We don't care that this is _N
    // Whatever our result, we ought to have only 750 perms
    if (!f.mkdirs() || !PlatformHelper.doChmod(scratchLoc, "0750", false)) {
      LogUtils.print_error("S_ERBOOTSTRAP", scratchLoc, Long.toString(PlatformHelper.getDefaultBootStrapSize()));
      return null;
    }
    return scratchLoc;
  }

  /**
   * Check whether ACTUAL_JAVA_VERSION >= REQUIRED_JAVA_VERSION.
   *
   * @param requiredVersion
   *        The version required. This parameter may be null or empty string.
   *
   * @return
   *        true if ACTUAL_JAVA_VERSION >= REQUIRED_JAVA_VERSION, and false otherwise.
   */
  public static boolean checkJavaVersion(String requiredVersion) {
    String actualVersion = System.getProperty("java.version");
    // Limiting the comparison to two positions makes "1.8.0_292" satisfy a requirement of "1.8" or
    // "1.8.0". A requiredVersion with fewer components than the actual one may still fall to the
    // length rule in compare.
    int i = compare(actualVersion, requiredVersion, 2);  // Ignore differences in specificity beyond major.minor
    if (i < 0) {
      LogUtils.print_error("S_BAD_JAVA_VERSION", requiredVersion, actualVersion);
      return false;
    }
    return true;
  }

  /**
   * If javaHome is null or empty string, return false. If javaHome contains either a
   * lib/rt.jar file or lib/core.jar file, return true. If javaHome does not
   * contain these files, return false.
   *
   * @param javaHome
   *          A path to a directory which may be a JRE home. This parameter may
   *          be a null or empty string.
   *
   * @return
   *        If javaHome is null or empty string, return false. If javaHome
   *        contains either a lib/rt.jar file or lib/core.jar file, return
   *        true. If javaHome does not contain either lib/rt.jar or lib/core.jar,
   *        return false.
   */
  public static boolean isJreHome(String javaHome) {
    boolean result = false;
    if (!StringUtil.isNullOrEmpty(javaHome)) {
      String lib = javaHome+FS+"lib";
      result = new File(lib, "rt.jar").exists();
      if (!result) {
        // Alternative scheme
        result = new File(lib, "core.jar").exists() || new File(lib, "modules").exists();
      }
    }
    _logger.finer("isJreHome(" + javaHome + ")=" + result);
    return result;
  }

  /**
   * If javaHome is null or empty string, return false. If javaHome contains the file
   * bin/javac[.exe], return true. If javaHome does not contain this file,
   * return false. <br />
   * Note: This is a rather braindead way to determine whether this JVM home is
   * really a JDK.
   *
   * @param javaHome
   *          A path to directory which may be a JDK home.
   *
   * @return
   *        If javaHome is null or empty string, return false. If javaHome
   *        contains the file bin/javac[.exe], return true. If javaHome does not
   *        contain this file, return false.
   */
  public static boolean isJdkHome(String javaHome) {
    boolean result = false;
    if (!StringUtil.isNullOrEmpty(javaHome)) {
      if (PlatformHelper.isWin()) {
        result = new File(javaHome+FS+"bin", "javac.exe").exists();
      }
      else {
        result = new File(javaHome+FS+"bin", "javac").exists();
      }
    }
    _logger.finer("isJdkHome(" + javaHome + ")=" + result);
    return result;
  }

  /**
   * Returns true if bin/jvmExeName exists under the given java home dir and is executable, else returns false
   * @param javaHomeDir - java home to be validated
   * @param jvmExeName  - java cmd name based on platform
   * @return boolean - true / false
   */
  public static boolean isValidJavaHome(String javaHomeDir, String jvmExeName) {
    final File java = new File(javaHomeDir + FS + "bin" + FS + jvmExeName);
    return java.exists() && java.canExecute();
  }
  
  /**
   * Get the JVM home directory to be used for pre/POST install, based on the
   * system property java.home of the VM that launched this application.
   * If a JDK is required and java.home is not a JDK, its parent is tried.
   * If a JRE is required and java.home is not a JRE, java.home/jre is tried.
   * If no suitable home is found, an error is reported and null is returned.
   *
   * @param bUseJreOnly
   *   boolean value. If true then we require a VM of class JRE
   *
   * @param bUseJdkOnly
   *   boolean value. If true then we require a VM of class JDK
   *
   * @param jvmExeName
   *  basefilename of the actual JVM executable to be used for command execution
   *  based on the platform
   *  
   * @param bPreInstallEnv
   *   Selects the pre-install or post-install error message.
   * 
   * @return
   *   path name of the JVM home dir to be used for executions, or null
   */
  public static String getJVMHome(boolean bUseJreOnly, boolean bUseJdkOnly, String jvmExeName, boolean bPreInstallEnv) {
    String jvmHome = null;
    
    /*
     * The VM used to launch the java app is used for pre/post installation.
     * If java.home is not set properly or points to an invalid VM the installer will break,
     * so do a level of validation here.
     */
    String candidate = System.getProperty("java.home");
    // java.home must contain an executable bin/jvmExeName before any JDK or JRE rule applies. When
    // it does not, the result is null and nothing else is tried.
    if (!isValidJavaHome(candidate, jvmExeName)) {
      LogUtils.print_error("S_INVALID_JAVAHOME", candidate);
    } else if (bUseJdkOnly) {
      if (isJdkHome(candidate)) {
        // Ok, I found it...
        jvmHome = candidate;
      } else {
        // Try up one level
        final File cf = new File(candidate);
        final String parent = cf.getParent();
        // The parent is accepted only if it holds javac and also a usable launcher.
        if (parent != null && Utils.isJdkHome(parent) && isValidJavaHome(parent, jvmExeName)) {
          // The parent of java.home is our home.
          jvmHome = parent;
        } else {
          LogUtils.print_error(bPreInstallEnv ? "S_JDK_REQUIRED" : "S_JDK_REQUIRED_POST_INSTALL",
              candidate);
        }
      }
    } else if (bUseJreOnly) {
      if (isJreHome(candidate)) {
        jvmHome = candidate;
      } else {
        // Try jre/ inner dir
        candidate = candidate + FS + "jre";
        if (isJreHome(candidate) && isValidJavaHome(candidate, jvmExeName)) {
          // Found
          jvmHome = candidate;
        } else {
          LogUtils.print_error(bPreInstallEnv ? "S_JRE_REQUIRED" : "S_JRE_REQUIRED_POST_INSTALL", 
              candidate);
        }
      }
    } else {
      // Anything goes
      jvmHome = candidate;
    }

    _logger.finer("getJVMHome(" + bUseJreOnly + "," + bUseJdkOnly + "," + jvmExeName + ")="
        + jvmHome);
    return jvmHome;
  }

  /**
   * Check if we are in a pre-installation environment. If extractLoc is not null or empty
   * string, or the current directory is named "Disk1", return true. Otherwise return false.
   *
   * @param extractLoc
   *
   * @return true in a pre-installation environment, false otherwise.
   */
  public static boolean isPreInstallEnv(String extractLoc) {
    // A non-empty extraction location always means pre-install. Otherwise only a working directory
    // named "Disk1" does, compared case-sensitively.
    if (!StringUtil.isNullOrEmpty(extractLoc)) {
      return true;
    }
    String userDir = System.getProperty("user.dir");
    String simpleName = new File(userDir).getName();
    if ("Disk1".equals(simpleName)) {
      return true;
    }
    if ("bin".equals(simpleName)) {
      return false;
    }
    _logger.finer("Assuming post-install environment, even though current directory is not named \"Disk1\" or \"bin\"");
    return false;
  }

  /**
   * If the extractLoc is not null or empty, the startup location is extractLoc/Disk1/installPath,
   * where installPath is given by PlatformHelper.getInstallPath().
   * Otherwise, the startup location depends on whether we are in a pre-installation environment:
   * <ul>
   *   <li>In the pre-installation environment, the startup location is
   *       system property "user.dir"/installPath</li>
   *   <li>Otherwise, the startup location is system property "user.dir" (the
   *       current directory from which the startup program was invoked)</li>
   * </ul>
   *
   * @param extractLoc
   *        If installation has been done through a self extraction jar, then this is the absolute
   *        path of the location where the jar was extracted. It may be null or an empty string.
   *
   * @param bPreInstallEnv
   *
   * @return
   *        The canonical path of the startup location. If the startup location exists but is not
   *        a readable and accessible directory, or does not exist on Windows, return null.
   */
  public static String getStartupLoc(String extractLoc, boolean bPreInstallEnv) {
    String startupLoc;
    if (!StringUtil.isNullOrEmpty(extractLoc)) {
      startupLoc = extractLoc + FS +"Disk1" + FS +
        PlatformHelper.getInstallPath();
    }
    else {
      String userDir = System.getProperty("user.dir");
      if(bPreInstallEnv) {
        startupLoc = userDir + FS + PlatformHelper.getInstallPath();
      } else {
        // Post-install environment: the startup location is the current directory
        startupLoc = userDir;
      }
    }
    File f = new File(startupLoc);
    // A missing startup location is only logged on non-Windows platforms, and its canonical path
    // is still returned. On Windows, a missing location fails the directory test below and returns
    // null.
    if (!f.exists() && !PlatformHelper.isWin()) {
      _logger.finer("Startup location " + startupLoc + " does not exist; platform is unknown or not supported by this product");
    }
    else if (!f.isDirectory() || !f.canRead() || !f.canExecute()) {
      _logger.severe("Startup location " + startupLoc + " does not exist or is not a directory or does not have sufficient access " +
          "permission");
      return null;
    }

    return getCanonicalPath(startupLoc);
  }

  /**
   * Find the parameter file (oraparam.ini).
   * <p>
   *
   * <ul>
   *   <li>
   *     If <code>paramFileLoc</code> refers to a valid file, return the absolute path of that file.
   *     If it is specified but not valid, show an error and continue with the rules below.
   *   </li>
   *   <li>
   *     If running in the preinstall environment, try startupLoc/oraparam.ini and then
   *     startupLoc/../oraparam.ini.
   *   </li>
   *   <li>
   *     If running in the postinstall environment, try the file
   *     distributionName_distributionVersion.ini in ORACLE_HOME/inventory/inis, and then
   *     ORACLE_HOME/oui/oraparam.ini.
   *   </li>
   *   <li>
   *     If a paramfile cannot be found using any of the rules above, try oraparam.ini in the
   *     current working directory and then in its parent.
   *   </li>
   * </ul>
   * </p>
   *
   * @param paramFileLoc
   *        The path of the user specified file, as passed on command line with the -paramFile
   *        parameter. This parameter may be a null or empty string.
   *
   * @param startupLoc
   *        The location where autorun.exe or setup.exe resides.
   *
   * @param isPreInstallEnv
   *
   * @param distributionName
   *        The CMDInfo.DISTRIBUTIONNAME value of the product being installed.
   *
   * @param distributionVersion
   *        The CMDInfo.DISTRIBUTIONVERSION value of the product being installed.
   *
   * @param oracleHome
   *        The absolute path of the Oracle Home directory which is being targetted for the
   *        installation of the product being installed.
   *
   * @return
   *          The full path to the oraparam.ini file, or null.
   */
  public static String getParamFileLoc(
      String paramFileLoc,
      String startupLoc,
      boolean isPreInstallEnv,
      String distributionName,
      String distributionVersion,
      String oracleHome) {
    String result = null;
    String userDir = null;
    boolean userParamFileError = false;

    if (!StringUtil.isNullOrEmpty(paramFileLoc)) {
      // paramFile was explicitly specified
      File f = new File(paramFileLoc);
      result = getValidParamFile(f);
      if (result == null) {
        // Error: User-specified paramfile cannot be found.
        LogUtils.logAndShowMsg("S_ERUSR_PARAMFILE_NOT_FOUND", new String[] {paramFileLoc});
        // An invalid user-specified file is not fatal. The default search continues, and a found
        // default is announced with a different message.
        userParamFileError = true; // Go on to look for a default oraparam.ini
      }
    }
    // In pre-install the startup-location candidates run only when startupLoc is non-empty. In
    // post-install a null oracleHome is concatenated into the text "null/oui".
    if (isPreInstallEnv) {
      if (!StringUtil.isNullOrEmpty(startupLoc)) {
        if (result == null) {
          // Try startuploc/oraparam.ini
          File f = new File(startupLoc, "oraparam.ini");
          result = getValidParamFile(f);
        }
        if (result == null) {
          // Try startuploc/../oraparam.ini
          File parent = new File(startupLoc).getParentFile();
          if (parent != null) {
            File f = new File(parent, "oraparam.ini");
            result = getValidParamFile(f);
          }
        }
      }
    }
    else {
      // Post-install
      if (result == null) {
        String iniDir = getIniDirPath(oracleHome);
        if (iniDir != null && distributionName != null && distributionVersion != null) {
          String iniName = getFormattedNameVersion(distributionName, distributionVersion)+".ini";
          File f = new File(iniDir, iniName);
          result = getValidParamFile(f);
        }
      }
      if (result == null) {
        // Try ORACLE_HOME/oui/oraparam.ini
        File f = new File(oracleHome+FS+"oui", "oraparam.ini");
        result = getValidParamFile(f);
      }
    }
    // The working directory and its parent are the last resort for both environments. userDir is
    // set only in this branch, which always runs before the parent lookup because result was still
    // null there.
    if (result == null) {
      // Try user dir path/oraparam.ini
      userDir = System.getProperty("user.dir");
      File f = new File(userDir, "oraparam.ini");
      result = getValidParamFile(f);
    }
    if (result == null) {
      // Try user dir path/../oraparam.ini.
      File parent = new File(userDir).getParentFile();
      if (parent != null) {
        File f = new File(parent, "oraparam.ini");
        result = getValidParamFile(f);
      }
    }
    if (result != null) {
      if (userParamFileError) {
         LogUtils.logAndShowMsg("S_DEF_PARAMFILE", new String[] {result});
      } else {
        LogUtils.writeToInstallLog("S_USING_PARAMFILE", result);
      }
    }
    return result;
  }

  private static String getValidParamFile(File f) {
    String path = f.getAbsolutePath();
    // Only a readable regular file qualifies. Each rejected candidate is written to the install
    // log, so the log records the whole search.
    if (!f.exists() || !f.isFile() || !f.canRead()) {
      LogUtils.writeToInstallLog("S_ERORAPARAMNFD_LOC", path);
      return null;
    }
    return path;
  }

  /**
   * If path is null or empty string, return false. If path is a readable directory, return true.
   * @param path
   *        A fully qualified path to a directory. This parameter may be null or empty string.
   *
   * @return
   *        True if path is a readable directory. Otherwise return false.
   */
  public static boolean isValidDirectory(String path) {
    if (StringUtil.isNullOrEmpty(path)) {
      return false;
    }
    File f = new File(path);
    return f.isDirectory() && f.canRead();
  }


  /**
   * If the canonical path of path is a readable directory, return that canonical path.
   * Otherwise return null.
   *
   * @param path
   *        A path to a directory. This parameter may be null or empty string.
   * @return
   *    If path is null or empty string, or does not denote a readable directory, return null.
   *    Otherwise return the canonical path of the directory.
   */
  public static String getValidDirectory(String path) {
    String canonical = getCanonicalPath(path);
    if (isValidDirectory(canonical)) {
      return canonical;
    }
    _logger.finer("getValidDirectory: invalid path " + path);
    return null;
  }

  /**
   * Get properties from a resource.
   *
   * @param resource
   *         The name of a resource.
   *
   * @return
   *       If the resource exists, return the properties in the resource stream.
   *       If resource does not exist or cannot be read, return empty properties.
   */
  public static Properties loadPropertiesFromResource(String resource) {
    Properties props = new Properties();
    InputStream is = null;
    // getResourceAsStream resolves a name without a leading '/' relative to this class's package.
    // A missing resource yields empty properties, not an error.
    try {
      is = Utils.class.getResourceAsStream(resource);
      if (is != null) {
        props.load(is);
      }
    }
    catch (IOException ioe) {
      _logger.finer("Caught exception " + ioe + " trying to load properties from resource " + resource);
    }
    finally {
      if (is != null) {
        try {
          is.close();
        }
        catch (Exception e) {
          // Do nothing
        }
      }
    }
    return props;
  }

  /**
   * Load properties from a file.
   * @param fileName
   *        The path of the properties file.
   * @return The loaded properties, or empty properties if the file cannot be read.
   */
  public static Properties loadProperties(String fileName) {
    InputStream is = null;
    Properties props = new Properties();
    try {
      try {
        is = new FileInputStream(fileName);
        props.load(is);
      }
      catch(FileNotFoundException fnfe) {
        // Means it failed for some reason, we return empty properties.
        _logger.finer("File not found: " + fileName);
      }
      catch (IOException ioe) {
        _logger.finer("Caught exception " + ioe + " trying to load properties from " + fileName);
      }
    }
    finally {
      if (is != null) {
        try {
          is.close();
        }
        catch (Exception e) {
          // Do nothing
        }
      }
    }
    return props;
  }

  /**
   * Get the value of a key from a properties file.
   *
   * @param key
   *        The name of the key that we are searching for.
   *
   * @param defaultValue
   *        The value returned if the key is not found. This parameter may be null.
   *
   * @param fileName
   *        The path of the properties file.
   *
   * @return The value of key in the file, or defaultValue.
   *
   */
  public static String genericGetPrivateProfileString(String key, String defaultValue,
    String fileName) {
   Properties props = loadProperties(fileName);
   // The defaultValue is returned both when the key is missing and when the file cannot be read.
   return props.getProperty(key, defaultValue);
  }

  /**
   * Compare one version number to another, to some number of version
   * components. This method treats<br/>
   * nulls as less than anything else, even empty strings.<br/>
   * Versions that have more specificity are treated as being greater than
   * versions that have less. For example, 10.0.0.1 > 10.0.0 > 10.0 > 10. Versions with the
   * same number of components are compared numerically star-to-end.
   *
   * @param v1
   *          The first version. This parameter may be a null or empty string.
   *
   * @param v2
   *          The second version. This parameter may be a null or empty string.
   *
   * @param positions
   *          The number of leading components to compare.
   *
   * @return -1 if v1 < v2 (ignoring components beyond the first positions), 0 if v1 == v2
   *         and 1 if v1 > v2 (ignoring components beyond the first positions).
   */
  public static int compare(String v1, String v2, int positions) {
    // Null handling: two nulls compare equal, and a null sorts below any non-null value, including
    // an empty string. The inner null check on v1 in the else branch can never be true, so a
    // non-null v1 against a null v2 always yields 1.
    if (v1 == null || v2 == null) {
      if (v1 == null) {
        if (v2 == null) {
          return 0;
        }
        else {
          return -1;
        }
      }
      else {
        if (v1 == null) {
          return 0;
        }
        else {
          return 1;
        }
      }
    }
    String[] arr1 = v1.split("\\.");
    String[] arr2 = v2.split("\\.");
    // Only components of v1 drive the loop. When v1 has fewer components than v2 and all shared
    // components match, control falls through to the length test below. For example,
    // compare("10.1", "10.1.5", 3) walks 10 and 1, then returns -1 because v1 is shorter. So a
    // shorter v1 is reported as less.
    for (int i = 0; i < arr1.length; ++i) {
      // The positions limit stops the walk once that many leading components have matched. For
      // example, compare("1.8.0_292", "1.8", 2) returns 0 after comparing 1 and 8.
      if (i >= positions) {
        return 0;
      }
      // v1 still has components left, and v2 has run out with every earlier component equal, so v1
      // counts as the more specific and therefore greater version.
      if (i >= arr2.length) {
        return 1;
      }
      // A component that is not a plain integer, such as "0_292", throws NumberFormatException.
      // That position is then skipped rather than failing the whole comparison.
      try {
        int num1 = Integer.parseInt(arr1[i]);
        int num2 = Integer.parseInt(arr2[i]);
        if (num1 > num2) {
          return 1;
        }
        else if (num1 < num2) {
          return -1;
        }
      }
      catch(NumberFormatException nfe) {
        // A non-numeric component is skipped and the comparison goes on with the next one
        _logger.finer("Invalid integer in " + v1 + " or " + v2);
      }
    }
    // Reached only when the loop ran through every component of v1 without deciding. Equal lengths
    // mean equal versions. Otherwise v1 is shorter: it is equal when the first positions components
    // all matched, and less than v2 otherwise.
    if (arr1.length == arr2.length) {
      return 0;
    }
    return arr1.length >= positions ? 0 : -1;
  }

  /**
   * Compare version1 to version2. This method treats nulls
   * as less than anything else, even empty strings.<br/>
   * Versions that have more specificity are treated as being greater than
   * versions that have less. For example, 10.0.0.0.1 > 10.0.0 > 10.0 > 10. Versions with the
   * same number of components are compared numerically star-to-end.
   *
   * @param version1
   *          The first version. This parameter may be a null or empty string.
   *
   * @param version2
   *          The second version. This parameter may be a null or empty string.
   *
   * @return -1 if version1 < version2, 0 if version1 ==
   *         version2 and 1 if version1 > version2.
   */
  public static int compare(String version1, String version2) {
    // Integer.MAX_VALUE means the positions limit never cuts the walk short, so every component
    // takes part.
    return compare(version1, version2, Integer.MAX_VALUE);
  }

  /**
   * Return true if jar is a generic self-extracting jar, that is, it contains
   * a "Disk1/" directory entry.<br/>
   *
   * @param jar
   *          The full path to the .JAR file that might be a generic self-extracting jar.
   *          If the jar cannot be accessed, this method returns false.
   *
   * @return true if the jar contains a Disk1 directory, and false otherwise.
   */
  public static boolean isGenericSfxJar(String jar) {
    final String methodName = "isGenericSfxJar";
    boolean result = false;
    JarHelper jarHelper;
    try {
      // The jar is an SFX package iff it has a Disk1 directory entry.
      jarHelper = new JarHelper(jar, 0);
      JarEntry disk1 = jarHelper.getJar().getJarEntry("Disk1/");
      result = disk1 != null && disk1.isDirectory();
    } catch (Exception e) {
      _logger.finer("Error accessing jar: " + jar + ", exception " + e);
    }
    _logger.finer(methodName + "(" + jar + ")=" + result);
    return result;
  }

  /**
   * Strip off quotes and trim white space that shows up in canned scripts.
   * Return null if data is null.
   */
  public static String stripTrim(String data) {
    if (data == null) {
      return null;
    }
    // Quotes are stripped before trimming, so quotes preceded by whitespace may survive.
    return StringUtil.stripQuotes(data).trim();
  }
}
