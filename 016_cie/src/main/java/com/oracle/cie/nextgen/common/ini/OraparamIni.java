/*
 * Gives the names used to read an installer ini parameter file: section names, parameter keys,
 * their default values and the allowed special values. It also provides an abstract base class
 * that parses the file once, in its constructor, into an IniFile. That IniFile is held in a
 * protected field for subclasses such as SimpleOraparamIni, which look values up by passing these
 * constants as section and key. Defaults are not applied here. A caller that gets no value for a
 * key must fall back to the matching _DEFAULT_VAL constant itself.
 */
package com.oracle.cie.nextgen.common.ini;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Classes that extend abstract class OraparamIni should use it to work with ini
 * files and obtain values and their defaults.
 */
public abstract class OraparamIni {

    /**
     * Used here only to report a parse failure in the constructor. Logger.getLogger returns the
     * same logger for the same name, so this logger and the subclass's logger are one object.
     */
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    /**
     * The constructor never applies this name. Callers pass the complete location, so anyone using
     * the default must build the path from this constant themselves.
     */
    public static final String DEFAULT_ORAPARAM_INI_NAME = "oraparam.ini";

    // Ini file section names
    public static final String ORACLE_SECTION = "Oracle";
    /**
     * These strings are passed unchanged as the section argument of lookups. SimpleOraparamIni
     * caches each section under the exact string given, so "IMAGES" and "Images" would become two
     * separate cache entries even if IniFile matched both to one section.
     */
    public static final String CERTIFIED_VERSIONS_SECTION = "Certified Versions";
    public static final String GENERIC_PREREQS_SECTION = "Generic Prereqs";
    public static final String IMAGES_SECTION = "IMAGES";
    public static final String PRECLONE_CHECK_SECTION = "PRECLONE_CHECK";
    public static final String UPDATES_SECTION = "Updates";
    public static final String GENERAL_SECTION = "General";
    /**
     * Unlike the other sections, these two names are lower case, so callers must use the constants
     * rather than retyping the names.
     */
    public static final String OPTIONAL_PRE_REQ_SECTION = "optional";
    public static final String REQUIRED_PRE_REQ_SECTION = "required";

