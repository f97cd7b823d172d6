package com.oracle.cie.nextgen.common.utils;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.util.Execute;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.nio.NioHelper;
import com.oracle.cie.gdr.nio.NioJdkHelper;
import com.oracle.cie.nextgen.common.NLS;
import com.oracle.cie.nextgen.common.ini.DefaultOraparamIni;
import com.oracle.cie.nextgen.common.version.VersionHelper;
import com.oracle.cie.nextgen.launcher.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Java Home helper APIs
 *
 */
public class JavaHomeHelper {

    private static final Logger _logger =
        Logger.getLogger(JavaHomeHelper.class.getName());

    private static HashMap<String,Properties> _javaHomeProperties =
        new HashMap<String,Properties> ();

    private static int _javaHomeVarPrefixLen =
        "JAVA_HOME_".length();

    private static final String SFX_PREFIX = "sfx";

    public static final String HOTSPOT_JVM = "HotSpot";
    public static final String IBM_JVM = "IBM";
    public static final String JROCKIT_JVM = "JRockit";
    public static final String OPENJDK_JVM = "OpenJDK";

    /**
     * This API is for checking if a path is a valid java home.
     * Falls back to checking for a "release" file when
     * NioJdkHelper.isJavaHome does not recognize the path.
     *
     * @param path
     * @return true if path is a valid java home, false otherwise
     */
    public static boolean isJavaHome(String path)
    {
        boolean result = NioJdkHelper.isJavaHome(path);
        if (!result) {
            // Homes that NioJdkHelper does not recognise still pass if they contain a "release"
            // file; no bin/java check is made here.
            Path p = NioHelper.getInstance().getPath(path + File.separator + "release");
            result = Files.exists(p);
        }
        _logger.fine("isJavaHome(\"" + path + "\")=" + result);
        return result;
    }

    public static String getJavaExe(String javaHome)
    {   
        String result = null;
        if (!StringUtil.isNullOrEmpty(javaHome))
        {
            boolean windows = 
                ComdevHelper.isWindows();
            Path p =
                NioHelper.getInstance().getPath(javaHome + File.separator + 
                    "bin" + File.separator + (windows? "java.exe":"java"));
            if (Files.exists(p))
            {
                result = p.toString();
            }   
        }   
        return result;
    }

    public static boolean isJreHome(String path)
    {
        // Anything that passes isJavaHome but has no bin/javac counts as a JRE.
        return isJavaHome(path) && ! isJdkHome(path);
    }

    public static boolean isJdkHome(Path path)
    {
        return (path == null? false: isJdkHome(path.toString()));
    }

    public static boolean isJdkHome(String path)
    {
        boolean result = false;
        if (isJavaHome(path))
        {
            boolean windows = 
                ComdevHelper.isWindows();
            Path p =
                NioHelper.getInstance().getPath(path + File.separator + 
                    "bin", (windows? "javac.exe":"javac"));
            if (Files.exists(p))
            {
                result = true;
            }
        }
        _logger.fine("isJdkHome(\"" + path + "\")=" + result);
        return result;
    }

    public static String getJdkHomeFromJreHome(String path)
    {
        String result = null;
        if (! StringUtil.isNullOrEmpty(path))
        {
            // Made absolute first so that getParent works on relative input such as "jre", which
            // on its own has no parent.
            Path absPath = NioHelper.getInstance().getPath(path).toAbsolutePath();
            if (isJdkHome(absPath))
            {
                result = absPath.toString();
            }
            else
            {
                Path parent = absPath.getParent();
                if (parent != null && isJdkHome(parent))
                {
                    result = parent.toString();
                }
            }
        }
        _logger.fine("getJdkHomeFromJreHome(\"" + path + "\")=" + result);
        return result;
    }

    /**
     * Get the java.version of javaHome
     * @param javaHome
     * @return java version, or null if it can't be determined
     */
    public static String getVersionOfJavaHome(String javaHome)
    {
        Properties props = getSystemPropertiesOfJavaHome(javaHome);
        if (props != null)
        {
            return (String)props.get("java.version");
        }
        return null;
    }
    
