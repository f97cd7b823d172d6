/*
 * Reads monitored targets and their associations from the SYSMAN repository views over JDBC and
 * builds a linked graph of model objects, filling fields and association setters through
 * reflection. A constructor opens or receives a connection and prepares every statement, keyed by
 * its SQL text. getSystemInstances then finds root targets from a prototype's GUID, name or type,
 * and walks the requested associations recursively. mapOut caches every target by GUID, so a GUID
 * met twice yields one shared object. Once the walk ends, Oracle homes and hosts are attached and
 * the collected targets are returned. The call ends by closing the statements, so an instance
 * serves a single request.
 */
package oracle.osysmodel.driver.sdk.emrepo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import model.AssociationType;
import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.BasePatch;
import model.common.BaseSWComponent;
import model.common.Host;
import model.common.OracleHome;

/**
 * Keeps per-request state (the GUID cache, invoked setters, open result sets, query statistics) in
 * instance fields, so one instance must not serve two requests at once or in turn.
 */
public class EMRepoDriver {
    private static Logger logger = Logger.getLogger(EMRepoDriver.class.getName());

    public List all = new ArrayList();
    static final String topPackage = "model";
    static Class baseClass = null;
    static final String baseClassName = "model.common.AbstractBaseTarget";
    static final String annotationClass = "model.AssociationType";

    static final String baseSWComponent = "BaseSWComponent";

    static final String SIDBclassName = "SIDatabase";
    static final String RACinstClassName = "RACDBInstance";
    static final String DBInstanceTypeID = "oracle_database";
    static final String WLSclassName = "WLServer";
    static final String adminWLSclassName = "WLAdminServer";
    static final String WLStypeID = "weblogic_j2eeserver";
    /**
     * Integer keys that pick one of four association query variants: direct and inverse filter on
     * an association type and bind three parameters, while allDirect and allInverse take any type
     * and bind two.
     */
    static final Integer direct = new Integer(1);
    static final Integer inverse = new Integer(2);
    static final Integer allDirect = new Integer(3);
    static final Integer allInverse = new Integer(4);

    static final String oracle_home = "oracle_home";
    static final String host = "host";

    /**
     * Either opened by setDBAccess or supplied by the caller. needToCloseConnection records which
     * case applies.
     */
    protected Connection con = null;

    /**
     * Links one column of the Oracle home info query to the String setter that stores it and,
     * optionally, the matching getter that tells whether the value is already set.
     */
    protected class InfoMap {
        String column = null;
        Method setter = null;
        Method getter = null;

        /**
         * Looks up setterIn as a public one-String-argument method on parentObj's runtime class
         * and throws NoSuchMethodException when there is none. The getter is resolved only when
         * setGetter is true and stays null otherwise.
         */
        InfoMap(String columnIn, String setterIn, BaseClass parentObj,
                boolean setGetter) throws NoSuchMethodException {
            this.column = columnIn;
            Class[] argArray = { String.class };
            this.setter =
                    parentObj.getClass().getMethod(setterIn, argArray);
            if (setGetter)
                this.getter = parentObj.getGetter(this.setter);
        }
    }


    /**
     * Prefix joined in front of every view name below, so all queries read the SYSMAN schema.
     */
    protected final String schema = "SYSMAN.";
    protected final String viewTargets = "MGMT_TARGETS";
    protected final String viewAvailability = "MGMT_CURRENT_AVAILABILITY";
    protected final String viewProperties = "MGMT$TARGET_PROPERTIES";
    protected final String viewAssociations = "GC_ASSOC_INSTANCES";
    protected final String viewHomeInfo = "MGMT$OH_HOME_INFO";
    protected final String viewEcmOS = "cm$mgmt_ecm_os";
    protected final String viewMOS = "mgmt$os_summary";
    protected final String viewEntities = "gc_manageable_entities";
    protected final String viewHomePatches = "MGMT$OH_PATCH";
    //sql template for TargetByType
    protected final String sqlTargetByType =
            "SELECT /*sqlTargetByType*/ " +
            "t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, " +
            " a.CURRENT_STATUS, mos.platform_id , HOST_NAME " +
        " FROM " + schema + viewTargets + " T, " + schema + viewAvailability + " A, " + schema + viewMOS + " mos " +
            " WHERE " +
            " t.TARGET_TYPE = ? AND t.TARGET_GUID=a.TARGET_GUID(+) and " +
            " t.host_name = mos.target_name (+) and mos.target_type = 'host'";

    /**
     * Prepared from the template above, which selects a target's columns by target type.
     * targetInstance reads the eleven columns by position (1 name, 2 GUID, … 10 platform, 11 host
     * name), so the three target templates must keep this exact column order. The (+) marks outer
     * joins, so a target with no availability row still appears.
     */
    protected PreparedStatement stTargetByType = null;
    //sql template for TargetByGUID
    protected final String sqlTargetByGUID =
            "SELECT /*sqlTargetByGUID*/ " +
            "t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, " +
            " a.CURRENT_STATUS, mos.platform_id , HOST_NAME " +
        " FROM " + schema + viewTargets + " t ," + schema + viewAvailability + " a,  " + schema + viewMOS + " mos " +
            " WHERE " +
            " t.TARGET_GUID = ? AND t.TARGET_GUID=a.TARGET_GUID(+) and " +
            " t.host_name = mos.target_name (+) and mos.target_type = 'host'";

    /**
     * Same column list as the by-type query, with the target's GUID as the only bind parameter.
     */
    protected PreparedStatement stTargetByGUID = null;
    //sql template for TargetByName
    protected final String sqlTargetByName =
            "SELECT /*sqlTargetByName*/ " +
            "t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, " +
            " a.CURRENT_STATUS, mos.platform_id , HOST_NAME " +
        " FROM " + schema + viewTargets + " t ," + schema + viewAvailability + " a,  " + schema + viewMOS + " mos " +
            " WHERE " +
            " t.TARGET_NAME = ? AND t.TARGET_TYPE = ? AND t.TARGET_GUID=a.TARGET_GUID(+) and " +
            " t.host_name = mos.target_name (+) and mos.target_type = 'host'";

    /**
     * Binds parameter 1 to the target name and parameter 2 to the target type, in that order, as
     * getRoots does.
     */
    protected PreparedStatement stTargetByName = null;


    //sql template for Properties
    protected final String sqlProperties =
            "select /*sqlProperties*/ " +
            "UPPER(property_name), property_value " +
        "from " + schema + viewProperties + " p " +
        "where P.TARGET_GUID = ?";

    /**
     * The property names are upper-cased in SQL so that they match the upper-case keys that
     * targetInstance looks up in the property setter map.
     */
    protected PreparedStatement stProperties = null;

    /**
     * Subquery that keeps only GUIDs of the target type bound to its parameter. In every
     * association query it takes parameter 2.
     */
    protected final String sqlTargetType =
            "(SELECT TARGET_GUID FROM " + schema + viewTargets +
    " WHERE " + " TARGET_TYPE = ?)";
    /**
     * Unused by the queries below, which inline the same FROM clause.
     */
    protected final String sqlAssocFrom =
            " FROM " + schema + viewAssociations;
    /**
     * Appended only to the typed variants, where it becomes parameter 3. The all-variants omit it
     * and so bind two parameters.
     */
    protected final String sqlAssocType =
            " and UPPER(ASSOC_TYPE) = ?";

    //sql template for retrieving AssociatedTargets
protected String sqlAssociatedTargets =
        "SELECT /*sqlAssociatedTargets*/ DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID in " + sqlTargetType +
        sqlAssocType;

/**
 * Direct variant: given a source GUID, returns destination GUIDs of the wanted type linked by the
 * given association type.
 */
protected PreparedStatement stAssociatedTargets = null;
    //sql template for retrieving InverseTargets
protected String sqlInverseAssociatedTargets =

        "SELECT /*sqlInverseAssociatedTargets*/ SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID in " + sqlTargetType +
        sqlAssocType;

    /**
     * Inverse variant: given a destination GUID, returns source GUIDs of the wanted type, reading
     * the association from the other end.
     */
    protected PreparedStatement stInverseAssociatedTargets = null;
    //sql template for retrieving AllAssociatedTargets
protected String sqlAllAssociatedTargets =
        "SELECT /*sqlAllAssociatedTargets*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID in " + sqlTargetType;

/**
 * Untyped direct variant, used when the association setter carries no AssociationType annotation.
 * distinct removes duplicates that several association types would produce.
 */
protected PreparedStatement stAllAssociatedTargets = null;
    //sql template for retrieving AllInverseTargets
protected String sqlInverseAllAssociatedTargets =

