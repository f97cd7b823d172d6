/*
 * Gathers the shared constants of the native-system remote layer as interface fields, so a class
 * that implements the interface reads them without qualification. Small int codes classify errors
 * (1 to 4), archive formats (5 to 6) and path kinds (7 to 11). Most String fields hold their own
 * name in upper case and read like lookup keys, those beginning "oracle.sysman.prov." are dotted
 * property names, and the rest are literal command names, options, file names and class names.
 * Every field except LINE_SEPARATOR is a compile-time constant, so callers keep copies of the
 * values and must be recompiled when one changes.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

/**
 * Interface that contains definitions for constants.
 *
 */
public interface Constants {

	/* Error types */
	static final int ERR_CMD_EXITCODE = 1;
	/**
	 * The error codes 1 to 4 do not overlap the archive codes or the path-type codes below, so an
	 * int from one group never equals one from another; new values kept outside 1 to 11 preserve
	 * that.
	 */
	static final int ERR_ERRSTREAM = 2;
	static final int ERR_REMOTESHELL = 3;
	static final int ERR_OTHER = 4;

	/* Names for compression or decompress utility */
	static final int TAR = 5;
	/**
	 * TAR is 5 and ZIP is 6; these ints only select the archive format and have no link to
	 * TAR_PATH or ZIP_PATH, which are String keys.
	 */
	static final int ZIP = 6;

	/* Path types */
	static final int PTYPE_PATH = 7;
	/**
	 * Path-type codes run from 7 to 11 in the order PTYPE_PATH, PTYPE_DIR, PTYPE_FILE, PTYPE_SLINK
	 * and PTYPE_DIR_WR; each matches by name one of the *_EXISTS_FLAG or DIR_WRITABLE_FLAG keys
	 * further down.
	 */
	static final int PTYPE_DIR = 8;
	static final int PTYPE_FILE = 9;
	static final int PTYPE_SLINK = 10;
	static final int PTYPE_DIR_WR = 11;

	static final String PING_PATH = "PING_PATH";
	static final String PING_ARGS = "PING_ARGS";
	/**
	 * TRUE and FALSE are upper-case words, not Boolean values; String.equals is case-sensitive, so
	 * "true" does not equal TRUE.
	 */
	static final String TRUE = "TRUE";
	static final String FALSE = "FALSE";
	static final String ECHO_PATH = "ECHO_PATH";

	/**
	 * The bare command names rsh, rcp, ssh and scp are lowercase literals, while the _PATH and
	 * _ARGS fields beside them are upper-case keys; swapping one kind for the other changes the
	 * text used.
	 */
	static final String RSH = "rsh";
	static final String RSH_PATH = "RSH_PATH";
	static final String RSH_ARGS = "RSH_ARGS";

	static final String RCP = "rcp";
	static final String RCP_PATH = "RCP_PATH";
	static final String RCP_ARGS = "RCP_ARGS";

	static final String SSH = "ssh";
	static final String SSH_PATH = "SSH_PATH";
	static final String SSH_ARGS = "SSH_ARGS";
	static final String SSH_PORT = "SSH_PORT";
	static final String SSH_PORT_ARGS = "SSH_PORT_ARGS";

	static final String SCP = "scp";
	static final String SCP_PATH = "SCP_PATH";
	static final String SCP_ARGS = "SCP_ARGS";
	static final String SCP_PORT_ARGS = "SCP_PORT_ARGS";
	static final String SCP_PLATFORM_CONVERSION = "SCP_PLATFORM_CONVERSION";

	static final String SH_PATH = "SH_PATH";
	static final String SH_ARGS = "SH_ARGS";

	static final String SHELL_PATH = "SHELL_PATH";
	static final String SHELL_ARGS = "SHELL_ARGS";

	static final String TAR_PATH = "TAR_PATH";
	static final String TAR_CREATE_ARGS = "TAR_CREATE_ARGS";
	static final String TAR_EXTRACT_ARGS = "TAR_EXTRACT_ARGS";
	static final String TAR_EXCLUDE_ARGS = "TAR_EXCLUDE_ARGS";
	static final String TAR_INCLUDE_ARGS = "TAR_INCLUDE_ARGS";
	static final String TAR_MTIME_ARGS = "TAR_MTIME_ARGS";
	static final String TAR_DESTDIR_ARGS = "TAR_DESTDIR_ARGS";

