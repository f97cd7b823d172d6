package com.oracle.cie.nextgen.common.ini;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class provides access to the contents of the default oraparam.ini file,
 * that from which product info like variable overrides, and properties for
 * prerequisite checks, are read.
 */
public class DefaultOraparamIni extends OraparamIni
{

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    /**
     * Java property that, if set, designates which oraparam.ini file to use.
     * <p>
     * An application can also set this property to an empty string, which
     * designates that no oraparam.ini is to be used.
     */
    public static final String PARAM_FILE = "oracle.installer.paramFile";

    /**
     * Guarded by the class monitor; getDefaultIniFile() and reset() are both synchronized on it.
     */
    private static IniFile _defaultIniFile = null; // lazy-loaded, lazy-initted

    protected DefaultOraparamIni(String paramFileLoc) throws IOException
    {
        super(paramFileLoc);
    }

    private static synchronized IniFile getDefaultIniFile()
    {
        // A failed load leaves the field null, so every later call retries the lookup and the
        // read.
        if (_defaultIniFile == null)
        {
            String paramFileLoc = getDefaultParamFileLoc();
            if (paramFileLoc == null)
            {
                return null;
            }

            try
            {
                // Only the parsed IniFile is kept; the wrapper object is discarded after
                // construction.
                _defaultIniFile = new DefaultOraparamIni(paramFileLoc).getIniFile();
            }
            catch (IOException ioe)
            {
                _logger.finer("Caught IOException trying to create default " + "oraparam.ini object: " + ioe.getMessage());

                return null;
            }
        }

        return _defaultIniFile;
    }

    /**
     * Determine location of default oraparam.ini, per current system property
     * settings.
     * 
     * @return Absolute pathname of default oraparam.ini, or null in the event
     *         that one cannot be used (e.g., one does not exist)
     */
    private static String getDefaultParamFileLoc()
    {
        // Check for use of oracle.installer.paramFile system property
        String paramFileLoc = System.getProperty(DefaultOraparamIni.PARAM_FILE);
        // An unset or empty property both mean no oraparam.ini is used.
        if (StringUtil.isNullOrEmpty(paramFileLoc))
        {
            paramFileLoc = null;
        }
        else
        {
            File f = new File(paramFileLoc);
            // A path that is missing, is a directory, or is unreadable is treated the same as no
            // property at all.
            if (f.exists() && f.isFile() && f.canRead())
            {
                paramFileLoc = f.getAbsolutePath();
            }
            else
            {
                _logger.finer("Candidate oraparam.ini does not exist or is " + "not a file or is not readable: " + paramFileLoc);
                paramFileLoc = null;
            }
        }

        _logger.finer("Using oraparam.ini: " + paramFileLoc);
        return paramFileLoc;
    }

    /**
     * Returns first value found for the given variable in the Oracle section of
     * the default oraparam.ini file, or the default value if one was specified
     * but not found in the file.
     * 
     * @param var
     *            Variable name whose value is desired
     * 
     * @param def
     *            Default value to return if none found in oraparam.ini file, or
     *            if oraparam.ini file cannot be used
     * 
     * @return Value of variable, or specified default value
     */
    public static String getOraparamProfileString(String var, String def)
    {
        // "Oracle" is the section used by all the single-variable accessors below.
        return getOraparamProfileString("Oracle", // section name
                var, def);
    }

    /**
     * Returns first value found for the given variable in the specified section
     * of the default oraparam.ini file, or the default value if one was
     * specified but not found in the file.
     * 
     * @param section
     *            Section whose variable value is desired
     * 
     * @param var
     *            Variable name whose value is desired
     * 
     * @param def
     *            Default value to return if none found in oraparam.ini file, or
     *            if oraparam.ini file cannot be used
     * 
     * @return Value of variable, or specified default value
     */
    public static String getOraparamProfileString(String section, String var, String def)
    {
        String result = def;

        IniFile iniFile = getDefaultIniFile();
        if (iniFile != null)
        {
            IniSection iniSection = iniFile.getSection(section);
            if (iniSection != null)
            {
                String val = iniSection.getValue(var);
                // An empty value in the file counts as absent, so a key can never override a
                // default with "". Values come back untrimmed.
                if (!StringUtil.isNullOrEmpty(val))
                {
                    result = val;
                }
            }
        }

        // Logged at FINER level on every lookup. The values appear in the log as they are.
        _logger.finer("getOraparamProfileString: section=" + section + " var=" + var + " def=" + def + " result=" + result);

        return result;
    }

    /**
     * Returns a list of all values found for the given variable in the Oracle
     * section of the default oraparam.ini file.
     * 
     * @param var
     *            Variable name whose values are desired
     * 
     * @return List of string values for the given variable, or specified
     *         default value
     */
    public static String[] getOraparamProfileStringList(String var, String[] def)
    {
        return getOraparamProfileStringList("Oracle", // section name
                var, def);
    }

