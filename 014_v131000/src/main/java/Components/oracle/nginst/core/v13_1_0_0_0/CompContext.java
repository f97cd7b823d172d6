/*
 * Acts as one installer component's context on top of OiisCompContext. init hands the component ID
 * and pull session to the base class, caches named OiisVariable and OiisGenericConstant objects
 * into fields, and then sets a single IP2 flow. When getCalculatedValueObject is asked for one of
 * 27 variable names, a string-compare chain routes it to a per-variable method that returns a
 * fixed value, derives a path from ORACLE_HOME, PROD_HOME or ORACLE_HOME_NAME, or builds a library
 * ID plus input elements and runs doQuery. Every query reuses one libID field, and m_oCompContext
 * points back at this object, so each lookup and query runs against this same context. validate
 * and the wizard-flow hooks accept any input and either return -1 or do nothing.
 */
package Components.oracle.nginst.core.v13_1_0_0_0;

import java.util.Vector;
import java.util.logging.Logger;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilExceptionHandler;
import oracle.sysman.oii.oiio.oiiol.OiiolLogger;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompConstants;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisDialogLoadingException;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisPreRequisiteVar;
import oracle.sysman.oii.oiis.OiisProdHomeVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixRetryException;

/**
 * Its state lives in the cached fields below and in libID. Each query method overwrites libID just
 * before its doQuery call, so the field holds whichever library ID was built last.
 */
public class CompContext extends OiisCompContext {

  /**
   * Alias for this object. Every getVariable, getCompConstants and doQuery call made through it
   * lands on this same context, so a subclass that overrides those methods changes what the
   * calculation methods see.
   */
  private OiisCompContext m_oCompContext = this;
  /**
   * Rebuilt by each query method right before its doQuery call and never cleared. After any
   * calculation it holds the ID of the last library queried, generalQueries or jdkGeneralQueries;
   * each method passes it straight to doQuery.
   */
  private OiiiLibraryID libID = null;
  /**
   * A java.util.logging Logger obtained from OiiolLogger under a fixed name with a null second
   * argument. The methods use it only for entering and exiting records; expression traces go
   * through OiiolTextLogger.
   */
  private Logger logger = OiiolLogger.getOiiolLogger("OUI", null);

  /**
   * Description constants, one for each name getCalculatedValueObject handles except PRE_REQUISITE
   * and PROD_HOME. Each holds null until initConstants assigns it from the component's constant
   * table during init.
   */
  private OiisGenericConstant ABSOLUTE_JRE_LOCATION_DESC;
  private OiisGenericConstant BOOT_CLASSPATH_DESC;
  private OiisGenericConstant EXT_CLASSPATH_DESC;
  private OiisGenericConstant HOTSPOT_JAVA_OPTIONS_DESC;
  private OiisGenericConstant IBM_JAVA_OPTIONS_DESC;
  private OiisGenericConstant InstLocProp_DESC;
  private OiisGenericConstant InstVer_DESC;
  private OiisGenericConstant InstallClassVal_DESC;
  private OiisGenericConstant JAVA_HOME_LOCATION_DESC;
  private OiisGenericConstant JAVA_OPTIONS_DESC;
  private OiisGenericConstant JAVA_USE_64BIT_DESC;
  private OiisGenericConstant JAVA_VERSION_DESC;
  private OiisGenericConstant JRE_LOCATION_DESC;
  private OiisGenericConstant JRE_MEMORY_OPTIONS_DESC;
  private OiisGenericConstant JROCKIT_JAVA_OPTIONS_DESC;
  private OiisGenericConstant PLATFORM_NAME_DESC;
  private OiisGenericConstant PrereqConfigLocationVal_DESC;
  private OiisGenericConstant VM_TYPES_DESC;
  private OiisGenericConstant isPlatGroupWindows_DESC;
  private OiisGenericConstant platDir_DESC;

  /**
   * Description constants for the s_ variables. initConstants assigns them in a separate block
   * after the first 20; the split has no effect on the result because each lookup is independent.
   */
  private OiisGenericConstant s_deinstallTitle_DESC;
  private OiisGenericConstant s_extBin_DESC;
  private OiisGenericConstant s_extJlib_DESC;
  private OiisGenericConstant s_extLib_DESC;
  private OiisGenericConstant s_shortcutRoot_DESC;


