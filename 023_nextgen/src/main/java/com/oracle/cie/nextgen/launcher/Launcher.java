package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.jni.JNIUtil;
import com.oracle.cie.common.util.ClassLoad;
import com.oracle.cie.common.util.ManifestInfo;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.common.util.ThreadStreamReader;
import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Launcher driver.<BR>
 * Sets up the environment, bootstraps the installer and invokes it.
 */
public class Launcher {
  /** Main logger - see {@link #setupLauncherLogging()} */
  private static Logger _logger = Logger.getLogger("com.oracle.cie");
  /** Main installer start timestamp */
  private static String _timestamp = null;

  /** Filesystem path separator */
  public static final String FS        = File.separator;

  /** Line separator */
  public static final String LS        = System.getProperty("line.separator");
  /** Path separator */
  public static final String PS          = System.getProperty("path.separator");

  /** Self-extract path JParameter */
  public static final String SFX_EXTRACT_PATH_JPARAM = "sfx.extract.path";
  /** Self-extract entry point JParameter */
  public static final String SFX_LAUNCH_LOC_JPARAM = "sfx.installer.launcher.home";

  // Launcher options
  /** Addnode mode */
  public static final String ADDNODE_CMD              = "-ADDNODE";
  /** Attachhome mode */
  public static final String ATTACHHOME_CMD           = "-ATTACHHOME";
  /** Attachsuite mode */
  public static final String ATTACHSUITE_CMD          = "-ATTACHSUITE";
  /** Bootstrap-only mode */
  public static final String BOOTSTRAPONLY_CMD        = "-BOOTSTRAPONLY";
  /** Cleanup mode */
  public static final String CLEANUP_CMD              = "-CLEANUP";
  /** Clone mode */
  public static final String CLONE_CMD                = "-CLONE";
  /** Deinstall mode */
  public static final String DEINSTALL_CMD            = "-DEINSTALL";
  /** Detachhome mode */
  public static final String DETACHHOME_CMD           = "-DETACHHOME";
  /** Detachsuite mode */
  public static final String DETACHSUITE_CMD          = "-DETACHSUITE";
  /** Execution addon system prereq check plugins mode */
  public static final String EXECUTE_SYS_PREREQS_CMD  = "-EXECUTESYSPREREQS";
  /** Form cluster mode */
  public static final String FORM_CLUSTER_CMD         = "-FORMCLUSTER";
  /** Help mode */
  public static final String HELP_CMD                 = "-help";
  /** Install mode */
  public static final String INSTALL_CMD              = "-install";
  /** Installation of addons mode */
  public static final String INSTALLADDONS_CMD        = "-INSTALLADDONS";
  /** Precloneset mode */
  public static final String PRECLONESETUP_CMD        = "-PRECLONESETUP";
  /** Prerequisite checker mode */
  public static final String PREREQCHECKER_CMD        = "-PREREQCHECKER";
  /** Quick install mode */
  public static final String QUICK_CMD                = "-quick";
  /** Removehome mode */
  public static final String REMOVEHOME_CMD           = "-REMOVEHOME";
  /** Relink mode */
  public static final String RELINK_CMD               = "-RELINK";
  /** Saveinventory mode */
  public static final String SAVEINVENTORY_CMD        = "-SAVEINVENTORY";
  /** Suitedeinstall mode */
  public static final String SUITEDEINSTALL_CMD       = "-SUITEDEINSTALL";
  /** Updatehomedeps mode */
  public static final String UPDATEHOMEDEPS_CMD       = "-UPDATEHOMEDEPS";
  /** Updatenodelist mode */
  public static final String UPDATENODELIST_CMD       = "-UPDATENODELIST";

  /** Debug option */
  public static final String DEBUG_OPTION             = "-debug";
  /** Distribution name option */
  public static final String DISTRIBUTION_NAME_OPTION = "-distributionName";
  /** Distribution version option */
  public static final String DISTRIBUTION_VERSION_OPTION = "-distributionVersion";
  /** Ignore system prerequisites option */
  public static final String IGNORE_SYS_PREREQS_OPTION = "-IGNORESYSPREREQS";
  /** Ignore umask option */
  public static final String IGNORE_UMASK             = "-ignoreUmask";
  /** Inventory pointer location option */
  public static final String INVPTRLOC_OPTION         = "-invPtrLoc";
  /** JRE location option - ignored */
  public static final String JRELOC_OPTION            = "-jreLoc";
  /** Log level option */
  public static final String LOGLEVEL_OPTION          = "-logLevel";
  /** Memory usage option */
  public static final String MEMORY_OPTION            = "-MEMORY";
  /** Console mode option */
  public static final String MODE_CONSOLE_OPTION      = "-mode=console";
  /** No config option */
  public static final String NOCONFIG_OPTION          = "-noConfig";
  /** No console window attach option */
  public static final String NOCONSOLE_OPTION         = "-noconsole";
  /** No wait for completion option */
  public static final String NOWAITFORCOMPLETION_OPTION = "-nowaitforcompletion";
  /** One-click install option */
  public static final String ONECLICK_OPTION          = "-ONECLICK";
  /** Parameter file location */
  public static final String PARAMFILE_OPTION         = "-paramFile";
  /** Prerequisite check log location option */
  public static final String PREREQLOGLOC_OPTION      = "-PREREQLOGLOC";
  /** Print Bootstrap time option */
  public static final String PRINTTIME_OPTION         = "-PRINTTIME";
  /** Scratch location override option  */
  public static final String SCRATCHPATH_OPTION       = "-scratchPath";
  /** Shiphome location override option */
  public static final String SHIPHOMELOC_OPTION       = "-shipHomeLoc";
  /** Silent option */
  public static final String SILENT_OPTION            = "-silent";
  /** Source media location option */
  public static final String SOURCELOC_OPTION         = "-sourceLoc";
  /** Source media/installation type option */
  public static final String SOURCETYPE_OPTION        = "-sourceType";
  /** Startup timestamp */
  public static final String STARTUP_TIMESTAMP_OPTION = "-timestamp";
  /** Version option */
  public static final String VERSION_OPTION           = "-version";
  /** WaitFor completion option - ignored */
  public static final String WAITFORCOMPLETION_OPTION = "-WAITFORCOMPLETION";

  /* Remote options */
  /** No bootstrap option */
  public static final String NOBOOTSTRAP_OPTION       = "-nobootStrap";
  /** Remote startup location option */
  public static final String RSTARTUPLOC_OPTION       = "-rstartupLoc";
  /** Remote timestamp option */
  public static final String RTIMESTAMP_OPTION        = "-rtimestamp";
  /** Remote scratch location override option  */
  public static final String RSCRATCHPATH_OPTION      = "-rscratchPath";

  // Launcher variables
  /** Bootstrap location variable= - ignored */
  public static final String BOOTSTRAP_LOC_VAR           = "BOOTSTRAP_LOC=";
  /** From location variable= - ignored */
  public static final String FROM_LOCATION_VAR           = "FROM_LOCATION=";
  /** Inventory location variable= */
  public static final String INVENTORY_LOCATION_VAR      = "INVENTORY_LOCATION=";
  /** Oracle home location variable= */
  public static final String ORACLE_HOME_VAR             = "ORACLE_HOME=";
  /** Prerequisite configuration location variable= */
  public static final String PREREQ_CONFIG_LOCATION_VAR  = "PREREQ_CONFIG_LOCATION=";

  // Launcher debugging options
  /** Forces the main installer code to be launched using Java ClassLoad API */
  public static final String XCLASSLOAD_OPTION        = "-Xclassload";
  /** Forces the scratch directory to be kept after Java invoke completion */
  public static final String XKEEP_OPTION             = "-Xkeep";
  /** Writes a launcher logfile to the given location */
  public static final String XLOG_OPTION              = "-Xlog";
  /** Adds the $DIST jars to the classpath */
  public static final String XUSEDIST_OPTION          = "-Xusedist";

  // Launcher-private launch JParameters
  /** Flag set to mark bootstrap */
  public static final String BOOTSTRAP_JPARAM         = "oracle.installer.bootstrap";
  /** Number of bootstrap copy threads */
  public static final String COPY_THREADS_JPARAM      = "oracle.installer.copythreads";
  /** Flag to turn on launcher/installer debugging */
  public static final String DEBUG_JPARAM             = "oracle.installer.debug";
  /** Flag to indicate that an external JRE is being used */
  public static final String EXTJRE_JPARAM = "oracle.installer.extjre";
  /** Name of non-standard inventory directory to use */
  public static final String INVENTORY_JPARAM         = "oracle.installer.custom_inventory";
  /** Flag to indicate the running installer is next-gen */
  public static final String IS_NEXT_GEN_JPARAM       = "isNextGen";
  /** JRE installation location */
  public static final String JRELOC_JPARAM            = "oracle.installer.jre_loc";
  /** Launch location .. ie the topmost directory of the installer */
  public static final String LAUNCH_LOC_JPARAM        = "oracle.installer.launch_loc";
  /** OUI Library location */
  public static final String LIBRARY_JPARAM           = "oracle.installer.library_loc";
  /** Flag indicated if the NLS environment is enabled in the installer */
  public static final String NLS_JPARAM               = "oracle.installer.nlsEnabled";
  /** OS version visible to the installer */
  public static final String OSVERSION_JPARAM         = "oracle.installer.unixVersion";
  /** OUI directory location */
  public static final String OUILOC_JPARAM            = "oracle.installer.oui_loc";
  /** Name of parameter file that the installer is reading launch parameters from */
  public static final String PARAM_FILE_JPARAM        = "oracle.installer.paramFile";
  /** Prerequisite configuration location */
  public static final String PREREQ_CONFIG_JPARAM     = "oracle.installer.prereqConfigLoc";
  /** Prerequisite log location */
  public static final String PREREQ_LOG_JPARAM        = "oracle.installer.prereqLogLoc";
  /** Installer scratch directory*/
  public static final String SCRATCH_PATH_JPARAM      = "oracle.installer.scratchPath";
  /** Directory from which the installer was invoked - in some cases it may be different from LAUNCH_LOC_JPARAM */
  public static final String STARTUP_JPARAM           = "oracle.installer.startup_location";

  // Application names and logging prefixes
  /** Installer application name */
  public static final String INSTALLER_APP_NAME       = "Universal Installer";
  /** Prerequisite checker application name */
  public static final String PREREQCHECKER_APP_NAME   = "Prerequisite Checker";

  /** AttachHome logprefix */
  public static final String ATTACHHOME_LOGPREFIX     = "AttachHome";
  /** AttachSuite logprefix */
  public static final String ATTACHSUITE_LOGPREFIX    = "AttachSuite";
  /** Cleanup logprefix */
  public static final String CLEANUP_LOGPREFIX        = "Cleanup";
  /** DetachHome logprefix */
  public static final String DETACHHOME_LOGPREFIX     = "DetachHome";
  /** DetachSuite logprefix */
  public static final String DETACHSUITE_LOGPREFIX    = "DetachSuite";
  /** Installer logprefix */
  public static final String INSTALL_LOGPREFIX        = "installActions";
  /** InstallAddOn logprefix */
  public static final String INSTALLADDON_LOGPREFIX   = "InstallAddOn";
  /** RemoveHome logprefix */
  public static final String REMOVEHOME_LOGPREFIX     = "RemoveHome";
  /** SaveInventory logprefix */
  public static final String SAVEINVENTORY_LOGPREFIX  = "SaveInventory";
  /** SuiteDeinstall logprefix */
  public static final String SUITEDEINSTALL_LOGPREFIX = "SuiteDeinstall";
  /** Time logprefix */
  public static final String TIME_LOGPREFIX           = "time";
  /** UpdateHomeDeps logprefix */
  public static final String UPDATEHOMEDEPS_LOGPREFIX = "UpdateHomeDeps";
  /** UpdateNodeList logprefix */
  public static final String UPDATENODELIST_LOGPREFIX = "UpdateNodeList";
  /** Wizard logprefix */
  public static final String WIZARD_LOGPREFIX         = "Wizard";