    /**
     * Get the VM Type of the passed in property set if it contains
     * a 'java.vm.name' property. Otherwise return "<unknown>".
     * Recognized JVMs are HotSpot, JRockit, IBM and OpenJDK.
     * @param props 
     * @return JVM type of java.vm.name property. 
     */
    public static String getVmType(Properties props)
    {
        String javaVmName = null; 
        if (props != null)
        {
            javaVmName = (String)props.get("java.vm.name");
        }
        return getVmType(javaVmName);
    }

    private static String getVmType(String javaVmName)
    {   
        String result;
        if (javaVmName != null && ! javaVmName.equals(""))
        {
            // Checked in this order, and by substring, so a name containing both "HotSpot" and
            // "OpenJDK", as OpenJDK builds often report, is classified as HotSpot.
            if (javaVmName.indexOf("HotSpot") != -1)
            {
                result = HOTSPOT_JVM;
            }
            else if (javaVmName.indexOf("JRockit") != -1)
            {
                result = JROCKIT_JVM;
            }
            else if (javaVmName.indexOf("IBM") != -1)
            {
                result = IBM_JVM;
            }
            else if (javaVmName.indexOf(OPENJDK_JVM) != -1)
            {
                result = OPENJDK_JVM;   
            }
            else
            {
                // Unrecognised names are returned unchanged instead of "<unknown>", so callers can
                // still match them against configured types.
                result = javaVmName;
            }
        }
        else
        {   
            result = "<unknown>";
        }
        _logger.finer("VM_TYPE=" + result);  
        return result;
    }

    /**
     * Get the VM Type of a JVM
     * @param javaHome Path to be checked 
     * @return VM type, or null if javaHome is not a directory
     */
    public static String getVmTypeOfJavaHome(String javaHome)
    {
        Path p = NioHelper.getInstance().getPath(javaHome);
        if (! Files.isDirectory(p))
        {
            _logger.warning("Java Home " + javaHome + 
                " is not a directory, therefore can't determine VM_TYPE");
            return null;
        }
        Properties props = getSystemPropertiesOfJavaHome(javaHome);
        return getVmType(props);
    }

    /**
     * Get the System Properties of javaHome
     * @param javaHome
     * @return system properties in javaHome
     */
    public static Properties getSystemPropertiesOfJavaHome(String javaHome)
    {
        // The cache is a plain static HashMap with no synchronization, so concurrent callers may
        // each launch a probe for the same home.
        Properties props = _javaHomeProperties.get(javaHome);
        if (props != null)
        {
            return props;
        }

        // nothing in cache
        Path p = NioHelper.getInstance().getPath(javaHome);
        if (! Files.isDirectory(p))
        {
            _logger.warning("Java Home " + javaHome +
                " is not a directory, therefore can't determine its system properties");
            return null;
        }

        String exe = getJavaExe(javaHome);
        if (StringUtil.isNullOrEmpty(exe))
        {
            _logger.warning("No java executable in " + javaHome);
            return null;
        }
       
        String classpath = System.getProperty("java.class.path");
        String cmdarray[] =
             { exe, "-classpath", classpath, JavaHomeHelper.class.getName()};

        Execute e = new Execute();
        // The child JVM runs this class's main with our own classpath, so its stdout is one
        // key=value line per system property; LC_ALL=C keeps that output in the C locale so
        // parsing and logging stay stable across user locales.
        e.exec(cmdarray, new String[] {"LC_ALL=C"}, null);

        List<String> outputList = e.getOutputList();
        List<String> errorList  = e.getErrorList();

        if (outputList != null && ! outputList.isEmpty())
        {
            props = new Properties();
            for (String line : outputList)
            {
                int idx = line.indexOf("=");
                // Only lines with a non-empty key and non-empty value are kept; "=x" and "key="
                // are skipped, and a value containing '=' keeps everything after the first one.
                // Multi-line property values, such as line.separator, do not survive this
                // line-based parse.
                if (idx > 0 && line.length() > idx + 1)
                {
                    String key   = line.substring(0, idx);
                    String value = line.substring(idx + 1);
                    if (_logger.isLoggable(Level.FINEST))
                    {
                        _logger.finest("caching " + key + "=" + value);
                    }
                    props.put(key, value);              
                }
            }
            // Results are cached per javaHome string exactly as passed, so "/jdk" and "/jdk/" are
            // probed separately. Failed probes return null and are never cached, so they run the
            // child JVM again on the next call.
            _javaHomeProperties.put(javaHome, props);
        }
        else
        {
            _logger.warning("outputList is null or empty");
            if (errorList != null && ! errorList.isEmpty())
            {
                String ls = 
                        System.getProperty("line.separator");
                StringBuffer sb =
                        new StringBuffer("error output: ");
                for (String line : errorList)
                {
                    sb.append(line).append(ls);
                }
                _logger.warning(sb.toString());
            }
        }
        return props;
    }