  /**
   * Handles to the component's variables. initVariables fills each through getVariable, using a
   * key equal to the field name. PROD_HOME is looked up again in setProdHome and PRE_REQUISITE is
   * replaced by setPreRequisite, so those two can point at newer objects than the rest.
   */
  private OiisVariable ABSOLUTE_JRE_LOCATION;
  private OiisVariable ACCEPT_LICENSE_AGREEMENT;
  private OiisVariable ADDL_UTIL_CONFIG_TOOL_LOC;
  private OiisVariable ADDL_UTIL_CONFIG_TOOL_NAME;
  private OiisVariable ANONYMOUS_LOGIN;
  private OiisVariable APPLTOP;
  private OiisVariable APPLTOP_NAME;
  private OiisVariable BOOT_CLASSPATH;
  private OiisVariable CLUSTER_NEW_NODES;
  private OiisVariable CLUSTER_NEW_NODE_NUMBERS;
  private OiisVariable CLUSTER_NODES;
  private OiisVariable COLLECTOR_IGNORE_CONFIGURATION;
  private OiisVariable COLLECTOR_IGNORE_FAILURES;
  private OiisVariable COLLECTOR_RESPONSE_FILE;
  private OiisVariable COLLECTOR_SUPPORTHUB_URL;
  private OiisVariable COLLECTOR_UPGRADE;
  private OiisVariable COLLECTOR_USE_OBFUSCATED_PASSWORDS;
  private OiisVariable COMPONENT_LANGUAGES;
  private OiisVariable COMPOSITE_HOME;
  private OiisVariable COMPOSITE_HOME_TYPE;
  private OiisVariable CRS;
  private OiisVariable DECLINE_SECURITY_UPDATES;
  private OiisVariable DEINSTALL_LIST;
  private OiisVariable DEPENDEE_HOME;
  private OiisVariable DEP_MODE;
  private OiisVariable DONT_PROXY_FOR;
  private OiisVariable DepMode;
  private OiisVariable ENCAPSULATING_AGGREGATE_NAME;
  private OiisVariable EXISTING_REMOTE_NODES;
  private OiisVariable EXT_CLASSPATH;
  private OiisVariable FROM_LOCATION;
  private OiisVariable FROM_LOCATION_CD_LABEL;
  private OiisVariable HOME_DEPENDENCY_LIST;
  private OiisVariable HOTSPOT_JAVA_OPTIONS;
  private OiisVariable IBM_JAVA_OPTIONS;
  private OiisVariable IGNORE_PREREQ;
  private OiisVariable INSTALL_INFO_DIR;
  private OiisVariable INSTALL_TYPE;
  private OiisVariable INVENTORY_LOCATION;
  private OiisVariable InstLocProp;
  private OiisVariable InstVer;
  private OiisVariable InstallClassVal;
  private OiisVariable JAVA_HOME_LOCATION;
  private OiisVariable JAVA_OPTIONS;
  private OiisVariable JAVA_USE_64BIT;
  private OiisVariable JAVA_VERSION;
  private OiisVariable JRE_LOCATION;
  private OiisVariable JRE_MEMORY_OPTIONS;
  private OiisVariable JROCKIT_JAVA_OPTIONS;
  private OiisVariable LOCAL_NODE;
  private OiisVariable LOGIN_CATEGORY;
  private OiisVariable LOGIN_NAME;
  private OiisVariable LOG_LOCATION;
  private OiisVariable METALINK_LOCATION;
  private OiisVariable METALINK_PASSWORD;
  private OiisVariable METALINK_USERNAME;
  private OiisVariable MULTIPLE_HOMES;
  private OiisVariable MYORACLESUPPORT_PASSWORD;
  private OiisVariable MYORACLESUPPORT_USERNAME;
  private OiisVariable NEXT_SESSION;
  private OiisVariable NEXT_SESSION_ON_FAIL;
  private OiisVariable NEXT_SESSION_PROGRESS_TEXT;
  private OiisVariable NEXT_SESSION_PROGRESS_TITLE;
  private OiisVariable NEXT_SESSION_RESPONSE;
  private OiisVariable NODES_TO_SET;
  private OiisVariable ORACLE_BASE;
  /**
   * Cached by initVariables, but the path calculations fetch ORACLE_HOME afresh through
   * m_oCompContext.getVariable at call time. They therefore see the variable the context holds at
   * that moment, not only this field.
   */
  private OiisVariable ORACLE_HOME;
  private OiisVariable ORACLE_HOMES;
  private OiisVariable ORACLE_HOME_FOLDER;
  private OiisVariable ORACLE_HOME_KEY;
  private OiisVariable ORACLE_HOME_NAME;
  private OiisVariable ORACLE_HOME_SERVICE;
  private OiisVariable ORACLE_HOSTNAME;
  private OiisVariable OUI_HOSTNAME;
  private OiisVariable PASSWORD;
  private OiisVariable PLATFORM_NAME;
  private OiisVariable PREREQ_CONFIG_LOCATION;
  private OiisVariable PREREQ_ENTRY_POINT;
  private OiisVariable PREREQ_LOG_LOCATION;
  /**
   * Assigned twice: by name in initVariables and from the argument in setPreRequisite. Whichever
   * assignment ran last decides what the field refers to.
   */
  private OiisVariable PRE_REQUISITE;
  /**
   * Refreshed by setProdHome after the base class takes a new product-home variable, so this field
   * follows the latest setProdHome call rather than the init-time lookup.
   */
  private OiisVariable PROD_HOME;
  private OiisVariable PROXY_HOST;
  private OiisVariable PROXY_PORT;
  private OiisVariable PROXY_PWD;
  private OiisVariable PROXY_REALM;
  private OiisVariable PROXY_USER;
  private OiisVariable PrereqConfigLocationVal;
  private OiisVariable REGISTRATION_KEYWORD;
  private OiisVariable REMOTE_CLEAN_MACHINES;
  private OiisVariable REMOTE_NODES;
  private OiisVariable REMOVE_HOMES;
  private OiisVariable RESTART_REMOTE_SYSTEM;
  private OiisVariable RESTART_SYSTEM;
  private OiisVariable ROOTSH_LOCATION;
  private OiisVariable ROOTSH_STATUS;
  private OiisVariable SECURITY_UPDATES_VIA_METALINK;
  private OiisVariable SECURITY_UPDATES_VIA_MYORACLESUPPORT;
  private OiisVariable SELECTED_LANGUAGES;
  private OiisVariable SELECTED_PLATFORMS;
  private OiisVariable SESSION_MODE;
  private OiisVariable SHOW_COMPONENT_LOCATIONS_PAGE;
  private OiisVariable SHOW_CONFIG_TOOL_PAGE;
  private OiisVariable SHOW_CUSTOM_ROOTSH_MESSAGE;
  private OiisVariable SHOW_CUSTOM_TREE_PAGE;
  private OiisVariable SHOW_DEINSTALL_CONFIRMATION;
  private OiisVariable SHOW_DEINSTALL_PROGRESS;
  private OiisVariable SHOW_END_OF_INSTALL_MSGS;
  private OiisVariable SHOW_END_SESSION_PAGE;
  private OiisVariable SHOW_EXIT_CONFIRMATION;
  private OiisVariable SHOW_INSTALL_PROGRESS_PAGE;
  private OiisVariable SHOW_NEXT_SESSION_PROGRESS;
  private OiisVariable SHOW_NODE_SELECTION_PAGE;
  private OiisVariable SHOW_RELEASE_NOTES;
  private OiisVariable SHOW_REQUIRED_CONFIG_TOOL_PAGE;
  private OiisVariable SHOW_ROOTSH_CONFIRMATION;
  private OiisVariable SHOW_SUMMARY_PAGE;
  private OiisVariable SHOW_WELCOME_PAGE;
  private OiisVariable SHOW_XML_PREREQ_PAGE;
  private OiisVariable STAGE_TO_LOCATION;
  private OiisVariable SUITE_NAME;
  private OiisVariable SUPPRESS_BUGLIST_WARNING;
  private OiisVariable TLDepModes;
  private OiisVariable ToplevelComp;
  private OiisVariable ToplevelComps;
  private OiisVariable UMASK;
  private OiisVariable UNIX_GROUP_NAME;
  private OiisVariable UNZIP_LOCATION;
  private OiisVariable USE_OLD_INSTALL_PREREQS;
  private OiisVariable USE_PREREQ_CHECKER;
  private OiisVariable VM_TYPES;
  private OiisVariable isPlatGroupWindows;
  private OiisVariable platDir;
  private OiisVariable s_deinstallTitle;
  private OiisVariable s_extBin;
  private OiisVariable s_extJlib;
  private OiisVariable s_extLib;
  private OiisVariable s_shortcutRoot;


  /**
   * Does nothing beyond the base constructor. Variables, constants and the flow count are set up
   * later in init, so every OiisVariable and OiisGenericConstant field starts out null.
   */
  public CompContext() {
    // Hands three fixed integers to OiisCompContext, which interprets them; they are the same on
    // every construction.
    super(137, 0, 36);
  }



  /**
   * The framework calls this with the component's install ID and pull session. The base
   * initialisation runs first, and only then are variables and constants looked up, so those
   * lookups happen on a context that has already received compInstallID and pullSession.
   */
  public void init(OiiiCompInstallID compInstallID, OiicPullSession pullSession) {
    final String methodName = "init";

    // The entering and exiting records bracket the method. If any step throws, no exiting record
    // is written because there is no finally block.
    logger.entering(getClass().getName(), methodName);

    // Passes both arguments to the base class before any lookup below.
    super.init(compInstallID, pullSession);
    // Caches the variable handles. It runs before initConstants, though neither step reads what
    // the other writes.
    initVariables();
    initConstants();
    // Last step: sets the IP2 flow count to one.
    initActionsPerPhase();

    logger.exiting(getClass().getName(), methodName);
  }