	static final String UNZIP_PATH = "UNZIP_PATH";
	static final String UNZIP_ARGS = "UNZIP_ARGS";
	static final String UNZIP_DESTDIR_ARGS = "UNZIP_DESTDIR_ARGS";
	static final String ZIP_PATH = "ZIP_PATH";
	static final String ZIP_ARGS = "ZIP_ARGS";
	static final String ZIP_EXCLUDE_ARGS = "ZIP_EXCLUDE_ARGS";
	static final String ZIP_INCLUDE_ARGS = "ZIP_INCLUDE_ARGS";

	static final String CAT_PATH = "CAT_PATH";
	static final String MKDIR_PATH = "MKDIR_PATH";
	static final String MKDIR_ARGS = "MKDIR_ARGS";
	static final String RMDIRRECURSE_PATH = "RMDIRRECURSE_PATH";

	static final String RM_PATH = "RM_PATH";
	static final String RM_F_ARGS = "RM_F_ARGS";
	static final String RM_RF_ARGS = "RM_RF_ARGS";
	static final String RM_ERR1 = "RM_ERR1";

	static final String RMDIR_PATH = "RMDIR_PATH";
	static final String RMDIR_ARGS = "RMDIR_ARGS";
	static final String RMDIR_PARENTS_ARGS = "RMDIR_PARENTS_ARGS";

	static final String CHMOD_PATH = "CHMOD_PATH";
	static final String CHOWN_PATH = "CHOWN_PATH";
	static final String XARGS_PATH = "XARGS_PATH";
	static final String DF_PATH = "DF_PATH";
	static final String DF_ARGS = "DF_ARGS";
	static final String DF_COL_NAME = "DF_COL_NAME";
	static final String MV_PATH = "MV_PATH";
	static final String MV_ARGS = "MV_ARGS";
	static final String SUDO_PATH = "SUDO_PATH";
	static final String SUDO_K_ARGS = "SUDO_K_ARGS";
	static final String SUDO_S_ARGS = "SUDO_S_ARGS";
	static final String LN_PATH = "LN_PATH";
	static final String LN_ARGS = "LN_ARGS";
	static final String LS_PATH = "LS_PATH";
	static final String LS_ARGS = "LS_ARGS";
	static final String TOUCH_PATH = "TOUCH_PATH";
	static final String HOSTNAME_PATH = "HOSTNAME_PATH";
	static final String HOSTNAME_ARGS = "HOSTNAME_ARGS";
	static final String DATE_PATH = "DATE_PATH";
	static final String DATE_ARGS = "DATE_ARGS";
	static final String TIME_PATH = "TIME_PATH";
	static final String TIME_ARGS = "TIME_ARGS";
	static final String CP_PATH = "CP_PATH";
	static final String MORE_PATH = "MORE_PATH";
	static final String DOSTOUNIX_PATH = "DOSTOUNIX_PATH";

	/**
	 * The _2 keys form a second set of cp, rm and mv entries with their own path and argument
	 * names, separate from CP_PATH, RM_PATH and MV_PATH.
	 */
	static final String CP_PATH_2 = "CP_PATH_2";
	static final String CP_ARGS_2 = "CP_ARGS_2";
	static final String RM_PATH_2 = "RM_PATH_2";
	static final String RM_ARGS_2 = "RM_ARGS_2";
	static final String MV_PATH_2 = "MV_PATH_2";
	static final String MV_ARGS_2 = "MV_ARGS_2";

	static final String PATH_EXISTS_FLAG = "PATH_EXISTS_FLAG";
	static final String FILE_EXISTS_FLAG = "FILE_EXISTS_FLAG";
	static final String DIR_EXISTS_FLAG = "DIR_EXISTS_FLAG";
	static final String DIR_WRITABLE_FLAG = "DIR_WRITABLE_FLAG";
	static final String SLINK_EXISTS_FLAG = "SLINK_EXISTS_FLAG";