    // ini file parameter keys
    public static final String ACCESS_DIR_KEY = "ACCESS_DIR";
    /**
     * Each _KEY constant names a parameter, and a _DEFAULT_VAL constant, where one exists, gives
     * its fallback. Keys without a default constant leave the missing-value case to the caller.
     */
    public static final String ADDITIONAL_COMPONENTS_KEY = "ADDITIONAL_COMPONENTS";
    public static final String ADDTO_CLASSPATH_KEY = "ADDTO_CLASSPATH";
    public static final String APPLTOP_STAGE_KEY = "APPLTOP_STAGE";
    /**
     * All defaults are strings, including booleans and numbers, so callers parse them the same way
     * as values read from the file; here "false" goes through the same boolean parsing as a value
     * read from the file.
     */
    public static final String APPLTOP_STAGE_DEFAULT_VAL = "false";
    public static final String ALWAYS_RUN_CONFIG_KEY = "ALWAYS_RUN_CONFIG";
    public static final String ALWAYS_RUN_CONFIG_DEFAULT_VAL = "false";
    public static final String AUTOOUI_KEY = "AUTOOUI";
    public static final String AUTOOUI_DEFAULT_VAL = "DEFAULT";
    public static final String BACKGROUND_IMAGE_KEY = "BACKGROUND_IMAGE";
    /**
     * A null default matches what SimpleOraparamIni.get returns for an absent key, so "not set"
     * and "defaulted" look the same to the caller.
     */
    public static final String BACKGROUND_IMAGE_DEFAULT_VAL = null;
    public static final String BOOTSTRAP_COMPS_KEY = "BOOTSTRAP_COMPS";
    /**
     * This default is an array with a single component name rather than a string, so it cannot be
     * used where the other string defaults are substituted.
     */
    public static final String[] BOOTSTRAP_COMPS_DEFAULT = {"oracle.nginst.core"};
    public static final String BOOT_CLASSPATH_KEY = "BOOT_CLASSPATH";
    public static final String BOOTSTRAP_KEY = "BOOTSTRAP";
    public static final String BOOTSTRAP_DEFAULT_VAL = "false";
    public static final String BOOTSTRAP_SIZE_KEY = "BOOTSTRAP_SIZE";
    /**
     * Kept as the text "0"; a caller needing a number must parse it, for example
     * Integer.parseInt("0") gives 0.
     */
    public static final String BOOTSTRAP_SIZE_DEFAULT_VAL = "0";
    public static final String CLUSTERWARE_KEY = "CLUSTERWARE";
    public static final String COMPONENTS_KEY = "COMPONENTS";
    public static final String COPY_THREADS_KEY = "COPY_THREADS";
    public static final String CREATE_OLD_STYLE_REGENTRIES_KEY = "CREATE_OLD_STYLE_REGENTRIES";
    public static final String CREATE_OLD_STYLE_REGENTRIES_DEFAULT_VAL = "false";
    public static final String DEFAULT_APPLTOP_LOCATION_KEY = "DEFAULT_APPLTOP_LOCATION";
    public static final String DEFAULT_APPLTOP_LOCATION_DEFAULT_VAL = null;
    public static final String DEFAULT_HOME_LOCATION_KEY = "DEFAULT_HOME_LOCATION";
    public static final String DEFAULT_HOME_LOCATION_DEFAULT_VAL = null;
    public static final String DEFAULT_HOME_NAME_KEY = "DEFAULT_HOME_NAME";
    public static final String DEFAULT_HOME_NAME_DEFAULT_VAL = null;
    /**
     * This key is mixed case, unlike every other key here. Lookups through SimpleOraparamIni go
     * through a HashMap, which compares strings exactly, so the file must spell it the same way.
     */
    public static final String DEFAULT_SERVER_KEY = "DefaultServer";
    public static final String DEINSTALL_COMPONENTS_KEY = "DEINSTALL_COMPONENTS";
    public static final String DISABLE_JRE_PROMPT_KEY = "DISABLE_JRE_PROMPT";
    public static final String DISPLAY_VERSION_KEY = "DISPLAY_VERSION";
    public static final String DISPLAY_VERSION_DEFAULT_VAL = "true";
    public static final String DISTRIBUTION_KEY = "DISTRIBUTION";
    public static final String EWT_LOCATION_KEY = "EWT_LOCATION";
    public static final String EXT_BIN_KEY = "EXT_BIN";
    public static final String EXT_BIN_DEFAULT_VAL = null;
    public static final String EXT_CLASSPATH_KEY = "EXT_CLASSPATH";
    /**
     * This default constant ends in _DEFAULT without _VAL, so a search for _DEFAULT_VAL alone will
     * miss it.
     */
    public static final String EXT_CLASSPATH_DEFAULT = null;
    public static final String EXT_JLIB_KEY = "EXT_JLIB";
    public static final String EXT_JLIB_DEFAULT_VAL = null;
    public static final String EXT_LIB_KEY = "EXT_LIB";
    public static final String EXT_LIB_DEFAULT_VAL = null;
    public static final String HLP_LOCATION_KEY = "HLP_LOCATION";
    public static final String HOTSPOT_JAVA_OPTIONS_KEY = "HOTSPOT_JAVA_OPTIONS";
    public static final String HTTP_RETRY_COUNT_KEY = "HTTP_RETRY_COUNT";
    /**
     * Parsing this string as an int gives 3.
     */
    public static final String HTTP_RETRY_COUNT_DEFAULT_VAL = "3";
    public static final String HTTP_RETRY_INTERVAL_KEY = "HTTP_RETRY_INTERVAL";
    public static final String HTTP_RETRY_INTERVAL_DEFAULT_VAL = "1000";
    public static final String IBM_JAVA_OPTIONS_KEY = "IBM_JAVA_OPTIONS";
    public static final String IGNORECLUSTER_KEY = "IGNORECLUSTER";
    public static final String IGNORECLUSTER_DEFAULT_VAL = "false";
    public static final String INSTALL_CLASS_KEY = "INSTALL_CLASS";
    public static final String INSTALL_CLASS_DEFAULT_VAL = "oracle.sysman.oii.oiic.OiicInstaller";
    public static final String INSTALL_ONECLICK_CLASS_KEY = "INSTALL_ONECLICK_CLASS";
    public static final String INSTALL_ONECLICK_CLASS_DEFAULT_VAL = "oracle.sysman.oio.oioc.OiocOneClickInstaller";
    public static final String JAVA_OPTIONS_KEY = "JAVA_OPTIONS";
    public static final String JAVA_USE_64BIT_KEY = "JAVA_USE_64BIT";
    public static final String JAVA_VERSION_KEY = "JAVA_VERSION";
    public static final String JAVA_VERSION_DEFAULT_VAL = "1.6";
    public static final String JRE_LOCATION_KEY = "JRE_LOCATION";
    public static final String JROCKIT_JAVA_OPTIONS_KEY = "JROCKIT_JAVA_OPTIONS";
    public static final String JRE_MEMORY_OPTIONS_KEY = "JRE_MEMORY_OPTIONS";
    public static final String JRE_MEMORY_OPTIONS_DEFAULT_VAL = "-mx150m";
    public static final String JRE_OSDPARAM_KEY = "JRE_OSDPARAM";
    public static final String JRE_SCRATCH_LOC_KEY = "JRE_SCRATCH_LOC";
    public static final String JRE_VERSION_KEY = "JRE_VERSION";
    public static final String LIBRARIES_KEY = "LIBRARIES";
    /**
     * An empty-string default is different from a null default: a caller testing for null treats
     * this parameter as set but empty.
     */
    public static final String LIBRARIES_DEFAULT_VAL = "";
    public static final String LICENSE_LOCATION_KEY = "LICENSE_LOCATION";
    public static final String LICENSE_TITLE_KEY = "LICENSE_TITLE";
    public static final String MIN_ORACLE_HOME_SPACE_KEY  = "MIN_ORACLE_HOME_SPACE";
    public static final String MIN_ORACLE_HOME_SPACE_DEFAULT_VAL  = "0";
    public static final String MSVCREDIST_FLAGS_KEY   = "MSVCREDIST_FLAGS";
    public static final String MSVCREDIST_FLAGS_DEFAULT_VAL   = null;
    public static final String MSVCREDIST_INSTALL_KEY = "MSVCREDIST_INSTALL";
    public static final String MSVCREDIST_INSTALL_DEFAULT_VAL = null;
    public static final String MSVCREDIST_LOC_KEY     = "MSVCREDIST_LOC";
    public static final String MSVCREDIST_LOC_DEFAULT_VAL     = null;
    public static final String MULTICD_KEY = "MULTICD";
    public static final String NLS_ENABLED_KEY = "NLS_ENABLED";
    public static final String NO_BROWSE_KEY = "NO_BROWSE";
    public static final String OPATCH_LOCATION_KEY = "OPATCH_LOCATION";
    public static final String OUI_LOCATION_KEY = "OUI_LOCATION";
    public static final String OUI_CORE_LOCATION_KEY = "OUI_CORE_LOCATION";
    public static final String OUI_CORE_MIN_LOCATION_KEY = "OUI_CORE_MIN_LOCATION";
    public static final String OUI_VERSION_KEY = "OUI_VERSION";
    public static final String OUI_VERSION_DEFAULT_VAL = "13.1.0.0.0";
    public static final String PLATFORM_PREREQS_KEY = "PLATFORM_PREREQS";
    public static final String PREREQ_CONFIG_LOCATION_KEY = "PREREQ_CONFIG_LOCATION";
    public static final String REGISTRATION_KEYWORD_KEY = "REGISTRATION_KEYWORD";
    public static final String REGISTRATION_KEYWORD_DEFAULT_VAL = "";
    public static final String REGISTRATION_URL_KEY = "REGISTRATION_URL";
    public static final String REGISTRATION_URL_DEFAULT_VAL = "";
    public static final String RESPONSE_FILE_KEY = "RESPONSE_FILE";
    public static final String RESPONSEFILE_VERSION_KEY = "RESPONSEFILE_VERSION";
    public static final String RUN_OUICA_KEY = "RUN_OUICA";
    public static final String RUN_OUICA_DEFAULT_VAL = "";
    public static final String RUN_RECOMMENDED_CONFIGTOOLS_FIRST_KEY = "RUN_RECOMMENDED_CONFIGTOOLS_FIRST";
    public static final String RUN_RECOMMENDED_CONFIGTOOLS_FIRST_DEFAULT_VAL = "false";
    public static final String SCRIPTS_KEY = "SCRIPTS";
    public static final String SCRIPTS_DEFAULT_VAL = "";
    public static final String SHOW_HOSTNAME_KEY = "SHOW_HOSTNAME";
    public static final String SHOW_HOSTNAME_DEFAULT_VAL = "NEVER_SHOW";
    public static final String SUPPORT_POLICY_LOCATION_KEY = "SUPPORT_POLICY_LOCATION";
    public static final String SUPPORT_POLICY_LOCATION_DEFAULT_VAL = "http://www.oracle.com/support/policies.html";
    public static final String SUPPORT_POLICY_NAME_KEY = "SUPPORT_POLICY_NAME";
    public static final String SUPPORT_POLICY_NAME_DEFAULT_VAL = "Oracle Technical Support Policy";
    public static final String SHOW_VERSION_SUMMARY_KEY = "SHOW_VERSION_SUMMARY";
    public static final String SHOW_VERSION_SUMMARY_DEFAULT_VAL	= "true";
    public static final String SILENT_VARIABLE_VALIDATION_KEY = "SILENT_VARIABLE_VALIDATION";
    public static final String SILENT_VARIABLE_VALIDATION_DEFAULT_VAL  = "false";
    public static final String SOURCE_KEY = "SOURCE";
    /**
     * The name keeps _KEY_ before _DEFAULT_VAL, unlike its neighbours, so a search for
     * SOURCE_DEFAULT_VAL will not find it.
     */
    public static final String SOURCE_KEY_DEFAULT_VAL = null;
    public static final String SPLASH_IMAGE_KEY = "SPLASH_IMAGE";
    public static final String SPLASH_IMAGE_DEFAULT_VAL = null;
    public static final String SUPPRESS_IGNORE_WARNINGS_KEY = "SUPPRESS_IGNORE_WARNINGS";
    public static final String SUPPRESS_IGNORE_WARNINGS_DEFAULT_VAL = "false";
    public static final String TEMPLATES_KEY = "TEMPLATES";
    public static final String TEMPLATES_DEFAULT_VAL = "";
    public static final String THIN_JDBC_FILENAME_KEY = "THIN_JDBC_FILENAME";
    public static final String UMASK_KEY = "UMASK";
    /**
     * The string holds an octal number. With radix 8, "0027" gives 2*8+7 = 23, which equals
     * UMASK_DEFAULT_IVAL. Integer.parseInt("0027") with the default radix 10 would give 27
     * instead.
     */
    public static final String UMASK_DEFAULT_VAL = "0027"; // decimal 23
    /**
     * Must stay equal to the octal value of UMASK_DEFAULT_VAL, because nothing here derives one
     * from the other.
     */
    public static final int UMASK_DEFAULT_IVAL = 23;
    public static final String UPDATE_BUGID_KEY = "UPDATE_BUGID";
    public static final String UPDATE_VERSION_KEY = "UPDATE_VERSION";
    public static final String USE_OLD_INSTALL_PREREQS_KEY = "USE_OLD_INSTALL_PREREQS";
    public static final String USE_OLD_INSTALL_PREREQS_DEFAULT_VAL = "false";
    public static final String USE_BUILD_NUMBER_KEY = "USE_BUILD_NUMBER";
    public static final String USE_BUILD_NUMBER_DEFAULT_VAL = "false";
    public static final String USE_RUNNING_COUNT_FOR_DEFAULTS_KEY = "USE_RUNNING_COUNT_FOR_DEFAULTS";
    public static final String USE_RUNNING_COUNT_FOR_DEFAULTS_DEFAULT_VAL = "true";
    public static final String USE_PREREQ_CHECKER_KEY = "USE_PREREQ_CHECKER";
    public static final String USE_PREREQ_CHECKER_DEFAULT_VAL = "true";
    public static final String USEJREONLY_KEY = "USEJREONLY";
    public static final String USEJDKONLY_KEY = "USEJDKONLY";
    public static final String VENDORCLUSTERWARE_KEY = "VENDORCLUSTERWARE";
    public static final String VENDORCLUSTERWARE_DEFAULT_VAL = "false";
    public static final String VM_TYPES_KEY = "VM_TYPES";
    public static final String WAIT_FOR_COMPLETION_KEY = "WAIT_FOR_COMPLETION";