  /**
   * Fetches each of the 25 description constants from the component's constant table, using a key
   * equal to its field name. If a key is missing, the field gets whatever getConstant returns for
   * it.
   */
  public void initConstants() {
    final String methodName = "initConstants";

    logger.entering(getClass().getName(), methodName);

    // Fetched once through m_oCompContext, that is, from this object, and reused for all 25
    // lookups below.
    OiisCompConstants oOiisCompConstants = m_oCompContext.getCompConstants();
    // Each key string spells its field's name exactly, case included. A typo in a key would store
    // a different constant, or none, in that field without any error here.
    ABSOLUTE_JRE_LOCATION_DESC = oOiisCompConstants.getConstant("ABSOLUTE_JRE_LOCATION_DESC");
    BOOT_CLASSPATH_DESC = oOiisCompConstants.getConstant("BOOT_CLASSPATH_DESC");
    EXT_CLASSPATH_DESC = oOiisCompConstants.getConstant("EXT_CLASSPATH_DESC");
    HOTSPOT_JAVA_OPTIONS_DESC = oOiisCompConstants.getConstant("HOTSPOT_JAVA_OPTIONS_DESC");
    IBM_JAVA_OPTIONS_DESC = oOiisCompConstants.getConstant("IBM_JAVA_OPTIONS_DESC");
    InstLocProp_DESC = oOiisCompConstants.getConstant("InstLocProp_DESC");
    InstVer_DESC = oOiisCompConstants.getConstant("InstVer_DESC");
    InstallClassVal_DESC = oOiisCompConstants.getConstant("InstallClassVal_DESC");
    JAVA_HOME_LOCATION_DESC = oOiisCompConstants.getConstant("JAVA_HOME_LOCATION_DESC");
    JAVA_OPTIONS_DESC = oOiisCompConstants.getConstant("JAVA_OPTIONS_DESC");
    JAVA_USE_64BIT_DESC = oOiisCompConstants.getConstant("JAVA_USE_64BIT_DESC");
    JAVA_VERSION_DESC = oOiisCompConstants.getConstant("JAVA_VERSION_DESC");
    JRE_LOCATION_DESC = oOiisCompConstants.getConstant("JRE_LOCATION_DESC");
    JRE_MEMORY_OPTIONS_DESC = oOiisCompConstants.getConstant("JRE_MEMORY_OPTIONS_DESC");
    JROCKIT_JAVA_OPTIONS_DESC = oOiisCompConstants.getConstant("JROCKIT_JAVA_OPTIONS_DESC");
    PLATFORM_NAME_DESC = oOiisCompConstants.getConstant("PLATFORM_NAME_DESC");
    PrereqConfigLocationVal_DESC = oOiisCompConstants.getConstant("PrereqConfigLocationVal_DESC");
    VM_TYPES_DESC = oOiisCompConstants.getConstant("VM_TYPES_DESC");
    isPlatGroupWindows_DESC = oOiisCompConstants.getConstant("isPlatGroupWindows_DESC");
    platDir_DESC = oOiisCompConstants.getConstant("platDir_DESC");

    s_deinstallTitle_DESC = oOiisCompConstants.getConstant("s_deinstallTitle_DESC");
    s_extBin_DESC = oOiisCompConstants.getConstant("s_extBin_DESC");
    s_extJlib_DESC = oOiisCompConstants.getConstant("s_extJlib_DESC");
    s_extLib_DESC = oOiisCompConstants.getConstant("s_extLib_DESC");
    s_shortcutRoot_DESC = oOiisCompConstants.getConstant("s_shortcutRoot_DESC");



    logger.exiting(getClass().getName(), methodName);
  }



  /**
   * Sets up the per-phase actions. For this component the only step is the IP2 flow count.
   */
  public void initActionsPerPhase() {

    // Passes 1 to the base class as the IP2 flow count; the base class handles what the count
    // drives.
    setIP2FlowCount(1);
  }

  /**
   * Passes the operation straight to the base class with no filtering or wrapping.
   */
  public void addChainElement(OiifbCondWizOperation operation) {
    super.addChainElement(operation);
  }

  /**
   * Logs the requested flow item at trace level and returns getNextCondition(flowItem). With this
   * class's getNextCondition, that is -1 for every flow item, null included.
   */
  public int getWCCNext(String flowItem) {
    final String methodName = "getWCCNext";

    logger.entering(getClass().getName(), methodName);
    // String concatenation turns a null flowItem into the text null, so this trace line does not
    // fail on a missing item.
    OiiolTextLogger.appendText("Next Flow Item: " + flowItem, OiiolTextLogger.LOG_TRACE);
    // The exiting record is written before getNextCondition runs, so any logging inside
    // getNextCondition appears after this method's exit record.
    logger.exiting(getClass().getName(), methodName);
    // The result comes back unchanged from getNextCondition.
    return getNextCondition(flowItem);
  }

  /**
   * Returns -1 for any dialog name, null included; dialogName is not examined.
   */
  public int getNextDialog(String dialogName)
  {
    return -1;
  }

  /**
   * Adds nothing to the chain; the body ends without calling addChainElement.
   */
  public void initChainElements()
  {
    Object operation = null;
    Object nextOperation = null;
  }

  /**
   * Empty: accepts any dialog name, loads nothing, and throws neither declared exception.
   */
  public void initializeDialog(String dialogName)
    throws OiifbCancelException, OiisDialogLoadingException {

  }

  /**
   * Empty: accepts any calculation name and throws neither declared exception. In this class,
   * derived values are produced in getCalculatedValueObject.
   */
  public void doCalculation(String name)
    throws OiifbCancelException, OiisVarSettingException {

  }

  /**
   * Returns -1 for any flow item, and getWCCNext passes that value on.
   */
  public int getNextCondition(String flowItem){
    return -1;
  }