    /**
     * Returns a list of all values found for the given variable in the
     * specified section of the default oraparam.ini file.
     * 
     * @param sectionName
     *            Section name whose variable values are desired
     * 
     * @param var
     *            Variable name whose values are desired
     * 
     * @param def
     *            Default value to return if none found in oraparam.ini file
     * 
     * @return List of string values for the given variable, or specified
     *         default value
     */
    public static String[] getOraparamProfileStringList(String sectionName, String var, String[] def)
    {
        // When there is no default ini file, def is returned unchanged, which may be null. Any
        // IOException from the list lookup is swallowed and also yields def.
        String[] result = def;
        try
        {
            IniFile iniFile = getDefaultIniFile();
            if (iniFile != null)
            {
                result = iniFile.getProfileStringList(sectionName, var, def);
            }
        }
        catch (IOException ioe)
        {
        }
        return result;
    }

    /**
     * Returns a Vector of the names of all variables in the specified section
     * of the default oraparam.ini file.
     * 
     * @param sectionName
     *            Name of section whose variable names are desired
     * 
     * @return List of variable names in specified section
     */
    public static Vector<String> getOraparamSectionVarNames(String sectionName)
    {
        // Returns null rather than an empty Vector when no default ini file is available.
        Vector<String> result = null;
        IniFile iniFile = getDefaultIniFile();
        if (iniFile != null)
        {
            result = iniFile.getVarsInSection(sectionName);
        }
        return result;
    }

    /**
     * Resets the default IniFile object to null so that a subsequent call to
     * get one will re-get it per the current contents of the default
     * oraparam.ini file.
     */
    public static synchronized void reset()
    {
        // Only drops the cached object; the next access re-reads the system property and the file.
        _defaultIniFile = null; // => reload from ini when needed
    }

    /**
     * Saves default oraparam.ini file to the specified location. Does nothing if
     * specified destination file already exists.
     * 
     * @param dest
     *            Destination File object
     * 
     * @throws IOException
     *             In the event an I/O exception occurs while writing file
     */
    public static void save(File dest) throws IOException
    {
        _logger.finer("Saving oraparam.ini to " + dest);

        // An existing destination is never overwritten, even if its content differs.
        if (dest.exists())
        {
            _logger.fine("File already exists at " + dest + " so save is not performed");
        }
        else
        {
            IniFile iniFile = getDefaultIniFile();
            if (iniFile != null)
            {
                iniFile.writeFileTo(dest);
            }
            else
            {
                _logger.fine("No oraparam.ini file to save");
            }
        }
    }

    /**
     * Returns indication whether Always Run Config is indicated in the the
     * default oraparam.ini file.
     * 
     * @return Always Run Config indication
     */
    public static boolean alwaysRunConfig()
    {
        // Boolean.parseBoolean is true only for "true" in any letter case; any other value reads
        // as false.
        return Boolean.parseBoolean(getOraparamProfileString("ALWAYS_RUN_CONFIG", "false"));
    }

    /**
     * Returns indication whether the build number can be ignored, i.e. whether
     * USE_BUILD_NUMBER is not set to true in the default oraparam.ini file.
     * 
     * @return Ignore build number indication
     */
    public static boolean canIgnoreBuildNumber()
    {
        // The result is inverted: it returns true unless USE_BUILD_NUMBER is "true".
        return (!Boolean.parseBoolean(getOraparamProfileString("USE_BUILD_NUMBER", "false")));

    }

    /**
     * Returns indication whether "Version" in the lower left corner of the
     * summary panel should be displayed, based on the oraparam.ini setting.
     * 
     * @return Show version indication
     */
    public static boolean canShowSummaryVersion()
    {
        // Unlike most flags here, this defaults to true when the key is absent or empty.
        return Boolean.parseBoolean(getOraparamProfileString("SHOW_VERSION_SUMMARY", "true"));
    }

    /**
     * Returns indication whether registry entries should be created, based on
     * setting within the default oraparam.ini.
     * 
     * @return Create registry entries setting
     */
    public static boolean createOldStyleRegEntries()
    {
        return Boolean.parseBoolean(getOraparamProfileString("CREATE_OLD_STYLE_REGENTRIES", "false"));
    }

    /**
     * Returns value of the AUTOOUI variable currently found in the default
     * oraparam.ini file.
     * 
     * @return AUTOOUI variable value
     */
    public static String getAutoOUIInstall()
    {
        return getOraparamProfileString("AUTOOUI", "DEFAULT");
    }

    /**
     * Returns value of the BACKGROUND_IMAGE variable currently found in the
     * default oraparam.ini file.
     * 
     * @return BACKGROUND_IMAGE variable value
     */
    public static String getBackgroundImage()
    {
        return getOraparamProfileString("BACKGROUND_IMAGE", BACKGROUND_IMAGE_DEFAULT_VAL);
    }