  /** OIIC Attach home entry point */
  public static final String OIICATTACHHOME           = "oracle.sysman.oii.oiic.OiicAttachHome";
  /** OIIC Attach suite entry point */
  public static final String OIICATTACHSUITE          = "oracle.sysman.oii.oiic.OiicAttachSuite";
  /** OIIC Cleanup entry point */
  public static final String OIICCLEANUP              = "oracle.sysman.oii.oiic.OiicCleanup";
  /** OIIC Detach home entry point */
  public static final String OIICDETACHHOME           = "oracle.sysman.oii.oiic.OiicDetachHome";
  /** OIIC Detach suite entry point */
  public static final String OIICDETACHSUITE          = "oracle.sysman.oii.oiic.OiicDetachSuite";
  /** OIIC Installer entry point */
  public static final String OIICINSTALLER            = "oracle.sysman.oii.oiic.OiicInstaller";
  /** OIIC Installs add-ons entry point */
  public static final String OIICINSTALLADDON         = "oracle.sysman.oii.oiic.OiicInstallAddOn";
  /** OIIC Pre-clone setup entry point */
  public static final String OIICPRECLONESETUP        = "oracle.sysman.oii.oiic.OiicPreCloneSetup";
  /** OIIC Remove home entry point */
  public static final String OIICREMOVEHOME           = "oracle.sysman.oii.oiic.OiicRemoveHome";
  /** OIIC Save inventory entry point */
  public static final String OIICSAVEINVENTORY        = "oracle.sysman.oii.oiic.OiicSaveInventory";
  /** OIIC Suitedeinstall entry point */
  public static final String OIICSUITEDEINSTALL       = "oracle.sysman.oii.oiic.OiicSuiteDeinstall";
  /** OIIC Update home deps entry point */
  public static final String OIICUPDATEHOMEDEPS       = "oracle.sysman.oii.oiic.OiicUpdateHomeDeps";
  /** OIIC Update nodelist entry point */
  public static final String OIICUPDATENODELIST       = "oracle.sysman.oii.oiic.OiicUpdateNodeList";

  /** OIOC One-click install entry point */
  public static final String OIOCONECLICKINSTALLER    = "oracle.sysman.oio.oioc.OiocOneClickInstaller";

  /** OIPC Prerequisite checker entry point */
  public static final String OIPCCPREREQAPP           = "oracle.sysman.oip.oipc.oipcc.OipccPrereqApp";

  /** Relinker entry point */
  public static final String OIISRELINK               = "oracle.sysman.oii.oiis.OiisMakeDeps";

  /** JAVA_VERSION value if not defined in oraparam.ini */
  public static final String JAVA_VERSION_DEFAULT_VAL         = "1.6";
  /** INSTALL_CLASS value if not defined in oraparam.ini */
  public static final String INSTALL_CLASS_DEFAULT_VAL        = OIICINSTALLER;
  /** INSTALL_ONECLICK_CLASS value if not defined in oraparam.ini */
  public static final String INSTALL_ONECLICK_CLASS_DEFAULT_VAL = OIOCONECLICKINSTALLER;
  /** OUI Version value if not defined in oraparam.ini */
  public static final String OUI_VERSION_DEFAULT_VAL          = "13.1.0.0.0";

  /** Bin directory name */
  public static final String BIN                      = "bin";
  /** Ext directory name */
  public static final String EXT                      = "ext";
  /** Images directory name */
  public static final String IMAGES_DIR_NAME          = "images";
  /** JLib directory name */
  public static final String JLIB                     = "jlib";
  /** Lib directory name */
  public static final String LIB                      = "lib";

  /** ext\bin relative location of launcher-supplied external binary programs */
  public static final String EXT_BIN                  = EXT + FS + BIN;
  /** ext\jlib relative location of launcher-supplied external class libraries */
  public static final String EXT_JLIB                 = EXT + FS + JLIB;
  /** ext\lib relative location of launcher-supplied external native libraries */
  public static final String EXT_LIB                  = EXT + FS + LIB;
  /** inventory\Scripts relative location of the home Scripts */
  public static final String INVENTORY_SCRIPTS        = "inventory" + FS + "Scripts";

  /** OPatch directory name */
  public static final String OPATCH_DIR_NAME          = "OPatch";
  /** OUI directory name */
  public static final String OUI_DIR_NAME             = "oui";
  /** OUI modules directory name */
  public static final String MODULES_DIR_NAME         = "modules";

  /** Prerequisite check directory */
  public static final String PREREQ_DIR_NAME          = "prereq";
  /** Relative location of Stage media components directory */
  public static final String STAGE_COMPONENTS = "stage" + FS + "Components";


  /** Default logging level */
  public static final Level DEFAULT_LOG_LEVEL         = Level.INFO;
  /** Default self-extract entry */
  public static final String DEFAULT_SELF_EXTRACT_ENTRY = "Disk1/";
  /** Default version */
  public static final String DEFAULT_VERSION          = "0.0.0.0.0";
  /** Failure return */
  public static final int FAILURE                     = -1;
  /** Umask script name prefix */
  public static final String INSTALL_SCRIPT_NAME      = "install";
  /** Inventory location key */
  public static final String INVENTORY_LOC_KEY        = "inventory_loc";
  /** Launcher properties file name */
  public static final String LAUNCHER_PROPERTIES      = "launcher.properties";
  /** Maximum bootstrap size in megabytes */
  public static final long MAXMB                      = 8796093022207L;
  /** Success return */
  public static final int SUCCESS                     = 0;

  /** Launcher properties bootstrap key */
  public static final String LAUNCHER_BOOTSTRAP_KEY = "oracle.launcher.bootstrap";
  /** Launcher properties key storing the number of disk (zip files) of the product */
  public static final String LAUNCHER_DISKS_KEY    = "oracle.launcher.disks";
  /** Launcher properties key storing the quick install flag */
  public static final String LAUNCHER_QUICK_INSTALL_KEY = "oracle.launcher.quick_install";
  /** Launcher properties key storing the uncompressed bytes of the stage directory */
  public static final String LAUNCHER_STAGE_BYTES_KEY = "oracle.launcher.stage_bytes";
  /** Launcher properties key storing the list of contents of the stage platform directory */
  public static final String LAUNCHER_STAGE_PLATFORM_KEY = "oracle.launcher.stage_platform";
  /** Stage components data files path format */
  public static final String STAGE_COMPONENTS_FORMAT = ".." + FS + ".." + FS + STAGE_COMPONENTS +
        FS + "%1$s" + FS + "%2$s" + FS + "DataFiles";

  /** Application name */
  private String _appName                                 = "Universal Installer";
  /** Command args specified on the command line */
  private String[] _args                                  = null;
  /** Boolean to indicate that bootstrap is indicated */
  private boolean _bBootStrap                             = false;
  /** Boolean to indicate that the command must be invoked from an installed home */
  private boolean _bInvokeFromHome                        = false;
  /** Boolean to indicate that launcher was invoked in a release where the oraparam.ini indicated componentization */
  private boolean _bIsComponentized                       = false;
  /** Boolean to indicate whether or not this generic tarball is being served by a self-extracting jar */
  private boolean _bIsGenericSfxJar                       = false;
  /** Boolean to indicate that a native self-extracting launcher was specified */
  private boolean _bIsNativeSfx                           = false;
  /** Boolean to indicate if we're running in a pre-installed context */
  private boolean _bPreInstallEnv                         = true;
  /** Boolean to indicate wait for completion required - together with _bNoWaitForCompletion supports exec */
  private boolean _bSync                                  = true;
  /** If command was explicitly specified on the command line, this stores it */
  private String _command                                 = null;
  /** Disk1 directory location */
  private String _disk1Loc                                = null;
  /** Specified deinstall distribution name */
  private String _distributionName                        = null;
  /** Specified deinstall distribution version */
  private String _distributionVersion                     = null;
  /** Self-extract target location - used to locate post-install artifacts */
  private String _extractLoc                              = null;
  /** Flags indicating whether each possible argument is a JVM (vs. installer) option */
  private boolean[] _JVMArgs                              = null;
  /** Launcher properties describing the media being used */
  private Properties _launcherProperties                  = null;
  /** Parent oracle_home */
  private String _oracleHome                              = null;
  /** Scratch directory where phase information is housed */
  private String _scratchLoc                              = null;
  /** Startup directory */
  private String _startupLoc                              = null;
  /** Computed target classname to invoke as main .. will be either overridden by the command-line or defaulted */
  private String _targetClassname                         = null;

  // Command-line values
  /** Specified startup location */
  private String _altStartupLoc                           = null;
  /** Inventory variable location ... not necessarily same as inventory pointer */
  private String _invLocVar                               = null;
  /** Inventory pointer location .. not applicable to all options */
  private String _invPtrLoc                               = null;
  /** Oracle home location ... not necessarily same as inventory pointer */
  private String _oracleHomeVar                           = null;
  /** Location of oraparam.ini */
  private String _paramFileLoc                            = null;
  /** Prerequisite log location */
  private String _prereqLogLoc                            = null;
  /** Prerequisite configuration location variable */
  private String _prereqConfigLocVar                      = null;
  /** Remote scratch location .. may be different from primary */
  private String _rscratchPath                            = null;


  // Command-line booleans
  /** Boolean to indicate bootstrap-only mode */
  private boolean _bBootStrapOnly                         = false;
  /** Boolean to indicate whether to launch via Java class load where possible */
  private boolean _bClassLoad                             = false;
  /** Boolean to indicate cleanup mode */
  private boolean _bCleanup                               = false;
  /** Boolean to indicate whether or not to enable launcher and installer debugging */
  private boolean _bDebug                                 = false;
  /** Boolean to indicate deinstall mode */
  private boolean _bDeinstall                             = false;
  /** Boolean to indicate execute additional addon system prereq check plugins */
  private boolean _bExecuteSysPrereqs                     = false;
  /** Boolean to indicate whether or not help mode requested */
  private boolean _bHelpMode                              = false;
  /** Boolean to ignore additional addon system prereq check plugins */
  private boolean _bIgnoreSysPrereqs                      = false;
  /** Boolean to indicate whether umask ignore has been specified */
  private boolean _bIgnoreUmask                           = false;
  /** Boolean to indicate install mode */
  private boolean _bInstall                               = false;
  /** Boolean to indicate that the launcher-created scratch and extract directories are to be kept */
  private boolean _bKeep                                  = false;
  /** Boolean to indicate memory usage display option */
  private boolean _bMemory                                = false;
  /** Boolean to indicate that bootstrap has been disabled */
  private boolean _bNoBootStrap                           = false;
  /** Boolean to indicate no console window has been requested */
  private boolean _bNoConsole                             = false;
  /** Boolean to indicate single-click mode */
  private boolean _bOneClick                              = false;
  /** Boolean to indicate no wait for completion specified on command-line */
  private boolean _bNoWaitForCompletion                   = false;
  /** Boolean to indicate that prereq mode has been enabled */
  private boolean _bPrereqSession                         = false;
  /** Boolean to indicate that bootstrap task times should be printed */
  private boolean _bPrintTime                             = false;
  /** Boolean to indicate quick install mode requested */
  private boolean _bQuick                                 = false;
  /** Boolean to indicate saveinventory mode */
  private boolean _bSaveInventory                         = false;
  /** Boolean to indicate silent option detected */
  private boolean _bSilent                                = false;
  /** Boolean to distinguish actual silent option used */
  private boolean _bSilentOpt                             = false;
  /** Boolean to indicate that command-line options "-Xusedist" was specified */
  private boolean _bUseDist                               = false;
  /** Boolean to indicate version option */
  private boolean _bVersionOpt                            = false;

  // Properties from oraparam.ini
  /** Boolean to indicate whether or not platform-only prerequisites should be checked */
  private boolean _bPlatPrereqsProp                       = false;
  /** Boot classpath property */
  private String _bootClasspathProp                       = null;
  /** Boot strap size property */
  private long _bootStrapSzMB                             = 0;
  /** Boot strap components property */
  private String[] _bootStrapComps                        = null;
  /** Copy threads property */
  private String _copyThreadsProp                         = null;
  /** Main install class property */
  private String _installClassProp                        = null;
  /** Extra binary programs property */
  private String _extBinProp                              = null;
  /** Extra class libraries property */
  private String _extClasspathProp                        = null;
  /** Extra Java libraries property */
  private String _extJLibProp                             = null;
  /** Extra native (non-Java) libraries property */
  private String _extLibProp                              = null;
  /** Specific java options for HotSpot */
  private String _hotspotJavaOptionsProp                  = null;
  /** Specific java options for IBM */
  private String _ibmJavaOptionsProp                      = null;
  /** Generic java options */
  private String _javaOptionsProp                         = null;
  /** Java version property */
  private String _javaVersionProp                         = null;
  /** Java memory size property */
  private String _jreMemoryOptionsProp                    = null;
  /** Specific java options for JRockit */
  private String _jrockitJavaOptionsProp                  = null;
  /** One-click install entry point property */
  private String _oneClickEntryPointProp                  = null;
  /** OUI version property */
  private String _ouiVersionProp                          = null;
  /** Prerequisite configuration location property */
  private String _prereqConfigLocProp                     = null;
  /** Source media location property */
  private String _sourceProp                              = null;