  /**
   * Looks up each component variable by a key equal to its field name and stores the handle. The
   * order of the three blocks has no effect, since each assignment touches only its own field.
   */
  public void initVariables()
  {

    final String methodName = "initVariables";

    logger.entering(getClass().getName(), methodName);

    // The stored handle is whatever the context holds at init time. Later replacements reach the
    // fields only for PROD_HOME and PRE_REQUISITE, through their setters.
    ACCEPT_LICENSE_AGREEMENT = getVariable("ACCEPT_LICENSE_AGREEMENT");
    ADDL_UTIL_CONFIG_TOOL_LOC = getVariable("ADDL_UTIL_CONFIG_TOOL_LOC");
    ADDL_UTIL_CONFIG_TOOL_NAME = getVariable("ADDL_UTIL_CONFIG_TOOL_NAME");
    ANONYMOUS_LOGIN = getVariable("ANONYMOUS_LOGIN");
    APPLTOP = getVariable("APPLTOP");
    APPLTOP_NAME = getVariable("APPLTOP_NAME");
    CLUSTER_NEW_NODES = getVariable("CLUSTER_NEW_NODES");
    CLUSTER_NEW_NODE_NUMBERS = getVariable("CLUSTER_NEW_NODE_NUMBERS");
    CLUSTER_NODES = getVariable("CLUSTER_NODES");
    COLLECTOR_IGNORE_CONFIGURATION = getVariable("COLLECTOR_IGNORE_CONFIGURATION");
    COLLECTOR_IGNORE_FAILURES = getVariable("COLLECTOR_IGNORE_FAILURES");
    COLLECTOR_RESPONSE_FILE = getVariable("COLLECTOR_RESPONSE_FILE");
    COLLECTOR_SUPPORTHUB_URL = getVariable("COLLECTOR_SUPPORTHUB_URL");
    COLLECTOR_UPGRADE = getVariable("COLLECTOR_UPGRADE");
    COLLECTOR_USE_OBFUSCATED_PASSWORDS = getVariable("COLLECTOR_USE_OBFUSCATED_PASSWORDS");
    COMPONENT_LANGUAGES = getVariable("COMPONENT_LANGUAGES");
    COMPOSITE_HOME = getVariable("COMPOSITE_HOME");
    COMPOSITE_HOME_TYPE = getVariable("COMPOSITE_HOME_TYPE");
    CRS = getVariable("CRS");
    DECLINE_SECURITY_UPDATES = getVariable("DECLINE_SECURITY_UPDATES");
    DEINSTALL_LIST = getVariable("DEINSTALL_LIST");
    DEPENDEE_HOME = getVariable("DEPENDEE_HOME");
    DEP_MODE = getVariable("DEP_MODE");
    DONT_PROXY_FOR = getVariable("DONT_PROXY_FOR");
    DepMode = getVariable("DepMode");
    ENCAPSULATING_AGGREGATE_NAME = getVariable("ENCAPSULATING_AGGREGATE_NAME");
    EXISTING_REMOTE_NODES = getVariable("EXISTING_REMOTE_NODES");
    FROM_LOCATION = getVariable("FROM_LOCATION");
    FROM_LOCATION_CD_LABEL = getVariable("FROM_LOCATION_CD_LABEL");
    HOME_DEPENDENCY_LIST = getVariable("HOME_DEPENDENCY_LIST");
    IGNORE_PREREQ = getVariable("IGNORE_PREREQ");
    INSTALL_INFO_DIR = getVariable("INSTALL_INFO_DIR");
    INSTALL_TYPE = getVariable("INSTALL_TYPE");
    INVENTORY_LOCATION = getVariable("INVENTORY_LOCATION");
    LOCAL_NODE = getVariable("LOCAL_NODE");
    LOGIN_CATEGORY = getVariable("LOGIN_CATEGORY");
    LOGIN_NAME = getVariable("LOGIN_NAME");
    LOG_LOCATION = getVariable("LOG_LOCATION");
    METALINK_LOCATION = getVariable("METALINK_LOCATION");
    METALINK_PASSWORD = getVariable("METALINK_PASSWORD");
    METALINK_USERNAME = getVariable("METALINK_USERNAME");
    MULTIPLE_HOMES = getVariable("MULTIPLE_HOMES");
    MYORACLESUPPORT_PASSWORD = getVariable("MYORACLESUPPORT_PASSWORD");
    MYORACLESUPPORT_USERNAME = getVariable("MYORACLESUPPORT_USERNAME");
    NEXT_SESSION = getVariable("NEXT_SESSION");
    NEXT_SESSION_ON_FAIL = getVariable("NEXT_SESSION_ON_FAIL");
    NEXT_SESSION_PROGRESS_TEXT = getVariable("NEXT_SESSION_PROGRESS_TEXT");
    NEXT_SESSION_PROGRESS_TITLE = getVariable("NEXT_SESSION_PROGRESS_TITLE");
    NEXT_SESSION_RESPONSE = getVariable("NEXT_SESSION_RESPONSE");
    NODES_TO_SET = getVariable("NODES_TO_SET");
    ORACLE_BASE = getVariable("ORACLE_BASE");
    ORACLE_HOME = getVariable("ORACLE_HOME");
    ORACLE_HOMES = getVariable("ORACLE_HOMES");
    ORACLE_HOME_FOLDER = getVariable("ORACLE_HOME_FOLDER");
    ORACLE_HOME_KEY = getVariable("ORACLE_HOME_KEY");
    ORACLE_HOME_NAME = getVariable("ORACLE_HOME_NAME");
    ORACLE_HOME_SERVICE = getVariable("ORACLE_HOME_SERVICE");
    ORACLE_HOSTNAME = getVariable("ORACLE_HOSTNAME");
    OUI_HOSTNAME = getVariable("OUI_HOSTNAME");
    PASSWORD = getVariable("PASSWORD");
    PREREQ_CONFIG_LOCATION = getVariable("PREREQ_CONFIG_LOCATION");
    PREREQ_ENTRY_POINT = getVariable("PREREQ_ENTRY_POINT");
    PREREQ_LOG_LOCATION = getVariable("PREREQ_LOG_LOCATION");
    PRE_REQUISITE = getVariable("PRE_REQUISITE");
    PROD_HOME = getVariable("PROD_HOME");
    PROXY_HOST = getVariable("PROXY_HOST");
    PROXY_PORT = getVariable("PROXY_PORT");
    PROXY_PWD = getVariable("PROXY_PWD");
    PROXY_REALM = getVariable("PROXY_REALM");
    PROXY_USER = getVariable("PROXY_USER");
    REGISTRATION_KEYWORD = getVariable("REGISTRATION_KEYWORD");
    REMOTE_CLEAN_MACHINES = getVariable("REMOTE_CLEAN_MACHINES");
    REMOTE_NODES = getVariable("REMOTE_NODES");
    REMOVE_HOMES = getVariable("REMOVE_HOMES");
    RESTART_REMOTE_SYSTEM = getVariable("RESTART_REMOTE_SYSTEM");
    RESTART_SYSTEM = getVariable("RESTART_SYSTEM");
    ROOTSH_LOCATION = getVariable("ROOTSH_LOCATION");
    ROOTSH_STATUS = getVariable("ROOTSH_STATUS");
    SECURITY_UPDATES_VIA_METALINK = getVariable("SECURITY_UPDATES_VIA_METALINK");
    SECURITY_UPDATES_VIA_MYORACLESUPPORT = getVariable("SECURITY_UPDATES_VIA_MYORACLESUPPORT");
    SELECTED_LANGUAGES = getVariable("SELECTED_LANGUAGES");
    SELECTED_PLATFORMS = getVariable("SELECTED_PLATFORMS");
    SESSION_MODE = getVariable("SESSION_MODE");
    SHOW_COMPONENT_LOCATIONS_PAGE = getVariable("SHOW_COMPONENT_LOCATIONS_PAGE");
    SHOW_CONFIG_TOOL_PAGE = getVariable("SHOW_CONFIG_TOOL_PAGE");
    SHOW_CUSTOM_ROOTSH_MESSAGE = getVariable("SHOW_CUSTOM_ROOTSH_MESSAGE");
    SHOW_CUSTOM_TREE_PAGE = getVariable("SHOW_CUSTOM_TREE_PAGE");
    SHOW_DEINSTALL_CONFIRMATION = getVariable("SHOW_DEINSTALL_CONFIRMATION");
    SHOW_DEINSTALL_PROGRESS = getVariable("SHOW_DEINSTALL_PROGRESS");
    SHOW_END_OF_INSTALL_MSGS = getVariable("SHOW_END_OF_INSTALL_MSGS");
    SHOW_END_SESSION_PAGE = getVariable("SHOW_END_SESSION_PAGE");
    SHOW_EXIT_CONFIRMATION = getVariable("SHOW_EXIT_CONFIRMATION");
    SHOW_INSTALL_PROGRESS_PAGE = getVariable("SHOW_INSTALL_PROGRESS_PAGE");
    SHOW_NEXT_SESSION_PROGRESS = getVariable("SHOW_NEXT_SESSION_PROGRESS");
    SHOW_NODE_SELECTION_PAGE = getVariable("SHOW_NODE_SELECTION_PAGE");
    SHOW_RELEASE_NOTES = getVariable("SHOW_RELEASE_NOTES");
    SHOW_REQUIRED_CONFIG_TOOL_PAGE = getVariable("SHOW_REQUIRED_CONFIG_TOOL_PAGE");
    SHOW_ROOTSH_CONFIRMATION = getVariable("SHOW_ROOTSH_CONFIRMATION");
    SHOW_SUMMARY_PAGE = getVariable("SHOW_SUMMARY_PAGE");
    SHOW_WELCOME_PAGE = getVariable("SHOW_WELCOME_PAGE");
    SHOW_XML_PREREQ_PAGE = getVariable("SHOW_XML_PREREQ_PAGE");
    STAGE_TO_LOCATION = getVariable("STAGE_TO_LOCATION");
    SUITE_NAME = getVariable("SUITE_NAME");
    SUPPRESS_BUGLIST_WARNING = getVariable("SUPPRESS_BUGLIST_WARNING");
    TLDepModes = getVariable("TLDepModes");
    ToplevelComp = getVariable("ToplevelComp");
    ToplevelComps = getVariable("ToplevelComps");
    UMASK = getVariable("UMASK");
    UNIX_GROUP_NAME = getVariable("UNIX_GROUP_NAME");
    UNZIP_LOCATION = getVariable("UNZIP_LOCATION");
    USE_OLD_INSTALL_PREREQS = getVariable("USE_OLD_INSTALL_PREREQS");
    USE_PREREQ_CHECKER = getVariable("USE_PREREQ_CHECKER");

    // This block and the next list the calculated variables in a different order from the first
    // block. The order carries no meaning, as each line assigns only its own field.
    s_deinstallTitle = getVariable("s_deinstallTitle");
    platDir = getVariable("platDir");
    isPlatGroupWindows = getVariable("isPlatGroupWindows");
    VM_TYPES = getVariable("VM_TYPES");
    PrereqConfigLocationVal = getVariable("PrereqConfigLocationVal");
    PLATFORM_NAME = getVariable("PLATFORM_NAME");
    JROCKIT_JAVA_OPTIONS = getVariable("JROCKIT_JAVA_OPTIONS");
    JRE_MEMORY_OPTIONS = getVariable("JRE_MEMORY_OPTIONS");
    JRE_LOCATION = getVariable("JRE_LOCATION");
    JAVA_VERSION = getVariable("JAVA_VERSION");
    JAVA_USE_64BIT = getVariable("JAVA_USE_64BIT");
    JAVA_OPTIONS = getVariable("JAVA_OPTIONS");
    InstallClassVal = getVariable("InstallClassVal");
    InstVer = getVariable("InstVer");
    IBM_JAVA_OPTIONS = getVariable("IBM_JAVA_OPTIONS");
    HOTSPOT_JAVA_OPTIONS = getVariable("HOTSPOT_JAVA_OPTIONS");
    EXT_CLASSPATH = getVariable("EXT_CLASSPATH");
    BOOT_CLASSPATH = getVariable("BOOT_CLASSPATH");
    ABSOLUTE_JRE_LOCATION = getVariable("ABSOLUTE_JRE_LOCATION");

    s_shortcutRoot = getVariable("s_shortcutRoot");
    s_extLib = getVariable("s_extLib");
    s_extJlib = getVariable("s_extJlib");
    s_extBin = getVariable("s_extBin");
    JAVA_HOME_LOCATION = getVariable("JAVA_HOME_LOCATION");
    InstLocProp = getVariable("InstLocProp");



    logger.exiting(getClass().getName(), methodName);

  }