    // ini file keys for prerequisite checks
    public static final String BUNDLE_KEY = "BUNDLE";
    /**
     * Keys read when checking prerequisites. Most have a partner in the next group, named with
     * _FAILURE_MESSAGE appended, for example CPU pairs with CPU_FAILURE_MESSAGE. GMAKE and PERL
     * have no such partner.
     */
    public static final String CERTIFIED_VERSION_LOCATION_KEY = "CERTIFIED_VERSION_LOCATION";
    public static final String CERTIFIED_VERSION_WARN_KEY = "CERTIFIED_VERSION_WARN";
    public static final String CPU_KEY = "CPU";
    public static final String FILESET_KEY = "FILESET";
    public static final String GMAKE_KEY  = "GMAKE";
    public static final String GLIBC_KEY = "GLIBC";
    public static final String KERNEL_KEY = "KERNEL";
    public static final String MIN_DISPLAY_COLORS_KEY = "MIN_DISPLAY_COLORS";
    public static final String PACKAGES_KEY = "PACKAGES";
    public static final String PATCHES_KEY = "PATCHES";
    public static final String PERL_KEY = "PERL";
    public static final String PROCESSOR_KEY = "PROCESSOR";
    public static final String SERVICE_PACK_KEY = "SERVICE_PACK";
    public static final String SWAP_SPACE_KEY = "SWAP_SPACE";
    public static final String TEMP_SPACE_KEY = "TEMP_SPACE";