    /**
     * Returns bootstrap size per default oraparam.ini file, or zero if none is
     * specified.
     * 
     * @return Bootstrap size
     */
    public static long getBootstrapSize()
    {
        // A value that is not a number leaves the size at 0 rather than failing.
        long size = 0;
        String val = getOraparamProfileString("BOOTSTRAP_SIZE", "0");
        try
        {
            size = Long.parseLong(val);
        }
        catch (NumberFormatException nfe)
        {
        }

        // The setting is in megabytes, e.g. 5 gives 5 * 1024 * 1024 = 5242880. Very large values
        // overflow the long silently.
        return size * 1024 * 1024; // from MB to bytes
    }

    /**
     * Gets information about a clusterware vendor, per default oraparam.ini
     * file.
     * 
     * @return Clusterware vendor info
     */
    public static String[] getClusterwareInfo()
    {
        return getOraparamProfileStringList("CLUSTERWARE", null);
    }

    /**
     * Returns list of components that are to be deinstalled, per values
     * specified in default oraparam.ini file.
     * 
     * @return List of component names to deinstall
     */
    public static ArrayList<String> getDeinstallComponents()
    {
        // Each value is trimmed of surrounding whitespace; an absent key yields an empty list, not
        // null.
        String[] vals = getOraparamProfileStringList("DEINSTALL_COMPONENTS", null);
        ArrayList<String> result = new ArrayList<String>();
        if (vals != null)
        {
            for (String val : vals)
            {
                result.add(val.trim());
            }
        }

        return result;
    }

    /**
     * Returns HTTP retry count value, as found in default oraparam.ini file
     * 
     * @return HTTP retry count value
     */
    public static String getHttpRetryCount()
    {
        // The value is returned as a string; callers do the parsing and must handle text that is
        // not a number.
        return getOraparamProfileString("HTTP_RETRY_COUNT", "3");
    }

    /**
     * Returns HTTP retry interval value, as found in default oraparam.ini file
     * 
     * @return HTTP retry interval value
     */
    public static String getHttpRetryInterval()
    {
        return getOraparamProfileString("HTTP_RETRY_INTERVAL", "1000");
    }

    /**
     * Returns JRE memory options, per default oraparam.ini file if one is
     * specified, otherwise returns the default value.
     * 
     * @return JRE memory options string
     */
    public static String getJreMemoryOptions()
    {
        return getOraparamProfileString("JRE_MEMORY_OPTIONS", "-mx150m");
    }

    /**
     * Gets the name of the script given by the RUN_OUICA variable in the
     * default oraparam.ini file.
     * 
     * @return Return script name to run
     */
    public static String getOuicaScriptName()
    {
        return getOraparamProfileString("RUN_OUICA", "");
    }

    /**
     * Returns Registration Keyword value, as found in default oraparam.ini file
     * 
     * @return Registration Keyword value
     */
    public static String getRegistrationKeyword()
    {
        return getOraparamProfileString("REGISTRATION_KEYWORD", "");
    }

    /**
     * Returns Registration URL value, as found in default oraparam.ini file
     * 
     * @return Registration URL value
     */
    public static String getRegistrationURL()
    {
        return getOraparamProfileString("REGISTRATION_URL", "");
    }

    /**
     * Returns showHostnameInFooter value, as found in default oraparam.ini file
     * 
     * @return showHostnameInFooter value
     */
    public static int getShowHostNameValue()
    {
        // Maps the setting to 0 (never), 1 (always) or 2 (conditional). Matching ignores case, and
        // an unrecognized value falls back to 0.
        int result = 0; // Never show

        String val = getOraparamProfileString("SHOW_HOSTNAME", "NEVER_SHOW");
        if ("NEVER_SHOW".equalsIgnoreCase(val))
        {
            result = 0;
        }
        else if ("ALWAYS_SHOW".equalsIgnoreCase(val))
        {
            result = 1;
        }
        else if ("CONDITION_SHOW".equalsIgnoreCase(val))
        {
            result = 2;
        }

        return result;
    }

    /**
     * Returns value of the SPLASH_IMAGE variable currently found in the default
     * oraparam.ini file.
     * 
     * @return SPLASH_IMAGE value
     */
    public static String getSplashImage()
    {
        return getOraparamProfileString("SPLASH_IMAGE", SPLASH_IMAGE_DEFAULT_VAL);
    }