  /** Boolean indicating that NLS is enabled */
  private boolean _bNlsEnabledProp                        = false;
  /** Boolean indicating that only JDK supporting jvm (jdk/bin/java) should be used */
  private boolean _bUseJdkOnly                            = false;
  /** Boolean indicating that only JRE supporting jvm (jre/bin/java) should be used */
  private boolean _bUseJreOnly                            = false;
  /** JVM types property */
  private String[] _vmTypes                               = null;

  // Launcher properties
  /** Flag indicating if the media supports quick install mode */
  private boolean _bQuickInstallProp                      = false;
  /** Launcher bootstrap property */
  private String _launcherBootstrapProp                   = null;
  /** Launcher bootstrap property specific to the platform */
  private String _launcherBootstrapPlatformProp           = null;

  // computed items
  /** Images directory location */
  private String _imagesLoc                               = null;
  /** Inventory location */
  private String _invLoc                                  = null;
  /** JVM home directory */
  private String _jvmHome                                 = null;
  /** JVM program name */
  private String _jvmName                                 = null;
  /** Log file prefix */
  private String _logFilePrefix                           = INSTALL_LOGPREFIX;
  /** Selected log level */
  private Level _logLevel                                 = DEFAULT_LOG_LEVEL;
  /** Main operations log file location */
  private String _logLoc                                  = null;

  // launcher logging info
  /** Log file passed in the -Xlog option <BR> DO NOT CONFUSE WITH THE MAIN LOGFILE _logLoc used by the installer. */
  private String _launcherLogLoc                          = null;
  /** Log handler - DO NOT CONFUSE WITH THE MAIN LOGFILE _logLoc used by the installer */
  private Handler _launcherLogHandler                     = null;
  /** Count of JVM options detected in the arguments */
  private int _nJavaOptionsSpecified                      = 0;

  /** OUI location */
  private String _ouiLoc                                  = null;
  /** Prerequisite configuration location */
  private String _prereqConfigLoc                         = null;
  /** Timing log location */
  private String _timeLogLoc                              = null;
  /** umask to be set for the installer process */
  private int _umask                                      = 0x17;

  /**
   * Launcher constructor.
   * @param args arguments
   */
  public Launcher(String[] args) {
    _args = args;
    // One flag per argument, indexed like _args; processCommandLineArgs sets an entry for each
    // "-J" argument so buildArgs can drop it and buildExecArgs can pass it to the JVM.
    _JVMArgs = new boolean[args.length];

    // start the process timestamp
    _timestamp = Utils.computeTimeStamp();
  }

  /**
   * Adds the -J-D properties from the command line to the passed newProps list.
   * @param newProps Properties to be added to .. later passed to the JVM
   */
  private void addJVMProps(Properties newProps) {
    for (int i=0; i< _JVMArgs.length; i++ ) {
      if ( _JVMArgs[i] ) {
        String arg = _args[i];
        if ( arg.startsWith("-J-D") ) {
          // Splits on every "=", so only the text between the first and second "=" is kept as the
          // value; for example -J-Da=b=c sets a to "b".
          String[] arr = arg.substring(4).split("=");
          if ( 1 < arr.length ) {
            newProps.setProperty(arr[0],arr[1]);
          } else {
            // A bare -J-Dname with no "=" becomes a property with an empty value.
            newProps.setProperty(arr[0],"");
          }
        }
      }
    }
  }

  /**
   * Builds the appropriate subset of args to pass to the installer.<BR>
   * Launcher-only options and their values are left out; JVM args (starting with -J) are skipped.
   * @return next generation command-line arguments
   */
  private String[] buildArgs() {
    ArrayList<String> newArgList = new ArrayList<String>();
    // add the scratch path first
    newArgList.add(SCRATCHPATH_OPTION);
    // The scratch path always comes first, ahead of any user arguments, because user -scratchPath
    // and -timestamp options are dropped below and replaced by the launcher's own values.
    newArgList.add(_scratchLoc);
    // override the sourceLoc
    if ( ! StringUtil.isNullOrEmpty(_sourceProp) &&
         ! _sourceProp.regionMatches(true, 0, "http://", 0, 7)) {
      String sourceLoc = Utils.getFullPath(_startupLoc,_sourceProp);
      newArgList.add(SOURCELOC_OPTION);
      newArgList.add(sourceLoc);
    }
    // and sourceType
    newArgList.add(SOURCETYPE_OPTION);
    newArgList.add("network");
    // add launcher timestamp
    newArgList.add(STARTUP_TIMESTAMP_OPTION);
    newArgList.add(_timestamp);
    // add QuickOpt
    if ( _bQuickInstallProp && ! _bQuick ) {
      newArgList.add(QUICK_CMD);
    }
    // add silent
    if ( _bSilent && ! _bSilentOpt ) {
      newArgList.add(SILENT_OPTION);
    }
    // now add the argument that identifies the oraparam.ini file
    newArgList.add(PARAMFILE_OPTION);
    newArgList.add(_paramFileLoc);
    // Specifically adding option for deinstall
    if ( _bDeinstall && ! _bHelpMode ) {
      // The distribution name and version are resolved earlier in doMainHelper; if either is still
      // null here, the options are left out and only logged.
      if ( null != _distributionName && null != _distributionVersion ) {
        newArgList.add(DISTRIBUTION_NAME_OPTION);
        newArgList.add(_distributionName);
        newArgList.add(DISTRIBUTION_VERSION_OPTION);
        newArgList.add(_distributionVersion);
      } else {
        _logger.severe("Null distribution name and/or version");
      }
    }

    // Drops launcher-only options and their values so the installer sees only its own switches.
    // Each i++ skips the value that follows an option, and must stay in step with
    // processCommandLineArgs, or a value would be passed on as a separate argument.
    for (int i = 0; i < _args.length; i++) {
      if ( ! _JVMArgs[i] ) {
        String arg = _args[i];
        if ( arg.equals(RSTARTUPLOC_OPTION) ||
             arg.equals(RSCRATCHPATH_OPTION) ||
             arg.equals(RTIMESTAMP_OPTION) ) {
          // Remote options are followed by a value, which is skipped with them.
          i++;
        } else if ( arg.equalsIgnoreCase(STARTUP_TIMESTAMP_OPTION) ||
                    arg.equals(SCRATCHPATH_OPTION) ) {
          // The timestamp is matched without regard to case, but -scratchPath only exactly; the
          // launcher has already put its own values at the front.
          i++;
        } else if ( arg.equals(SHIPHOMELOC_OPTION) ) {
          i++;
        } else if ( arg.equals(NOBOOTSTRAP_OPTION) ) {
          // skip it
        } else if ( arg.equals(XLOG_OPTION) ) {
          i++;
        } else if ( arg.equals(XKEEP_OPTION) ||
                    arg.equals(XUSEDIST_OPTION) ||
                    arg.equals(XCLASSLOAD_OPTION) ||
                    arg.startsWith(BOOTSTRAP_LOC_VAR) ||
                    arg.startsWith(FROM_LOCATION_VAR)) {
          // skip them
        } else if ( arg.equals(PARAMFILE_OPTION) ) {
          // The user's -paramFile is replaced by the resolved _paramFileLoc added above.
          i++;
        } else if ( arg.equals(MODE_CONSOLE_OPTION) ) {
          // skip it
        } else if ( arg.equals(DISTRIBUTION_NAME_OPTION) ||
                    arg.equals(DISTRIBUTION_VERSION_OPTION) ) {
          // Deinstall distribution options are re-added above with their resolved values, so the
          // user's copies are dropped.
          i++;
        } else if ( ! arg.equalsIgnoreCase(NOWAITFORCOMPLETION_OPTION) ) {
          // Anything not recognised, including -invPtrLoc and INVENTORY_LOCATION= entries already
          // rewritten in _args to canonical paths, is passed through unchanged.
          newArgList.add(arg);
        }
      }
    }
    // Add UnixGroups (if available)
    if (_bOneClick && !_bSilent && PlatformHelper.isUnix()) {
      // Only for interactive one-click installs on Unix; a null group list adds nothing.
      String unixGroupsArg = PlatformHelper.getUnixGroups();
      if (unixGroupsArg != null){
        newArgList.add("UnixGroups={"  + unixGroupsArg + "}");
      }
    }
    // Passing an empty array lets toArray allocate one of the right size.
    return newArgList.toArray(new String[]{});
  }

  /**
   * Builds the boot classpath.
   * @param base environment (either scratch or oracle home)
   * @return the boot classpath
   */
  private String[] buildBootClasspath(String base) {
    // Empty when BOOT_CLASSPATH is not set, which lets doInvoke choose class loading and makes
    // buildExecArgs leave out -Xbootclasspath/a.
    String[] bootClasspath = new String[]{};
    if ( ! StringUtil.isNullOrEmpty(_bootClasspathProp) ) {
      ArrayList<String> cp = computeAddToClasspath(base,_bootClasspathProp);
      bootClasspath = cp.toArray(bootClasspath);
    }
    return bootClasspath;
  }

  /**
   * Builds the classpath to be passed to the JVM.
   * @param base environment (either scratch or oracle home)
   * @return the classpath
   */
  private String[] buildClasspath(String base) {
    ArrayList<String> cp = new ArrayList<String>();
    // add the $DIST jars if requested
    if ( _bUseDist ) {
      String dist = System.getenv("DIST");
      if ( ! StringUtil.isNullOrEmpty(dist) ) {
        cp.add(dist + FS + "com.oracle.cie.comdev_7.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.oui-common_12.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.ora-installer_12.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.dependency_1.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.gdr-schema_1.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.gdr_1.0.0.0.jar");
        cp.add(dist + FS + "com.oracle.cie.xmldh_2.6.0.0.jar");
      }
    }
    // add the individual installer classpath elements
    String ouiJarLoc = _ouiLoc + FS + MODULES_DIR_NAME;
    // EXT_CLASSPATH entries are relative to base; absolute entries are logged and skipped by
    // computeAddToClasspath.
    cp.addAll(computeAddToClasspath(base,_extClasspathProp));
    // Add the contents of the ext/jlib directory
    if ( _bPreInstallEnv ) {
      cp.addAll(computeEXTClasspath(_scratchLoc,_extJLibProp));
    } else {
      cp.addAll(computeEXTClasspath(_oracleHome + FS + INVENTORY_SCRIPTS,_extJLibProp));
    }
    cp.add(ouiJarLoc + FS + "installer-launch.jar");
    cp.add(ouiJarLoc + FS + "jsch.jar");
    cp.add(ouiJarLoc + FS + "ojmisc.jar");
    cp.add(ouiJarLoc + FS + "xml.jar");
    cp.add(ouiJarLoc + FS + "InstImages.jar");
    cp.add(ouiJarLoc + FS + "orai18n-mapping.jar");

    // The list is never empty, because the fixed OUI module jars are always added; buildExecArgs
    // depends on this when it reads element 0.
    return cp.toArray(new String[]{});
  }