  /**
   * Lets the framework replace the product-home variable. The base class stores the new one first,
   * and then PROD_HOME is read again by name, so the field ends up on what the context holds after
   * the update.
   */
  public void setProdHome(OiisProdHomeVar prodHomeVar) {
    super.setProdHome(prodHomeVar);
    // Comes after super.setProdHome so the lookup sees whatever that call stored.
    PROD_HOME = getVariable("PROD_HOME");
  }



  /**
   * Central dispatcher: compares varName with 27 names in turn and returns the value of the first
   * match; any other name gives null. For example, "InstallClassVal" fails the first seven tests,
   * matches the eighth, and runs getCalculatedValueObject_InstallClassVal, which queries the key
   * INSTALL_CLASS. The value type depends on the branch: isPlatGroupWindows and PRE_REQUISITE give
   * a Boolean, and the library-query branches give a String. A null varName throws
   * NullPointerException at the first equals call.
   */
  public Object getCalculatedValueObject(String varName)
    throws OiisVarSettingException, OiifbCancelException, OiixRetryException {


    // Four names (this one, JRE_LOCATION, JRE_MEMORY_OPTIONS and platDir) return an empty string
    // directly, with no method call or query.
    if (varName.equals("ABSOLUTE_JRE_LOCATION"))
      return "";
    if (varName.equals("BOOT_CLASSPATH"))
      return getCalculatedValueObject_BOOT_CLASSPATH();
    if (varName.equals("EXT_CLASSPATH"))
      return getCalculatedValueObject_EXT_CLASSPATH();
    if (varName.equals("HOTSPOT_JAVA_OPTIONS"))
      return getCalculatedValueObject_HOTSPOT_JAVA_OPTIONS();
    if (varName.equals("IBM_JAVA_OPTIONS"))
      return getCalculatedValueObject_IBM_JAVA_OPTIONS();
    // InstLocProp is computed from PROD_HOME's value, so its result changes whenever PROD_HOME
    // does.
    if (varName.equals("InstLocProp"))
      return getCalculatedValueObject_InstLocProp();
    if (varName.equals("InstVer"))
      return getCalculatedValueObject_InstVer();
    // Here the variable name and the queried key differ: InstallClassVal reads key INSTALL_CLASS,
    // just as PrereqConfigLocationVal reads PREREQ_CONFIG_LOCATION.
    if (varName.equals("InstallClassVal"))
      return getCalculatedValueObject_InstallClassVal();
    // JAVA_HOME_LOCATION is the only branch that queries jdkGeneralQueries instead of
    // generalQueries.
    if (varName.equals("JAVA_HOME_LOCATION"))
      return getCalculatedValueObject_JAVA_HOME_LOCATION();
    if (varName.equals("JAVA_OPTIONS"))
      return getCalculatedValueObject_JAVA_OPTIONS();
    if (varName.equals("JAVA_USE_64BIT"))
      return getCalculatedValueObject_JAVA_USE_64BIT();
    if (varName.equals("JAVA_VERSION"))
      return getCalculatedValueObject_JAVA_VERSION();
    if (varName.equals("JRE_LOCATION"))
      return "";
    if (varName.equals("JRE_MEMORY_OPTIONS"))
      return "";
    if (varName.equals("JROCKIT_JAVA_OPTIONS"))
      return getCalculatedValueObject_JROCKIT_JAVA_OPTIONS();
    // PLATFORM_NAME, and isPlatGroupWindows further down, ask the library about the running
    // platform instead of reading a section key.
    if (varName.equals("PLATFORM_NAME"))
      return getCalculatedValueObject_PLATFORM_NAME();
    if (varName.equals("PrereqConfigLocationVal"))
      return getCalculatedValueObject_PrereqConfigLocationVal();
    if (varName.equals("VM_TYPES"))
      return getCalculatedValueObject_VM_TYPES();
    if (varName.equals("isPlatGroupWindows"))
      return getCalculatedValueObject_isPlatGroupWindows();
    if (varName.equals("platDir"))
      return "";

    // The s_ branches build paths from ORACLE_HOME or ORACLE_HOME_NAME, except s_deinstallTitle,
    // which returns a fixed title.
    if (varName.equals("s_deinstallTitle"))
      return getCalculatedValueObject_s_deinstallTitle();
    if (varName.equals("s_extBin"))
      return getCalculatedValueObject_s_extBin();
    if (varName.equals("s_extJlib"))
      return getCalculatedValueObject_s_extJlib();
    if (varName.equals("s_extLib"))
      return getCalculatedValueObject_s_extLib();
    if (varName.equals("s_shortcutRoot"))
      return getCalculatedValueObject_s_shortcutRoot();

    // The PRE_REQUISITE branch also writes that variable's failure ID and message, so calling it
    // changes state as well as returning a value.
    if (varName.equals("PRE_REQUISITE"))
      return getCalculatedValueObject_PRE_REQUISITE();
    // PROD_HOME is derived from ORACLE_HOME, and InstLocProp is in turn derived from PROD_HOME.
    if (varName.equals("PROD_HOME"))
      return getCalculatedValueObject_PROD_HOME();


    // Names outside the 27 handled above, ORACLE_HOME for instance, fall through to null.
    return null;
  }