	static final String SSH_KEYGEN_PATH = "SSH_KEYGEN_PATH";
	static final String SSH_KEYGEN_ARGS = "SSH_KEYGEN_ARGS";
	static final String SSH_KEYGEN_ARGS_KEYFILE = "SSH_KEYGEN_ARGS_KEYFILE";
	static final String SSH_KEYGEN_ARGS_PASSPHRASE = "SSH_KEYGEN_ARGS_PASSPHRASE";
	static final String SSH_HOST_KEY_LOC = "SSH_HOST_KEY_LOC";
	static final String SSH_CONFIG_FILE_PATH = "SSH_CONFIG_FILE_PATH";

	static final String SCRATCHPATH = "SCRATCHPATH";

	/**
	 * Apart from NODENAME_ARGS, the fields from here to SYSTEM_ROOT hold literal values rather
	 * than their own names; CFSFILECONTENT is a fixed line of text, not a key.
	 */
	static final String PING_EXE = "ping.exe";
	static final String NODENAME_ARGS = "NODENAME_ARGS";
	static final String CD = "cd";
	static final String LOCALHOST = "localhost";
	static final String CFSFILENAME = "CFSFileName";
	static final String CFSFILECONTENT = "This is CFS test file content";
	static final String SYSTEM32 = "system32";
	static final String WINDIR_ENV = "WINDIR";
	static final String SYSTEM_ROOT = "systemroot";

	/**
	 * Unlike every other field, this value comes from System.getProperty when the interface is
	 * initialized, so it is not inlined into callers and follows the running JVM, for example "\n"
	 * on Unix-like systems and "\r\n" on Windows.
	 */
	static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * These hold names, not numeric settings: THREADPOOLSIZE is the text
	 * "oracle.sysman.prov.threadpoolsize", not a pool size.
	 */
	static final String THREADPOOLSIZE = "oracle.sysman.prov.threadpoolsize";
	static final String SLEEP_TIME = "oracle.sysman.prov.sleep_time";
	static final String THREADPOOL_MAXSIZE = "oracle.sysman.prov.threadpoolmaxsize";

	/**
	 * USE_WMI and USEWMI further down both hold "useWMI", so a comparison against either constant
	 * gives the same result.
	 */
	static final String USE_WMI = "useWMI";


	// PROPERTY FILE LOCATIONS
	static final String REMOTEINTERFACES_CONFIG = "remoteinterfaces_config.properties";
	static final String PATH_PROPERTIES_LOC_PROPERTY = "oracle.sysman.prov.PathsPropertiesLoc";
	static final String REMOTE_PATH_PROPERTIES_LOC_PROPERTY = "oracle.sysman.prov.RemotePathsPropertiesLoc";
    /**
     * Holds the name of the standard java.library.path system property, the search path that
     * System.loadLibrary uses.
     */
    static final String LIBRARY_PATH = "java.library.path";
    static final String REMOTECOMMAND_WMIDLL = "RemoteCommandWMI";

    //WMI Stuff
    static final String USEWMI = "useWMI";
    /**
     * Holds the same fully qualified class name as WMI_PLUGIN below; as plain text it is not
     * checked by the compiler, so a misspelling shows up only when the name is used.
     */
    static final String WINDOWS_PLUGIN = "oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandWMI";


    //    Logging
    static final String LOGGING_XML_LOC_PROPERTY = "oracle.sysman.prov.loggingXmlLoc";
	static final String RI_LOGLOC_PROPERTY = "oracle.sysman.prov.riLogLoc";
    // end logging

    final static String FALLBACK_TO_RSH_PROPERTY ="oracle.sysman.prov.fallbackToRsh";
    final static String RSH_PATH_PROPERTY = "oracle.sysman.prov.rshPath";
    final static String RCP_PATH_PROPERTY = "oracle.sysman.prov.rcpPath";
    final static String SSH_PATH_PROPERTY = "oracle.sysman.prov.sshPath";
    final static String SCP_PATH_PROPERTY = "oracle.sysman.prov.scpPath";
    final static String REMOTE_SHELL_PROPERTY = "oracle.sysman.prov.remoteShell";
    final static String LOGIN_SHELL_PROPERTY = "oracle.sysman.prov.loginShell";