    /**
     * Validate that candidate with the following checks:<br>
     * <br>
     * Check that java home is valid i.e. not null or empty string<br>
     * Check that java home is not in a self extracting archive's extract directory<br>
     * Check that a Java home is actually a Java home i.e. isJavaHome<br>
     * If USEJDKONLY flag is set, check that a Java home is actually a JDK home<br>
     * If USEJREONLY flag is set, check that a Java home is actually a JRE home<br>
     * If the JAVA_VERSION flag is set, check that a Java home has a Java
     * version greater than or equal to JAVA_VERSION flag value<br>
     * If VM_TYPES is set, check that a Java home has to resolve to a valid JVM type<br>
     *
     * @param candidate 
     * @return the real path of the valid java home candidate
     * @throws JavaHomeException if specified Java Home does not meet the
     *  criteria
     */
    public static String getValidCandidateJavaHome(String candidate)
        throws JavaHomeException
    {
        // Missing or non-"true" flag values parse as false. If both flags are true, only the
        // JDK-only check applies.
        boolean useJdkOnly =
            Boolean.parseBoolean(
                DefaultOraparamIni.getOraparamProfileString("USEJDKONLY", ""));
        boolean useJreOnly =
            Boolean.parseBoolean(
                DefaultOraparamIni.getOraparamProfileString("USEJREONLY", ""));
        String requiredVersion =
            getRequiredJavaVersion();
        String validVmTypes =
            getValidVmTypes();
        return getValidCandidateJavaHome(candidate, useJdkOnly, useJreOnly,
            requiredVersion, null, validVmTypes, null);
    }