        "SELECT /*sqlInverseAllAssociatedTargets*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID in " + sqlTargetType;

    /**
     * Untyped inverse variant, with two parameters like the untyped direct one.
     */
    protected PreparedStatement stInverseAllAssociatedTargets = null;

    //instances belonging to RAC databases
    protected final String sqlRACinstances = " (SELECT DEST_ME_GUID" +
        " FROM " + schema + viewAssociations + " WHERE SOURCE_ME_GUID" +
        " IN " + "(SELECT TARGET_GUID FROM " + schema + viewTargets + " WHERE  TARGET_TYPE = 'rac_database' )" +
        " UNION " +
        "SELECT SOURCE_ME_GUID FROM " + schema + viewAssociations + " WHERE DEST_ME_GUID" +
        " IN " + "(SELECT TARGET_GUID FROM " + schema + viewTargets + " WHERE  TARGET_TYPE = 'rac_database' ))";

    //sql template for retrieving AssociatedSIDB
protected String sqlAssociatedSIDB =
        "SELECT /*sqlAssociatedSIDB*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        sqlAssocType +
                 "AND DEST_ME_GUID NOT IN" + sqlRACinstances;

/**
 * Direct database variant that excludes every GUID in sqlRACinstances, that is, any target linked
 * in either direction to a rac_database target. fetchAssociated uses the four NOT IN variants for
 * single-instance databases.
 */
protected PreparedStatement stAssociatedSIDB = null;
    //sql template for retrieving InverseSIDB
protected String sqlInverseAssociatedSIDB =

        "SELECT /*sqlInverseAssociatedSIDB*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        sqlAssocType +
                 "AND SOURCE_ME_GUID NOT IN " +
        sqlRACinstances;

    /**
     * Inverse form of the single-instance database query, excluding the same RAC-linked GUIDs on
     * the source side.
     */
    protected PreparedStatement stInverseAssociatedSIDB = null;
    //sql template for retrieving AllAssociatedSIDB
protected String sqlAllAssociatedSIDB =
        "SELECT /*sqlAllAssociatedSIDB*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
                " AND DEST_ME_GUID NOT IN " +
        sqlRACinstances;

/**
 * Untyped form of the single-instance database query, with two bind parameters.
 */
protected PreparedStatement stAllAssociatedSIDB = null;
    //sql template for retrieving AllInverseSIDB
protected String sqlInverseAllAssociatedSIDB =

        "SELECT /*sqlInverseAllAssociatedSIDB*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID IN " + sqlTargetType +
                " AND SOURCE_ME_GUID NOT IN " +
        sqlRACinstances;

    /**
     * Untyped inverse form of the single-instance database query.
     */
    protected PreparedStatement stInverseAllAssociatedSIDB = null;


    //sql template for retrieving AssociatedRAC instances
protected String sqlAssociatedRACInstances =
        "SELECT /*sqlAssociatedRACInstances*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND DEST_ME_GUID IN" + sqlRACinstances;

/**
 * Counterpart of the single-instance database queries with IN in place of NOT IN, so only GUIDs
 * linked to a rac_database target are returned. The four RAC variants serve database prototypes
 * whose class is not a single-instance database.
 */
protected PreparedStatement stAssociatedRACInstances = null;
    //sql template for retrieving InverseRACInstances
protected String sqlInverseAssociatedRACInstances =

        "SELECT /*sqlInverseAssociatedRACInstances*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND SOURCE_ME_GUID IN" + sqlRACinstances;

    /**
     * Inverse RAC-instance variant. It binds the destination GUID first.
     */
    protected PreparedStatement stInverseAssociatedRACInstances = null;
    //sql template for retrieving AllAssociatedRACInstances
protected String sqlAllAssociatedRACInstances =
        "SELECT /*sqlAllAssociatedRACInstances*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        "AND DEST_ME_GUID IN" + sqlRACinstances;

/**
 * Untyped RAC-instance variant, with two bind parameters.
 */
protected PreparedStatement stAllAssociatedRACInstances = null;
    //sql template for retrieving AllInverseRACInstances
protected String sqlInverseAllAssociatedRACInstances =

        "SELECT /*sqlInverseAllAssociatedRACInstances*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        "AND SOURCE_ME_GUID IN" + sqlRACinstances;

    /**
     * Untyped inverse RAC-instance variant.
     */
    protected PreparedStatement stInverseAllAssociatedRACInstances = null;
    //admin WebLogic servers
    protected final String sqlAdminWLS = "(SELECT TARGET_GUID FROM " + schema + viewProperties +
        " WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' "+
            "AND PROPERTY_VALUE = 'YES' )";

    //sql template for retrieving AssociatedWLSadmin
protected String sqlAssociatedWLSadmin =
        "SELECT /*sqlAssociatedWLSadmin*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND DEST_ME_GUID IN" + sqlAdminWLS;

/**
 * Keeps only WebLogic servers whose isAdminServer property is YES, via the sqlAdminWLS subquery.
 */
protected PreparedStatement stAssociatedWLSadmin = null;
    //sql template for retrieving InverseWLSadmin
protected String sqlInverseAssociatedWLSadmin =

        "SELECT /*sqlInverseAssociatedWLSadmin*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND SOURCE_ME_GUID IN" + sqlAdminWLS;

    /**
     * Inverse admin-server variant.
     */
    protected PreparedStatement stInverseAssociatedWLSadmin = null;
    //sql template for retrieving AllAssociatedWLSadmin
protected String sqlAllAssociatedWLSadmin =
        "SELECT /*sqlAllAssociatedWLSadmin*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        " AND DEST_ME_GUID IN" + sqlAdminWLS;

/**
 * Untyped admin-server variant, with two bind parameters.
 */
protected PreparedStatement stAllAssociatedWLSadmin = null;
    //sql template for retrieving AllInverseWLSadmin
protected String sqlInverseAllAssociatedWLSadmin =

        "SELECT /*sqlInverseAllAssociatedWLSadmin*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        " AND SOURCE_ME_GUID IN" + sqlAdminWLS;

    /**
     * Untyped inverse admin-server variant.
     */
    protected PreparedStatement stInverseAllAssociatedWLSadmin = null;

    //sql template for retrieving AssociatedWLSmanaged
protected String sqlAssociatedWLSmanaged =
        "SELECT /*sqlAssociatedWLSmanaged*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND DEST_ME_GUID NOT IN" + sqlAdminWLS;

/**
 * Managed-server counterpart: NOT IN sqlAdminWLS, so any WebLogic server without isAdminServer =
 * YES counts as managed.
 */
protected PreparedStatement stAssociatedWLSmanaged = null;
    //sql template for retrieving InverseWLSmanaged
protected String sqlInverseAssociatedWLSmanaged =

        "SELECT /*sqlInverseAssociatedWLSmanaged*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        sqlAssocType + "AND SOURCE_ME_GUID NOT IN"
        + sqlAdminWLS;

    /**
     * Inverse managed-server variant.
     */
    protected PreparedStatement stInverseAssociatedWLSmanaged = null;
    //sql template for retrieving AllAssociatedWLSmanaged
protected String sqlAllAssociatedWLSmanaged =
        "SELECT /*sqlAllAssociatedWLSmanaged*/ distinct DEST_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN " + sqlTargetType +
        " AND DEST_ME_GUID NOT IN"
        + sqlAdminWLS;

/**
 * Untyped managed-server variant.
 */
protected PreparedStatement stAllAssociatedWLSmanaged = null;
    //sql template for retrieving AllInverseWLSmanaged
protected String sqlInverseAllAssociatedWLSmanaged =
        "SELECT /*sqlInverseAllAssociatedWLSmanaged*/ distinct SOURCE_ME_GUID " +
        " FROM " + schema + viewAssociations +
        " WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN " + sqlTargetType +
        " AND SOURCE_ME_GUID NOT IN " + sqlAdminWLS;