    /**
     * Returns indication whether any of the variables related to "external"
     * support, e.g., EXT_LIB, are set.
     * 
     * @return True if any of these variables are set, otherwise false
     */
    public static boolean ifExtPathSet()
    {
        String jlib = getOraparamProfileString("EXT_JLIB", EXT_JLIB_DEFAULT_VAL);
        String lib = getOraparamProfileString("EXT_LIB", EXT_LIB_DEFAULT_VAL);
        String bin = getOraparamProfileString("EXT_BIN", EXT_BIN_DEFAULT_VAL);
        // getOraparamProfileString never turns a non-null default into null. So the result depends
        // on whether each *_DEFAULT_VAL constant is null whenever the key is absent.
        return jlib != null || lib != null || bin != null;
    }

    /**
     * Returns indication whether APPLTOP_STAGE is set in the default
     * oraparam.ini file.
     * 
     * @return APPL_TOP Stage indication
     */
    public static boolean isApplTopStage()
    {
        return (Boolean.parseBoolean(getOraparamProfileString("APPLTOP_STAGE", "false")));
    }

    /**
     * Returns indication whether Bootstrap mode is indicated in the the default
     * oraparam.ini file.
     * 
     * @return Bootstrap mode indication
     */
    public static boolean isBootstrapMode()
    {
        return Boolean.parseBoolean(getOraparamProfileString("BOOTSTRAP", "false"));
    }

    /**
     * Returns the IGNORECLUSTER setting of the default oraparam.ini file.
     * 
     * @return true if IGNORECLUSTER is set, otherwise false
     */
    public static boolean isIgnoreCluster()
    {
        return Boolean.parseBoolean(getOraparamProfileString("IGNORECLUSTER", "false"));
    }

    /**
     * Determine if Register Before Use should be performed, i.e. whether both
     * the registration URL and keyword are set in the default oraparam.ini.
     * 
     * @return True if registration should be performed, otherwise false
     */
    public static boolean isRegisterBeforeUse()
    {
        String url = getRegistrationURL();
        String keyword = getRegistrationKeyword();
        // Both values must be present and non-blank; the extra true argument makes the check treat
        // a value of only whitespace as empty.
        return !StringUtil.isNullOrEmpty(url, true) && !StringUtil.isNullOrEmpty(keyword, true);
    }

    /**
     * Return indication of use of Silent Variable Validation, as specified in
     * the default oraparam.ini file.
     * 
     * @return Silent Variable Validation setting
     */
    public static boolean isSilentVarValidation()
    {
        return Boolean.parseBoolean(getOraparamProfileString("SILENT_VARIABLE_VALIDATION", "false"));
    }

    /**
     * Return indication of use of the Suppress Ignore Warnings, as specified in
     * the default oraparam.ini file.
     * 
     * @return Suppress Ignore Warnings setting
     */
    public static boolean isSuppressIgnoreWarnings()
    {
        return Boolean.parseBoolean(getOraparamProfileString("SUPPRESS_IGNORE_WARNINGS", "false"));
    }

    /**
     * Return indication of use of Vendor Clusterware, as specified in the
     * default oraparam.ini file.
     * 
     * @return Vendor Clusterware setting
     */
    public static boolean isVendorClusterware()
    {
        return Boolean.parseBoolean(getOraparamProfileString("VENDORCLUSTERWARE", "false"));
    }

    /**
     * Returns whether the recommended config tools should be run first, per
     * the default oraparam.ini file.
     * 
     * @return True if Run Recommended Config Tools First is set, otherwise
     *         false
     */
    public static boolean runRecommendedConfigToolsFirst()
    {
        return (Boolean.parseBoolean(getOraparamProfileString("RUN_RECOMMENDED_CONFIGTOOLS_FIRST", "false")));
    }

    /**
     * Returns indication whether display version should be shown
     * 
     * @return True if version should be shown, otherwise false
     */
    public static boolean showVersion()
    {
        // Defaults to true, like SHOW_VERSION_SUMMARY; only an explicit non-"true" value turns it
        // off.
        return Boolean.parseBoolean(getOraparamProfileString("DISPLAY_VERSION", "true"));

    }

    /**
     * Return indication for use of the old install prereq mechanism, per
     * default oraparam.ini file.
     * 
     * @return Old install prereq indication value
     */
    public static boolean useOldInstallPrereqs()
    {
        return Boolean.parseBoolean(getOraparamProfileString("USE_OLD_INSTALL_PREREQS", "false"));
    }

    /**
     * Return indication for use of the prereq checker, per default oraparam.ini
     * file.
     * 
     * @return True if using prereq checker, otherwise false
     */
    public static boolean usePrereqChecker()
    {
        return Boolean.parseBoolean(getOraparamProfileString("USE_PREREQ_CHECKER", "true"));
    }

    /**
     * Returns indication for use of the running count defaults value, per
     * default oraparam.ini file or its corresponding default value
     * 
     * @return Use of running count for defaults indication value
     */
    public static boolean useRunningCountForDefaults()
    {
        return Boolean.parseBoolean(getOraparamProfileString("USE_RUNNING_COUNT_FOR_DEFAULTS", "true"));
    }
}