    // Failure message keys for prerequisite checks
    public static final String BUNDLE_MSG_KEY = "BUNDLE_FAILURE_MESSAGE";
    /**
     * This message key ends CERTIFIED_VERSION_FAILURE_MESSAGE, while the check keys above are
     * CERTIFIED_VERSION_LOCATION and CERTIFIED_VERSION_WARN. The pairing here is therefore not
     * simple suffix appending.
     */
    public static final String CERTIFIED_VERSION_MSG_KEY = "CERTIFIED_VERSION_FAILURE_MESSAGE";
    public static final String CPU_MSG_KEY = "CPU_FAILURE_MESSAGE";
    public static final String MIN_DISPLAY_COLORS_MSG_KEY = "MIN_DISPLAY_COLORS_FAILURE_MESSAGE";
    public static final String FILESET_MSG_KEY = "FILESET_FAILURE_MESSAGE";
    public static final String GLIBC_MSG_KEY = "GLIBC_FAILURE_MESSAGE";
    public static final String KERNEL_MSG_KEY = "KERNEL_FAILURE_MESSAGE";
    /**
     * Although the constant is named like a message key, its value has no _FAILURE_MESSAGE suffix,
     * so it does not follow the key-plus-suffix pattern of its neighbours.
     */
    public static final String LOG_PATCHES_TO_CONSOLE_MSG_KEY = "LOG_PATCHES_TO_CONSOLE";
    /**
     * The value carries no _FAILURE_MESSAGE suffix either, so it also falls outside that pattern.
     */
    public static final String METALINK_NOTE_FOR_SHARED_INVENTORY_KEY = "METALINK_NOTE_FOR_SHARED_INVENTORY";
    public static final String PACKAGES_MSG_KEY = "PACKAGES_FAILURE_MESSAGE";
    public static final String PATCHES_MSG_KEY = "PATCHES_FAILURE_MESSAGE";
    public static final String PROCESSOR_MSG_KEY = "PROCESSOR_FAILURE_MESSAGE";
    public static final String SERVICE_PACK_MSG_KEY = "SERVICE_PACK_FAILURE_MESSAGE";
    public static final String SWAP_SPACE_MSG_KEY = "SWAP_SPACE_FAILURE_MESSAGE";
    public static final String TEMP_SPACE_MSG_KEY = "TEMP_SPACE_FAILURE_MESSAGE";