    /**
     * Untyped inverse managed-server variant.
     */
    protected PreparedStatement stInverseAllAssociatedWLSmanaged = null;
//sql template for retrieving Host and Oracle Home
protected final String sqlOracleHomeAndHost =
        "select /*sqlOracleHomeAndHost*/ " +
                "oh.entity_guid, host.target_guid " +
            " from " + schema + viewTargets + " t, " +
        schema + viewEntities + " oh, " +
        schema + viewProperties + " tp, " +
        schema + viewTargets + " host," + //assoced host
        schema + viewProperties + " ohp " +
            " where t.target_guid=? and t.host_name = host.target_name and host.target_type = 'host' " +
            " and oh.entity_type='oracle_home' and " +
            " oh.host_name = t.host_name and oh.entity_guid =ohp.target_guid and" +
        " tp.target_guid = t.target_guid " +
        " and tp.property_name = 'OracleHome' and ohp.property_name ='INSTALL_LOCATION' " +
        " and tp.property_value = ohp.property_value";

/**
 * Used for components other than WebLogic servers. It returns the Oracle home entity GUID (column
 * 1) and the host GUID (column 2) for the component bound to the parameter. A home matches when it
 * sits on the component's host and its INSTALL_LOCATION equals the component's OracleHome
 * property.
 */
protected PreparedStatement stOracleHomeAndHost = null;
//sql template for retrieving Patches
protected final String sqlPatchesInOracleHome =
        "select /*sqlPatchesInOracleHome*/ " +
                "hp.patch_id " +
        " from " + schema + viewHomePatches + " hp" +
        " where hp.target_guid=?";

/**
 * Returns one row per patch ID recorded for the Oracle home whose GUID is bound.
 */
protected PreparedStatement stPatchesInOracleHome = null;
//sql template for retrieving Host and Oracle Home for WLS
protected final String sqlOracleHomeAndHostWLS =
            "select /*sqlOracleHomeAndHostWLS*/ " +
            "HOME.SOURCE_ME_GUID, WLS.DEST_ME_GUID " +
        " FROM " + schema + viewAssociations + " WLS, " +
        schema + viewAssociations + " HOME" +
        " where " +
            " WLS.SOURCE_ME_GUID =? and WLS.ASSOC_TYPE = 'hosted_by' and " +
            " HOME.DEST_ME_GUID = WLS.DEST_ME_GUID and " +
        " HOME.ASSOC_TYPE = 'hosted_by' and HOME.SOURCE_ME_GUID in " +
        " (select target_guid from " + schema + viewTargets + " t where T.TARGET_TYPE = 'oracle_home' "+
        " and T.CATEGORY_PROP_1='W' ) ";

/**
 * WebLogic form of the home-and-host lookup. A home matches when it and the server are both
 * hosted_by the same destination and the home's CATEGORY_PROP_1 is 'W'. It keeps the column order
 * home GUID, then host GUID, so one reader serves both queries.
 */
protected PreparedStatement stOracleHomeAndHostWLS = null;
//sql template for Oracle Home details
protected final String sqlOracleHomeInfo =
                "SELECT /*sqlOracleHomeInfo*/ " +
                "OH_OWNER, OUI_HOME_NAME, IS_CLONABLE, HOME_RW_STATUS, HOME_POINTER, ARU_ID, ORACLE_BASE" +
        " FROM " + schema + viewHomeInfo +
        " WHERE TARGET_GUID=?";

/**
 * addHomeInfo maps these seven columns by position, so their order must match the order in which
 * homeInfo entries are added.
 */
protected PreparedStatement stOracleHomeInfo = null;
//sql template for Host details
protected final String sqlHostExa =
            "select /*sqlHostExa*/ " +
        "dbm_member from " + schema + viewEcmOS + " " +
        "where cm_target_guid = ? and dbm_member ='1'";

/**
 * Returns a row only when the host's dbm_member value is '1'. addHostInfo treats the mere presence
 * of a row as the flag.
 */
protected PreparedStatement stHostExa = null;

    //set if for incoming request {topClass, Map{Association, List instances}}
protected Map<Class, Map<Method, List<BaseClass>>> requestedAssociations =
            new HashMap<Class, Map<Method, List<BaseClass>>>();
//target class -> property setters mapped by property name
protected Map<Class, Map<String, java.lang.reflect.Method>> properySetters =
        new HashMap<Class, Map<String, java.lang.reflect.Method>>();
    /**
     * Built lazily on the first addHomeInfo call from that home's class and then reused for every
     * later home.
     */
    protected List<InfoMap> homeInfo = null;
    //map sql -> statement
protected Map<String,PreparedStatement> sqlToSt = new HashMap<String, PreparedStatement>();

//    GUID of already found target <-> target
    protected Map<String,AbstractBaseTarget> mapOut =
        new HashMap<String, AbstractBaseTarget>();

    /**
     * Maps an association setter to the target it was last invoked on. getSystemInstance uses it
     * to avoid refetching the same association for the same parent, and each new call overwrites
     * the previous target.
     */
    protected Map<Method, BaseClass> invokedMethods = new HashMap<Method, BaseClass>();
    /**
     * Class-name constant, then variant key, then SQL text. fetchAssociated uses it to pick
     * database- and WebLogic-specific queries.
     */
    protected Map<String, Map<Integer,String>> sqlByClass = new HashMap<String, Map<Integer,String>>();
    /**
     * Variant key to SQL text for targets that are neither databases nor WebLogic servers.
     */
    protected Map<Integer,String> sqlAll = new HashMap<Integer,String>();
    //sql name -> statement
    protected Map<String,PreparedStatement> executedSQL = new HashMap<String, PreparedStatement>();
    /**
     * Pairs an open result set with the comment key of the query that produced it, so
     * releaseDBConnection can close it later.
     */
    protected class Result {
        ResultSet set = null;
        String sqlName = null;
        Result(String key, ResultSet set){
            this.sqlName = key;
            this.set = set;
        }
    }
    /**
     * Every result set from executeQuery is added here and removed again by closeResultSet.
     */
    protected List<Result> openResultSets = new ArrayList<Result>();

