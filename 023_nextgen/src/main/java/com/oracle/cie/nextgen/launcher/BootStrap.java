/*
 * Stages installer pieces from the installation media into a local bootstrap directory.
 * doBootStrap drives the work: it may check free space and open a timing log, then copies images,
 * the prereq config and the ext directories with copyForBootStrap. For distributions it then
 * unzips component jars with unzipJars, taking sources either from name:version entries resolved
 * against the staging tree or from jar:dir pairs in the two launcher properties. The constructor
 * sets all instance state and later code only reads it, while the static helpers (version
 * ordering, file counting, free-space check) need no instance.
 */
package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.util.DirectoryCopy;
import com.oracle.cie.common.util.DirectoryRestore;
import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * BootStrap copies and unzips the installer components from the installation media into a local bootstrap
 * location.
 *
 */
public class BootStrap {

    /**
     * Its FINEST level gates the constructor's per-argument logging, so those strings are only
     * built when that level is on.
     */
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    private static final String FS = File.separator;
    public static final String OUI_COMPONENT_NAME = "oracle.nginst.core";

    private String _bootstrapBase;
    private String _ouiVersion;
    private String _prereqConfigLoc;
    private String _startupLoc;
    private String _imagesLoc;
    /**
     * Minimum free space in MB handed to checkFreeSpace; only consulted when _bDistribution is
     * true.
     */
    private long   _lBootStrapSz;
    /**
     * When false, doBootStrap skips the free-space check and returns right after the copy phase,
     * so no jars are unzipped.
     */
    private boolean _bDistribution;
    private String  _timeLogLoc;
    private String _extJLib;
    private String _extLib;
    private String _extBin;
    private boolean _bPrintTime;
    /**
     * Entries of the form name or name:version; read only for non-componentized distributions,
     * where the loop needs it to be non-null.
     */
    private String[] _bootStrapComps;
    /**
     * Skips the prereq and ext copies and every unzip, and lets a missing staging directory pass;
     * the images copy still runs.
     */
    private boolean _bNoBootStrap;
    /**
     * Comma-separated jar:dir pairs, used only in componentized mode; jar resolves against
     * _disk1Loc and dir lands under _bootstrapBase.
     */
    private String _launcherBootstrap;
    private String _launcherBootstrapPlatform;
    private String _disk1Loc;
    /**
     * Chooses between the _bootStrapComps path and the launcher-property pairs, and turns off the
     * prereq and ext copies when true.
     */
    private boolean _bIsComponentized;