    /**
     * Api to validate that candidate.  This is like getValidCandidateJavaHome(String)
     * but allows us to specify the flags
     *
     * @see JavaHomeHelper#getValidCandidateJavaHome(String)
     * @param candidate
     * @param useJdkOnly if only JDK is acceptable
     * @param useJreOnly if only JRE is acceptable
     * @param requiredVersion 
     * @param candidateVersion version that we want to look at as the candidate
     *  version in replacement of one that would be determined by this API
     * @param validVmTypes comma separated list of acceptable VM types
     * @param candidateVmType vm name of the candidate java home that we want
     *  to use in place of the one determined by the api
     * @return the real path of the valid java home candidate
     * @throws JavaHomeException if specified Java Home does not meet the
     *  criteria
     */
    public static String getValidCandidateJavaHome(
        String candidate, boolean useJdkOnly, boolean useJreOnly,
        String requiredVersion, String candidateVersion, 
        String validVmTypes, String candidateVmType) 
        throws JavaHomeException
    {
        String result = null;
        // msg starts as a generic message and each failed check overwrites it, so the exception
        // reports the last reason that cleared result.
        String msg = NLS.getMsg("S_INVALID_JAVA_HOME", candidate);
        if (StringUtil.isNullOrEmpty(candidate))
        {
            msg = NLS.getMsg("S_NULL_JAVA_HOME");
        }
        // check to make sure that candidate is not in extracted location
        // of a self extracting archive
        else if (isExtractedJavaHome(candidate))
        {
            msg = NLS.getMsg("S_EXTRACTED_JAVA_HOME");
        }
        // check to make sure that it is a Java Home first
        else if (! isJavaHome(candidate))
        {
            msg = NLS.getMsg("S_NOT_JAVA_HOME", candidate);
        }
        // check useJdkOnly and useJreOnly options
        else if (useJdkOnly)
        {
            // In JDK-only mode, a JRE nested inside a JDK, i.e. whose parent is a JDK, is accepted
            // and replaced by that parent directory.
            if (isJdkHome(candidate))
            {
                result = candidate;
            }
            else
            {
                // check with JRE portion
                String nCandidate = getJdkHomeFromJreHome(candidate);
                if (nCandidate != null)
                {
                    result = nCandidate;
                }
                else
                {
                    msg = NLS.getMsg("S_NOT_JDK", candidate);
                }
            }
        }
        else if (useJreOnly)
        {
            if (isJreHome(candidate))
            {
                result = candidate;
            }
            else
            {
                msg = NLS.getMsg("S_NOT_JRE", candidate);
            }
        }
        else
        {
            result = candidate;
        }
        // check java version
        if (result != null && ! StringUtil.isNullOrEmpty(requiredVersion))
        {
            // we want a version and there is a version to compare
            if (candidateVersion == null)
            {
                // A caller-supplied candidateVersion skips launching a JVM. It is read from
                // result, which under useJdkOnly may be the parent JDK rather than candidate
                // itself.
                candidateVersion = getVersionOfJavaHome(result);
            }
            if (! StringUtil.isNullOrEmpty(candidateVersion))
            {
                //Ensure string comparisons are done without underscores in the
                //version. So occurrences of 1.7.0_15 and 1.7.0_21 are compared as
                //1.7.0.15 and 1.7.0.21
                candidateVersion = candidateVersion.replace('_','.');
                requiredVersion = requiredVersion.replace('_','.');
                
                if (Utils.compare(candidateVersion, requiredVersion) < 0)
                {
                    result = null;
                    msg = NLS.getMsg("S_INVALID_JAVA_VERSION", candidate, 
                                                     requiredVersion);
                }
            }
            else
            {
                msg = NLS.getMsg("S_NULL_JAVA_VERSION", result);
                result = null;
            }
        }

        if (result != null && ! StringUtil.isNullOrEmpty(validVmTypes))
        {
            if (candidateVmType == null)
            {
                candidateVmType = getVmTypeOfJavaHome(result);
            }
            else
            {
                // A supplied type is given as a raw java.vm.name and is mapped through the same
                // HotSpot/JRockit/IBM/OpenJDK matching, so it compares on equal terms with the
                // configured list.
                candidateVmType = getVmType(candidateVmType);
            }
            if (! StringUtil.isNullOrEmpty(candidateVmType))
            {
                boolean match = false;
                String[] vmTypes = validVmTypes.split(",");
                for (String validVmType: vmTypes)
                {
                    // List entries are trimmed and compared case-insensitively, so "hotspot, IBM"
                    // matches "HotSpot". Unrecognised VM names are compared as their full
                    // java.vm.name.
                    if (validVmType.trim().equalsIgnoreCase(candidateVmType))
                    {
                        match = true;
                        break;
                    }
                }
                if (! match)
                {
                    msg = NLS.getMsg("S_INVALID_VM_TYPE", candidate,
                                                    candidateVmType, validVmTypes);
                    result = null;
                }
            }
            else
            {
                msg = NLS.getMsg("S_NULL_VM_TYPE", result);
                result = null;
            }
        }

        if (result != null)
        {
            Path path = NioHelper.getInstance().getPath(result.trim());
            try
            {
                // NOFOLLOW_LINKS means a symbolic link at the candidate is returned as the link's
                // own real path, not its target. An IOException here, e.g. a path removed since
                // the checks, surfaces as an unchecked RuntimeException, not a JavaHomeException.
                result = path.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
            }
            catch (IOException ex)
            {
                throw new RuntimeException (ex);
            }
        }

        _logger.fine("getValidCandidateJavaHome=" + result);
        if (result == null)
        {
            throw new JavaHomeException(msg);
        }
        return result;
    }