  /**
   * Accepts every value for every name and never examines value. Each of the 27 listed names
   * returns at once, and any other name runs off the end of the chain. The only way out by
   * exception is a NullPointerException when varName is null.
   */
  public void validate(String varName, Object value)
    throws OiisVarSettingException, OiifbCancelException, OiixRetryException {




    // The if/else chain stops at the first match, but since every branch just returns, the outcome
    // is the same for every name.
    if (varName.equals("ABSOLUTE_JRE_LOCATION"))
      return;
    else if (varName.equals("BOOT_CLASSPATH"))
      return;
    else if (varName.equals("EXT_CLASSPATH"))
      return;
    else if (varName.equals("HOTSPOT_JAVA_OPTIONS"))
      return;
    else if (varName.equals("IBM_JAVA_OPTIONS"))
      return;
    else if (varName.equals("InstLocProp"))
      return;
    else if (varName.equals("InstVer"))
      return;
    else if (varName.equals("InstallClassVal"))
      return;
    else if (varName.equals("JAVA_HOME_LOCATION"))
      return;
    else if (varName.equals("JAVA_OPTIONS"))
      return;
    else if (varName.equals("JAVA_USE_64BIT"))
      return;
    else if (varName.equals("JAVA_VERSION"))
      return;
    else if (varName.equals("JRE_LOCATION"))
      return;
    else if (varName.equals("JRE_MEMORY_OPTIONS"))
      return;
    else if (varName.equals("JROCKIT_JAVA_OPTIONS"))
      return;
    else if (varName.equals("PLATFORM_NAME"))
      return;
    else if (varName.equals("PrereqConfigLocationVal"))
      return;
    else if (varName.equals("VM_TYPES"))
      return;
    else if (varName.equals("isPlatGroupWindows"))
      return;
    else if (varName.equals("platDir"))
      return;

    else if (varName.equals("s_deinstallTitle"))
      return;
    else if (varName.equals("s_extBin"))
      return;
    else if (varName.equals("s_extJlib"))
      return;
    else if (varName.equals("s_extLib"))
      return;
    else if (varName.equals("s_shortcutRoot"))
      return;

    else if (varName.equals("PRE_REQUISITE"))
      return;
    else if (varName.equals("PROD_HOME"))
      return;

  }

  /**
   * Reads the BOOT_CLASSPATH key through generalQueries.getOraparamIniValue from the section
   * literal shared by all lookups except JAVA_USE_64BIT, and returns the result cast to String.
   * The steps below form the template that every other library query here repeats with a different
   * key, section or method.
   */
  public Object getCalculatedValueObject_BOOT_CLASSPATH()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_BOOT_CLASSPATH";