    final static String TEMP_LOCATION_PROPERTY = "oracle.sysman.prov.tempLocation";
    final static String LOCAL_TEMP_LOCATION_PROPERTY = "oracle.sysman.prov.localTempLocation";
    final static String REMOTE_TEMP_LOCATION_PROPERTY = "oracle.sysman.prov.remoteTempLocation";

    //    Platform
    final static String REMOTENODES_PLATFORM_PROPERTY = "oracle.sysman.prov.remotenodes_platform";

    final static String WIN_WIN_PLUGIN_SERVICE_NAME  = "oracle.sysman.prov.win_win_service_path";

    final static String SERVICENAME = "RemoteExec";
	/**
	 * The doubled backslash is a Java escape, so the value at run time is c:\tmp with a single
	 * backslash.
	 */
	final static String WIN_SCRATCH_PATH = "c:\\tmp";
	final static String WIN_RUNCMD = "win_runcmd";
	final static String WIN_CDIR = "win_cdir";
	final static String WIN_DDIR = "win_ddir";
	final static String WIN_DFILE = "win_dfile";
	final static String WIN_CREATE_SERVICE = "win_cservice";
	final static String WIN_REMOVE_SERVICE = "win_rservice";


	/**
	 * Command names and options for cluster node queries; the options here are bare flags such as
	 * "-n", with no surrounding spaces, unlike the Sun and Oracle cluster option strings below.
	 */
	static final String OLSNODES = "olsnodes";
	static final String CRSCTL = "crsctl";
	static final String LOCAL_NODE_OPTION = "-l";
	static final String NODE_NUMBER_OPTION = "-n";
	static final String PRIVATE_NODE_NAME_OPTION = "-p";
	static final String NODE_VIP_OPTION = "-i";

	static final String CRSCTL_QUERY_OPTION = "query";
	static final String CRSCTL_CRS = "crs";
	static final String CRSCTL_SOFTWARE_VERSION = "softwareversion";
	static final String CRSCTL_ACTIVE_VERSION = "activeversion";

	static final String SUN_CLUSTER_INFO_UTL = "/usr/cluster/bin/scha_cluster_get";
	/**
	 * This option and ORCL_PRIVATELINK_NAME_OPT carry a leading and a trailing space, so they join
	 * directly between a utility path and a node name: SUN_CLUSTER_INFO_UTL +
	 * SUN_PRIVATELINK_NAME_OPT + "node1" gives "/usr/cluster/bin/scha_cluster_get -O
	 * PRIVATELINK_HOSTNAME_NODE node1"; trimming them would run the words together.
	 */
	static final String SUN_PRIVATELINK_NAME_OPT = " -O PRIVATELINK_HOSTNAME_NODE ";
	static final String ORCL_CLUSTER_INFO_UTL = "/opt/ORCLcluster/bin/clspvtname";
	static final String ORCL_PRIVATELINK_NAME_OPT = " -n ";

	/**
	 * OCRCONFIG_LOC has no trailing slash, so building the full path needs a separator, as in
	 * "/etc/oracle" + "/" + "ocr.loc".
	 */
	static final String OCRCONFIG_LOC = "/etc/oracle";
	static final String LOCAL_ONLY_PROPERTY = "local_only";
	static final String OCR_CONFIG_FILE_NAME = "ocr.loc";


	static final String IDENTITY_PUB = "IDENTITY_PUB";
	static final String IDENTITY = "IDENTITY";

	//openssh user
	static final String SSHDIR = ".ssh";
	static final String PRIVATE_KEY = "id_rsa";
	static final String PUBLIC_KEY = "id_rsa.pub";
	static final String DSA_KEY = "id_dsa";
	static final String DSA_KEY_PUB = "id_dsa.pub";


	// SSHD KEY
	static final String IDENTITY_KEY = "identity";


	/**
	 * SSH_PLUGIN and WMI_PLUGIN below are fully qualified class names stored as text, so renaming
	 * or moving those classes leaves these strings unchanged.
	 */
	static final String REMOTE_PLUGIN_PROPERTY_NAME="oracle.sysman.prov.default_plugin";
	static final String SSH_PLUGIN = "oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandSSH";
	static final String WMI_PLUGIN = "oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandWMI";