    /**
     * Get a valid javaHomeUpdateCandidate
     *
     * @param varNameOfJavaHome
     * @param currJavaHome current java home of the variable
     * @param javaHomeUpdateCandidate
     * @param ohLocation oracle home location in question
     * @return the canonical path of the valid javaHome update candidate
     * @throws JavaHomeException if specified JAVA_HOME does not meet the
     *  criteria
     */
    public static String getValidJavaHomeUpdateCandidate(
        String varNameOfJavaHome, String currJavaHome, 
        String javaHomeUpdateCandidate, String ohLocation)
        throws JavaHomeException
    {
        String result = null;
        String msg = NLS.getMsg("S_INVALID_JAVA_HOME",
            javaHomeUpdateCandidate);
        if (! StringUtil.isNullOrEmpty(varNameOfJavaHome) &&
             varNameOfJavaHome.startsWith("JAVA_HOME"))
        {
            if (StringUtil.isNullOrEmpty(javaHomeUpdateCandidate))
            {
                msg = NLS.getMsg("S_NULL_JAVA_HOME");
            }
            else if (StringUtil.isNullOrEmpty(ohLocation))
            {
                msg = NLS.getMsg("S_NULL_ORACLE_HOME");
            }
            else if (! isJavaHome(javaHomeUpdateCandidate))
            {
                msg = NLS.getMsg("S_INVALID_JAVA_HOME", javaHomeUpdateCandidate);
            }
            // if currJavaHome points to a JDK then it can only be 
            // be updated to another JDK
            else if (isJdkHome(currJavaHome) &&
                ! isJdkHome(javaHomeUpdateCandidate))
            {
                msg = NLS.getMsg("S_UPDATE_NOT_JDK", varNameOfJavaHome,
                    currJavaHome, javaHomeUpdateCandidate);
            }
            else
            {
                result = javaHomeUpdateCandidate;
            }
        }
        else
        {
            msg = NLS.getMsg("S_INVALID_JAVA_HOME_VARIABLE_NAME",
                varNameOfJavaHome);
        }

        // JAVA_HOME_x.y.x.w
        if (result != null)
        {
            String newVersion = NioJdkHelper.getJdkVersion(javaHomeUpdateCandidate);
            String oldVersion = NioJdkHelper.getJdkVersion(currJavaHome);

            // Remove any underscores in the version.
            if (newVersion != null)
            {
              newVersion = newVersion.replace('_','.');
            }
            if (oldVersion != null)
            {
              oldVersion = oldVersion.replace('_','.');
            }
            // The version is taken from the variable name after "JAVA_HOME_" with underscores as
            // dots, e.g. JAVA_HOME_1_7 gives "1.7". Plain "JAVA_HOME" is not longer than the
            // prefix, so it yields null and the variable is treated as unversioned.
            String varNameVersion =
                varNameOfJavaHome.length() > _javaHomeVarPrefixLen?
                    varNameOfJavaHome.substring(_javaHomeVarPrefixLen).replace('_', '.'): null;

            _logger.finer("oldVersion=" + oldVersion +
                " newVersion=" + newVersion + " varNameVersion=" + varNameVersion);

            if (! VersionHelper.isValidVersion(varNameVersion))
            {
                _logger.fine("Java Home variable " + varNameOfJavaHome +
                    " is not versioned");
                varNameVersion = null;
            }

            if (! StringUtil.isNullOrEmpty(varNameVersion))
            {
                // compare versions based on number of dotted of version
                // of the varNameVersion
                int places = varNameVersion.split("\\.").length;
                if (Utils.compare(newVersion, varNameVersion, places) != 0)
                {
                    result = null;
                    if (StringUtil.isNullOrEmpty(currJavaHome))
                    {
                        msg = NLS.getMsg(
                             "S_UPDATE_INVALID_JAVA_VERSION_NO_OLD",
                                 varNameOfJavaHome, javaHomeUpdateCandidate, newVersion);
                    }
                    else
                    {
                        msg = NLS.getMsg("S_UPDATE_INVALID_JAVA_VERSION",
                            varNameOfJavaHome, currJavaHome, oldVersion,
                            javaHomeUpdateCandidate, newVersion);
                    }
                }
            }
            else
            {
                // compare versions based on first 2 digits of oldVersion
                int places = 2; // first two digits
                // An empty oldVersion keeps places=2.
                if (! StringUtil.isNullOrEmpty(oldVersion) &&
                    ! oldVersion.startsWith("1"))
                {
                    places = 1; // check just the major version
                }
                if (Utils.compare(newVersion, oldVersion, places) < 0)
                {
                    result = null;
                    msg = NLS.getMsg("S_UPDATE_INVALID_JAVA_VERSION",
                        varNameOfJavaHome, currJavaHome, oldVersion,
                        javaHomeUpdateCandidate, newVersion);
                }
            }
        }

        // below check VM_TYPE
        if (result != null)
        {
            // getVmTypeOfJavaHome returns null for a non-directory, which includes an empty
            // currJavaHome, so the later check is skipped in that case.
            String oldVmType = getVmTypeOfJavaHome(currJavaHome);
            String newVmType = getVmTypeOfJavaHome(javaHomeUpdateCandidate);
            _logger.finer("oldVmType=" + oldVmType + " newVmType=" + newVmType);

            // The VM type check only applies when there is a current home whose type could be
            // determined; the candidate must then resolve to exactly the same type, compared
            // case-sensitively.
            if (! StringUtil.isNullOrEmpty(currJavaHome) &&
                oldVmType != null && ! oldVmType.equals(newVmType))
            {
                result = null;
                msg = NLS.getMsg("S_UPDATE_INVALID_VM_TYPE",
                    varNameOfJavaHome, javaHomeUpdateCandidate, newVmType);
            }
        }

        _logger.fine("getValidJavaHomeUpdateCandidate=" + result);
        if (result == null)
        {
            _logger.severe(msg);
            throw new JavaHomeException(msg);
        }
        // return the canonical path rather than a symbolic link
        return Utils.getCanonicalPath(result);
    }