    // Special values for run-time parameters loaded from oraparam.ini
    public static final String AUTOOUI_ALWAYS = "ALWAYS";
    /**
     * This equals AUTOOUI_DEFAULT_VAL, so a missing AUTOOUI value that has fallen back to its
     * default compares equal to an explicit DEFAULT in the file.
     */
    public static final String AUTOOUI_DEFAULT = "DEFAULT";
    public static final String AUTOOUI_NEVER = "NEVER";
    public static final String AUTOOUI_ALWAYS_IF_NEW_OR_VERSION_GTE = "ALWAYS_IF_NEW_OR_VERSION_GTE";

    /**
     * Each string value has an int code below. The default NEVER_SHOW corresponds to
     * NUM_NEVER_SHOW_HOSTNAME, which is 0. Any conversion from string to code happens outside this
     * class.
     */
    public static final String SHOW_HOSTNAME_ALWAYS_SHOW = "ALWAYS_SHOW";
    public static final String SHOW_HOSTNAME_NEVER_SHOW = "NEVER_SHOW";
    public static final String SHOW_HOSTNAME_CONDITION_SHOW = "CONDITION_SHOW";
    /**
     * The three codes are 0, 1 and 2 and must stay distinct, since they stand for the three string
     * values above.
     */
    public static final int NUM_NEVER_SHOW_HOSTNAME = 0;
    public static final int NUM_ALWAYS_SHOW_HOSTNAME = 1;
    public static final int NUM_CONDITION_SHOW_HOSTNAME = 2;