	static final String DEOBFUSCTE_PASSWORD_PROPERTY_NAME = "oracle.sysman.prov.remoteinterfaces.deobfuscate_password";
	/**
	 * Unlike the self-named keys above, these sudo and pbrun fields are dotted names under
	 * oracle.sysman.prov.remoteinterfaces.
	 */
	static final String SUDO_PBRUN_PATH = "oracle.sysman.prov.remoteinterfaces.sudo_pbrun_path";
	static final String SUDO_PBRUN_ARGS = "oracle.sysman.prov.remoteinterfaces.sudo_pbrun_args";
    static final String SUDO_PBRUN_PASSWORD = "oracle.sysman.prov.remoteinterfaces.sudo_pbrun_password";
    static final String SUDO_PBRUN_SET_PTY = "oracle.sysman.prov.remoteinterfaces.sudo_pbrun_pty";
    static final String SUDO_PBRUN_SHELL_OUT = "oracle.sysman.prov.remoteinterfaces.sudo_pbrun_shellout";
    static final String IDENTITY_LIST = "oracle.sysman.prov.remoteinterfaces.identitylist";
	static final String PROPERTY_ENABLE_SSHD_LOGGING = "oracle.sysman.prov.logSshdDebug";

	/*
	 * Support for SSH.2 Tools
	 */
	static final String SSH2_ARGS = "SSH2_ARGS";
	static final String SSH2_PORT_ARGS = "SSH2_PORT_ARGS";

	/**
	 * The SSH2 and SCP2 keys mirror the OpenSSH keys above, adding entries the OpenSSH set lacks,
	 * such as SSH2_KEYGEN_ARGS_NO_PASSPHRASE and SSH2_IDENTIFICATION_ARGS.
	 */
	static final String SSH2_KEYGEN_PATH = "SSH2_KEYGEN_PATH";
	static final String SCP2_PATH = "SCP2_PATH";
	static final String SCP2_ARGS = "SCP2_ARGS";
	static final String SCP2_PORT_ARGS = "SCP2_PORT_ARGS";

	static final String SSH2_KEYGEN_ARGS = "SSH2_KEYGEN_ARGS";
	static final String SSH2_KEYGEN_ARGS_KEYFILE = "SSH2_KEYGEN_ARGS_KEYFILE";
	static final String SSH2_KEYGEN_ARGS_PASSPHRASE = "SSH2_KEYGEN_ARGS_PASSPHRASE";
	static final String SSH2_KEYGEN_ARGS_NO_PASSPHRASE = "SSH2_KEYGEN_ARGS_NO_PASSPHRASE";
	static final String SSH2_HOST_KEY_LOC = "SSH2_HOST_KEY_LOC";
	static final String SSH2_IDENTIFICATION_ARGS = "SSH2_IDENTIFICATION_ARGS";
	static final String SSH_KEYGEN_CONVERT_TO_SSH2_ARGS = "SSH_KEYGEN_CONVERT_TO_SSH2_ARGS";
	static final String SSH_KEYGEN_CONVERT_TO_OPENSSH_ARGS = "SSH_KEYGEN_CONVERT_TO_OPENSSH_ARGS";
	static final String SSH_VERSION_ARGS = "SSH_VERSION_ARGS";


	/**
	 * SSH2DIR is the per-user directory name for the SSH2 tools, alongside SSHDIR for OpenSSH;
	 * IDENTIFICATION is a bare file name inside it.
	 */
	static final String SSH2DIR = ".ssh2";
	static final String IDENTIFICATION = "identification";

	static final String OPENSSH_NAME_STRING = "OpenSSH";
	static final String SSH2_NAME_STRING = "Tectia";

	static final String SUN_SSH_NAME_STRING = "Sun_SSH";


	/**
	 * This is the numeric port 22, whereas SSH_PORT above is only the key string "SSH_PORT".
	 */
	static final int DEFAULT_SSH_PORT = 22;

    /**
     * Standard system property name whose value is the current user's home directory.
     */
    static final String PROPERTY_USER_HOME = "user.home"; //$NON-NLS-1$

	/*
	 * Retry count for commands that fail
	 */
    static final String COMMAND_RETRY_COUNT = "COMMAND_RETRY_COUNT";

}