    /**
     * @return JAVA_VERSION setting, "1.6" by default
     */
    public static String getRequiredJavaVersion()
    {
        String requiredVersion =
            DefaultOraparamIni.getOraparamProfileString("JAVA_VERSION",
                "1.6");
        _logger.fine("getRequiredJavaVersion=" + requiredVersion);
        return requiredVersion;
    }

    /**
     * @return VM_TYPES
     */
    public static String getValidVmTypes()
    {
        String validVmTypes =
            DefaultOraparamIni.getOraparamProfileString("VM_TYPES", "");
        _logger.fine("getRequiredVmtypes=" + validVmTypes);
        return validVmTypes;
    }

    /**
     * Detect whether the candidate java is extracted
     * as part of self extracting archive
     *
     * Assumes that any ancestor directory whose name starts
     * with "sfx" is the installer's extract directory.
     */
    public static boolean isExtractedJavaHome(String javaHome)
    {
        Path p = NioHelper.getInstance().getPath(javaHome).toAbsolutePath();
        Path parent = p.getParent();
        while (parent != null)
        {
            // The root has no file name, which ends the walk. Only ancestors are tested, so a home
            // directory itself named "sfx..." does not count.
            Path simple = parent.getFileName ();
            if (simple == null)
            {
                break;
            }
            // Matching ignores case, so "SFX123" and "sfx_tmp" both count as extract directories.
            String name = simple.toString().toLowerCase();
            if (name.startsWith(SFX_PREFIX))
            {
                _logger.warning("Assume Java Home " +
                                      javaHome + " is in the installer's extract directory");
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public static void main(String[] args)
    {
        Properties props = System.getProperties();
        for (Object key: props.keySet())
        {
            System.out.println(key + "=" + props.get(key));
        }
    }
}