  /**
   * Builds the exec arguments.
   * @param argv0 first element, the JVM program
   * @param newProps map of properties to be passed to JVM
   * @param targetClassname classname to be executed in the new JVM
   * @param newArgs commandline args to be passed to the installation program
   * @param newClasspath main classpath to be used
   * @param bootClasspath bootstrap classpath to be used
   * @return the argument array list
    */
  private ArrayList<String> buildExecArgs(String argv0,Properties newProps,String targetClassname,String[] newArgs,String[] newClasspath,String[] bootClasspath) {
    ArrayList<String> argv = new ArrayList<String>();
    argv.add(argv0);
    // The boot classpath is appended with -Xbootclasspath/a, so it adds to the JVM's boot classes
    // instead of replacing them.
    if ( 0 != bootClasspath.length ) {
      StringBuffer sb = new StringBuffer();
      sb.append("-Xbootclasspath/a:");
      sb.append(bootClasspath[0]);
      for (int i=1; i < bootClasspath.length; i++) {
        sb.append(PS).append(bootClasspath[i]);
      }
      argv.add(sb.toString());
    }

    // doExec's debug output treats argv index 2 as the classpath, which holds only while there is
    // no boot classpath argument; adding a new argument before this point shifts that index.
    argv.add("-cp");

    StringBuffer sb = new StringBuffer();
    sb.append(newClasspath[0]);
    for (int i=1; i < newClasspath.length; i++) {
      sb.append(PS).append(newClasspath[i]);
    }
    argv.add(sb.toString());

    // add the newProps into the arg vector
    for (Object key: newProps.keySet()) {
      argv.add("-D" + key + "=" + newProps.get(key));
    }

    // add the -verbose:gc option
    if ( _bMemory ) {
      argv.add("-verbose:gc");
    }
    // determine the VM-specific options to be needed
    String vmType = PlatformHelper.getJVMType();
    String vmProp = null;
    if ("HotSpot".equals(vmType)) {
      vmProp = _hotspotJavaOptionsProp;
    } else if ("IBM".equals(vmType)) {
      vmProp = _ibmJavaOptionsProp;
    } else if ("JRockit".equals(vmType)) {
      vmProp = _jrockitJavaOptionsProp;
    } // else leave vmProp null

    // add the configured JVM options
    String[] props = {_jreMemoryOptionsProp, _javaOptionsProp, vmProp};
    for (String prop: props) {
      if ( ! StringUtil.isNullOrEmpty(prop) ) {
        // Split on whitespace, so an option value that contains a space cannot be given in
        // oraparam.ini.
        for (String opt: prop.split("\\s+")) {
          argv.add(opt);
        }
      }
    }
    // now add the implicit platform JVM options

    for (String opt: PlatformHelper.getImplicitJVMOptions()) {
      argv.add(opt);
    }

    // add any -J arguments .. the ones with -J-D have been handled in buildProps
    for (int i=0; i < _JVMArgs.length; i++ ) {
      if ( _JVMArgs[i] ) {
        String arg = _args[i];
        if ( ! arg.startsWith("-J-D") ) {
          // Removes the "-J" prefix, so -J-Xmx512m becomes -Xmx512m.
          argv.add(arg.substring(2));
        }
      }
    }

    // add target classname
    argv.add(targetClassname);
    // now add all the fundamental installer switch settings
    for (String arg: newArgs) {
      argv.add(arg);
    }
    return argv;
  }

  /**
   * Builds installer properties.
   * @return the properties
   */
  private Properties buildProps() {
    Properties props = new Properties();
    // A native self-extractor supplies the launch location as a system property; otherwise the
    // working directory is used.
    String name = _bIsNativeSfx ? SFX_LAUNCH_LOC_JPARAM : "user.dir";
    props.setProperty(LAUNCH_LOC_JPARAM,System.getProperty(name));
    String libraryLoc = _ouiLoc + FS + LIB + FS + PlatformHelper.getPlatformDirectoryName();
    props.setProperty(LIBRARY_JPARAM,libraryLoc);
    props.setProperty(OUILOC_JPARAM,_ouiLoc);


    props.setProperty(BOOTSTRAP_JPARAM,Boolean.toString(_bBootStrap));
    // By this time, altStartupLoc (if specified) should be valid
    if ( null != _altStartupLoc ) {
      props.setProperty(STARTUP_JPARAM,_altStartupLoc);
    } else {
      props.setProperty(STARTUP_JPARAM,_startupLoc);
    }

    props.setProperty(JRELOC_JPARAM,System.getProperty("java.home"));
    // only add the actual inventory location if the INVENTORY_LOCATION variable has been specified
    // and if we're on Unix
    if ( PlatformHelper.isUnix() && null != _invLocVar ) {
      props.setProperty(INVENTORY_JPARAM,_invLoc);
    }
    // an external JRE is always used
    props.setProperty(EXTJRE_JPARAM,"true");
    if ( ! StringUtil.isNullOrEmpty(_copyThreadsProp) ) {
      props.setProperty(COPY_THREADS_JPARAM,_copyThreadsProp);
    }
    props.setProperty(NLS_JPARAM,Boolean.toString(_bNlsEnabledProp));
    if ( ! StringUtil.isNullOrEmpty(_prereqConfigLoc) ) {
      props.setProperty(PREREQ_CONFIG_JPARAM,_prereqConfigLoc);
    }
    if ( ! StringUtil.isNullOrEmpty(_prereqLogLoc) ) {
      props.setProperty(PREREQ_LOG_JPARAM,_prereqLogLoc);
    }
    if ( PlatformHelper.isUnix() ) {
      props.setProperty(OSVERSION_JPARAM,PlatformHelper.getOSVersion());
    }
    props.setProperty(SCRATCH_PATH_JPARAM,_scratchLoc);
    props.setProperty(PARAM_FILE_JPARAM,_paramFileLoc);

    if ( _bDebug ) {
      props.setProperty(DEBUG_JPARAM,"true");
    }

    props.setProperty("isNextGen","true");

    // -J-D properties are added last so they override the defaults set above.
    if ( 0 < _nJavaOptionsSpecified ) {
      addJVMProps(props);
    }
    return props;
  }

  /**
   * Expands a string into a list of paths.
   * @param base base directory
   * @param addToClasspath classpath contents of oraparam.ini elements
   * @return a list of absolute path elements
   */
  private static ArrayList<String> computeAddToClasspath(String base,String addToClasspath) {
    _logger.finer("computeAddToClasspath: base=" + base + " addToClasspath=" + addToClasspath);
    ArrayList<String> expanded = new ArrayList<String>();
    if ( StringUtil.isNullOrEmpty(addToClasspath) ) {
      return expanded;
    }
    // Entries are comma separated and must be relative; "a.jar,lib/b.jar" under base /s gives
    // /s/a.jar and /s/lib/b.jar.
    for (String elem: addToClasspath.split(",")) {
      // elem better not be absolute
      if ( new File(elem).isAbsolute() ) {
        LogUtils.writeToInstallLog("S_IGNORING_ADDTO_CLASSPATH",elem);
      } else {
        expanded.add(base + FS + elem);
      }
    }
    return expanded;
  }

  /**
   * Expands the ext/jlib directory content into a list of paths.
   * @param base base directory
   * @param extJLib extJLib content of oraparam.ini
   * @return a list of absolute path elements
   */
  private static ArrayList<String> computeEXTClasspath(String base,String extJLib) {
    // EXT_JLIB only switches this on; its value is not used as a path. The directory itself is
    // always base/ext/jlib.
    ArrayList<String> expanded = new ArrayList<String>();
    if ( StringUtil.isNullOrEmpty(extJLib) ) {
      return expanded;
    }
    // List the ext/jlib directory
    String path = base + FS + EXT_JLIB;
    File f = new File(path);
    File[] files = f.listFiles();
    // listFiles returns null when the directory is missing or cannot be read, which gives an empty
    // list and no error.
    if ( null == files ) {
      return expanded;
    }
    // now add the jar files present ... subdirectories are skipped
    for (File file: files ) {
      if ( file.isDirectory() ) {
        // ignore it
      } else {
        String name = file.getName();
        // Only files ending in ".jar" are taken, case-sensitively; the order is whatever listFiles
        // returns.
        if ( name.endsWith(".jar") ) {
          expanded.add(file.getAbsolutePath());
        }
      }
    }
    return expanded;
  }

  /**
   * Obtains the target class to be run inside the installer.<BR>
   * An explicit target class wins; in one-click mode (the -ONECLICK option) the one-click
   * entry point is used unless help mode is requested; otherwise the configured install class.
   * @return target class resolved
   */
  private String getTargetClassname() {
    String result;
    // A command that sets its own entry point, such as -CLEANUP or -PREREQCHECKER, takes priority
    // over one-click mode.
    if ( null != _targetClassname ) {
      result = _targetClassname;
    } else {
      if ( _bOneClick ) {
        if ( _bHelpMode ) {
          result = OIICINSTALLER;
        } else if ( null != _oneClickEntryPointProp ) {
          result = _oneClickEntryPointProp;
        } else {
          result = OIOCONECLICKINSTALLER;
        }
      } else {
        result = _installClassProp;
      }
    }
    // When INSTALL_CLASS is not set in oraparam.ini, the standard installer is used.
    if ( null == result ) {
      result = OIICINSTALLER;
    }
    return result;
  }

  /**
   * Obtains the OUI version being used.
   * @return OUI version being used
   */
  public String getOUIVersion() {
    return StringUtil.isNullOrEmpty(_ouiVersionProp) ? OUI_VERSION_DEFAULT_VAL : _ouiVersionProp;
  }