    /**
     * Names of VM types. HotSpot, IBM and JRockit each have a matching *_JAVA_OPTIONS key above;
     * OpenJDK has none in this class.
     */
    public static final String VM_TYPE_HOTSPOT = "HotSpot";
    public static final String VM_TYPE_IBM = "IBM";
    public static final String VM_TYPE_JROCKIT = "JRockit";
    public static final String VM_TYPE_OPENJDK = "OpenJDK";

    /**
     * Assigned and read before any subclass constructor body runs, because super(paramFileLoc)
     * must be the first statement there. Subclasses such as SimpleOraparamIni can therefore query
     * sections as soon as their own constructor starts.
     */
    protected IniFile _iniFile; 

    /**
     * Construct OraparamIni object by reading and parsing ini file held by the specified file location
     * @param paramFileLoc parameter file location
     * @throws IOException if errors occurred while reading ini file
     */
    protected OraparamIni(String paramFileLoc) throws IOException {
        // The IniFile is built first, and readFile must finish before any section lookup, since
        // the lookups depend on what readFile loads.
        _iniFile = new IniFile(paramFileLoc);
        try {
            // If this throws, the constructor fails and no instance exists, so a caller never
            // receives an object whose file was not parsed.
            _iniFile.readFile();
        } catch (IniParsingException ipe) {
            // The log names the location that failed, while the thrown exception below carries the
            // parser's own details as its cause.
            _logger.severe("Can't parse oraparam.ini file " + paramFileLoc);
            // Wrapping in IOException lets callers handle parse errors through the same
            // IOException the constructor already declares, and it keeps the IniParsingException
            // as the cause.
            throw new IOException(ipe);
        }
    }


    /**
     * Returns the live IniFile, not a copy. SimpleOraparamIni caches each section on first read,
     * so a change made to the IniFile after a section is cached does not appear in that cache.
     */
    public IniFile getIniFile() {
        return _iniFile;
    }


}