    logger.entering(getClass().getName(), methodName);
    // Trace text only. It shows the lookup as a three-argument call with an empty first argument,
    // while the real call below carries just the section and key elements.
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"BOOT_CLASSPATH\");",
      OiiolTextLogger.LOG_TRACE);
    // A fixed list of 42 Integer values, exactly filling the capacity given, so the vector never
    // grows. The same values in the same order appear in each query method, and the list goes into
    // the library ID as its third argument.
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    // Two named inputs, section then key, each built with false as the third constructor argument;
    // the library method receives them by these names.
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    inputElements.addElement(new OiilActionInputElement("key", "BOOT_CLASSPATH", false));
    // An empty handler array, so the query runs with no exception handlers registered for it.
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    // Rebuilt on every call and stored in the shared libID field. It holds the library name,
    // version 10.2.0.2.1, the 42-value list, and a second version of 0.0.
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    // Runs getOraparamIniValue through this context with an empty string as the fourth argument
    // and true as the last. The result is cast to String, so a null result passes through as null
    // and a non-String one throws ClassCastException.
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Same template as the BOOT_CLASSPATH lookup, with key EXT_CLASSPATH; only the key element and
   * the trace text differ.
   */
  public Object getCalculatedValueObject_EXT_CLASSPATH()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_EXT_CLASSPATH";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"EXT_CLASSPATH\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // The key is the only input that distinguishes this query from the other lookups in the same
    // section.
    inputElements.addElement(new OiilActionInputElement("key", "EXT_CLASSPATH", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    // The cast result is returned as is, so an empty or null value from the library reaches the
    // caller unchanged.
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup of key HOTSPOT_JAVA_OPTIONS in the shared section, returning the library's
   * String.
   */
  public Object getCalculatedValueObject_HOTSPOT_JAVA_OPTIONS()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_HOTSPOT_JAVA_OPTIONS";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"HOTSPOT_JAVA_OPTIONS\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // The key is spelled exactly as the variable name, so here the variable and the queried key
    // match one to one.
    inputElements.addElement(new OiilActionInputElement("key", "HOTSPOT_JAVA_OPTIONS", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    // Overwrites the shared libID, replacing whatever the previous query left there.
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup of key IBM_JAVA_OPTIONS. Apart from the key it is identical to the other
   * section lookups, so a change to the library ID or inputs has to be repeated in each copy.
   */
  public Object getCalculatedValueObject_IBM_JAVA_OPTIONS()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_IBM_JAVA_OPTIONS";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"IBM_JAVA_OPTIONS\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // IBM_JAVA_OPTIONS is the one input that sets this method apart from its neighbours.
    inputElements.addElement(new OiilActionInputElement("key", "IBM_JAVA_OPTIONS", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Turns PROD_HOME's current value into a slash-separated form by asking
   * OiixFunctionOps.replaceStr to swap backslash for forward slash, with no library query. If
   * replaceStr replaces every match, C:\mw\inventory\oui comes back as C:/mw/inventory/oui.
   */
  public Object getCalculatedValueObject_InstLocProp()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_InstLocProp";

    logger.entering(getClass().getName(), methodName);

    // Fetched at call time through m_oCompContext rather than from the cached PROD_HOME field, so
    // it reflects what the context holds now.
    OiisVariable oVariable_PROD_HOME = m_oCompContext.getVariable("PROD_HOME");


    OiiolTextLogger.appendText(
      "Expression:   return replaceStr(PROD_HOME,      \"\\\",      \"/\");",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    // After Java escaping, the search literal is one backslash character and the replacement is
    // one slash. The value is cast to String first, so a non-String value throws
    // ClassCastException. The exiting record is already written when this call runs.
    return OiixFunctionOps.replaceStr((String)oVariable_PROD_HOME.getValue(), "\\",
      "/");
  }

  /**
   * Returns the fixed version literal 13.1.0.0.0 and reads nothing. The same literal appears in
   * the trace line and the return, so the two must change together.
   */
  public Object getCalculatedValueObject_InstVer()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_InstVer";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression:   return \"13.1.0.0.0\";", OiiolTextLogger.LOG_TRACE);
    logger.exiting(getClass().getName(), methodName);
    return "13.1.0.0.0";
  }

  /**
   * Template section lookup whose key, INSTALL_CLASS, differs from the variable's own name. It
   * returns the library's String result for InstallClassVal.
   */
  public Object getCalculatedValueObject_InstallClassVal()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_InstallClassVal";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"INSTALL_CLASS\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // The key is INSTALL_CLASS, not InstallClassVal; the variable name and the queried key are set
    // independently.
    inputElements.addElement(new OiilActionInputElement("key", "INSTALL_CLASS", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Asks jdkGeneralQueries.getJavaProperty for the java.home property of the runtime under
   * ORACLE_HOME and returns the String result. Unlike the section lookups it depends on another
   * variable, so its result follows ORACLE_HOME.
   */
  public Object getCalculatedValueObject_JAVA_HOME_LOCATION()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_JAVA_HOME_LOCATION";

    logger.entering(getClass().getName(), methodName);

    // Read at call time, so the query uses the ORACLE_HOME value current when this variable is
    // calculated, not the value at init.
    OiisVariable oVariable_ORACLE_HOME = m_oCompContext.getVariable("ORACLE_HOME");


    OiiolTextLogger.appendText(
      "Expression:   return jdkGeneralQueries.getJavaProperty(\"\",ORACLE_HOME,\"java.home\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));

    Vector inputElements = new Vector(2);
    // The value is cast to String before being wrapped, so a non-String value throws
    // ClassCastException here, before any query runs.
    inputElements.addElement(new OiilActionInputElement(
      "oracleHome", (String)oVariable_ORACLE_HOME.getValue(), false));


    // java.home is the standard Java system property naming a runtime's install directory; it is
    // passed as the propertyName input.
    inputElements.addElement
      (new OiilActionInputElement("propertyName", "java.home", false));



    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    // A different library and version from every other query here (jdkGeneralQueries at
    // 12.1.2.0.0), though it uses the same 42-value list.
    libID = new OiiiLibraryID("jdkGeneralQueries", new OiiiVersion("12.1.2.0.0"), vector, new OiiiVersion("0.0"));
    // Calls getJavaProperty with the same empty-string fourth argument and true flag as the other
    // queries; the String cast lets a null result through.
    String result = (String)m_oCompContext.doQuery(libID, "getJavaProperty", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template section lookup of key JAVA_OPTIONS. It is separate from the HOTSPOT, IBM and JROCKIT
   * variants, which each read their own key.
   */
  public Object getCalculatedValueObject_JAVA_OPTIONS()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_JAVA_OPTIONS";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"JAVA_OPTIONS\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // The key is JAVA_OPTIONS, the plain variant without a JVM-specific prefix.
    inputElements.addElement(new OiilActionInputElement("key", "JAVA_OPTIONS", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * The one section lookup that reads a different section, Generic Prereqs, here with key
   * JAVA_USE_64BIT. The result is returned as a String, not converted to a boolean.
   */
  public Object getCalculatedValueObject_JAVA_USE_64BIT()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_JAVA_USE_64BIT";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Generic Prereqs\",\"JAVA_USE_64BIT\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    // This section input differs from every other lookup here; changing it to the common section
    // would read a different entry.
    inputElements.addElement(new OiilActionInputElement("section", "Generic Prereqs", false));
    inputElements.addElement(new OiilActionInputElement("key", "JAVA_USE_64BIT", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup of key JAVA_VERSION in the common section; the returned String is passed on
   * without parsing.
   */
  public Object getCalculatedValueObject_JAVA_VERSION()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_JAVA_VERSION";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"JAVA_VERSION\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    inputElements.addElement(new OiilActionInputElement("key", "JAVA_VERSION", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup of key JROCKIT_JAVA_OPTIONS, identical in structure to the other JVM-option
   * lookups.
   */
  public Object getCalculatedValueObject_JROCKIT_JAVA_OPTIONS()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_JROCKIT_JAVA_OPTIONS";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText(
      "Expression: "
        + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"JROCKIT_JAVA_OPTIONS\");",
      OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    inputElements.addElement(new OiilActionInputElement("key", "JROCKIT_JAVA_OPTIONS", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Calls generalQueries.getOSName and returns its String result. It is the only query in this
   * class that sends an empty input list.
   */
  public Object getCalculatedValueObject_PLATFORM_NAME()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_PLATFORM_NAME";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: " + "  return generalQueries.getOSName(\"\");", OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    // Capacity 0 and nothing added, so getOSName receives no inputs at all.
    Vector inputElements = new Vector(0);
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOSName", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup whose key, PREREQ_CONFIG_LOCATION, differs from the variable name
   * PrereqConfigLocationVal.
   */
  public Object getCalculatedValueObject_PrereqConfigLocationVal()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_PrereqConfigLocationVal";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger
      .appendText(
        "Expression: "
          + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"PREREQ_CONFIG_LOCATION\");",
        OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    // The variable's Val suffix is not part of the queried key.
    inputElements.addElement(new OiilActionInputElement("key", "PREREQ_CONFIG_LOCATION", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Template lookup of key VM_TYPES in the common section. The String comes back exactly as the
   * library returns it, with no splitting.
   */
  public Object getCalculatedValueObject_VM_TYPES()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_VM_TYPES";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: "
      + "  return generalQueries.getOraparamIniValue(\"\",\"Oracle\",\"VM_TYPES\");", OiiolTextLogger.LOG_TRACE);
    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));
    Vector inputElements = new Vector(2);
    inputElements.addElement(new OiilActionInputElement("section", "Oracle", false));
    inputElements.addElement(new OiilActionInputElement("key", "VM_TYPES", false));
    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];
    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));
    String result = (String)m_oCompContext.doQuery(libID, "getOraparamIniValue", inputElements, "", exceptionHandlers, true);

    logger.exiting(getClass().getName(), methodName);
    return result;
  }

  /**
   * Asks generalQueries.isCurrentPlatformInGroup whether the running platform belongs to the
   * WINDOWS group and returns the answer as Boolean.TRUE or Boolean.FALSE.
   */
  public Object getCalculatedValueObject_isPlatGroupWindows()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_isPlatGroupWindows";

    logger.entering(getClass().getName(), methodName);
    // The trace shows a leading true argument that the real input list below does not carry; only
    // platGroup is passed.
    OiiolTextLogger.appendText(
      "Expression: "
        + "  return generalQueries.isCurrentPlatformInGroup(true,    \"WINDOWS\");",
      OiiolTextLogger.LOG_TRACE);

    boolean ignoreMissingGroups = true;

    Vector vector = new Vector(42);
    vector.addElement(new Integer(2000));
    vector.addElement(new Integer(912));
    vector.addElement(new Integer(208));
    vector.addElement(new Integer(233));
    vector.addElement(new Integer(615));
    vector.addElement(new Integer(50));
    vector.addElement(new Integer(46));
    vector.addElement(new Integer(226));
    vector.addElement(new Integer(211));
    vector.addElement(new Integer(209));
    vector.addElement(new Integer(227));
    vector.addElement(new Integer(249));
    vector.addElement(new Integer(278));
    vector.addElement(new Integer(197));
    vector.addElement(new Integer(421));
    vector.addElement(new Integer(293));
    vector.addElement(new Integer(522));
    vector.addElement(new Integer(110));
    vector.addElement(new Integer(214));
    vector.addElement(new Integer(453));
    vector.addElement(new Integer(23));
    vector.addElement(new Integer(601));
    vector.addElement(new Integer(267));
    vector.addElement(new Integer(173));
    vector.addElement(new Integer(467));
    vector.addElement(new Integer(295));
    vector.addElement(new Integer(87));
    vector.addElement(new Integer(610));
    vector.addElement(new Integer(212));
    vector.addElement(new Integer(198));
    vector.addElement(new Integer(918));
    vector.addElement(new Integer(913));
    vector.addElement(new Integer(162));
    vector.addElement(new Integer(2));
    vector.addElement(new Integer(59));
    vector.addElement(new Integer(30));
    vector.addElement(new Integer(21));
    vector.addElement(new Integer(10021));
    vector.addElement(new Integer(111));
    vector.addElement(new Integer(90));
    vector.addElement(new Integer(168));
    vector.addElement(new Integer(888));

    // A single input, platGroup set to WINDOWS, so the vector is sized 1.
    Vector inputElements = new Vector(1);
    inputElements.addElement(new OiilActionInputElement("platGroup", "WINDOWS", false));


    OiilExceptionHandler exceptionHandlers[] = new OiilExceptionHandler[0];


    libID = new OiiiLibraryID("generalQueries", new OiiiVersion("10.2.0.2.1"), vector, new OiiiVersion("0.0"));

    // The fourth argument here is Boolean.TRUE, where the other queries pass an empty string. The
    // result is cast to Boolean and unboxed, so a null result throws NullPointerException and a
    // non-Boolean one throws ClassCastException.
    boolean inGroup = ((Boolean)m_oCompContext
      .doQuery(libID, "isCurrentPlatformInGroup", inputElements, Boolean.TRUE, exceptionHandlers, true))
      .booleanValue();


    logger.exiting(getClass().getName(), methodName);
    // Maps the primitive back to one of the two shared Boolean constants.
    return (inGroup) ? Boolean.TRUE : Boolean.FALSE;
  }

  /**
   * Returns a fixed title string and reads nothing. The same text appears in the trace line, so
   * the two must change together.
   */
  public Object getCalculatedValueObject_s_deinstallTitle()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_s_deinstallTitle";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression:   return \"Uninstall Oracle Middleware\";", OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    return "Uninstall Oracle Middleware";
  }

  /**
   * Derives a path from ORACLE_HOME's current value: concatPath receives it together with
   * inventory/Scripts/ext/bin, and pathify receives that result. For a home of /u01/mw, concatPath
   * is handed /u01/mw and inventory/Scripts/ext/bin.
   */
  public Object getCalculatedValueObject_s_extBin()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_s_extBin";

    logger.entering(getClass().getName(), methodName);

    // Fetched when the value is calculated, so the path tracks ORACLE_HOME at that moment.
    OiisVariable oVariable_ORACLE_HOME = m_oCompContext.getVariable("ORACLE_HOME");

    OiiolTextLogger.appendText(
      "Expression:   return pathify(concatPath(ORACLE_HOME, \"inventory/Scripts/ext/bin\"));",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    // No library query is made. The home value is cast to String, so a non-String value throws
    // ClassCastException.
    return OiixFunctionOps.pathify(OiixFunctionOps.concatPath((String)oVariable_ORACLE_HOME.getValue(), "inventory/Scripts/ext/bin"));
  }

  /**
   * Same shape as s_extBin with suffix inventory/Scripts/ext/jlib; the three ext paths differ only
   * in their last segment.
   */
  public Object getCalculatedValueObject_s_extJlib()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_s_extJlib";

    logger.entering(getClass().getName(), methodName);

    OiisVariable oVariable_ORACLE_HOME = m_oCompContext.getVariable("ORACLE_HOME");

    OiiolTextLogger.appendText(
      "Expression:   return pathify(concatPath(ORACLE_HOME, \"inventory/Scripts/ext/jlib\"));",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    return OiixFunctionOps.pathify(OiixFunctionOps.concatPath((String)oVariable_ORACLE_HOME.getValue(), "inventory/Scripts/ext/jlib"));
  }

  /**
   * Same shape with suffix inventory/Scripts/ext/lib. The suffix is written separately in the
   * trace text and in the call, so keep the two in step.
   */
  public Object getCalculatedValueObject_s_extLib()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_s_extLib";

    logger.entering(getClass().getName(), methodName);

    OiisVariable oVariable_ORACLE_HOME = m_oCompContext.getVariable("ORACLE_HOME");

    OiiolTextLogger.appendText(
      "Expression:   return pathify(concatPath(ORACLE_HOME, \"inventory/Scripts/ext/lib\"));",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    return OiixFunctionOps.pathify(OiixFunctionOps.concatPath((String)oVariable_ORACLE_HOME.getValue(), "inventory/Scripts/ext/lib"));
  }

  /**
   * Builds a path from a fixed leading folder literal and ORACLE_HOME_NAME's current value rather
   * than from ORACLE_HOME, then passes it through pathify. For a home name of mw_home, concatPath
   * is handed the literal first and mw_home second.
   */
  public Object getCalculatedValueObject_s_shortcutRoot()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_s_shortcutRoot";

    logger.entering(getClass().getName(), methodName);

    // Uses ORACLE_HOME_NAME, not ORACLE_HOME, so the result depends on the home's name rather than
    // its location.
    OiisVariable oVariable_ORACLE_HOME_NAME = m_oCompContext.getVariable("ORACLE_HOME_NAME");

    OiiolTextLogger.appendText(
      "Expression:   return pathify(concatPath(\"Oracle\", ORACLE_HOME_NAME));",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    return OiixFunctionOps.pathify(OiixFunctionOps.concatPath("Oracle", (String)oVariable_ORACLE_HOME_NAME.getValue()));
  }

  /**
   * Sets failure ID 3 and an empty failure message on the PRE_REQUISITE variable and reports
   * Boolean.TRUE. No condition is evaluated, so the result does not depend on any input.
   */
  public Object getCalculatedValueObject_PRE_REQUISITE()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_PRE_REQUISITE";

    logger.entering(getClass().getName(), methodName);
    OiiolTextLogger.appendText("Expression: ", OiiolTextLogger.LOG_TRACE);
    // Starts empty and is not changed before it is stored, so the variable always receives an
    // empty failure message.
    String failureMessage = "";

    {
      OiiolTextLogger.appendText("Expression: ", OiiolTextLogger.LOG_TRACE);

    }

    // Fetched by name and cast to OiisPreRequisiteVar. If the context holds a different variable
    // type under this name, the cast throws ClassCastException before anything is set.
    OiisPreRequisiteVar oOiisPreRequisiteVar = (OiisPreRequisiteVar)m_oCompContext.getVariable("PRE_REQUISITE");

    // The failure ID 3 is written every time this value is calculated, overwriting any earlier ID.
    oOiisPreRequisiteVar.setFailureID(3);

    oOiisPreRequisiteVar.setFailureMessage(failureMessage);



    logger.exiting(getClass().getName(), methodName);
    // Returns Boolean.TRUE in every case, whatever ID and message were just set.
    return Boolean.TRUE;

  }

  /**
   * Derives the product home from ORACLE_HOME's current value: concatPath receives it with
   * inventory/oui, and pathify receives the joined result. For a home of /u01/mw, concatPath is
   * handed /u01/mw and inventory/oui. InstLocProp reads PROD_HOME, so a change here alters that
   * value too.
   */
  public Object getCalculatedValueObject_PROD_HOME()
    throws OiifbCancelException, OiisVarSettingException, OiixRetryException
  {
    final String methodName = "getCalculatedValueObject_PROD_HOME";

    logger.entering(getClass().getName(), methodName);

    // Fetched at call time through m_oCompContext, not from the cached ORACLE_HOME field.
    OiisVariable oVariable_ORACLE_HOME = m_oCompContext.getVariable("ORACLE_HOME");

    OiiolTextLogger.appendText(
      "Expression:   return pathify(concatPath(ORACLE_HOME, \"inventory/oui\"));",
      OiiolTextLogger.LOG_TRACE);



    logger.exiting(getClass().getName(), methodName);
    // No library query is made; the only inputs are ORACLE_HOME and the fixed suffix, and a
    // non-String home value throws ClassCastException at the cast.
    return OiixFunctionOps.pathify(OiixFunctionOps.concatPath((String)oVariable_ORACLE_HOME.getValue(), "inventory/oui"));
  }



  /**
   * Stores the prerequisite variable in the base class and then assigns the argument itself to the
   * PRE_REQUISITE field.
   */
  public void setPreRequisite(OiisPreRequisiteVar preRequisiteVar) {
    super.setPreRequisite(preRequisiteVar);
    // Assigned directly from the argument, unlike setProdHome, which re-reads its field by name
    // after the base call.
    PRE_REQUISITE = preRequisiteVar;
  }
}