  /**
   * Obtains a long numeric property.
   * @param props properties
   * @param key key
   * @return returns zero if unable to parse otherwise the long value
   */
  private static long getNumericProperty(Properties props,String key) {
    long result = 0;
    // Returns 0 when the key is missing, empty or not a number; callers treat 0 as "no disks to
    // add" or "no extra space".
    String val = props.getProperty(key, null);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      try {
        result = Long.parseLong(val);
      } catch (NumberFormatException nfe) {
        _logger.severe("Invalid numeric value of " + key + ": " + val);
      }
    }
    _logger.finer("Value of " + key + ": " + result);
    return result;
  }

  /**
   * Process the important Oracle section options.
   * @param ini simple parser
   * @return boolean false if we couldn't read all of the file in
   */
  private boolean processIniOptions(SimpleOraparamIni ini) {
    // --- unsupported options ---
    HashMap<String,String> map = ini.getSectionMap("Oracle");
    String val;

    val = map.get("DISTRIBUTION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.info("oraparam.ini key ignored by this launcher: DISTRIBUTION");
    }

    // the BOOTSTRAP key is ignored, bootstrap is always done
    _bBootStrap = true;
    val = map.get("BOOTSTRAP");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: BOOTSTRAP");
    }
    val = map.get("ACCESS_DIR");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: ACCESS_DIR");
    }

    // --- Handled options ---
    // --JVM memory control options --
    val = map.get("JRE_MEMORY_OPTIONS");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.info("oraparam.ini key is deprecated: JRE_MEMORY_OPTIONS");
      _jreMemoryOptionsProp = Utils.stripTrim(val);
      _logger.finer("_jreMemoryOptionsProp: " + _jreMemoryOptionsProp);
    }
    val = map.get("JAVA_OPTIONS");
    val = Utils.stripTrim(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _javaOptionsProp = val;
      _logger.finer("_javaOptionsProp: " + _javaOptionsProp);
    }
    val = map.get("HOTSPOT_JAVA_OPTIONS");
    val = Utils.stripTrim(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _hotspotJavaOptionsProp = val;
      _logger.finer("_hotspotJavaOptionsProp: " + _hotspotJavaOptionsProp);
    }
    val = map.get("IBM_JAVA_OPTIONS");
    val = Utils.stripTrim(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _ibmJavaOptionsProp = val;
      _logger.finer("_ibmJavaOptionsProp: " + _ibmJavaOptionsProp);
    }
    val = map.get("JROCKIT_JAVA_OPTIONS");
    val = Utils.stripTrim(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _jrockitJavaOptionsProp = val;
      _logger.finer("_jrockitJavaOptionsProp: " + _jrockitJavaOptionsProp);
    }
    // --- VM type option ---
    val = map.get("VM_TYPES");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      // Entries are trimmed when compared in doMainHelper, so "HotSpot, IBM" matches both.
      _vmTypes = val.split(",");
    }
    // --- Java version option ---
    _javaVersionProp = map.get("JAVA_VERSION");
    if ( StringUtil.isNullOrEmpty(_javaVersionProp) ) {
      _javaVersionProp = JAVA_VERSION_DEFAULT_VAL;
    }
    val = map.get("OUI_VERSION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _ouiVersionProp = val;
    }
    val = map.get("JRE_VERSION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: JRE_VERSION");
    }
    // --- JRE_LOCATION options ---
    _bUseJreOnly = Boolean.parseBoolean(map.get("USEJREONLY"));
    _logger.finer("USEJREONLY: " + _bUseJreOnly);
    _bUseJdkOnly = Boolean.parseBoolean(map.get("USEJDKONLY"));
    _logger.finer("USEJDKONLY: " + _bUseJdkOnly);

    val = map.get("DISABLE_JRE_PROMPT");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: DISABLE_JRE_PROMPT");
    }
    val = map.get("JRE_SCRATCH_LOC");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: JRE_SCRATCH_LOC");
    }


    val = map.get("JRE_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: JRE_LOCATION");
    }

    _bPlatPrereqsProp = Boolean.parseBoolean(map.get("PLATFORM_PREREQS"));

    // --- Unsupported installer location options ---
    val = map.get("OUI_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: OUI_LOCATION");
    }
    val = map.get("OUI_CORE_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: OUI_CORE_LOCATION");
    }
    val = map.get("OUI_CORE_MIN_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: OUI_CORE_MIN_LOCATION");
    }
    val = map.get("OPATCH_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: OPATCH_LOCATION");
    }

    val = map.get("BOOTSTRAP_SIZE");
    if ( StringUtil.isNullOrEmpty(val) ) {
      // With no BOOTSTRAP_SIZE the platform default is used; a value that cannot be parsed becomes
      // 0, not the default.
      _bootStrapSzMB = PlatformHelper.getDefaultBootStrapSize();
    } else {
      try {
        _bootStrapSzMB = Long.parseLong(val);
      } catch (NumberFormatException nfe) {
        _logger.finer("Can't parse BOOTSTRAP_SIZE " + val);
        _bootStrapSzMB = 0;
      }
    }


    val = map.get("MULTICD");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: MULTICD");
    }

    val = map.get("JRE_OSDPARAM");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: JRE_OSDPARAM");
    }


    val = map.get("ADDTO_CLASSPATH");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key ignored by this launcher: ADDTO_CLASSPATH");
    }

    val = map.get("EXT_CLASSPATH");
    val = StringUtil.stripQuotes(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      // Quotes are removed before the empty check, so a value of only quotes leaves the media not
      // componentized.
      _extClasspathProp = val.trim();
      // if present, the media is componentized
      _bIsComponentized = true;
    }

    val = map.get("BOOT_CLASSPATH");
    val = StringUtil.stripQuotes(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _bootClasspathProp = val.trim();
    }

    val = map.get("INSTALL_CLASS");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _installClassProp = val.trim();
    }

    val = map.get("INSTALL_ONECLICK_CLASS");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _oneClickEntryPointProp = val.trim();
    }

    val = map.get("PREREQ_CONFIG_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _prereqConfigLocProp = val.trim();
    }

    // unsupported presence of WAIT_FOR_COMPLETION
    val = map.get("WAIT_FOR_COMPLETION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.info("oraparam.ini key ignored by this launcher: WAIT_FOR_COMPLETION");
    }

    _copyThreadsProp = map.get("COPY_THREADS");

    _extJLibProp = map.get("EXT_JLIB");

    _extLibProp = map.get("EXT_LIB");

    _extBinProp = map.get("EXT_BIN");

    val = map.get("BOOTSTRAP_COMPS");
    val = StringUtil.stripQuotes(val);
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _bootStrapComps = val.split(",");
    } else {
      // no component list
      _bootStrapComps = new String[]{};
      // With no component list before install, the media is still treated as componentized.
      if ( _bPreInstallEnv ) {
        // rely on the bootstrap to handle componentization
        _bIsComponentized = true;
      }
    }

    if ( PlatformHelper.isUnix() ) {
      val = map.get("UMASK");
      if ( StringUtil.isNullOrEmpty(val) ) {
        // 0x17 is octal 027, the umask used when UMASK is missing or cannot be parsed.
        _umask = 0x17;
      } else {
        try {
          // Integer.decode reads a leading 0 as octal, so "022" means octal 022, while "22" means
          // decimal 22 (octal 026).
          _umask = Integer.decode(val);
        } catch (NumberFormatException nfe) {
          _logger.finer("Can't parse UMASK " + val);
          _umask = 0x17;
        }
      }
      _logger.finer("Using _umask: 0" + Integer.toOctalString(_umask));
    }

    _bNlsEnabledProp = Boolean.parseBoolean(map.get("NLS_ENABLED"));


    val = map.get("HLP_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: HLP_LOCATION");
    }
    val = map.get("EWT_LOCATION");
    if ( ! StringUtil.isNullOrEmpty(val) ) {
      _logger.warning("oraparam.ini key not supported by this launcher: EWT_LOCATION");
    }

    _sourceProp = map.get("SOURCE");

    // Always true at the moment; the caller still checks the result.
    return true;
  }

  /**
   * Prints a dot every second to indicate that process is going on.
   */
  private static class ProgressDotThread extends Thread {
    private boolean _stop = false;

    public ProgressDotThread() {
    }
    /**
     * Runs the thread.
     */
    public void run() {
      // _stop is not volatile, so stopThisThread has no memory-visibility guarantee under the Java
      // memory model; after stopping, join waits up to one more sleep.
      while ( ! _stop ) {
        NLS.nls_print(".");
        try {
          sleep(1000);
        } catch (InterruptedException ie) {
        }
      }
      NLS.nls_out("");
    }
    /**
     * Ends the thread.
     */
    public void stopThisThread() {
      _stop = true;
    }
  }

  /**
   * Extracts the running jar (and any following disk jars) to the extraction location.  Writes user messages
   * when it fails, so they may be displayed in the currently configured locale.
   * @param extractLoc where to extract to
   * @param njars number of jars to expect
   * @return true if operations were successful
   */
  private boolean doSelfExtract(String extractLoc,long njars) {
    int err = 0;
    String runningJar = ManifestInfo.getRunningJarName(Launcher.class);

    // A single entry for now; the split below allows a comma-separated list of entries.
    String entry = DEFAULT_SELF_EXTRACT_ENTRY;

    try {
      ProgressDotThread pdt = new ProgressDotThread();
      LogUtils.logAndShowMsg("S_EXTRACTING",false);
      pdt.start();
      // extract the entries of the running jar
      for (String e: entry.split(",")) {
        if ( ! SelfExtract.extract(runningJar,extractLoc,e) ) {
          LogUtils.print_error("S_SELF_EXTRACT_ENTRY_FAILED",e,runningJar,extractLoc);
          err++;
        }
      }

      // the other disks are in jars named <prefix><n>.jar
      String jarPrefix = runningJar.substring(0,runningJar.length() - 4);
      _logger.finer("jarPrefix=" + jarPrefix);
      // Disks start at 2 because disk 1 is the running jar; with njars of 0 or 1 this loop does
      // nothing. A missing disk is counted as an error and the loop goes on so that every problem
      // is reported.
      for (int i=2; i <= njars; i++) {
        String nextJar = jarPrefix + i + ".jar";
        if ( ! new File(nextJar).exists() ) {
          LogUtils.print_error("S_MISSING_JAR",nextJar);
          err++;
        } else {
          String nextDisk = "Disk" + i + "/";
          if ( ! SelfExtract.extract(nextJar,extractLoc,nextDisk) ) {
            LogUtils.print_error("S_SELF_EXTRACT_ENTRY_FAILED",nextDisk,nextJar,extractLoc);
            err++;
          }
        }
      }

      // If an exception is thrown the progress thread is not stopped here and keeps printing dots.
      pdt.stopThisThread();
      pdt.join();
    }
    catch (Exception e) {
      _logger.finer("Caught " + e);
      err++;
    }

    return 0 == err;
  }

  /**
   * Sets up appropriate environment for the installer to run in.
   * @return boolean indicating whether or not the setup succeeded
   */
  private boolean doSetup() {

    // first work out what we're gonna be needing
    String extractLoc = System.getProperty(SFX_EXTRACT_PATH_JPARAM);
    // With no sfx.extract.path, the launcher checks whether it is itself a generic self-extracting
    // jar; a native self-extractor sets the property and has already extracted the files.
    if ( StringUtil.isNullOrEmpty(extractLoc) ) {

      String jar = ManifestInfo.getRunningJarName(getClass());
      _bIsGenericSfxJar = Utils.isGenericSfxJar(jar);
      if ( _bIsGenericSfxJar ) {
        _extractLoc = Utils.getSelfExtractLoc();
        if ( null == _extractLoc ) {
          LogUtils.print_error("S_NO_SELF_EXTRACT_DIR");
          return false;
        }

        LogUtils.writeToInstallLog("S_SELF_EXTRACT",_extractLoc);

        _launcherProperties = Utils.loadPropertiesFromResource("/Disk1/" + LAUNCHER_PROPERTIES);
        // check the available free space
        long stageBytes = getNumericProperty(_launcherProperties,LAUNCHER_STAGE_BYTES_KEY);
        // Space is checked in whole megabytes plus one, so a stage of 0 bytes still asks for 1 MB.
        // -debug lets the launcher go on even when the check fails.
        if ( ! BootStrap.checkFreeSpace(_extractLoc,(stageBytes/(1024*1024) + 1), "S_BAD_FREESPACE") && ! _bDebug ) {
          return false;
        }
        // get the required number of installer jars required
        long njars = getNumericProperty(_launcherProperties,LAUNCHER_DISKS_KEY);
        if ( ! doSelfExtract(_extractLoc,njars) ) {
          LogUtils.print_error("S_SELF_EXTRACT_FAILED",_extractLoc);
          return false;
        }
        LogUtils.writeToInstallLog("S_SELF_EXTRACT_DONE",_extractLoc);
      } // If not simply let it work down from the locations
    } else {
      if ( ! Utils.isValidDirectory(extractLoc) ) {
        LogUtils.print_error("S_SELF_EXTRACT_INVALID","sfx.extract.path",extractLoc);
        return false;
      }
      _extractLoc = Utils.getValidDirectory(extractLoc);
      _bIsNativeSfx = true;
    }
    _logger.finer("Using _extractLoc: " + _extractLoc);
    // Whether the files are media (pre-install) or an installed home decides every later path
    // choice, so this must run before the startup and Disk1 lookups.
    _bPreInstallEnv = Utils.isPreInstallEnv(_extractLoc);
    _logger.finer("_bPreInstallEnv: " + _bPreInstallEnv);
    _startupLoc = Utils.getStartupLoc(_extractLoc,_bPreInstallEnv);
    if ( null == _startupLoc ) {
      LogUtils.print_error("S_NO_STARTUP_DIR");
      return false;
    }
    _logger.finer("Using _startupLoc: " + _startupLoc);
    // ensure that the _startupLoc directory is on the java.library.path
    _logger.finer("Updating java.library.path with _startupLoc: " + _startupLoc);
    // Native libraries in the startup directory must be loadable before any platform helper calls
    // that use JNI.
    JNIUtil.setExtraPath(_startupLoc);
    
    if ( _bPreInstallEnv ) {
      // Disk1 is two levels above the startup directory in the media layout.
      _disk1Loc = Utils.getValidDirectory(_startupLoc + Launcher.FS + ".." + Launcher.FS + "..");
      if ( null == _disk1Loc ) {
        LogUtils.print_error("S_NO_DISK1_DIR");
        return false;
      }
      _logger.finer("Using _disk1Loc: " + _disk1Loc);

      // load the launcher properties from Disk1 if not already read from the self-extracting jar
      if ( null == _launcherProperties ) {
        _launcherProperties = Utils.loadProperties(_disk1Loc + FS + LAUNCHER_PROPERTIES);
      }
      // Read before processCommandLineArgs runs, where -quick is rejected unless this flag is set.
      _bQuickInstallProp = Boolean.parseBoolean(_launcherProperties.getProperty(LAUNCHER_QUICK_INSTALL_KEY));
    }
    return true;
  }

  /**
   * Assigns all bootstrap and install-related settings and if something fails, leaves useful trace
   * @return success (0) or failure (-1)
   */
  private int doMainHelper() {
    // show the version only
    if ( _bVersionOpt ) {
      LogUtils.logAndShowMsg("S_OUI_VERSION",getOUIVersion());
      return SUCCESS;
    }
    // refuse to run as root
    if ( PlatformHelper.isUnix() ) {
      // Runs before any scratch or log files are created, so a refused root run leaves nothing
      // behind.
      if ( PlatformHelper.isSuperUser() ) {
        LogUtils.print_error("S_ERPERROT");
        return FAILURE;
      }
    }

    // Windows console startup if requested
    if ( PlatformHelper.isWin() && ! _bNoConsole ) {
      PlatformHelper.allocateConsole();
    }
    // --- required on every invocation ---
    _scratchLoc = Utils.getScratchLoc(_rscratchPath,_timestamp);
    if ( null == _scratchLoc ) {
      LogUtils.print_error("S_NO_SCRATCH");
      return FAILURE;
    }
    _logger.finer("Using _scratchLoc: " + _scratchLoc);

    if ( _bPrereqSession ) {
      if ( null == _prereqLogLoc ) {
        // _logLoc is still null here because it is only computed below, so this sets the prereq
        // log to null; checkPrereqs then falls back to _logLoc.
        _prereqLogLoc = _logLoc;
      }
    }

    if ( ! PlatformHelper.isWin() ) {
      if (null == _invPtrLoc) {
        _invPtrLoc = PlatformHelper.getDefaultInventoryPointerFile();
      }
    }
    _logger.finer("Using _invPtrLoc: " + _invPtrLoc);

    // if _bPrereqSession == true then Inventory is not necessary
    if ( ! _bPrereqSession ) {
      _invLoc = Utils.getInventoryLoc(_invPtrLoc,_invLocVar);
      // An inventory that cannot be found fails only when it was given explicitly; otherwise logs
      // go without it.
      if ( null == _invLoc && null != _invLocVar ) {
        return FAILURE;
      }
    }
    _logger.finer("Using central inventory: " + _invLoc);

    _logLoc = LogUtils.getLogLoc(_scratchLoc,_invLoc,_timestamp,_logFilePrefix);

    // setup the full program logging here
    LogUtils.setupLogging(_logLevel,_logLoc);
    _logger.finer("Using _logLoc: " + _logLoc);
    _logger.finer("Using _launcherLogLoc: " + _launcherLogLoc);
    if ( null != _launcherLogLoc ) {
      // the main log location is left unchanged
    }

    _timeLogLoc = LogUtils.getLogLoc(_scratchLoc,_invLoc,_timestamp,TIME_LOGPREFIX);
    _logger.finer("Using _timeLogLoc: " + _timeLogLoc);

    // Media that support quick install always run silently, even without -quick.
    if (_bQuickInstallProp)
      _bSilent = true;
    // Commands for an installed home cannot run from media, and -install cannot run from a home.
    if ( _bInvokeFromHome && _bPreInstallEnv ) {
      LogUtils.print_error("S_INVALID_PREINSTALL_OPT",_command);
      return FAILURE;
    }
    if ( _bInstall && ! _bPreInstallEnv ) {
      LogUtils.print_error("S_INVALID_POSTINSTALL_OPT",_command);
      return FAILURE;
    }

    // --- Post-install: determine the Oracle home ---
    if ( ! _bPreInstallEnv ) {
      _oracleHome = Utils.getOracleHome(_startupLoc);
      if ( null == _oracleHome ) {
        LogUtils.print_error("S_NO_ORACLE_HOME");
        return FAILURE;
      }
      _logger.finer("Using _oracleHome: " + _oracleHome);
    }

    if ( _bDeinstall && ! _bHelpMode ) {
      // determine the distribution to deinstall
      String wizardLogLoc = LogUtils.getLogLoc(_scratchLoc,_invLoc,_timestamp,WIZARD_LOGPREFIX);
      String[] dist = Utils.getDistributionToDeinstall(_distributionName,_distributionVersion,_oracleHome,_bSilent,wizardLogLoc);
      // The helper must return exactly the name and then the version.
      if ( null == dist || 2 != dist.length ) {
        return FAILURE;
      }
      _distributionName = dist[0];
      _distributionVersion = dist[1];
      _logger.finer("Using _distributionName: " + _distributionName);
      _logger.finer("Using _distributionVersion: " + _distributionVersion);
    }

    _paramFileLoc = Utils.getParamFileLoc(_paramFileLoc,_startupLoc,_bPreInstallEnv,_distributionName,_distributionVersion,_oracleHome);

    if ( null == _paramFileLoc ) {
      LogUtils.print_error("S_NO_ORAPARAMINI");
      return FAILURE;
    }
    _logger.finer("Using _paramFileLoc: " + _paramFileLoc);

    SimpleOraparamIni ini;
    try {
      ini = new SimpleOraparamIni(_paramFileLoc);
    } catch (Exception e) {
      LogUtils.print_error("S_CANT_PARSE_ORAPARAMINI",_paramFileLoc);
      return FAILURE;
    }

    if ( ! processIniOptions(ini) ) {
      LogUtils.print_error("S_CANT_PROCESS_ORAPARAMINI",_paramFileLoc);
      return FAILURE;
    }
    _logger.finer("Using _bIsComponentized: " + _bIsComponentized);
    if ( null != _vmTypes ) {
      if ( 0 < _vmTypes.length ) {
        String actual = PlatformHelper.getJVMType();
        boolean found = false;
        for (String vmType: _vmTypes) {
          if ( vmType.trim().equals(actual) ) {
            found = true;
            break;
          }
        }
        if ( ! found ) {
          LogUtils.print_error("S_UNSUPPORTED_VM_TYPE",actual);
          return FAILURE;
        }
      }
    }

    if ( null != _javaVersionProp ) {
      if ( ! Utils.checkJavaVersion(_javaVersionProp) ) {
        return FAILURE;
      }
    }
    // On Windows use javaw.exe unless a console is needed
    if ( PlatformHelper.isWin() ) {
      // javaw has no console, so java.exe is used whenever output must be seen: debug, cleanup,
      // saveinventory, memory, or silent runs that keep a console.
      if ( ! _bDebug && ! _bCleanup && ! _bSaveInventory && ! _bMemory && (_bNoConsole || ! _bSilent) ) {
        _jvmName = "javaw.exe";
      } else {
        _jvmName = "java.exe";
      }
    } else {
      _jvmName = "java";
    }
    _logger.finer("Using _jvmName: " + _jvmName);
    _jvmHome = Utils.getJVMHome(_bUseJreOnly,_bUseJdkOnly,_jvmName,_bPreInstallEnv);
    if ( null == _jvmHome ) {
      return FAILURE;
    }
    _logger.finer("Using _jvmHome: " + _jvmHome);
    // --- prereq configuration, determined before any bootstrap operations take place ---
    if ( _bPreInstallEnv ) {
      // Componentized media have the prereq files bootstrapped into scratch; after install they
      // are two levels above the startup directory.
      _prereqConfigLoc = Utils.getPrereqConfigLoc(_prereqConfigLocVar,_prereqConfigLocProp,null,_bIsComponentized ? _scratchLoc : _startupLoc);
    } else {
      _prereqConfigLoc = Utils.getPrereqConfigLoc(_prereqConfigLocVar,_prereqConfigLocProp,null,_bIsComponentized ? Utils.getValidDirectory(_startupLoc + FS + ".." + FS + "..") : _startupLoc);
    }
    _logger.finer("Using _prereqConfigLoc: " + _prereqConfigLoc);

    if ( _bPrereqSession ) {
      if (StringUtil.isNullOrEmpty(_prereqConfigLoc)) {
        LogUtils.print_error("S_ERR_PREREQ_CONFIG_LOC");
        return FAILURE;
      }
      if ( ! Utils.isValidDirectory(_prereqConfigLoc) ) {
        // all we can tell here is that the prereqconfig location is not a directory
        LogUtils.print_error("S_ERR_INVALID_PREREQ_CONFIG_LOC",_prereqConfigLoc);
        return FAILURE;
      }
    }


    if ( ! _bHelpMode && ! _bBootStrapOnly ) {
      LogUtils.logAndShowMsg("S_STARTINSTALLERMSG",_appName);
    }
    // we have prerequisite support here
    PrereqChecks.checkPrereqs(ini,_scratchLoc,_bSilent,_bExecuteSysPrereqs,_bIgnoreSysPrereqs,_bNoConsole,_bPlatPrereqsProp,_prereqLogLoc != null ? _prereqLogLoc : _logLoc);

    _imagesLoc = Utils.getImagesLoc(_startupLoc);
    _logger.finer("Using _imagesLoc: " + _imagesLoc);

    int retval = SUCCESS;
    if ( _bBootStrap ) {
      // The range check only reports an error; retval stays SUCCESS, so the installer is still
      // started without a bootstrap.
      if (_bootStrapSzMB < 0 || _bootStrapSzMB > MAXMB) {
        LogUtils.print_error("S_ERBOOTSTRAP_RANGE",Long.toString(MAXMB));
      } else {
        if ( ! _bBootStrapOnly ) {
          LogUtils.logAndShowMsg("S_BOOTSTRAPMSG",_scratchLoc);
        } else {
          LogUtils.logAndShowMsg("S_BOOTSTRAPONLYMSG");
        }
        if ( _bPreInstallEnv && null != _launcherProperties ) {
          _launcherBootstrapProp = _launcherProperties.getProperty(LAUNCHER_BOOTSTRAP_KEY);
          _launcherBootstrapPlatformProp = _launcherProperties.getProperty(LAUNCHER_BOOTSTRAP_KEY + "." + PlatformHelper.getPlatformName());
        }
        BootStrap bootstrap = new BootStrap(_scratchLoc,_ouiVersionProp,_prereqConfigLoc,_startupLoc,_imagesLoc,_bootStrapSzMB,_bPreInstallEnv,_timeLogLoc,_extJLibProp,_extLibProp,_extBinProp,_bPrintTime,_bootStrapComps,_bNoBootStrap,_launcherBootstrapProp,_launcherBootstrapPlatformProp,_disk1Loc,_bIsComponentized);
        if ( ! bootstrap.doBootStrap() ) {
          _logger.finer("doBootStrap failed");
          LogUtils.print_error("S_BOOTSTRAP_FAILED",_scratchLoc,Long.toString(_bootStrapSzMB));
          retval = FAILURE;
        }
      }
    }
    if ( _bBootStrapOnly ) {
      if ( SUCCESS == retval ) {
        LogUtils.logAndShowMsg("S_BOOTSTRAP_COMPLETED",_scratchLoc);
      }
      return retval;
    }
    // don't go any further if the bootstrap failed!
    if ( retval == FAILURE ) {
      // on Windows wait for a key press so the message can be read
      if ( PlatformHelper.isWin() ) {
        printExitMessage();
      }
      return retval;
    }
    if (PlatformHelper.isUnix()) {
      PlatformHelper.setUnixEnvironment(_bSilent);
    }
    retval = doInvoke();
    _logger.finer("doInvoke returns " + retval);
    // Keep the scratch directory if requested, when not waiting for completion,
    // or when it is the remote scratch path
    if ( ! _bKeep && _bSync && (_rscratchPath == null || !_rscratchPath.equals(_scratchLoc))) {
        Utils.delete(_scratchLoc);
    } else {
      _logger.finer("Omitting cleanup of " + _scratchLoc + " by launcher");
    }
    return retval;
  }

  /**
   * Compute everything and invoke the installer program.
   * @return success (0) or failure (-1), or the exit code of the installer
   */
  private int doInvoke() {
    if ( _bBootStrapOnly ) {
      return SUCCESS;
    }

    if ( PlatformHelper.isWin() ) {
      if ( ! PlatformHelper.isRegistryAccessible() ) {
        LogUtils.print_error("S_ERR_REG_ACCESS");
        return FAILURE;
      }
    }

    // Before install the installer runs from the bootstrapped scratch copy; after install, from
    // the Oracle home.
    String base = _bPreInstallEnv ? _scratchLoc : _oracleHome;

    _ouiLoc = Utils.getValidDirectory(base + FS + OUI_DIR_NAME);
    if ( null == _ouiLoc ) {
      LogUtils.print_error("S_INVALID_OUI_DIR",base + FS + OUI_DIR_NAME);
      return FAILURE;
    }
    _logger.finer("Using _ouiLoc: " + _ouiLoc);
    if ( ! _bIsComponentized ) {
      // Media that are not componentized always use base/prereq, overriding any location computed
      // before the bootstrap.
      _prereqConfigLoc = Utils.getValidDirectory(base + FS + PREREQ_DIR_NAME);
    }
    _logger.finer("Using _prereqConfigLoc: " + _prereqConfigLoc);

    // -- Build the new properties we need to run --
    Properties newProps = buildProps();
    // compute the target, arguments and classpaths to be used
    String targetClassname = getTargetClassname();
    String[] newArgs = buildArgs();
    String[] newClasspath = buildClasspath(base);
    String[] bootClasspath = buildBootClasspath(base);
    // class load only if requested, no boot classpath is needed and no umask script is needed
    if ( _bClassLoad &&  0 == bootClasspath.length && (! PlatformHelper.isUnix() || _bIgnoreUmask) ) {
      return doClassLoad(newProps,targetClassname,newArgs,newClasspath);
    } else {
      return doExec(newProps,targetClassname,newArgs,newClasspath,bootClasspath);
    }
  }

  /**
   * Just invoke the installer using the Java ClassLoad mechanism.
   * @param newProps properties
   * @param targetClassname classname of program to be invoked
   * @param newArgs arguments
   * @param newClasspath classpath
   * @return return code
   */
  private int doClassLoad(Properties newProps,String targetClassname,String[] newArgs,String[] newClasspath) {
    int retval = SUCCESS;
    if ( _bDebug ) {
      // log a spew of properties
      StringBuffer sb = new StringBuffer();
      sb.append(LS);
      sb.append(NLS.nls_mesg("S_JAVA_PROPS")).append(LS);
      for (String key: newProps.stringPropertyNames()) {
        sb.append(key).append("=").append(newProps.getProperty(key)).append(LS);
      }
      sb.append(LS);
      sb.append(NLS.nls_mesg("S_CLASSPATH")).append(LS);
      // log a spew of classpath
      for (String s: newClasspath) {
        sb.append(s).append(LS);
      }
      sb.append(LS);
      sb.append(NLS.nls_mesg("S_CMDLINE_ARG_ELTS")).append(LS);
      // log a spew of args
      for (int i=0; i< newArgs.length; i++) {
        sb.append("Arg:").append(i).append(":").append(newArgs[i]).append(LS);
      }
      LogUtils.logMsg(sb.toString());
    }
    // invoke directly using the ClassLoad API and the new arguments
    ClassLoad cl = new ClassLoad(targetClassname,newClasspath,newArgs,newProps);
    LogUtils.writeToInstallLog("S_INVOKING",targetClassname);
    Object result = cl.load();
    _logger.finer("result: " + result);
    // Always returns SUCCESS; the result of load is only logged.
    return retval;
  }

  /**
   * Prepares to use a ProcessBuilder to spawn the installer JVM.
   * @param newProps properties
   * @param targetClassname classname of program to be invoked
   * @param newArgs arguments
   * @param newClasspath classpath
   * @param bootClasspath boot classpath
   * @return return code
   */
  private int doExec(Properties newProps,String targetClassname,String[] newArgs,String[] newClasspath,String[] bootClasspath) {
    int retval = SUCCESS;

    String argv0 = _jvmHome + FS + BIN + FS + _jvmName;

    // In a new process the JRE location is the JVM actually being started, replacing java.home
    // from buildProps.
    newProps.setProperty(JRELOC_JPARAM,_jvmHome);
    // -- Build the jvm invoke commands --
    ArrayList<String> argv = buildExecArgs(argv0,newProps,targetClassname,newArgs,newClasspath,bootClasspath);

    // -- Log a laundry list of actions --
    if ( _bDebug ) {
      StringBuffer sb = new StringBuffer();
      sb.append(LS);

      sb.append(NLS.nls_mesg("S_CMDLINE_ARG_ELTS")).append(LS);
      // log a spew of args
      for (int i=0; i< argv.size(); i++) {
        String arg = argv.get(i);
        // Index 2 is the classpath only when there is no boot classpath argument; it is printed
        // one element per line.
        if ( i == 2 ) {
          String[] elems = arg.split(PS);
          sb.append("Arg:").append(i).append(":").append(elems[0]);
          for (int j=1; j < elems.length; j++) {
            sb.append(LS).append("  ").append(PS).append(elems[j]);
          }
          sb.append(LS);
        } else {
          sb.append("Arg:").append(i).append(":").append(arg).append(LS);
        }
      }
      LogUtils.logMsg(sb.toString());
      if ( _logger.isLoggable(Level.FINEST) ) {
        sb = new StringBuffer();
        for (int i=0; i< argv.size(); i++) {
          // put the quotes in
          String arg = argv.get(i);
          if ( arg.indexOf(" ") != -1 ) {
            sb.append(" \"").append(argv.get(i)).append("\"");
          } else {
            sb.append(" ").append(argv.get(i));
          }
        }
        _logger.finest(sb.toString());
      }
    }

    if ( _bNoWaitForCompletion ) {
      _bSync = false;
    }
    _logger.finer("Using _bSync: " + _bSync);

    if ( PlatformHelper.isUnix() && ! _bIgnoreUmask ) {
      // The JVM command is replaced by a single script path; from here on argv.get(0) in error
      // messages names the script.
      argv = createUmaskScript(argv);
      if (null == argv ) {
        LogUtils.print_error("S_CANT_CREATE_SCRIPT");
        return  FAILURE;
      }
    }

    // -- Invoke the JVM --- using a java.lang.ProcessBuilder --
    retval = doExec(argv);

    return retval;
  }

  /**
   * Creates the umask script.<BR>
   * On Unix a temporary shell script is created in the scratch directory which sets the umask
   * and then runs the passed command.
   * @param argv args for invoking installer inside script
   * @return Process argv script to use instead or null if something went wrong
   */
  private ArrayList<String> createUmaskScript(ArrayList<String> argv) {
    try {
      // create a temp file
      File umaskScript = File.createTempFile(INSTALL_SCRIPT_NAME, ".sh",new File(_scratchLoc));
      // make our installer script executable
      umaskScript.setExecutable(true);
      _logger.finer("Umask script location: " + umaskScript.getPath());

      // build the script content
      StringBuffer sb = new StringBuffer();
      String shell = PlatformHelper.getCommand("SHELL");
      if (StringUtil.isNullOrEmpty(shell)) {
        _logger.severe("shell command not defined ... cannot exec");
        return null;
      }
      sb.append("#!").append(shell).append(LS);
      String val = PlatformHelper.getCommand("UMASK");
      if (StringUtil.isNullOrEmpty(val)) {
        _logger.severe("umask built-in command not defined ... cannot exec");
        return null;
      }
      // The UMASK command is a format string given the umask as an int, so for example a
      // "%o"-style pattern gives octal 27 for the default. A null Locale means no localisation is
      // applied.
      sb.append(String.format((Locale) null, val, _umask)).append(LS);

      int err = 0;
      for (String arg: argv) {
        // Arguments are quoted in single quotes; one that contains a single quote goes in double
        // quotes instead, where the shell still expands $ and backquotes. One with both kinds of
        // quote is refused.
        if (arg.indexOf("'") != -1) {
          if (arg.indexOf("\"") != -1) {
            // mixed quotes can't be quoted without escape characters
            LogUtils.print_error("S_MIXED_QUOTES",arg);
            err++;
          } else {
            sb.append("\"").append(arg).append("\" \\").append(LS);
          }
        } else {
          sb.append("'").append(arg).append("' \\").append(LS);
        }
      }
      // The last line ends in a backslash, so this trailing space ends the command.
      sb.append(" ");
      if ( 0 < err ) {
        return null;
      }
      BufferedWriter bw = new BufferedWriter(new FileWriter(umaskScript));
      bw.write(sb.toString());
      bw.flush();
      bw.close();

      // create the command element for invoking the script
      ArrayList<String> scriptArgv = new ArrayList<String>();
      scriptArgv.add(umaskScript.getPath());
      return scriptArgv;

    } catch(Exception e) {
      _logger.severe("Cannot create shell script to set umask: " + e.getMessage());
      return null;
    }
  }

  /**
   * Actually run the ProcessBuilder
   * @param argv cmd array
   * @return exit code
   */
  private int doExec(ArrayList<String> argv) {
    ProcessBuilder pb = new ProcessBuilder(argv);
    // run in the scratch directory
    pb = pb.directory(new File(_scratchLoc));

    if (_bDebug) {
      StringBuffer sb = new StringBuffer();
      Map<String,String> map = pb.environment();
      sb.append(NLS.nls_mesg("S_ENV_VARS")).append(LS);
      for (String key: map.keySet()) {
        sb.append(key).append("=").append(map.get(key)).append(LS);
      }
      _logger.info(sb.toString());
    }

    try {
      Process p = pb.start();
      // if not waiting for completion, return right away
      if ( ! _bSync ) {
        _logger.finer("JVM was spawned, not waiting for JVM to exit");
        return 0;
      }

      // need threaded stream readers
      ThreadStreamReader out = new ThreadStreamReader(p.getInputStream(),System.out,1);
      ThreadStreamReader err = new ThreadStreamReader(p.getErrorStream(),System.err,1);
      // forward the user input to the child process
      ThreadStreamReader inn = new ThreadStreamReader(System.in,new PrintStream(p.getOutputStream()));
      out.start();
      err.start();
      inn.start();
      int exitCode = p.waitFor();
      _logger.finer("ExitCode: " + exitCode);
      // The input forwarder is stopped instead of joined, since it may be blocked reading the
      // console.
      inn.stopThisThread();
      out.join();
      err.join();
      return exitCode;
    } catch (Exception e) {
      LogUtils.writeToInstallLog("S_EXEC_FAILURE",argv.get(0));
      return FAILURE;
    }
  }

  /**
   * Just waits for a key press
   */
  private void printExitMessage() {
    // print the message only on Windows in silent mode
    if ( PlatformHelper.isWin() ) {
      if ( _bSilent ) {
        NLS.nls_out(NLS.nls_mesg("S_ENTER_ENTER"));
        try {
          System.in.read();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Processes the command line options.
   * @return boolean success/failure
   */
  private boolean processCommandLineArgs() {
    int err=0;

    HashMap<String,String> commands = new HashMap<String,String>();

    for (int i=0; i < _args.length; i++) {
      String arg = _args[i];
      // An option that expects a value takes the next argument and skips it with i++; when it is
      // last, val is null.
      String val = i+1 < _args.length ? _args[i+1] : null; // Val may be null if last arg is unknown
      if ( arg.equals(PARAMFILE_OPTION) ) {
        _paramFileLoc = Utils.getCanonicalPath(val);
        i++;
      } else if ( arg.equals(RSCRATCHPATH_OPTION) ) {
        _rscratchPath = Utils.getCanonicalPath(val);
        i++;
      } else if ( arg.equals(SHIPHOMELOC_OPTION) ) {
        LogUtils.logAndShowMsg("S_IGNORE_OPT_NA",arg);
        i++;
      } else if ( arg.equals(RSTARTUPLOC_OPTION) ) {
        _altStartupLoc = Utils.getValidDirectory(val);
        if ( null == _altStartupLoc  ) {
          LogUtils.logAndShowMsg("S_IGNORE_OPT",arg);
        }
        i++;
      } else if ( arg.equals(JRELOC_OPTION) ) {
        // ignored
        _logger.finer("Ignoring -jreLoc option passed on command line");
        i++;
      } else if ( arg.equalsIgnoreCase(INSTALL_CMD) ) {
        commands.put(INSTALL_CMD,arg);
        _bInstall = true;
      } else if ( arg.equalsIgnoreCase(CLONE_CMD) ) {
        commands.put(CLONE_CMD,arg);
        // Commands that set _bInvokeFromHome are rejected by doMainHelper when run from media.
        _bInvokeFromHome = true;
      } else if ( arg.equalsIgnoreCase(DEINSTALL_CMD) ) {
        commands.put(DEINSTALL_CMD,arg);
        _bInvokeFromHome = true;
        _bDeinstall = true;
      } else if ( arg.equalsIgnoreCase(FORM_CLUSTER_CMD) ) {
        commands.put(FORM_CLUSTER_CMD,arg);
      } else if ( arg.equalsIgnoreCase(PRECLONESETUP_CMD) ) {
        commands.put(PRECLONESETUP_CMD,arg);
        _targetClassname = OIICPRECLONESETUP;
        _bInvokeFromHome = true;
      } else if ( arg.equalsIgnoreCase(UPDATENODELIST_CMD) ) {
        commands.put(UPDATENODELIST_CMD,arg);
        _targetClassname = OIICUPDATENODELIST;
        _bSilent = true;
        _logFilePrefix = UPDATENODELIST_LOGPREFIX;
        _bInvokeFromHome = true;
      } else if ( arg.equalsIgnoreCase(UPDATEHOMEDEPS_CMD) ) {
        commands.put(UPDATEHOMEDEPS_CMD,arg);
        _targetClassname = OIICUPDATEHOMEDEPS;
        _bInvokeFromHome = true;
        _bSilent = true;
        _logFilePrefix = UPDATEHOMEDEPS_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(ATTACHHOME_CMD) ) {
        commands.put(ATTACHHOME_CMD,arg);
        _targetClassname = OIICATTACHHOME;
        _bInvokeFromHome = true;
        _bSilent =  true;
        _logFilePrefix = ATTACHHOME_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(INSTALLADDONS_CMD) ) {
        commands.put(INSTALLADDONS_CMD,arg);
        _targetClassname = OIICINSTALLADDON;
        _bSilent =  true;
        _logFilePrefix = INSTALLADDON_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(ATTACHSUITE_CMD) ) {
        commands.put(ATTACHSUITE_CMD,arg);
        _targetClassname = OIICATTACHSUITE;
        _bInvokeFromHome = true;
        _bSilent =  true;
        _logFilePrefix = ATTACHSUITE_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(RELINK_CMD) ) {
        commands.put(RELINK_CMD,arg);
        _targetClassname = OIISRELINK;
        _bInvokeFromHome = true;
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(CLEANUP_CMD) ) {
        commands.put(CLEANUP_CMD,arg);
        _targetClassname = OIICCLEANUP;
        _bCleanup = true;
        _bInvokeFromHome = true;
        _logFilePrefix = CLEANUP_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(SAVEINVENTORY_CMD) ) {
        commands.put(SAVEINVENTORY_CMD,arg);
        _bSaveInventory = true;
        _targetClassname = OIICSAVEINVENTORY;
        _bInvokeFromHome = true;
        _logFilePrefix = SAVEINVENTORY_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(REMOVEHOME_CMD) ) {
        commands.put(REMOVEHOME_CMD,arg);
        _targetClassname = OIICREMOVEHOME;
        _bInvokeFromHome = true;
        _logFilePrefix = REMOVEHOME_LOGPREFIX;
      } else if ( arg.equalsIgnoreCase(BOOTSTRAPONLY_CMD) ) {
        commands.put(BOOTSTRAPONLY_CMD,arg);
        _bBootStrapOnly = true;
        // Obviously do *not* display the Starting Installer ... Message
        _bSilent = true;
      } else if ( arg.equals(NOBOOTSTRAP_OPTION) ) {
        _bNoBootStrap = true;
      } else if ( arg.equalsIgnoreCase(PRINTTIME_OPTION) ) {
        _bPrintTime = true;
      } else if ( arg.equalsIgnoreCase(DETACHHOME_CMD) ) {
        commands.put(DETACHHOME_CMD,arg);
        _targetClassname = OIICDETACHHOME;
        _logFilePrefix = DETACHHOME_LOGPREFIX;
        _bInvokeFromHome = true;
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(DETACHSUITE_CMD) ) {
        commands.put(DETACHSUITE_CMD,arg);
        _targetClassname = OIICDETACHSUITE;
        _logFilePrefix = DETACHSUITE_LOGPREFIX;
        _bInvokeFromHome = true;
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(SUITEDEINSTALL_CMD) ) {
        commands.put(SUITEDEINSTALL_CMD,arg);
        _targetClassname = OIICSUITEDEINSTALL;
        _logFilePrefix = SUITEDEINSTALL_LOGPREFIX;
        _bInvokeFromHome = true;
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(ADDNODE_CMD) ) {
        commands.put(ADDNODE_CMD, arg);
        _bInvokeFromHome = true;
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(PREREQCHECKER_CMD) ) {
        _bPrereqSession = true;
        _targetClassname = OIPCCPREREQAPP;
        _appName = PREREQCHECKER_APP_NAME;
      } else if ( arg.equals(QUICK_CMD) ) {
        // quick install mode must be supported by the media
        if ( ! _bQuickInstallProp ) {
          LogUtils.print_error("S_INVALID_QUICK");
          err++;
        } else {
          // -quick counts as the install command, so "-install -quick" stays one command, since
          // both use the same key.
          commands.put(INSTALL_CMD,arg);
          _bQuick = true;
        }
      } else if ( arg.equalsIgnoreCase(WAITFORCOMPLETION_OPTION) ) {
        // not supported anymore
        LogUtils.logAndShowMsg("S_IGNORE_OPT_NA",arg);
      } else if ( arg.equalsIgnoreCase(INVPTRLOC_OPTION) ) {
        _invPtrLoc = Utils.getCanonicalPath(val);
        i++;
        if ( i < _args.length ) {
          // The argument is rewritten in place with its canonical path so buildArgs passes the
          // resolved value on.
          _args[i] = _invPtrLoc;
        }
      } else if ( arg.toUpperCase().startsWith(INVPTRLOC_OPTION.toUpperCase() + "=") ) {
        LogUtils.print_error("S_INVALID_INVPTRLOC_ARG",arg);
        err++;
      } else if ( arg.equalsIgnoreCase(HELP_CMD) ) {
        _bHelpMode = true;
        // Obviously do *not* display the Starting Installer ... Message
        _bSilent = true;
      } else if ( arg.equalsIgnoreCase(PREREQLOGLOC_OPTION) ) {
        _prereqLogLoc = Utils.getCanonicalPath(val);
        i++;
        if ( i < _args.length ) {
          _args[i] = _prereqLogLoc;
        }
      } else if ( arg.equalsIgnoreCase(DEBUG_OPTION) ) {
        // handled in setupLauncherLogging
      } else if ( arg.equalsIgnoreCase(LOGLEVEL_OPTION) ) {
        i++;
      } else if ( arg.equals(XLOG_OPTION) ) {
        i++;
      } else if ( arg.equalsIgnoreCase(MEMORY_OPTION) ) {
        _bMemory = true;
      } else if ( arg.equalsIgnoreCase(IGNORE_SYS_PREREQS_OPTION) ) {
        _bIgnoreSysPrereqs = true;
      } else if ( arg.equalsIgnoreCase(IGNORE_UMASK) ) {
        _bIgnoreUmask = true;
      } else if ( arg.equalsIgnoreCase(EXECUTE_SYS_PREREQS_CMD) ) {
        commands.put(EXECUTE_SYS_PREREQS_CMD,arg);
        _bExecuteSysPrereqs = true;
      } else if ( arg.equalsIgnoreCase(NOCONSOLE_OPTION) ) {
        _bNoConsole = true;
      } else if ( arg.equalsIgnoreCase(NOWAITFORCOMPLETION_OPTION) ) {
        _bNoWaitForCompletion = true;
      } else if ( arg.equals(DISTRIBUTION_NAME_OPTION) ) {
        // _bPreInstallEnv is already known because doSetup runs before argument processing.
        if ( _bPreInstallEnv ) {
          LogUtils.logAndShowMsg("S_IGNORE_OPT_PREINSTALL",arg);
        } else {
          _distributionName = val;
        }
        i++;
      } else if ( arg.equals(DISTRIBUTION_VERSION_OPTION) ) {
        if ( _bPreInstallEnv ) {
          LogUtils.logAndShowMsg("S_IGNORE_OPT_PREINSTALL",arg);
        } else {
          _distributionVersion = val;
        }
        i++;
      } else if ( arg.equalsIgnoreCase(VERSION_OPTION) ) {
        _bVersionOpt = true;
      } else if ( arg.startsWith(BOOTSTRAP_LOC_VAR) ) {
        // ignored
        LogUtils.logAndShowMsg("S_IGNORE_VAR",arg);
      } else if ( arg.startsWith(ORACLE_HOME_VAR) ) {
        _oracleHomeVar = Utils.getCommandLineVariableValue(arg);
      } else if ( arg.startsWith(PREREQ_CONFIG_LOCATION_VAR) ) {
        _prereqConfigLocVar = Utils.getCommandLineVariableValue(arg);
      } else if ( arg.startsWith(INVENTORY_LOCATION_VAR) ) {
        if ( PlatformHelper.isWin() ) {
          LogUtils.writeToInstallLog("S_IGNORING_INV",arg);
        } else {
          val = Utils.getCommandLineVariableValue(arg);
          _invLocVar = Utils.getCanonicalPath(val);
          if ( null != _invLocVar ) {
            // pass the canonical inventory location on to the installer
            _args[i] = INVENTORY_LOCATION_VAR + _invLocVar;
          } else {
            _logger.finer("Ignoring command-line variable because it's null or empty: " + INVENTORY_LOCATION_VAR);
          }
        }
      } else if ( arg.equalsIgnoreCase(ONECLICK_OPTION) ) {
        _bOneClick = true;
      } else if ( arg.startsWith(FROM_LOCATION_VAR) ) {
        // ignored
        LogUtils.logAndShowMsg("S_IGNORE_VAR",arg);
      } else if ( arg.equalsIgnoreCase(SILENT_OPTION) ) {
        _bSilent = true;
        _bSilentOpt = true;
      } else if ( arg.startsWith("-J") ) {
        // mark as a JVM option
        _JVMArgs[i] = true;
        _nJavaOptionsSpecified++;
      } else if ( arg.equals(XCLASSLOAD_OPTION) ) {
        _bClassLoad = true;
      } else if ( arg.equals(XKEEP_OPTION) ) {
        _bKeep = true;
      } else if ( arg.equals(XUSEDIST_OPTION) ) {
        _bUseDist = true;
      }
    }

    int size = commands.size();
    // More than one distinct command is an error; repeating the same one only overwrites its
    // entry.
    if ( size > 1 ) {
      err++;
      StringBuffer sb = new StringBuffer();
      for (String val: commands.values() ) {
        sb.append(" \"").append(val).append("\"");
      }
      LogUtils.print_error("S_MULTIPLE_COMMANDS", sb.toString());
    } else if ( size > 0 ) {
      _command = (String)commands.values().toArray()[0];
      _logger.finer("Using _command: " + _command);
    }

    return err == 0;
  }


  /**
   * Figures out the log level and prepares any logging directives necessary for the launcher.
   */
  private void setupLauncherLogging() {
    // Runs before doSetup so that launcher logging covers setup; the last -logLevel or -debug
    // given wins. A level that cannot be parsed is ignored.
    for (int i=0; i < _args.length; i++ ) {
      String arg = _args[i];
      if ( arg.equalsIgnoreCase(LOGLEVEL_OPTION) &&
           i + 1 < _args.length ) {
        try {
          _logLevel = Level.parse(_args[i+1].toUpperCase());
        } catch (Exception e) {
        }
      } else if ( arg.equals(XLOG_OPTION) &&
                  i + 1 < _args.length ) {
        _launcherLogLoc = _args[i+1];
      } else if ( arg.equalsIgnoreCase(DEBUG_OPTION) ) {
        _logLevel = Level.FINER;
        _bDebug = true;
      }
    }

    if ( null != _launcherLogLoc ) {
      // _logLevel defaults to INFO and is only assigned parsed values, so it is never null here.
      if ( null == _logLevel ) {
        _logLevel = Level.INFO;
      }
      // set up the log handler
      _launcherLogHandler = LogUtils.setupLogging(_logLevel,_launcherLogLoc);
      LogUtils.logAndShowMsg("S_LAUNCHER_LOG",_launcherLogLoc);
    }
  }
  /**
   * Closes the launcher log file.
   */
  private void terminateLauncherLogging() {
    if ( null != _launcherLogHandler ) {
      _launcherLogHandler.flush();
      _launcherLogHandler.close();
      _logger.removeHandler(_launcherLogHandler);
    }
  }

  /**
   * Main driver.
   * @param args command-line arguments
   */
  public static void main(String[] args) {
    // Resetting removes default console handlers, so output comes only from handlers the launcher
    // installs.
    LogManager.getLogManager().reset();
    Logger global = Logger.getLogger("global");
    global.setLevel(Level.OFF);
    
    // exit if the running Java version is too old for the launcher
    String requiredLauncherVersion = PlatformHelper.getRequiredLauncherJavaVersion();
    if ( ! Utils.checkJavaVersion(requiredLauncherVersion) ) {
      System.exit(FAILURE);
    }
    Launcher launcher = new Launcher(args);
    launcher.setupLauncherLogging();
    int retval = launcher.execute();
    _logger.finer("Exiting launcher, result: " + retval);
    System.exit(retval);
  }

  /**
   * Does everything in the correct order.
   * @return exit code
   */
  private int execute() {
    // Each step runs only when the one before succeeded.
    int retval = SUCCESS;
    if ( ! doSetup() ) {
      retval = FAILURE;
    }

    if (retval == SUCCESS) {
      if ( ! processCommandLineArgs() ) {
        retval = FAILURE;
      }
    }

    if (retval == SUCCESS) {
      retval = doMainHelper();
    }
    if (retval == SUCCESS) {
      // remove the self-extracted files unless they are to be kept
      if ( _bIsGenericSfxJar && ! _bKeep && _bSync && ! StringUtil.isNullOrEmpty(_extractLoc) ) {
        _logger.finer("Deleting _extractLoc: " + _extractLoc);
        Utils.delete(_extractLoc);
      }
    } else {
      LogUtils.print_error("S_FAILED_EXITING");
    }
    return retval;
  }
}