    /**
     * Stores the arguments without checking them; bootStrapComps is the only one not logged at
     * FINEST.
     */
    public BootStrap(String bootstrapBase, String ouiVersion, String prereqConfigLoc, String startupLoc,
            String imagesLoc, long lBootStrapSz, boolean bDistribution, String timeLogLoc, String extJLib,
            String extLib, String extBin, boolean bPrintTime, String[] bootStrapComps, boolean bNoBootStrap,
            String launcherBootstrap, String launcherBootstrapPlatform, String disk1Loc, boolean bIsComponentized) {
        _bootstrapBase = bootstrapBase;
        _ouiVersion = ouiVersion;
        _prereqConfigLoc = prereqConfigLoc;
        _startupLoc = startupLoc;
        _imagesLoc = imagesLoc;
        _lBootStrapSz = lBootStrapSz;
        _bDistribution = bDistribution;
        _timeLogLoc = timeLogLoc;
        _extJLib = extJLib;
        _extLib = extLib;
        _extBin = extBin;
        _bPrintTime = bPrintTime;
        _bootStrapComps = bootStrapComps;
        _bNoBootStrap = bNoBootStrap;
        _launcherBootstrap = launcherBootstrap;
        _launcherBootstrapPlatform = launcherBootstrapPlatform;
        _disk1Loc = disk1Loc;
        _bIsComponentized = bIsComponentized;
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("BootStrap: bootstrapBase=" + bootstrapBase);
            _logger.finest("BootStrap: ouiVersion=" + ouiVersion);            
            _logger.finest("BootStrap: startupLoc=" + startupLoc);
            _logger.finest("BootStrap: imagesLoc=" + imagesLoc);
            _logger.finest("BootStrap: prereqConfigLoc=" + prereqConfigLoc);
            _logger.finest("BootStrap: lBootStrapSz=" + lBootStrapSz);
            _logger.finest("BootStrap: bDistribution=" + bDistribution);
            _logger.finest("BootStrap: timeLogLoc=" + timeLogLoc);
            _logger.finest("BootStrap: extJLib=" + extJLib);
            _logger.finest("BootStrap: extLib=" + extLib);
            _logger.finest("BootStrap: extBin=" + extBin);
            _logger.finest("BootStrap: bPrintTime=" + bPrintTime);
            _logger.finest("BootStrap: bNoBootStrap=" + bNoBootStrap);
            _logger.finest("BootStrap: launcherBootstrap=" + launcherBootstrap);
            _logger.finest("BootStrap: launcherBootstrapPlatform=" + launcherBootstrapPlatform);
            _logger.finest("BootStrap: disk1Loc=" + disk1Loc);
            _logger.finest("BootStrap: bIsComponentized=" + bIsComponentized);
        }
    }

    /**
     * Unzips a jar file, or all jar files in a directory, into the destination directory.
     *
     * @param fromLoc the source location
     * @param toDir the destination location
     * @return true for success, false for failure
     */
    public static boolean unzipJars(String fromLoc, String toDir) {
        _logger.finer("unzipJars: fromLoc=" + fromLoc + " toDir=" + toDir);
        boolean ret = false;
        File src = new File(fromLoc);
        if (!src.exists()) {
            _logger.severe("unzipJars failed: fromLoc " + fromLoc + " does not exist");
            return false;
        }
        File dest = new File(toDir);
        // The mkdirs result is not checked here; the isDirectory test below catches both a failed
        // create and an existing plain file.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        if (!dest.isDirectory()) {
            _logger.severe("unzipJars failed: toDir " + toDir + " is not a directory");
            return false;
        }
        
        try {

            File[] jars = null;
            
            // Only regular files directly inside the directory whose names end in ".jar"
            // (case-sensitive) are taken; subdirectories are not searched.
            if (src.isDirectory()) {
                jars = src.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File f) {
                        return (f != null && f.exists() && f.isFile() && f.getName().endsWith(".jar"));
                    }
                });
            }
            else if (src.isFile()) {
                jars = new File[] {src};
            }
            
            // A null or empty listing unzips nothing and still reaches ret = true.
            if (jars != null) {
                for (File jar : jars) {
                    DirectoryRestore.performUnZip(jar, dest, null);
                }
            }

            ret = true;
        }
        catch (IOException ioe) {
            // An IOException from any jar ends the loop; jars already extracted stay in place and
            // the method returns false.
            LogUtils.print_error("S_UNZIP_FAILED", fromLoc);
        }

        if (ret) {
            LogUtils.writeToInstallLog("S_UNZIP_OK", fromLoc, toDir);
        } 
        return ret;
    }

    /**
     * Copies specific parts of the installation media like the images etc to the local machine.
     * @param fromDir the source directory; nothing is copied if it does not exist
     * @param toDir the destination directory
     * @return true if the copy succeeded or there was nothing to copy, false otherwise
     */
    public static boolean copyForBootStrap(String fromDir, String toDir) {
        // An absent source counts as success, so optional inputs need no check by the caller.
        if (!Utils.pathExists(fromDir))
            return true;
        // Short-circuit: copy runs only if createDir succeeds, and either failure reports the same
        // S_CREATE_FAILED message.
        if (createDir(toDir) && copy(fromDir, toDir)) {
            return true;
        } else {
            LogUtils.print_error("S_CREATE_FAILED", toDir, fromDir);
            return false;
        }
    }

    /**
     * Find the highest version returns the highest version of all subdirectories in a parent directory, whose
     * subdirectories are named as versions.
     * 
     * @param verLoc - the location whose subdirecteries correspond to component versions
     * @return String representation of the highest version amongst subdirectories.
     */
    public static String findHighestVersion(String verLoc) {
        // This starting value is the floor: if no subdirectory ranks above it, it is what gets
        // returned.
        String highestVersion = "0.0.0.0.0"; // default version to start out with
        File f = new File(verLoc);
        // Only checked with assertions on; otherwise a missing directory gives a null listing and
        // the default comes back.
        assert f.exists() && f.isDirectory();
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    String name = file.getName();
                    // Plain files are skipped, and a name replaces the current best only when it
                    // ranks strictly higher, so among equal names the first one listed wins.
                    if (isVersionLessThan(highestVersion, name)) {
                        highestVersion = name;
                    }
                }
            }
        }
        return highestVersion;
    }

    /**
     * Method for finding out the effectiveness of the BootStrap process, by counting the number of files
     * bootstrapped.
     * 
     * @param dest - the destination where bootstrap files were copied.
     * @return the number of files found under the destination.
     */
    public static int countFilesExtracted(String dest) {
        return countFiles(new File(dest));
    }

    /**
     * Recursive: each non-directory counts as one and a directory adds up its contents, so a tree
     * with two files in nested folders yields 2; an unreadable directory (null listing) adds 0.
     */
    private static int countFiles(File f) {
        int count = 0;
        if (f == null)
            return 0;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    count += countFiles(file);
                }
            }
        } else {
            count = 1;
        }
        return count;
    }

    /**
     * Method for finding the effectiveness of bootstrap download. 
     * 
     * @param loc location where bootstrap files were copied
     */
    public static void logBootStrapInformation(String loc) {
        int numFiles = countFilesExtracted(loc);
        // The count goes to the install log under the given location, which doBootStrap passes as
        // the oui subdirectory.
        LogUtils.writeToInstallLog("S_NUMBER_OF_FILES_BOOTSTRAPPED", loc, Integer.toString(numFiles));
    }

    /**
     * Compares the two version strings.
     * 
     * @param v1 the first version
     * @param v2 the second version
     * @return true if the version identified by v1 is less than the version identified by v2
     */
    public static boolean isVersionLessThan(String v1, String v2) {
        // All ordering in this class, including findHighestVersion, goes through this
        // Utils.compare call with 5 as its third argument.
        return (Utils.compare(v1, v2, 5) < 0);
    }

    /**
     * An existing writable directory is accepted as is; an existing file or read-only directory
     * fails, and otherwise the result of mkdirs decides.
     */
    private static boolean createDir(String dirName) {
        try {
            File f = new File(dirName);
            if (f.isDirectory() && f.canWrite()) {
                return true;
            } else if (f.exists() || !f.mkdirs()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Runtime failures such as a security exception are logged and turned into false
            // rather than thrown.
            _logger.severe("Unable to create directory " + dirName + "; exception=" + e);
            return false;
        }
    }

    /**
     * Returns false at the first failed required step; images are the only copy whose failure is
     * ignored.
     */
    public boolean doBootStrap() {

        PrintStream timeLogStream = null;
        
        // Runs before anything is written, so a short disk fails with nothing copied and before
        // the timing log is opened.
        if (_bDistribution) {
            if (!checkFreeSpace(_bootstrapBase, _lBootStrapSz, "S_BAD_FREESPACE"))
                return false;
        }
        
        // timeLogStream stays null when timing is off; every return after this point still passes
        // it to closeLog.
        if (_bPrintTime) {
            timeLogStream = LogUtils.openLog(_timeLogLoc);
        }
        
        // Runs regardless of _bNoBootStrap and _bIsComponentized.
        if (_imagesLoc != null) {
            String toDir = _bootstrapBase + FS + "images";
            if (!copyForBootStrap(_imagesLoc, toDir)) {
                // failing to copy the images does not stop the bootstrap
            }
        }
        
        // copy the prereq config file
        if (!_bNoBootStrap && _prereqConfigLoc != null && !_bIsComponentized) {
            // Only when bootstrapping is on and the install is not componentized.
            String toDir = _bootstrapBase + FS + "prereq";
            if (!copyForBootStrap(_prereqConfigLoc, toDir)) {
                LogUtils.closeLog(timeLogStream);
                return false;
            }
        }
        
        if (!_bIsComponentized) {
        
            if (!_bNoBootStrap && _extJLib != null) {
                // Each ext directory is relative to _startupLoc and copied under the
                // Launcher-defined subfolder of the base; the first failure aborts.
                String fromDir = Utils.getFullPath(_startupLoc, _extJLib);
                String toDir = _bootstrapBase + FS + Launcher.EXT_JLIB;
                if (!copyForBootStrap(fromDir, toDir)) {
                    LogUtils.closeLog(timeLogStream);
                    return false;
                }
            }
            
            if (!_bNoBootStrap && _extLib != null) {
                String fromDir = Utils.getFullPath(_startupLoc, _extLib);
                String toDir = _bootstrapBase + FS + Launcher.EXT_LIB;
                if (!copyForBootStrap(fromDir, toDir)) {
                    LogUtils.closeLog(timeLogStream);
                    return false;
                }
            }
            
            if (!_bNoBootStrap && _extBin != null) {
                String fromDir = Utils.getFullPath(_startupLoc, _extBin);
                String toDir = _bootstrapBase + FS + Launcher.EXT_BIN;
                if (!copyForBootStrap(fromDir, toDir)) {
                    LogUtils.closeLog(timeLogStream);
                    return false;
                }
            }
            
        }
        
        // Non-distribution runs end here, so they neither unzip nor log a file count.
        if (!_bDistribution) {
            LogUtils.closeLog(timeLogStream);
            return true;
        }
        
        if (!_bIsComponentized) {
            for (String comp : _bootStrapComps) {
                
                // "name:version" gives both parts and a bare "name" leaves compVersion null; any
                // text after a second colon is dropped.
                String[] arr = comp.split(":");
                String compName = arr[0];
                String compVersion = arr.length > 1 ? arr[1] : null;  // null if no version is specified
                
                // The core component without a version falls back to _ouiVersion; every other
                // unversioned name goes to the highest-version search.
                if (OUI_COMPONENT_NAME.equals(compName) && StringUtil.isNullOrEmpty(compVersion))
                    compVersion = _ouiVersion;
                
                // this means that we need to find out the highest version available
                if (StringUtil.isNullOrEmpty(compVersion)) {
                    // Picks the highest version folder under
                    // startupLoc/../../STAGE_COMPONENTS/compName.
                    String basePath = _startupLoc + FS + ".." + FS + ".." + FS + Launcher.STAGE_COMPONENTS;
                    compVersion = findHighestVersion(basePath + FS + compName);
                }
                
                _logger.finer("compName=" + compName + " compVersion=" + compVersion);
                String stgLoc = Utils.getFullPath(_startupLoc, String.format(Launcher.STAGE_COMPONENTS_FORMAT, 
                        compName, compVersion));
                _logger.finer("Validating stgLoc: " + stgLoc);
                // getValidDirectory yields null when the staging path is not usable, which fails
                // the run unless _bNoBootStrap is set.
                stgLoc = Utils.getValidDirectory(stgLoc);
                if (!_bNoBootStrap && stgLoc == null) {
                    LogUtils.print_error("S_NO_STAGING", compName);
                    LogUtils.closeLog(timeLogStream);
                    return false;
                }
                        
                String toDir = _bootstrapBase;
                // The core component above 13.0.0.0.0 extracts into base/oui; every other
                // component extracts straight into the base.
                if (compName.equals(OUI_COMPONENT_NAME) && Utils.compare(compVersion, "13.0.0.0.0") > 0) {
                    toDir = _bootstrapBase + FS + "oui";
                }
                
                // Elapsed time is logged in raw nanoseconds against the component name.
                long startTime = System.nanoTime();
        
                if (!_bNoBootStrap && !unzipJars(stgLoc, toDir)) {
                    LogUtils.print_error("S_COPY_FAILED", stgLoc, toDir);
                    LogUtils.closeLog(timeLogStream);
                    return false;
                }
                
                if (_bPrintTime) {
                    long endTime = System.nanoTime();
                    long dif = endTime - startTime;
                    String msg = MessageFormat.format(NLS.nls_mesg("S_BOOTSTRAP_TIME"), compName, dif);
                    LogUtils.writeToLog(timeLogStream,msg);
                }
            }
        
        } else {   
            
            // Both properties are handled in this order; a null or empty one is skipped.
            for (String prop : new String[] {_launcherBootstrap, _launcherBootstrapPlatform}) {
                if (StringUtil.isNullOrEmpty(prop))
                    continue;
                for (String pair : prop.split(",")) {
                    String[] arr = pair.split(":");
                    // Each pair must split into exactly two non-empty parts: "x.jar:oui" passes,
                    // while "x.jar", "x.jar:" and "a:b:c" all fail the whole bootstrap.
                    if (arr.length != 2 || arr[0].length() == 0 || arr[1].length() == 0) {
                        _logger.finer("Invalid pair " + pair + " found in property " + prop + " in launcher.properties");
                        LogUtils.print_error("S_INVALID_BOOTSTRAP_PAIR", pair);
                        LogUtils.closeLog(timeLogStream);
                        return false;
                    }
                    _logger.finer("pair: arr[0]=" + arr[0] + " arr[1]=" + arr[1]);
                    String stgJar = Utils.getFullPath(_disk1Loc, arr[0]);
                    String toDir = _bootstrapBase + FS + arr[1];
                    long startTime = System.nanoTime();
                    
                    // The jar path is resolved against _disk1Loc, and with _bNoBootStrap set
                    // nothing is unzipped.
                    if (!_bNoBootStrap && !unzipJars(stgJar, toDir)) {
                        LogUtils.print_error("S_COPY_FAILED", stgJar, toDir);
                        LogUtils.closeLog(timeLogStream);
                        return false;
                    }
                    
                    if (_bPrintTime) {
                        long endTime = System.nanoTime();
                        long dif = endTime - startTime;
                        String msg = MessageFormat.format(NLS.nls_mesg("S_BOOTSTRAP_TIME"), stgJar, dif);
                        LogUtils.writeToLog(timeLogStream,msg);
                    }
                    
                }
            }
            
        }
        
        // log the bootstrap information
        logBootStrapInformation(_bootstrapBase + FS + "oui");
        // Reached only for distributions, after the file count, which covers just the oui
        // subdirectory.
        LogUtils.closeLog(timeLogStream);
        return true;
    }

    /**
     * Reports the given message key with the directory, free MB and required MB when space is
     * short.
     */
    public static boolean checkFreeSpace(String dir, long minMB, String key) {
        long freeBytes = PlatformHelper.getDiskFree(dir);
        // Truncates to whole MiB then adds one: 1572864 bytes gives 1536 KiB, then 1 MiB, then 2,
        // which passes a minimum of 2.
        long freeMB = ((freeBytes / 1024) / 1024) + 1; // whole MB plus one
        _logger.finer("checkFreeSpace: dir=" + dir + " minMB=" + minMB + " freeBytes=" + freeBytes + " freeMB=" + freeMB);
        if (freeMB < minMB) {
            LogUtils.print_error(key, dir, Long.toString(freeMB), Long.toString(minMB));
            return false;
        }
        return true;
    }
    
    /**
     * Only IOException is caught and logged as false; other exceptions from DirectoryCopy.copy
     * reach the caller.
     */
    private static boolean copy(String from, String to)
    {
        try {
            File f1 = new File(from);
            File f2 = new File(to);
            DirectoryCopy.copy(f1, f2);
        } catch (IOException ioe) {
            _logger.severe("Directory copy failed: from=" + from + " to=" + to);
            return false;
        }
        return true;
    }

}