    /**
     * Taken when the driver is constructed, so the elapsed time logged by getSystemInstances
     * includes statement preparation.
     */
    private long time = System.currentTimeMillis();
    private long timeInDB = 0;
    private int numOfQueries;
    private Map<String, Integer> queryStat = new HashMap<String, Integer>();
/**
 * True only when setDBAccess opened the connection. A caller-supplied connection is left open.
 */
private boolean needToCloseConnection = false;
    //constructor with connection parameters
    public EMRepoDriver(String dbString, String dbUser, String dbPassword) {
        // Any failure, including a null connection string or a failed prepare, surfaces as a
        // RuntimeException wrapping the cause.
        try {
            if (dbString == null)
                throw new IllegalAccessException(" DB connection string is null!");

            // Builds a thin-driver URL: for example "dbhost:1521/svc" becomes
            // "jdbc:oracle:thin:@dbhost:1521/svc".
            setDBAccess("jdbc:oracle:thin:@" + dbString, dbUser, dbPassword);
            // Statements must be prepared before any query method runs, because the query methods
            // look them up in sqlToSt by SQL text.
            prepareAllStatements();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //constructor with active database connection
    public EMRepoDriver(Connection existingDBconn) {
        try {
            if (existingDBconn == null)
                throw new IllegalAccessException(" DB connection is null!");

            // The caller keeps ownership: needToCloseConnection stays false, so
            // releaseDBConnection will not close this connection.
            this.con = existingDBconn;
            prepareAllStatements();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Registers the statement under its exact SQL text. Later lookups pass the same String
     * constants, so only SQL prepared here can be found.
     */
    protected PreparedStatement prepareStatement(String sql) throws SQLException{
        PreparedStatement st = con.prepareStatement(sql);
        this.sqlToSt.put(sql, st);
    return st;
}
    /**
     * Loads the driver class by name, opens the connection and marks it as owned by this driver.
     * The URL and user are logged at FINER, the password is not logged.
     */
    protected void setDBAccess(String dbString, String dbUser,
                               String dbPassword) {
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");

            logger.finer(dbString + " " + dbUser);
            this.con =
                    DriverManager.getConnection(dbString, dbUser, dbPassword);
            this.needToCloseConnection = true;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prepares every statement and fills sqlAll and sqlByClass. sqlByClass is keyed by the
     * class-name constants that fetchAssociated looks up, and each map holds all four variant
     * keys. Any failure is rethrown as a RuntimeException.
     */
    protected void prepareAllStatements() throws SQLException{
        try {
        //prepare statements
        stTargetByType = prepareStatement(sqlTargetByType);
        stTargetByGUID = prepareStatement(sqlTargetByGUID);
        stTargetByName = prepareStatement(sqlTargetByName);
        stProperties = prepareStatement(sqlProperties);
        stOracleHomeAndHost = prepareStatement(sqlOracleHomeAndHost);
        stOracleHomeAndHost = prepareStatement(sqlOracleHomeAndHostWLS);
        stOracleHomeInfo = prepareStatement(sqlOracleHomeInfo);
        stPatchesInOracleHome = prepareStatement(sqlPatchesInOracleHome);
        stHostExa = prepareStatement(sqlHostExa);
        stAssociatedTargets = prepareStatement(sqlAssociatedTargets);
        stInverseAssociatedTargets =
                prepareStatement(sqlInverseAssociatedTargets);
        stAllAssociatedTargets = prepareStatement(sqlAllAssociatedTargets);
        stInverseAllAssociatedTargets =
                prepareStatement(sqlInverseAllAssociatedTargets);
        // Generic variants for targets that are neither databases nor WebLogic servers.
        this.sqlAll.put(direct, sqlAssociatedTargets);
        this.sqlAll.put(inverse, sqlInverseAssociatedTargets);
        this.sqlAll.put(allDirect, sqlAllAssociatedTargets);
        this.sqlAll.put(allInverse, sqlInverseAllAssociatedTargets);

        stAssociatedSIDB = prepareStatement(sqlAssociatedSIDB);
        stInverseAssociatedSIDB =
                prepareStatement(sqlInverseAssociatedSIDB);
        stAllAssociatedSIDB = prepareStatement(sqlAllAssociatedSIDB);
        stInverseAllAssociatedSIDB =
                prepareStatement(sqlInverseAllAssociatedSIDB);
        Map <Integer,String>sqls = new HashMap<Integer,String>();
        sqls.put(direct, sqlAssociatedSIDB);
        sqls.put(inverse, sqlInverseAssociatedSIDB);
        sqls.put(allDirect, sqlAllAssociatedSIDB);
        sqls.put(allInverse, sqlInverseAllAssociatedSIDB);
        // Single-instance databases get the NOT IN sqlRACinstances queries.
        this.sqlByClass.put(SIDBclassName, sqls);

        stAssociatedRACInstances = prepareStatement(sqlAssociatedRACInstances);
        stInverseAssociatedRACInstances =
                prepareStatement(sqlInverseAssociatedRACInstances);
        stAllAssociatedRACInstances =
                prepareStatement(sqlAllAssociatedRACInstances);
        stInverseAllAssociatedRACInstances =
                prepareStatement(sqlInverseAllAssociatedRACInstances);
        Map <Integer,String>sqlsRAC = new HashMap<Integer,String>();
        sqlsRAC.put(direct, sqlAssociatedRACInstances);
        sqlsRAC.put(inverse, sqlInverseAssociatedRACInstances);
        sqlsRAC.put(allDirect, sqlAllAssociatedRACInstances);
        sqlsRAC.put(allInverse, sqlInverseAllAssociatedRACInstances);
        // RAC instances get the IN sqlRACinstances queries.
        this.sqlByClass.put(RACinstClassName, sqlsRAC);

        stAssociatedWLSmanaged = prepareStatement(sqlAssociatedWLSmanaged);
        stInverseAssociatedWLSmanaged =
                prepareStatement(sqlInverseAssociatedWLSmanaged);
        stAllAssociatedWLSmanaged = prepareStatement(sqlAllAssociatedWLSmanaged);
        stInverseAllAssociatedWLSmanaged =
                prepareStatement(sqlInverseAllAssociatedWLSmanaged);
        Map <Integer,String>sqlsWLS = new HashMap<Integer,String>();
        sqlsWLS.put(direct, sqlAssociatedWLSmanaged);
        sqlsWLS.put(inverse, sqlInverseAssociatedWLSmanaged);
        sqlsWLS.put(allDirect, sqlAllAssociatedWLSmanaged);
        sqlsWLS.put(allInverse, sqlInverseAllAssociatedWLSmanaged);
        // Managed WebLogic servers, meaning those not in sqlAdminWLS.
        this.sqlByClass.put(WLSclassName, sqlsWLS);

        stAssociatedWLSadmin = prepareStatement(sqlAssociatedWLSadmin);
        stInverseAssociatedWLSadmin =
                prepareStatement(sqlInverseAssociatedWLSadmin);
        stAllAssociatedWLSadmin = prepareStatement(sqlAllAssociatedWLSadmin);
        stInverseAllAssociatedWLSadmin =
                prepareStatement(sqlInverseAllAssociatedWLSadmin);
        Map <Integer,String>sqlsWLSa = new HashMap<Integer,String>();
        sqlsWLSa.put(direct, sqlAssociatedWLSadmin);
        sqlsWLSa.put(inverse, sqlInverseAssociatedWLSadmin);
        sqlsWLSa.put(allDirect, sqlAllAssociatedWLSadmin);
        sqlsWLSa.put(allInverse, sqlInverseAllAssociatedWLSadmin);
        // Admin WebLogic servers, meaning those in sqlAdminWLS.
        this.sqlByClass.put(adminWLSclassName, sqlsWLSa);
        } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Closes tracked result sets and every prepared statement. Each closed statement's key is removed
 * from executedSQL, and any remaining key is printed. The connection is closed only when the driver
 * opened it itself. An SQLException stops the cleanup partway through.
 */
protected void releaseDBConnection() {
        // Because one try block wraps every step, a failed close skips all later closes, including
        // the connection's.
        try{
        for (Iterator iterator = openResultSets.iterator(); iterator.hasNext(); ) {
            Result el = (Result)iterator.next();
            el.set.close();
        }
        for (Iterator iterator = sqlToSt.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry el = (Map.Entry)iterator.next();
            ((PreparedStatement)el.getValue()).close();
            String sql = (String)el.getKey();
            String key = sql.substring(6, sql.indexOf("*/") + 2);
            this.executedSQL.remove(key);
        }
        // Anything left in executedSQL at this point is a query key that matched no prepared
        // statement, and it is printed.
        for (Iterator iterator = this.executedSQL.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry el = (Map.Entry)iterator.next();
            String key = (String)el.getKey();
            System.out.println(" did not close statement " +
                               key);
        }
        if (this.needToCloseConnection)
            this.con.close();
        } catch(SQLException e) {
        }
}

    /**
     * Closes the set and then drops its tracking entry, matched by identity. A null set is
     * ignored. If close throws, the exception is swallowed and the entry stays in openResultSets.
     */
    protected void closeResultSet(ResultSet set) {
        if (set == null)
            return;
        try {
            set.close();
        
            // Only the last matching entry is removed. If nothing matches, t stays null and
            // remove(null) changes nothing.
            Result t = null;
            for (Iterator iterator = this.openResultSets.iterator();
                     iterator.hasNext(); ) {
                Result el = (Result)iterator.next();
                if (el.set == set)
                    t = el;
            }
            this.openResultSets.remove(t);
        } catch (SQLException e) {}
    }

    //get requested associations for the class of bc
    protected Map<Method, List<BaseClass>> getRequestAssocMap(BaseClass bc) {
         // Returns null when no associations were requested for this exact runtime class.
         // Subclasses do not inherit their parent class's entry.
         return this.requestedAssociations.get(bc.getClass());
    }

    /**
     * Depth-first walk: parent is a real target and bc is the request prototype whose class
     * selects which association setters to fill. Each target the setters add is walked again with
     * the prototype of the same class, so the recursion follows the shape of
     * requestedAssociations.
     */
    protected void getSystemInstance(BaseClass parent,
                                     BaseClass bc) throws SQLException, InstantiationException,
                                                           IllegalAccessException,
                                                           InvocationTargetException {
        Map<Method, List<BaseClass>> assocs = getRequestAssocMap(bc);
        if (assocs == null)
            return;

        for (Iterator iterator = assocs.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<Method,List<BaseClass>> entry = (Map.Entry)iterator.next();
            // Skips a setter already run on a target with the same GUID. invokedMethods keeps only
            // the most recent target per setter, so a repeat after another target can still
            // refetch.
            if (invokedMethods.containsKey(entry.getKey()) && parent.getGUID().equals(
                    invokedMethods.get(entry.getKey()).getGUID()))
                continue;
            logger.severe("need to found assoc targets for target " + parent.getGUID());
            // Fetches the associated targets, calls the setter on parent and returns the targets
            // that were found.
            List<BaseClass> added = addAssociated(parent, entry);
            // Declared outside the loop, so a prototype found for one added target stays set for
            // the following ones.
            BaseClass needRunOnEach = null;
            for (Iterator iter = added.iterator(); iter.hasNext(); ) {
                BaseClass addedTarget = (BaseClass)iter.next();
                //get request obj by class
                for (Iterator iterator1 = entry.getValue().iterator();
                         iterator1.hasNext(); ) {
                    BaseClass request = (BaseClass)iterator1.next();
                    // When several prototypes share the class, the last one in the list wins.
                    if (request.getClass().equals(addedTarget.getClass()))
                        needRunOnEach = request;
                }
                // An added target with no matching prototype ends processing of the remaining
                // targets for this setter.
                if (needRunOnEach == null) {
                    logger.severe(
                            "Failed to find request object for added " + addedTarget.toString());
                    break;
                }
                getSystemInstance(addedTarget, needRunOnEach);
            }

        }
    }

    /**
     * Entry point. It stores the request maps, loads the roots for prototype bc, walks
     * associations from each root, attaches homes and hosts, and returns every cached target
     * together with one of bc's class. Any exception becomes an IllegalArgumentException, and the
     * connection is released in every case.
     */
    public SystemInstance getSystemInstances(AbstractBaseTarget bc,
                                             Map<Class, Map<Method, List<BaseClass>>> requestedAssociationsIn,
                                             Map<Class, Map<String, java.lang.reflect.Method>> properySettersIn) {
        List out = new ArrayList();
        AbstractBaseTarget needle = null;
        List targets = null;
        try {
            // Returning here still runs the finally block, so even a null request closes the
            // statements.
            if (bc == null)
                return null;
            // Both maps replace the instance fields for the rest of this call, and a null map
            // would fail on first use.
            this.properySetters = properySettersIn;
            this.requestedAssociations = requestedAssociationsIn;
            // Each root is a cached target of bc's class, and each is walked with bc itself as the
            // prototype.
            List<BaseClass> roots = getRoots(bc);
            for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
                BaseClass newBC = (BaseClass)iterator.next();
                logger.finer("************************** ");
                getSystemInstance(newBC, bc);
            }
            // needle is the last cached target whose class equals bc's. HashMap order decides
            // which one when there are several roots.
            for (Iterator iterator =
                     this.mapOut.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry el = (Map.Entry)iterator.next();
                AbstractBaseTarget next = (AbstractBaseTarget)el.getValue();
                out.add(next);
                if (bc.getClass().equals(next.getClass()))
                    needle = next;
            }
            // May add homes and hosts to mapOut, which is why the target list below is rebuilt
            // from mapOut afterwards.
            setOracleHomesAndHosts(out);

            // Collected after the home and host pass, so homes and hosts fetched during that pass
            // are included.
            targets = new ArrayList();
            for (Iterator iterator =
                     this.mapOut.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry el = (Map.Entry)iterator.next();
                //write rest in mapOut into the list
                targets.add(el.getValue());
            }

            // Logs only queries whose text, parameters included, ran more than once.
            for (Iterator iterator =
                 this.queryStat.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry el = (Map.Entry)iterator.next();
                if ((Integer)el.getValue() >1)
                logger.finer((String)el.getKey() + " executed " + el.getValue() + " times");
            }
            // Elapsed time since the constructor captured the start time.
            this.time = System.currentTimeMillis()-this.time ;
            logger.info("\n\n **** time="+this.time +
            " time in DB=" + this.timeInDB + " num of queries = " + this.numOfQueries +
            " number of objects retreived " + this.mapOut.size());
        } catch (Exception e) {
         logger.severe(e.getMessage());
         e.printStackTrace();
          throw new IllegalArgumentException(e);
        } finally {
            // Closes all statements, so any later query through this instance fails.
            releaseDBConnection();
        }
        // Reached only when no exception was thrown, or immediately when bc was null.
        return new SystemInstance(targets, needle);
    }

/**
 * Fills in extra data for one target. An Oracle home gets its info and patches. A software
 * component without a home or host is linked to both through one lookup query, and both sides of
 * the link are updated. SQL errors become a RuntimeException after logging.
 */
protected void setOracleHomesAndHosts(BaseClass bc) {
        ResultSet set = null;
        try {
            // A home gets its info and patches whether or not it is also a software component.
            if (bc instanceof OracleHome) {//add patches and home info
                addHomeInfo((OracleHome)bc);
                addHomePatches((OracleHome)bc);
            }
            //if target is sw component
        if (!(bc instanceof BaseSWComponent))
            return;

        // getRuns_from is the home object, whereas setOracleHome in targetInstance stores the path
        // string read from the target row.
        BaseSWComponent swc = (BaseSWComponent)bc;
        OracleHome home = swc.getRuns_from();
        Host host = swc.getHost();

        // When both links are already set, no query runs.
        if (home != null && host != null)
            return;

        String sql = null;
        // Class names containing "WLServer" use the hosted_by based query. Names such as
        // "WLAdminServer" do not contain that substring and use the OracleHome property query.
        if (swc.getClass().getName().contains("WLServer"))
            sql = sqlOracleHomeAndHostWLS;
        else
            sql = sqlOracleHomeAndHost;

        // Both home-and-host SQL texts are prepared up front, so this lookup finds a statement for
        // either choice.
        PreparedStatement st = this.sqlToSt.get(sql);
        st.setString(1, swc.getGUID());
        set = executeQuery(st, sql, swc.getGUID(), null, null);
        // Only the first row is used, with column 1 the home GUID and column 2 the host GUID.
        if (set.next()) {
            String homeGUID = set.getString(1);
                String hostGUID = set.getString(2);
            // An already linked home is kept and not replaced. A missing one is taken from the
            // cache or fetched and then enriched.
            if (home == null) {
                    home = (OracleHome)this.mapOut.get(homeGUID);
                if (home == null){
                    home = (OracleHome)fetchTargetByGUID(new OracleHome(), homeGUID);
                }
                addHomeInfo(home);
                addHomePatches(home);
                    swc.setRuns_from(home);
                }
                // The host is taken from mapOut or fetched by GUID, linked, and then flagged by
                // addHostInfo.
                if (host == null) {
                logger.severe("host is null need to get host info");
                host = (Host)this.mapOut.get(hostGUID);
                if (host == null)
                    host = (Host)fetchTargetByGUID(new Host(), hostGUID);
                    swc.setHost(host);
                addHostInfo(host);
            }
            // Sets the home's host list only when it is empty, so a home already tied to hosts
            // keeps its list.
            if (home != null) {
                if (home.getHosts() == null || home.getHosts().isEmpty()){
                    List homes = new ArrayList();
                    homes.add(host);
                    home.setHosts(homes);
                    logger.severe("Add host " + host.getName() + " to oracle home" + home.getName() + " : " + home.getPath());
                }

            }
            // Creates the host's home list, or adds the home when it is not already present.
            if (host != null) {
                if (host.getOracleHomes() == null || host.getOracleHomes().isEmpty()){
                logger.severe("host is not null");
                List homes = new ArrayList();
                homes.add(home);
                host.setOracleHomes(homes);
                }
                else {
                if (!host.getOracleHomes().contains(home)){
                    host.getOracleHomes().add(home);
                    logger.severe("add home" + home.getPath() + " to host" + host.getName());
                }
                }
                logger.severe("Add oracle home " + home.getPath() + " to host" + host.getName());
                }
        } else {
            logger.severe(
                    "Failed to find OracleHome or Host target for " + swc.toString());
        }
    } catch (Exception e) {
        logger.severe("Failed to set OracleHome or Host " + e.getMessage());
        throw new RuntimeException("Failed to set OracleHome or Host " + e.getMessage(), e);
    } finally {
        closeResultSet(set);
    }

}
    /**
     * Links each component to its home and host, then groups components per home and per host.
     * Each group is stored on its home or host, which is also registered in mapOut under its GUID,
     * so the caller's later read of mapOut sees it.
     */
    protected void setOracleHomesAndHosts(List<BaseClass> targets) {
        Map<OracleHome, List<BaseClass>> map =
            new HashMap<OracleHome, List<BaseClass>>();
        Map<Host, List<BaseClass>> hostMap = new HashMap<Host, List<BaseClass>>();
        List list = null;
        // The list is read while mapOut grows through fetchTargetByGUID, but the list is a
        // separate copy, so iterating it is not affected.
        for (Iterator i = targets.iterator(); i.hasNext(); ) {
            BaseClass e = (BaseClass)i.next();
            if (e instanceof OracleHome) {
                setOracleHomesAndHosts(e);
            }
            else if (e instanceof BaseSWComponent) {
                BaseSWComponent swc = (BaseSWComponent)e;
// Called before the grouping below, so components whose home or host was just found are grouped
// too.
setOracleHomesAndHosts(e);
                if (swc.getRuns_from() != null) {
                    list = map.get(swc.getRuns_from());
                    if (list == null) {
                        list = new ArrayList();
                        map.put(swc.getRuns_from(), list);
                    }
                    list.add(e);
                    logger.severe("add object " + e.getGUID() + " to home " + swc.getRuns_from().getPath());
                }
                if (swc.getHost() != null) {
                    // Components are grouped by Host object using the map's key equality. The list
                    // is put back on every pass, and that is harmless.
                    List comps = hostMap.get(swc.getHost());
                    if (comps == null)
                        comps = new ArrayList();
                    comps.add(swc);
                    hostMap.put(swc.getHost(), comps);
                }
            }
        }
        OracleHome key;
        // Each home's component list is replaced outright with the components found in this pass.
        for (Iterator iterator = map.entrySet().iterator();
                 iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            key = (OracleHome)entry.getKey();
            key.setInstalledSWComponents((List)entry.getValue());
            logger.severe("add home" + key.getPath() + ":" + key.getHosts().get(0) + " to mapOut");
            this.mapOut.put(key.getGUID(),key);
        }
        Host host;
        List comps;
        // Host component lists are replaced in the same way, and each host is registered in
        // mapOut.
        for (Iterator iterator = hostMap.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            host = (Host)entry.getKey();
            comps = (List)entry.getValue();
            host.setSWComponents(comps);
            this.mapOut.put(host.getGUID(),host);
        }
    }

    //fetch target when only GUID is known
    protected AbstractBaseTarget fetchTargetByGUID(AbstractBaseTarget bc,
                                           String guid) {
        // Loads the target with the given GUID into an instance of bc's class, or returns the
        // cached instance refreshed by targetInstance. Returns null when no row matches, and wraps
        // any failure in a RuntimeException.
        AbstractBaseTarget out = null;
        ResultSet set = null;
        try {
            stTargetByGUID.setString(1, guid);
            set =
                 executeQuery(stTargetByGUID, sqlTargetByGUID, guid, null, bc);
            if (set.next()) {
                out = (AbstractBaseTarget)targetInstance(bc, set);
            } else {
                logger.severe("Failed to find target GUID= " + guid);
            }
            // A second row is only logged, and the first row's target is returned.
            if (set.next()) {
                logger.severe("Found more then one target GUID= " +
                              out.toString());
            }
            } catch (Exception e) {
                    logger.severe("Failed to retriev target GUID= " +
                              guid);
                throw new RuntimeException(e);
            } finally {
                closeResultSet(set);
            }
        return out;
            }

    /**
     * Sets the host's DBM member flag to true when the query returns a row. With no row the flag
     * is left untouched. SQL errors are logged and ignored.
     */
    protected void addHostInfo(Host host) {
        String guid = host.getGUID();
        ResultSet set = null;
        try {
        PreparedStatement st = this.sqlToSt.get(sqlHostExa);
            st.setString(1, guid);
        set = executeQuery(st, sqlHostExa, guid, null, null);
            // set.next() both tests for a row and moves onto it. The row's contents are not read,
            // since its presence is the whole answer.
            if (set == null || !set.next())
                return;
            host.setDbmMember(new Boolean(true));

        } catch (SQLException e) {
            logger.severe(
                    " Failed to fetch Host info " + guid + e.getMessage() + " continuing");
            return;
            } finally {
                closeResultSet(set);
        }
    }

    /**
     * Replaces the home's patch list with one BasePatch per patch row, each pointing back at the
     * home. With no rows the existing list is kept. SQL errors are logged and ignored.
     */
    protected void addHomePatches(OracleHome home) {
        String guid = home.getGUID();
        ResultSet set = null;
        try {
        PreparedStatement st = this.sqlToSt.get(sqlPatchesInOracleHome);
            st.setString(1, guid);
            logger.info(" fetching patches for Oracle Home  "+guid);
        set = executeQuery(st, sqlPatchesInOracleHome, guid, null, null);
            if (set == null || !set.next()) {
                logger.severe("no patch in Oracle Home " + home.getName());
                return;
            }
            List patches = new ArrayList();
            // do-while because the check above already moved onto the first row, which must not be
            // skipped.
            do {
                BasePatch patch = new BasePatch();

                patch.setPatchID(set.getString(1));
                logger.severe("Found patch " + set.getString(1) + "for Oracle Home " + home.getName());
                patch.setOracleHome(home);
                patches.add(patch);

            } while (set.next());
            home.setPatches(patches);
        } catch (SQLException e) {
            logger.severe(
                    " Failed to fetch Oracle Home info " + guid + e.getMessage() + " continuing");
            return;
        } finally {
            closeResultSet(set);
        }
    }

    /**
     * Copies the seven home info columns into the home through the reflected setters in homeInfo.
     * A setter whose getter already returns a value is skipped, and errors are logged rather than
     * thrown.
     */
    protected void addHomeInfo(OracleHome home) {
        String guid = home.getGUID();
        ResultSet set = null;
        try {
        // The setters are resolved once against the first home seen, and a missing setter raises
        // NoSuchMethodException, which ends this call.
        if (this.homeInfo == null) {
            this.homeInfo = new ArrayList<InfoMap>();
        // Order matters: entry n receives column n of the home info query, and the column name
        // string is not used for the lookup.
        this.homeInfo.add(new InfoMap("OH_OWNER", "setOwner", home,
                                      false));
        this.homeInfo.add(new InfoMap("OUI_HOME_NAME", "setHomeName",
                                      home, false));
        this.homeInfo.add(new InfoMap("IS_CLONABLE", "setIsClonable",
                                      home, false));
        this.homeInfo.add(new InfoMap("HOME_RW_STATUS", "setRWStatus",
                                      home, false));
        this.homeInfo.add(new InfoMap("HOME_POINTER",
                                      "setInventoryLocation", home, false));
        // Only this entry and the next one have getters, so only ARU_ID and ORACLE_BASE keep a
        // value that is already set. The other five are written on every call.
        this.homeInfo.add(new InfoMap("ARU_ID", "setARUId", home, true));
        this.homeInfo.add(new InfoMap("ORACLE_BASE",
                                      "setOracleBaseLocation", home, true));
        }
        // Binds the GUID, runs the query and returns early when the home has no info row.
        PreparedStatement st = this.sqlToSt.get(sqlOracleHomeInfo);
            st.setString(1, guid);
        set = executeQuery(st, sqlOracleHomeInfo, guid, null, null);
        if (set == null || !set.next()){
                logger.severe(
                    " failed to find info for Oracle Home, probably it is not monitored " + guid);
                return;
        }
            List patches = new ArrayList();
        do {
            // Column index advances with the homeInfo position. For example, the sixth entry
            // (setARUId) reads column 6, ARU_ID.
            int next = 1;
            for (Iterator iterator = this.homeInfo.iterator();
                     iterator.hasNext(); ) {
                InfoMap el = (InfoMap)iterator.next();
                Object attributeValue = null;
                    // A failed getter call leaves attributeValue null, so the setter still runs.
                    if (el.getter != null){
                        try {
                            attributeValue =
                                    el.getter.invoke(home, null);}
                        catch (Exception e) {
                        logger.severe(
                            " failed to invoke method " + el.getter.getName());
                    }}
                    //only set values that are not set yet
                    if (attributeValue == null) {
                try {
                    // Column 1 is the owner, and a null or empty owner is stored as "oh_owner".
                    if (next == 1) {
                         String tmp = set.getString(next);
                         if (tmp== null || tmp.length() == 0)
                             tmp ="oh_owner";
                        el.setter.invoke(home, tmp);
                    } else
                        el.setter.invoke(home, set.getString(next));
                } catch (Exception e) {
                    logger.severe(
                            " failed to invoke method " + el.setter.getName());
                    }
                    }
                next++;
                }
            } while (set.next());
        } catch (NoSuchMethodException e) {
        logger.severe(" Failed to set Oracle Home info " + guid + e.getMessage() + " continuing");
        e.printStackTrace();
        return;
    } catch (SQLException e) {
        logger.severe(
                " Failed to fetch Oracle Home info " + guid + e.getMessage() + " continuing");
        e.printStackTrace();
        return;
    } finally {
        closeResultSet(set);
    }

    }

    //gets roots of types based on targetTypeID, name or GUID
    protected List<BaseClass> getRoots(BaseClass bc) {
        // The first non-null key decides the lookup: GUID first, then name with type, then type
        // alone. A null GUID with a null type is rejected. bc must be an AbstractBaseTarget,
        // because its name is read through a cast.
        List<BaseClass> out = new ArrayList<BaseClass>();
        String guid = bc.getGUID();
        String targetType = bc.getTargetTypeId();
        String name = ((AbstractBaseTarget)bc).getName();
        ResultSet set = null;
        PreparedStatement st = null;
        String sql = null;
        try {
            if (guid == null) {
                if (targetType == null){
                    throw new RuntimeException ("targetType is null!");
                }
                else if (name != null){
                logger.finest( " name =" +name + " guid=" + guid + " ttid="+ targetType);
                sql = sqlTargetByName;
                st = this.sqlToSt.get(sql);
                    st.setString(1, name);
                    st.setString(2, targetType);
                } else {
                    sql = sqlTargetByType;
                    st = this.sqlToSt.get(sql);
                    st.setString(1, targetType);
                }
            } else {
                sql = sqlTargetByGUID;
                st = this.sqlToSt.get(sqlTargetByGUID);
                st.setString(1, guid);
            }
                // The value logged for the first placeholder is the name when there is no GUID.
                // With a GUID, the type is still passed but that query has no second placeholder.
                set = executeQuery(st, sql, (guid==null)?name:guid, targetType, bc);
            // An empty result gives an empty list, so getSystemInstances then walks nothing.
            if (set == null || !set.next()) {
                logger.severe("No records of " +
                                  targetType );
                return out;
            }
            //create instances for each target of targetType in repository
            do {
                // Each row becomes a target of bc's class, or the cached target with the same
                // GUID.
                out.add(targetInstance(bc, set));
            } while (set.next());
    } catch (Exception e) {
        logger.severe(
                "!!! Failed to fetch new instance of " + bc.getClass().getName() + " sql="+sql);
        throw new RuntimeException(e);
            } finally {
            closeResultSet(set);
        }
        return out;
    }

    //create instance of targetClass, using resultset of SQL
    protected BaseClass targetInstance(BaseClass targetClass, ResultSet set) throws SQLException,
                                                                   InstantiationException,
                                                                   IllegalAccessException,
            InvocationTargetException {
        // Column 2 is the GUID, which is the cache key.
        String guid = set.getString(2);

        // Reuses the cached object for a known GUID and overwrites its fields from this row, so
        // every reference to that GUID sees one object. A new object is created through the
        // runtime class's no-argument constructor.
        AbstractBaseTarget out = this.mapOut.get(guid);
        if (out == null) {
            out = (AbstractBaseTarget)targetClass.getClass().newInstance();
            out.setGUID(guid);
            this.mapOut.put(guid, out);
        }

        // Fields come from fixed positions, so this code assumes the eleven-column order shared by
        // the three target queries.
        out.setName(set.getString(1));
        out.setGUID(guid);
        out.setDisplayName(set.getString(3));
        out.setOwner(set.getString(4));
        out.setTypeDisplayName(set.getString(5));
        out.setDiscoveredName(set.getString(6));
        // Columns 7 to 9 (home path, config home, availability status) are stored only on software
        // components.
        if (out instanceof BaseSWComponent) {
            ((BaseSWComponent)out).setOracleHome(set.getString(7));
            ((BaseSWComponent)out).setOracleConfigHome(set.getString(8));
            ((BaseSWComponent)out).setAvailability(set.getString(9));
        }

        out.setPlatform(set.getString(10));
        out.setHostName(set.getString(11));
        logger.info("Get target " + out.getName() + " on host " +
        out.getHostName());

        ResultSet propertiesRS = null;
        try {
            // Properties are fetched only when setters were registered for this exact class, which
            // saves a query per target otherwise.
            Map<String, java.lang.reflect.Method> map =
                this.properySetters.get(out.getClass());

            if (map == null || map.isEmpty())
                return out;

            // Binds the target's GUID and runs the properties query.
            this.stProperties.setString(1, out.getGUID());
            propertiesRS =
                     executeQuery(stProperties, sqlProperties, out.getGUID(), null,
                                  targetClass);
            if (propertiesRS == null || !propertiesRS.next())
                return out;
            java.lang.reflect.Method method = null;
            // Each row's upper-cased name selects a setter, which receives the value as a String.
            // Names without a setter are ignored, and a failing setter propagates its exception.
            do {
                method = map.get(propertiesRS.getString(1));
                if (method != null)
                    method.invoke(out, propertiesRS.getString(2));
            } while (propertiesRS.next());
        } finally {
        closeResultSet(propertiesRS);
            }
        return out;
    }

    /**
     * Returns the value of the setter's AssociationType annotation, upper-cased to match
     * UPPER(ASSOC_TYPE) in SQL. Returns null when the annotation is absent, which makes
     * fetchAssociated use the untyped variants.
     */
    protected String getAssocType(Method assoc) {
            for (int j = 0; assoc.getAnnotations().length > j; j++) {
                java.lang.annotation.Annotation ano =
                                 assoc.getAnnotations()[j];
                if (!ano.annotationType().equals(AssociationType.class))
                continue;
                // Only the first AssociationType annotation found is used.
                return ((AssociationType)ano).value().toString().toUpperCase();
            }
        return null;
    }

    /**
     * Returns the GUIDs associated to assocS whose target type is na's. The direct query is tried
     * first. Only when it yields nothing is the inverse query run with the type from
     * BaseClass.getInverseAssociationType.
     */
    protected List<String> getAssocedTargetGuids(BaseClass na,
                                                 BaseClass assocS,
                                                 String assocType) throws SQLException {
        List<String> out = new ArrayList<String>();
        ResultSet set = null;
        try {
            set = fetchAssociated(na, assocS, assocType, false);
            // The first result set is closed before the second query reuses the variable, so it
            // leaves openResultSets.
            if (set == null || !set.next()) {
                String invType = BaseClass.getInverseAssociationType(assocType);
                //try to get assoc type inversed manually
                closeResultSet(set);
                // With inverse set, fetchAssociated picks a variant that binds assocS's GUID as
                // the destination and returns the sources.
                set = fetchAssociated(na, assocS, invType, true);
                if (set == null || !set.next()) {
            logger.severe("No records of " +
                                      na.getTargetTypeId() + " associated to " +
                                      assocS.getGUID());
                    return out;
            }
            }
            //get results of first query
            do {
                // do-while because the earlier next() call already sits on the first row.
                out.add(set.getString(1));
            } while (set.next());
        } finally {
            closeResultSet(set);
        }
            return out;
            }

    //get assoced target defined by assoc
    protected List<BaseClass> getAssocedTarget(BaseClass na,
                                               BaseClass assocS, String assocType, boolean addToAssociated) throws SQLException,
                                                                     InstantiationException,
                                                                     IllegalAccessException,
                                                                     InvocationTargetException {
        // Resolves each associated GUID to a target object, from mapOut when cached, otherwise
        // through the by-GUID query built into na's class. A GUID with no row, or with more than
        // one row, raises a RuntimeException.
        List out = new ArrayList<BaseClass>();
        BaseClass tmp = null;
        //list for saving associated targets into list if annotation's param return type is list
        List out1 = null;
        if (addToAssociated)
            out1 = new ArrayList<BaseClass>();

        // assocS is the real source target, and na only supplies the type to look for.
        List<String> guids =
            getAssocedTargetGuids(na, assocS, assocType);
        ResultSet set = null;
        try {
            for (int i = 0; i < guids.size(); i++) {
                String guid = guids.get(i);
                // A cached target is returned as it is, without re-reading its row.
                if (this.mapOut.containsKey(guid))
                tmp = this.mapOut.get(guid);
                else {
                    //fetch assoc target and construct object
                    this.stTargetByGUID.setString(1, guid);
                        set =
                                 executeQuery(stTargetByGUID, sqlTargetByGUID, guid, null,
                                              assocS);

                    // Each fetch overwrites set, and only the set held when the loop ends is
                    // closed in the finally block. Earlier sets stay in openResultSets until
                    // releaseDBConnection.
                    if (set == null || !set.next()) {
                        throw new RuntimeException("Failed to find target with GUID=" +
                                                   guid);
                    } else
                        tmp = targetInstance(na, set);

                    // Checked after targetInstance, so the first row's target is already cached
                    // when this exception is raised.
                    if (set.next()) {
                        throw new RuntimeException("Found more than one target with GUID=" +
                                                   guid);
                    }
                }
                if (out1 == null && i > 1) {
                    logger.severe(" Fetched multiple records where should be only one!" +
                        tmp.toString() + " in=" + na);
                }
                // Duplicate GUIDs add the same cached object twice.
                out.add(tmp);
                    if (out1 != null)
                        out1.add(tmp);
            }
        } finally {
            closeResultSet(set);
                }
        return out;
        }

    //fill in na's assoc Targets based on na SQL
    protected List<BaseClass> addAssociated(BaseClass na, Map.Entry<Method,List<BaseClass>> entry) throws SQLException,
                                                                                                          InstantiationException,
                                                                                                          IllegalAccessException,
                                                                                                          InvocationTargetException {
        // Fills one association setter on na. For each requested prototype not skipped by
        // wantToSkip, it fetches the associated targets and passes them to the setter. The targets
        // are also returned so the caller can keep walking from them.
        List out = new ArrayList();
        Method assoc = entry.getKey();
        boolean addToAssociated = false;
        // A setter whose first parameter is List takes every result. Otherwise it takes a single
        // target.
        if (List.class.equals(assoc.getParameterTypes()[0]))
            addToAssociated = true;
        for (Iterator iterator = entry.getValue().iterator();
             iterator.hasNext(); ) {
            BaseClass association = (BaseClass)iterator.next();
            //determine ttID
            String assocType = getAssocType(assoc);
            // The prototype's target type becomes parameter 2 of the association query.
            String ASsocedtargetType = association.getTargetTypeId();
            // Skips links already filled and the home and host links that setOracleHomesAndHosts
            // sets.
            if (wantToSkip(na, assoc, ASsocedtargetType, assocType))
                continue;
            logger.severe("Add assoced target " + association.getClass() +
                " with target type " + ASsocedtargetType);

            // Arguments are (prototype, source): the prototype gives the type wanted and na is the
            // real target.
            List assocedTarget = getAssocedTarget(association, na, assocType, addToAssociated);
            if (assocedTarget != null && assocedTarget.size() >0)
                out.addAll(assocedTarget);
        }
        // A list setter runs with one or more results. A single-value setter runs only with
        // exactly one result: with two or more it is not called, and with none the field keeps its
        // old value.
        if (out.size() >= 1 && addToAssociated)
                assoc.invoke(na, out);
        else if (out.size() == 1 && !addToAssociated)
            assoc.invoke(na, out.get(0));
        // Recorded even when no setter call happened, so getSystemInstance skips this setter for
        // the same parent later.
        this.invokedMethods.put(assoc, na);
        return out;
            }

    /**
     * Returns true when the setter's getter already holds a target or a non-empty list, or when
     * the link is software component to host or to home, home to host, or host to home. If the
     * getter call throws, the value reached so far, which is false at the start, is returned.
     */
    protected boolean wantToSkip(BaseClass na, Method assoc, String ASsocedtargetType, String assocType) {
        boolean want = false;
        // The getter is located from the setter by BaseClass.getGetter, and its result is read
        // reflectively with no arguments.
        Method getter = na.getGetter(assoc);
        try {
            Object out = getter.invoke(na, null);
            want =  (out!=null && out instanceof AbstractBaseTarget);
            want = want || (out!=null) && (out instanceof List) && (!((List)out).isEmpty());
            // These four pairings are resolved by setOracleHomesAndHosts through its own queries,
            // not through generic association queries.
            want = want || (na instanceof BaseSWComponent && "host".equals(ASsocedtargetType));
            want = want || (na instanceof BaseSWComponent && "oracle_home".equals(ASsocedtargetType));
            want = want || (na instanceof OracleHome && "host".equals(ASsocedtargetType));
            want = want || (na instanceof Host && "oracle_home".equals(ASsocedtargetType));
        } catch (Throwable e) {;
        }
        return want;
    }

    /**
     * Three-way result: null for targets that are not databases, true when the class name contains
     * "SIDatabase", and false otherwise. fetchAssociated treats false as a RAC instance.
     */
    protected Boolean isSIDB(BaseClass na) {
        if (!(this.DBInstanceTypeID.equals(na.getTargetTypeId())))
            return null;
        return new Boolean(na.getClass().getName().contains(this.SIDBclassName));
    }

    /**
     * Three-way result like isSIDB: null for targets that are not WebLogic servers, and otherwise
     * whether the class name contains "WLAdminServer".
     */
    protected Boolean isAdminWLS(BaseClass na) {
        if (!(this.WLStypeID.equals(na.getTargetTypeId())))
            return null;
        return new Boolean(na.getClass().getName().contains(this.adminWLSclassName));
    }

    /**
     * Picks one of the prepared association queries by the wanted target's kind and the variant
     * key, binds it and runs it. Parameter 1 is assoc's GUID, used as the source in direct
     * variants and the destination in inverse ones.
     */
    protected ResultSet fetchAssociated(BaseClass na, BaseClass assoc,
                                        String assocType,
                                        boolean inverse) throws SQLException {
        String sql = null;
        String assocName = assocType;
        String ttId = na.getTargetTypeId();
        String assocGUID = assoc.getGUID();
        // A set association type selects the direct or inverse variant, bound with a third
        // parameter, the type. A null type selects allDirect or allInverse, bound with two
        // parameters, the source or destination GUID and the target type.
        Integer type = null;
        if (assocName != null && !inverse)
            type = this.direct;
        if (assocName == null && !inverse)
            type = this.allDirect;
        if (assocName != null && inverse)
            type = this.inverse;
        if (assocName == null && inverse)
            type = this.allInverse;
        // Database checks come first. A database prototype whose class is not a single-instance
        // database uses the RAC queries. Anything that is neither a database nor a WebLogic server
        // uses the generic queries.
        Boolean isSIDB = isSIDB(na);
        Boolean isWLSAdmin = isAdminWLS(na);
        if (isSIDB != null && isSIDB)
            sql = this.sqlByClass.get(SIDBclassName).get(type);
        else if (isSIDB != null && !isSIDB)
            sql = this.sqlByClass.get(RACinstClassName).get(type);
        else if (isWLSAdmin != null && isWLSAdmin)
            sql = this.sqlByClass.get(adminWLSclassName).get(type);
        else if (isWLSAdmin != null && !isWLSAdmin)
            sql = this.sqlByClass.get(WLSclassName).get(type);
        else
            sql = this.sqlAll.get(type);

        // Every SQL text in sqlAll and sqlByClass was prepared, so this lookup finds a statement.
        PreparedStatement st = this.sqlToSt.get(sql);
        // Example: a generic typed direct lookup binds (source GUID, wanted type, upper-cased
        // association type). An untyped one binds only the first two.
        st.setString(1, assocGUID);
        st.setString(2, ttId);
        if (assocName != null)
        st.setString(3, assocName);
        return executeQuery(st, sql, assocGUID, ttId, assoc);
    }

    /**
     * Runs a prepared statement, tracks its result set for later closing and counts it. val and
     * valName only fill in the placeholders of the logged query text.
     */
    protected ResultSet executeQuery(PreparedStatement st, String sql, String val,
                                     String valName, BaseClass bc) throws SQLException {
        String key = "";
        try {
         key = sql.substring(6, sql.indexOf("*/") + 2);
        } catch(Throwable e) {;}
        // Records the first statement seen for each key, which releaseDBConnection later uses to
        // report keys it did not close.
        if (!this.executedSQL.containsKey(key))
            this.executedSQL.put(key, st);
        // Builds the logged text: the first ? becomes val, and every later ? becomes valName when
        // it is given. For example, the by-name query with "db1" and "oracle_database" logs
        // TARGET_NAME = 'db1' AND TARGET_TYPE = 'oracle_database'.
        int idx = sql.indexOf("?");
        String toLog = sql;
        if (idx > 0) {
            toLog = toLog.substring(0, idx+1).replace("?", "'"+val+"'");
            toLog = toLog.concat(sql.substring(idx+1, sql.length()));
            if (valName != null)
                toLog = toLog.replace("?", "'"+valName+"'");
        }

        // Counts runs per logged text, so the same query with different values counts separately.
        int i = 0;
        if (this.queryStat.containsKey(toLog))
            i = this.queryStat.get(toLog);
        this.queryStat.put(toLog, new Integer(i+1));

        // Only successful runs add to the time spent in the database and the query count, because
        // a failure rethrows first.
        long time = System.currentTimeMillis();
        ResultSet rs = null;
        try {
            rs = st.executeQuery();
            // Every result set is tracked, so releaseDBConnection can close sets that callers left
            // open.
            this.openResultSets.add(new Result(key, rs));
        } catch (SQLException e) {
            logger.severe(" Failed in query \n" + toLog);
            throw e;
        }
        this.timeInDB += System.currentTimeMillis() - time;
        this.numOfQueries++;
        return rs;
    }

/**
 * Returns the live map, not a copy, so callers see and share later changes.
 */
public Map<Method, BaseClass> getInvokedMethods() {
        return this.invokedMethods;
    }

/**
 * Live GUID-to-target cache, which includes the homes and hosts added after the association walk.
 */
public Map<String, AbstractBaseTarget> getMapOut() {
        return this.mapOut;
    }
    /**
     * Releases again when the object is collected. Closing statements and result sets that are
     * already closed has no effect under JDBC.
     */
    @Override
    protected void finalize() throws Throwable{
        try{
            releaseDBConnection();
        }finally{
            super.finalize();
        }    }
}
