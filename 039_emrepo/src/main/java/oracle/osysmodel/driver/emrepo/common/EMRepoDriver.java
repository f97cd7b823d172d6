/*
 * Builds an in-memory graph of model targets by querying a monitoring repository schema over JDBC,
 * starting from one requested target. The constructors open or take a connection and prepare every
 * statement up front, registering each under its SQL text in sqlToSt so later code can look
 * statements up by the SQL string it chooses. getSystemInstances finds the root rows, then
 * getSystemInstance recurses through the requested association setters; addAssociated and
 * fetchAssociated pick direct, inverse or all-type association queries, using class-specific
 * variants for database instances and server types. Every instance is cached by GUID in mapOut so
 * repeated GUIDs resolve to one object. After traversal, missing home and host links are filled in
 * and all statements are closed, so each driver serves one getSystemInstances call.
 */
package oracle.osysmodel.driver.emrepo.common;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Logger;

import model.AssociationType;
import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.BaseSWComponent;
import model.common.Host;
import model.common.OracleHome;

public class EMRepoDriver {
	private static Logger logger = Logger.getLogger(EMRepoDriver.class.getName());
    public List all  = new ArrayList();



	static final  String topPackage = "model";
    static Class baseClass;

    static final String baseClassName = topPackage+".common.AbstractBaseTarget";
    static final String annotationClass = topPackage+".AssociationType";
    
    static final String baseSWComponent = "BaseSWComponent";
    /**
     * Class-name fragments and target type ids that route association queries; isSIDB and
     * isAdminWLS test them with contains on the full class name, and they double as keys of
     * sqlByClass.
     */
    static final String SIDBclassName = "SIDatabase";
    static final String RACinstClassName = "RACDBInstance";
    static final String DBInstanceTypeID = "oracle_database";
    static final String WLSclassName = "WLServer";
    static final String adminWLSclassName = "WLAdminServer";
    static final String WLStypeID = "weblogic_j2eeserver";

    /**
     * Direction codes used as keys of sqlAll and of every sqlByClass inner map: fetchAssociated
     * picks direct or inverse when an association type is given, and allDirect or allInverse when
     * it is null.
     */
    static final Integer direct = new Integer(1);
    static final Integer inverse = new Integer(2);
    static final Integer allDirect = new Integer(3);
    static final Integer allInverse = new Integer(4);

    static final String oracle_home = "oracle_home";
    static final String host = "host";


    /**
     * Either passed in by the caller or opened by setDBAccess; needToCloseConnection records
     * which, and only an opened one is closed on release.
     */
    protected Connection con = null;

    /**
     * Ends with a dot because it is concatenated directly in front of each view name.
     */
    protected final String schema = "SYSMAN.";


    //views to use
    protected final String viewTargets = "MGMT_TARGETS";
    protected final String viewAvailability = "MGMT_CURRENT_AVAILABILITY";
    protected final String viewProperties = "MGMT$TARGET_PROPERTIES";
    protected final String viewAssociations = "GC_ASSOC_INSTANCES";
    protected final String viewHomeInfo = "MGMT$OH_HOME_INFO";
    protected final String viewEcmOS = "cm$mgmt_ecm_os";
    protected final String viewMOS = "mgmt$os_summary";
    protected final String viewEntities = "gc_manageable_entities";

    //statements 

    /**
     * This class use simple emrepo sql to get back mostly properties of 
     * a specific target,  root of the traverse network
     * 
     * This target is fef by ABT classname or GUID or some GUID of the target of interest, but not a network root
     * 
     */
    protected final String sqlTargetByType = "SELECT /*sqlTargetByType*/ "+
	"t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, "+
	"t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, "+
	" a.CURRENT_STATUS, mos.platform_id , HOST_NAME "+
	" FROM "+schema+viewTargets + " T, " +schema+viewAvailability + " A,"+ 
	" "+schema+viewMOS + " mos "+
	" WHERE  t.TARGET_TYPE = ?"+
	" AND t.TARGET_GUID=a.TARGET_GUID(+)"+
	" and  t.host_name = mos.target_name (+)"+
	" and mos.target_type = 'host'"; //we will not fetch targets that have no hosts
    /**
     * All three target queries return the same eleven columns in the order targetInstance reads by
     * position: 1 name, 2 GUID, 3 display name, 4 owner, 5 type display name, 6 discovered name, 7
     * home, 8 config home, 9 status, 10 platform id, 11 host name.
     */
    protected PreparedStatement stTargetByType = null;
	
    /**
     * Used for roots given by GUID and for every associated GUID in addAssociated and
     * fetchTargetByGUID; those callers expect at most one row and log or throw on a second.
     */
    protected final String sqlTargetByGUID = "SELECT /*sqlTargetByGUID*/ "+
	"t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, "+
	"t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, "+
	" a.CURRENT_STATUS, mos.platform_id , HOST_NAME "+ 
	" FROM "+schema+viewTargets + " t ," +schema+viewAvailability + " a, "+
	" "+schema+viewMOS + " mos "+
	" WHERE  t.TARGET_GUID = ?"+
	" AND t.TARGET_GUID=a.TARGET_GUID(+)"+
	" and  t.host_name = mos.target_name (+)"+
	" and mos.target_type = 'host'"; //we will not fetch targets that have no hosts
    protected PreparedStatement stTargetByGUID = null;

    /**
     * Takes two parameters, name first and type second, in the order getRoots binds them.
     */
    protected final String sqlTargetByName = "SELECT /*sqlTargetByName*/ "+
	"t.TARGET_NAME, t.TARGET_GUID, t.DISPLAY_NAME, t.OWNER, "+
	"t.TYPE_DISPLAY_NAME, t.DISCOVERED_NAME, t.ORACLE_HOME, t.ORACLE_CONFIG_HOME, "+
	" a.CURRENT_STATUS, mos.platform_id , HOST_NAME "+ 
	" FROM "+schema+viewTargets + " t ,"+schema+viewAvailability + " a, "+
	" "+schema+viewMOS + " mos "+
	" WHERE  t.TARGET_NAME = ?"+
	" AND t.TARGET_TYPE = ?"+
	" AND t.TARGET_GUID=a.TARGET_GUID(+)"+
	" and  t.host_name = mos.target_name (+)"+
	" and mos.target_type = 'host'"; //we will not fetch targets that have no hosts
    protected PreparedStatement stTargetByName = null;


    /**
     * Property names are upper-cased here, so the keys of each properySetters map must be
     * upper-case to match in targetInstance.
     */
    protected final String sqlProperties = "select /*sqlProperties*/ UPPER(property_name), property_value from "+schema+viewProperties+
	" p where P.TARGET_GUID = ?" ;
    protected PreparedStatement stProperties = null;

    /**
     * Parenthesised subquery with one placeholder, spliced into the association queries; it makes
     * the target type id the second parameter of each of them.
     */
    protected final String sqlTargetType = "(SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = ?)" ;
    
    //active assoc_instances table
    protected final String sqlAssocFrom = " FROM "+schema+viewAssociations ; //inverse is found by the same view

    /**
     * Adds the third parameter; queries built without it have only two, which is why
     * fetchAssociated binds parameter 3 only when an association type is given. The UPPER call
     * matches the upper-cased annotation value from addAssociated.
     */
    protected final String sqlAssocType = " and UPPER(ASSOC_TYPE) = ?"; //left out when all types are fetched

    /**
     * Direct lookup: the source GUID is bound as SOURCE_ME_GUID and destination GUIDs of the given
     * target type and association type are returned.
     */
    protected String sqlAssociatedTargets = "SELECT /*sqlAssociatedTargets*/ "+
	"DEST_ME_GUID " + sqlAssocFrom+
	" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID in "+ sqlTargetType + sqlAssocType;
    protected PreparedStatement stAssociatedTargets = null;

    /**
     * Same view read the other way: the given GUID is matched as destination and the source GUIDs
     * are returned.
     */
    protected String sqlInverseAssociatedTargets = "SELECT /*sqlInverseAssociatedTargets*/ "+
	"SOURCE_ME_GUID " + sqlAssocFrom+
	" WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID in "+ sqlTargetType + sqlAssocType;
    protected PreparedStatement stInverseAssociatedTargets = null;

    /**
     * No association-type filter; distinct collapses a pair linked by several association types
     * into one row.
     */
    protected String sqlAllAssociatedTargets = "SELECT /*sqlAllAssociatedTargets*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+
	" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID in "+ sqlTargetType ;
    protected PreparedStatement stAllAssociatedTargets = null;

    /**
     * Inverse of the all-types query, also de-duplicated.
     */
    protected String sqlInverseAllAssociatedTargets = "SELECT /*sqlInverseAllAssociatedTargets*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+
	" WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID in "+ sqlTargetType ;
    protected PreparedStatement stInverseAllAssociatedTargets = null;

    //SIDB oracle_databases are these which are not associated to any RAC_database (Clustered db)
    
    protected final String sqlRACinstances = 
	" (SELECT DEST_ME_GUID" + sqlAssocFrom+" WHERE SOURCE_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' )"+
	" UNION SELECT SOURCE_ME_GUID FROM "+schema+viewAssociations+
	" WHERE DEST_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' ))";
    /**
     * Single-instance databases: destinations of the requested type that are not linked, as source
     * or destination, to any rac_database target.
     */
    protected String sqlAssociatedSIDB = "SELECT /*sqlAssociatedSIDB*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND DEST_ME_GUID NOT IN"+
	" (SELECT DEST_ME_GUID" + sqlAssocFrom+" WHERE SOURCE_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' )"+
	" UNION SELECT SOURCE_ME_GUID FROM "+schema+viewAssociations+
	" WHERE DEST_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' ))";
    protected PreparedStatement stAssociatedSIDB = null;

    /**
     * Inverse single-instance query: the given GUID is a destination and sources linked to a
     * rac_database are excluded.
     */
    protected String sqlInverseAssociatedSIDB = "SELECT /*sqlInverseAssociatedSIDB*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND SOURCE_ME_GUID NOT IN "+
	" (SELECT DEST_ME_GUID" + sqlAssocFrom+" WHERE SOURCE_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' )"+
	" UNION SELECT SOURCE_ME_GUID FROM "+schema+viewAssociations+
	" WHERE DEST_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' ))";
    protected PreparedStatement stInverseAssociatedSIDB = null;



    /**
     * All association types, with the same rac_database exclusion.
     */
    protected String sqlAllAssociatedSIDB = "SELECT /*sqlAllAssociatedSIDB*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+ sqlTargetType + 
	" AND DEST_ME_GUID NOT IN "+
	" (SELECT DEST_ME_GUID" + sqlAssocFrom+" WHERE SOURCE_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' )"+
	" UNION SELECT SOURCE_ME_GUID FROM "+schema+viewAssociations+
	" WHERE DEST_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' ))";
    protected PreparedStatement stAllAssociatedSIDB = null;

    /**
     * Inverse, all association types, same exclusion.
     */
    protected String sqlInverseAllAssociatedSIDB = "SELECT /*sqlInverseAllAssociatedSIDB*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? and SOURCE_ME_GUID IN "+ sqlTargetType +
	" AND SOURCE_ME_GUID NOT IN "+
	" (SELECT DEST_ME_GUID" + sqlAssocFrom+" WHERE SOURCE_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' )"+
	" UNION SELECT SOURCE_ME_GUID FROM "+schema+viewAssociations+
	" WHERE DEST_ME_GUID IN"+
	" (SELECT TARGET_GUID FROM "+schema+viewTargets+
	" WHERE  TARGET_TYPE = 'rac_database' ))";
    protected PreparedStatement stInverseAllAssociatedSIDB = null;
    

    //RAC oracle_database instances are those which are associated to rac_database (RAC instances)
    protected String sqlAssociatedRACInstances = "SELECT /*sqlAssociatedRACInstances*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND DEST_ME_GUID IN"+ sqlRACinstances;
    protected PreparedStatement stAssociatedRACInstances = null;

    /**
     * Inverse cluster-instance query restricted to the same union.
     */
    protected String sqlInverseAssociatedRACInstances = "SELECT /*sqlInverseAssociatedRACInstances*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND SOURCE_ME_GUID IN"+ sqlRACinstances;
    protected PreparedStatement stInverseAssociatedRACInstances = null;

    /**
     * Cluster instances over all association types.
     */
    protected String sqlAllAssociatedRACInstances = "SELECT /*sqlAllAssociatedRACInstances*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+ sqlTargetType + 
	"AND DEST_ME_GUID IN"+ sqlRACinstances;
    protected PreparedStatement stAllAssociatedRACInstances = null;

    /**
     * Inverse cluster instances over all association types.
     */
    protected String sqlInverseAllAssociatedRACInstances = "SELECT /*sqlInverseAllAssociatedRACInstances*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+ sqlTargetType +
	"AND SOURCE_ME_GUID IN"+ sqlRACinstances;
    protected PreparedStatement stInverseAllAssociatedRACInstances = null;


    //WLS admin and managed servers
    protected final String sqlAdminWLS = 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' "+
	"AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";

    /**
     * Admin servers: destinations restricted to the admin-server set.
     */
    protected String sqlAssociatedWLSadmin = "SELECT /*sqlAssociatedWLSadmin*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND DEST_ME_GUID IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stAssociatedWLSadmin = null;

    /**
     * Inverse admin-server query restricted to the same set.
     */
    protected String sqlInverseAssociatedWLSadmin = "SELECT /*sqlInverseAssociatedWLSadmin*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND SOURCE_ME_GUID IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stInverseAssociatedWLSadmin = null;

    /**
     * Admin servers over all association types.
     */
    protected String sqlAllAssociatedWLSadmin = "SELECT /*sqlAllAssociatedWLSadmin*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+ sqlTargetType + 
	" AND DEST_ME_GUID IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stAllAssociatedWLSadmin = null;

    /**
     * Inverse admin servers over all association types.
     */
    protected String sqlInverseAllAssociatedWLSadmin = "SELECT /*sqlInverseAllAssociatedWLSadmin*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+ sqlTargetType +
	" AND SOURCE_ME_GUID IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stInverseAllAssociatedWLSadmin = null;


    /**
     * Managed servers are taken as every destination not in the admin-server set, so a server
     * lacking the 'YES' property counts as managed.
     */
    protected String sqlAssociatedWLSmanaged = "SELECT /*sqlAssociatedWLSmanaged*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND DEST_ME_GUID NOT IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stAssociatedWLSmanaged = null;

    /**
     * Inverse managed-server query, excluding the admin-server set.
     */
    protected String sqlInverseAssociatedWLSmanaged = "SELECT /*sqlInverseAssociatedWLSmanaged*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+sqlTargetType + sqlAssocType+
	"AND SOURCE_ME_GUID NOT IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stInverseAssociatedWLSmanaged = null;

    /**
     * Managed servers over all association types.
     */
    protected String sqlAllAssociatedWLSmanaged = "SELECT /*sqlAllAssociatedWLSmanaged*/ "+
	"distinct DEST_ME_GUID " + sqlAssocFrom+" WHERE SOURCE_ME_GUID = ? and DEST_ME_GUID IN "+ sqlTargetType + 
	" AND DEST_ME_GUID NOT IN"+ 
	"( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stAllAssociatedWLSmanaged = null;

    /**
     * Inverse managed servers over all association types.
     */
    protected String sqlInverseAllAssociatedWLSmanaged = "SELECT /*sqlInverseAllAssociatedWLSmanaged*/ "+
	"distinct SOURCE_ME_GUID " + sqlAssocFrom+" WHERE DEST_ME_GUID = ? AND SOURCE_ME_GUID IN "+ sqlTargetType +
	" AND SOURCE_ME_GUID NOT IN"+ 
	" ( SELECT TARGET_GUID FROM "+schema+viewProperties+" WHERE TARGET_TYPE = 'weblogic_j2eeserver' AND PROPERTY_NAME = 'isAdminServer' AND PROPERTY_VALUE = 'YES' )";
    protected PreparedStatement stInverseAllAssociatedWLSmanaged = null;

    

    //host for home and back
    protected final String sqlOracleHomeAndHost = 
	"select /*sqlOracleHomeAndHost*/ oh.entity_guid, host.target_guid "+
	" from "+schema+viewTargets+" t, "+schema+viewEntities+" oh, "+schema+viewProperties+" tp, "+schema+viewTargets+" host,"+
	schema+viewProperties+" ohp "+
	" where t.target_guid=? and t.host_name = host.target_name and host.target_type = 'host' "+
	" and oh.entity_type='oracle_home' and "+
	" oh.host_name = t.host_name and"+
	" oh.entity_guid =ohp.target_guid"+
	" and tp.target_guid = t.target_guid "+
	" and tp.property_name = 'OracleHome' and ohp.property_name ='INSTALL_LOCATION' "+
	" and tp.property_value = ohp.property_value"; //to determine oracle_home and host instances 
    protected PreparedStatement stOracleHomeAndHost = null;

    //host for WLS and back
    protected final String sqlOracleHomeAndHostWLS = 
	"select /*sqlOracleHomeAndHostWLS*/ HOME.SOURCE_ME_GUID, WLS.DEST_ME_GUID "+
	" FROM SYSMAN.GC_ASSOC_INSTANCES WLS, SYSMAN.GC_ASSOC_INSTANCES HOME where " +
	" WLS.SOURCE_ME_GUID =? and WLS.ASSOC_TYPE = 'hosted_by' and " +
	" HOME.DEST_ME_GUID = WLS.DEST_ME_GUID and " +
	" HOME.ASSOC_TYPE = 'hosted_by' and HOME.SOURCE_ME_GUID in "+
        " (select target_guid from SYSMAN.MGMT_TARGETS t where T.TARGET_TYPE = 'oracle_home' "+
	" and T.CATEGORY_PROP_1='W' ) "; //to determine oracle_home and host instances 
    protected PreparedStatement stOracleHomeAndHostWLS = null;


    /**
     * The seven columns are in the order of the homeInfo list in addHomeInfo, which maps them to
     * setters by position 1 to 7.
     */
    protected final String sqlOracleHomeInfo =
	"SELECT /*sqlOracleHomeInfo*/ OH_OWNER, OUI_HOME_NAME, IS_CLONABLE, HOME_RW_STATUS, HOME_POINTER, ARU_ID,"+
	" ORACLE_BASE FROM "+schema+viewHomeInfo+" WHERE TARGET_GUID=?";
    protected PreparedStatement stOracleHomeInfo = null;

    //for fetched Host if it is Exa
    protected final String sqlHostExa = 
	"select /*sqlHostExa*/ dbm_member from "+schema+viewEcmOS+" where cm_target_guid = ? and"+
	" dbm_member ='1'";
    /**
     * A row exists only when the host's dbm_member is '1'; addHostInfo tests for a row and reads
     * no column.
     */
    protected PreparedStatement stHostExa = null;
    
    /**
     * For each request class, maps an association setter to the request objects whose classes and
     * target type ids decide what to fetch; getSystemInstances replaces it with the caller's map.
     */
    protected Map<Class,Map<Method,List<BaseClass>>> requestedAssociations = new HashMap(); //derrived from param
    /**
     * For each model class, maps an upper-case property name to a one-String setter;
     * getSystemInstances replaces it with the caller's map.
     */
    protected Map<Class,Map<String,Method>> properySetters = new HashMap(); //derrived from param

    /**
     * Built on the first addHomeInfo call from that home's class and reused for every later home.
     */
    protected List<InfoMap> homeInfo = null; 
    /**
     * Looks up a prepared statement by its exact SQL text; a text not prepared in
     * prepareAllStatements gives null.
     */
    protected Map<String, PreparedStatement> sqlToSt = new HashMap(); //prepared for all sql
    /**
     * GUID to instance; targetInstance and addAssociated reuse an entry instead of creating a
     * second object, and the final result is built from its values.
     */
    protected Map<String, AbstractBaseTarget> mapOut = new HashMap(); //includes all as retreived
    /**
     * Keyed by setter Method, so it keeps only the source the setter ran on most recently;
     * getSystemInstance skips a setter only when that source has the same GUID.
     */
    protected Map<Method,BaseClass> invokedMethods = new HashMap(); //keeps request target method executed with source target instance
    /**
     * Class-name fragment to direction code to SQL, filled in prepareAllStatements.
     */
    protected Map<String,Map<Integer,String>> sqlByClass = new HashMap<String,Map<Integer,String>>();
    /**
     * Direction code to generic association SQL, used when no class-specific map applies.
     */
    protected Map<Integer,String> sqlAll = new HashMap<Integer,String>();
    /**
     * Keyed by the comment tag cut from each SQL; releaseDBConnection removes tags of closed
     * statements and prints any left.
     */
    protected Map<String,PreparedStatement> executedSQL = new HashMap<String,PreparedStatement>();
    /**
     * Result sets opened by executeQuery and not yet passed to closeResultSet; releaseDBConnection
     * closes what remains.
     */
    protected List<Result> openResultSets = new ArrayList<Result>();


    /**
     * Starts at construction; getSystemInstances replaces it with elapsed milliseconds just before
     * logging.
     */
    private long time = System.currentTimeMillis();
    /**
     * Sum of milliseconds spent inside successful executeQuery calls.
     */
    private long timeInDB = 0;
    private int numOfQueries; //not prepared statements, but queries executed
    /**
     * Counts runs of each query keyed by its logged text with parameters filled in, so the same
     * SQL with different GUIDs counts separately.
     */
    private Map<String,Integer> queryStat = new HashMap();
    /**
     * True only after setDBAccess opened the connection itself.
     */
    private boolean needToCloseConnection = false;

    /**
     * The connect string is appended to the thin-driver URL prefix; any failure, including the
     * null check, reaches the caller wrapped in a RuntimeException.
     */
    public EMRepoDriver(String connectString, String userName, String password) {
	try {
	    if(connectString == null) {
		throw new IllegalAccessException(" DB connection string is null!");
	    }
	    setDBAccess("jdbc:oracle:thin:@"+connectString, userName, password);
	    prepareAllStatements();
	} catch(Exception e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * The caller keeps ownership: needToCloseConnection stays false, so releaseDBConnection closes
     * statements but not this connection.
     */
    public EMRepoDriver(Connection con) {
	try {
	    if(con == null) {
		throw new IllegalAccessException(" DB connection is null!");
	    }
	    this.con = con;
	    prepareAllStatements();
	} catch(Exception e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * Registers the statement under its SQL text; two identical texts would leave only the later
     * statement in sqlToSt.
     */
    protected PreparedStatement prepareStatement(String sql) throws SQLException {
	PreparedStatement st = con.prepareStatement(sql);
	sqlToSt.put(sql, st);
	return st;
    }

    /**
     * Loads the driver class by name before asking DriverManager for a connection, then marks the
     * connection as owned.
     */
    protected void setDBAccess(String db, String userName, String password)  {
	try {
	    Class.forName("oracle.jdbc.driver.OracleDriver");
	    logger.finer(db+" "+userName);
	    con = DriverManager.getConnection(db, userName, password);
	    needToCloseConnection = true;
	} catch(Exception e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * Every statement used later must be prepared here, because callers fetch statements from
     * sqlToSt by SQL text and a missing one comes back null.
     */
    protected void prepareAllStatements() throws SQLException {
	try {
	    stTargetByType = prepareStatement(sqlTargetByType);
	    stTargetByGUID = prepareStatement(sqlTargetByGUID);
	    stTargetByName = prepareStatement(sqlTargetByName);
	    stProperties = prepareStatement(sqlProperties);
	    stOracleHomeAndHost = prepareStatement(sqlOracleHomeAndHost);
	    stOracleHomeAndHost = prepareStatement(sqlOracleHomeAndHostWLS);
	    stOracleHomeInfo = prepareStatement(sqlOracleHomeInfo);
	    stHostExa = prepareStatement(sqlHostExa);
	    
	    stAssociatedTargets = prepareStatement(sqlAssociatedTargets);
	    stInverseAssociatedTargets = prepareStatement(sqlInverseAssociatedTargets);
	    stAllAssociatedTargets = prepareStatement(sqlAllAssociatedTargets);
	    stInverseAllAssociatedTargets = prepareStatement(sqlInverseAllAssociatedTargets);
	    // Generic association queries, reached from fetchAssociated when the target is neither a
	    // database instance nor a server type.
	    sqlAll.put(direct,sqlAssociatedTargets);
	    sqlAll.put(inverse,sqlInverseAssociatedTargets);
	    sqlAll.put(allDirect,sqlAllAssociatedTargets);
	    sqlAll.put(allInverse,sqlInverseAllAssociatedTargets);

	    stAssociatedSIDB = prepareStatement(sqlAssociatedSIDB);
	    stInverseAssociatedSIDB = prepareStatement(sqlInverseAssociatedSIDB);
	    stAllAssociatedSIDB = prepareStatement(sqlAllAssociatedSIDB);
	    stInverseAllAssociatedSIDB = prepareStatement(sqlInverseAllAssociatedSIDB);
	    // Each class map is keyed by the same constant that fetchAssociated uses to look it up.
	    Map<Integer,String> classSpecific = new HashMap<Integer,String>();
	    classSpecific.put(direct,sqlAssociatedSIDB);
	    classSpecific.put(inverse,sqlInverseAssociatedSIDB);
	    classSpecific.put(allDirect,sqlAllAssociatedSIDB);
	    classSpecific.put(allInverse,sqlInverseAllAssociatedSIDB);
	    sqlByClass.put(SIDBclassName,classSpecific);
	    

	    stAssociatedRACInstances = prepareStatement(sqlAssociatedRACInstances);
	    stInverseAssociatedRACInstances = prepareStatement(sqlInverseAssociatedRACInstances);
	    stAllAssociatedRACInstances = prepareStatement(sqlAllAssociatedRACInstances);
	    stInverseAllAssociatedRACInstances = prepareStatement(sqlInverseAllAssociatedRACInstances);
	    classSpecific = new HashMap();
	    classSpecific.put(direct,sqlAssociatedRACInstances);
	    classSpecific.put(inverse,sqlInverseAssociatedRACInstances);
	    classSpecific.put(allDirect,sqlAllAssociatedRACInstances);
	    classSpecific.put(allInverse,sqlInverseAllAssociatedRACInstances);
	    sqlByClass.put(RACinstClassName,classSpecific);
	    
	    stAssociatedWLSmanaged = prepareStatement(sqlAssociatedWLSmanaged);
	    stInverseAssociatedWLSmanaged = prepareStatement(sqlInverseAssociatedWLSmanaged);
	    stAllAssociatedWLSmanaged = prepareStatement(sqlAllAssociatedWLSmanaged);
	    stInverseAllAssociatedWLSmanaged = prepareStatement(sqlInverseAllAssociatedWLSmanaged);
	    classSpecific = new HashMap();
	    classSpecific.put(direct,sqlAssociatedWLSmanaged);
	    classSpecific.put(inverse,sqlInverseAssociatedWLSmanaged);
	    classSpecific.put(allDirect,sqlAllAssociatedWLSmanaged);
	    classSpecific.put(allInverse,sqlInverseAllAssociatedWLSmanaged);
	    sqlByClass.put(WLSclassName,classSpecific);
	    
	    stAssociatedWLSadmin = prepareStatement(sqlAssociatedWLSadmin);
	    stInverseAssociatedWLSadmin = prepareStatement(sqlInverseAssociatedWLSadmin);
	    stAllAssociatedWLSadmin = prepareStatement(sqlAllAssociatedWLSadmin);
	    stInverseAllAssociatedWLSadmin = prepareStatement(sqlInverseAllAssociatedWLSadmin);
	    classSpecific = new HashMap();
	    classSpecific.put(direct,sqlAssociatedWLSadmin);
	    classSpecific.put(inverse,sqlInverseAssociatedWLSadmin);
	    classSpecific.put(allDirect,sqlAllAssociatedWLSadmin);
	    classSpecific.put(allInverse,sqlInverseAllAssociatedWLSadmin);
	    sqlByClass.put(adminWLSclassName,classSpecific);
	} catch (Exception e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * Closes open result sets, then every prepared statement, then the connection if owned; any
     * SQLException ends the cleanup quietly.
     */
    protected void releaseDBConnection()  {
	try{
	    for(Result result : openResultSets) {
		result.set.close();
	    }
	    for(Entry<String,PreparedStatement>entry : sqlToSt.entrySet()) {
		entry.getValue().close();
		String key = entry.getKey();
		key =key.substring(6, key.indexOf("*/")+2);
		executedSQL.remove(key);
	    }
	    
	    for(Entry<String,PreparedStatement> leftOut : executedSQL.entrySet()) {
		// Any tag still present was executed through a statement not found in sqlToSt.
		System.out.println(" did not close statement "+leftOut.getKey());
	    }
	    if(needToCloseConnection && con != null) {
		// Cleared before closing so a later call, such as from finalize, does not close the
		// connection again.
		needToCloseConnection = false;
		con.close();
	    }
	} catch (SQLException e) {	
	}
    }
    
    /**
     * Null is accepted; after closing, the matching Result is found by identity and removed, and
     * remove(null) is a no-op when none matched.
     */
    protected void closeResultSet(ResultSet set) {
	if(set == null) {
	    return;
	}
	try{
	    set.close();
	    Result toRemove = null;
	    for(Result result : openResultSets) {
		if(result.set == set) {
		    toRemove = result;
		}
	    }
	    openResultSets.remove(toRemove);
	} catch (SQLException e) {}
    }

    /**
     * First find all roots traversable from the passed target
     * There could be several for a type of target
     * @param target passed target as a param, example DBInstance or ABT, WLS
     * @return SystemInstance, with all ABT found on the traversal between roots
     */
    public SystemInstance getSystemInstances(AbstractBaseTarget target,
					     Map<Class,Map<Method,List<BaseClass>>> requestedAssociations,
					     Map<Class,Map<String,Method>> properySetters) {
	try {
	    // A null request returns null before any query runs or anything is released.
	    if(target == null) {
		return null;
	    }
	    // The caller's maps drive the recursion below and the property filling in targetInstance.
	    this.properySetters = properySetters;
	    this.requestedAssociations = requestedAssociations;
	    // getRoots may return several rows for a type; each root is traversed with the same
	    // request object as template.
	    for(BaseClass root : getRoots(target)) {
		logger.finer("************************** ");
		getSystemInstance(root,target);
	    }
	} catch(Exception e) {
	    // Any failure during traversal is logged and rethrown as IllegalArgumentException.
	    logger.severe(e.getMessage());
	    e.printStackTrace();
	    throw new IllegalArgumentException(e);
	}

	List temp = new ArrayList();
	AbstractBaseTarget passed = null;
	for(Entry<String,AbstractBaseTarget> entry : mapOut.entrySet()) {
	    AbstractBaseTarget val = entry.getValue();
	    temp.add(val);
	    // When several fetched instances share the request's class, the last one in HashMap order
	    // becomes the passed target.
	    if(target.getClass().equals(val.getClass())) { //need to recognize requested
		passed = val;
	    }
	}
	// May add homes and hosts to mapOut, which is why the result list is rebuilt from mapOut
	// afterwards.
	setOracleHomesAndHosts(temp);
	
	// Every statement is closed here, so no query can run after this point.
	releaseDBConnection();

	List tmp = new ArrayList();
	for(Entry<String,AbstractBaseTarget> entry : mapOut.entrySet()) {
	    tmp.add(entry.getValue());
	}
	for(Entry<String,Integer> entry : queryStat.entrySet()) {
	    // Only queries run more than once are logged.
	    if (entry.getValue().intValue() >1) {
		logger.finer(entry.getKey()+" executed "+entry.getValue()+" times");
	    }
	}
	time = System.currentTimeMillis() -time;
	logger.fine("\n\n **** time="+time+" time in DB="+timeInDB+" num of queries = "+numOfQueries+ " number of objects retreived "+mapOut.size());
	return new SystemInstance(tmp,passed);
    }

    /**
     * Fills home info for every OracleHome and, for each BaseSWComponent missing a home or host,
     * runs the pair query and links the two; finally it sets each home's and host's component
     * lists from the components grouped here and puts those homes and hosts into mapOut.
     */
    protected void setOracleHomesAndHosts(List<BaseClass> bcl) {
	Map<OracleHome,List<BaseSWComponent>> homeComponents = new HashMap();
	Map<Host,List<BaseSWComponent>> hostComponents = new HashMap();
	for(BaseClass bc : bcl) {
	    ResultSet set = null;
	    try {
		if(bc instanceof OracleHome)  {
		    addHomeInfo((OracleHome)bc);
		}

		if(bc instanceof BaseSWComponent) {// where home and host are null
		    BaseSWComponent oe = (BaseSWComponent)bc;
		    OracleHome oraHome = oe.getRuns_from();
		    Host host = oe.getHost();
		    if(oraHome == null || host == null) {
			String sql  =  null;
			// Server components use the hosted_by query; every other component matches by install
			// location.
			if(oe.getClass().getName().contains("WLServer")) {
			    sql = sqlOracleHomeAndHostWLS;
			} else {
			    sql = sqlOracleHomeAndHost;
			}
			PreparedStatement st1 = sqlToSt.get(sql);
			st1.setString(1, oe.getGUID());
			
			set = executeQuery(st1, sql, oe.getGUID(), null,null);
			if(set.next()) {
			    // Column 1 is the home GUID and column 2 the host GUID, as both pair queries
			    // return them.
			    String home = set.getString(1); //thae order is	relevant !!!
			    String hostGUID = set.getString(2);
			    if(oraHome == null) {
				// An already fetched instance is reused before falling back to a fetch by GUID.
				oraHome = (OracleHome)mapOut.get(home); //try to see if this home or host is oredy retreived
				if(oraHome == null) {
				    oraHome = (OracleHome)fetchTargetByGUID(new OracleHome(),home);
				}
				addHomeInfo(oraHome);
				oe.setRuns_from(oraHome);
			    }
			    if(host == null) {
				host = (Host)mapOut.get(hostGUID); //try to see if this home or host is oredy retreived
				if(host == null) {
				    host = (Host)fetchTargetByGUID(new Host(),hostGUID);
				}
				oe.setHost(host);
				addHostInfo(host);
			    }
			    // A home with no hosts gets only this one host, and a host with no homes gets only
			    // this home.
			    if(oraHome != null && (oraHome.getHosts() == null || oraHome.getHosts().isEmpty())) {
				List hosts = new ArrayList();
				hosts.add(host);
				oraHome.setHosts(hosts);
			    }
			    if(host != null &&(host.getOracleHomes() == null || host.getOracleHomes().isEmpty())) {
				List homes = new ArrayList();
				homes.add(oraHome);
				host.setOracleHomes(homes);
			    }
			} else {
			    logger.severe("Failed to find OracleHome or Host target for "+oe.toString());
			    // Skips grouping for this component; the finally block still closes the result
			    // set.
			    continue;
			}
		    }
		    if(oraHome != null) {
			// Components are grouped per home and per host so each list is set once after the
			// loop.
			List temp =(List) homeComponents.get(oraHome);
			if(temp == null) {
			    temp = new ArrayList();
			    homeComponents.put(oraHome,temp);
			}
			temp.add(oe);
		    }
		    if(host != null) {
			List temp =(List) hostComponents.get(host);
			if(temp == null) {
			    temp = new ArrayList();
			}
			temp.add(oe);
			hostComponents.put(host,temp);
		    }
		}
	    } catch(Exception e) {
		logger.severe("Failed to set OracleHome or Host ");
		throw new RuntimeException (e);
	    } finally {
		closeResultSet(set);
	    }
	}
	for(Entry<OracleHome,List<BaseSWComponent>> entry : homeComponents.entrySet()) {
	    OracleHome oh = entry.getKey();
	    // Replaces the home's list with only the components found in this pass.
	    oh.setInstalledSWComponents(entry.getValue());
	    mapOut.put(oh.getGUID(),oh);
	}
	for(Entry<Host,List<BaseSWComponent>> entry : hostComponents.entrySet()) {
	    Host h = entry.getKey();
	    h.setSWComponents(entry.getValue());
	    mapOut.put(h.getGUID(),h);
	}
    }

    /**
     * Uses instance only as a class template; returns null, after logging, when no row matches,
     * and logs when more than one row does.
     */
    protected AbstractBaseTarget fetchTargetByGUID(AbstractBaseTarget instance, String guid) {
	ResultSet set = null;
	AbstractBaseTarget target = null;
	try {
	    stTargetByGUID.setString(1,guid);//fecth one target by GUID
	    set = executeQuery(stTargetByGUID,sqlTargetByGUID,guid,null,instance);
	    if(!set.next()) {
		logger.severe("Failed to find target GUID= "+guid);
	    } else {
		target = (AbstractBaseTarget)targetInstance(instance,set); 
	    }
	    if(set.next()) {
		logger.severe("Found more then one target GUID= "+target.toString());
	    }
	} catch(Exception e) {
	    logger.severe("Failed to retriev target GUID= "+guid);
	    throw new RuntimeException(e);
	} finally {
	    closeResultSet(set);
	}
	return target;
    }


    /**
     * Sets dbmMember to true when a matching row exists and otherwise leaves it unchanged; SQL
     * errors are logged, not thrown.
     */
    protected void addHostInfo(Host host) {
	ResultSet set = null;
	String hostGuid = host.getGUID();
	try {
	    String sql = sqlHostExa;
	    PreparedStatement st1 = sqlToSt.get(sql);
	    st1.setString(1, hostGuid);
	    logger.finest(" fetching Host Info "+hostGuid);
	    set = executeQuery(st1,sql,hostGuid,null,null);
	    if(set!= null && set.next()) {
		host.setDbmMember(new Boolean(true));
	    }
	} catch (SQLException e) {
	    logger.severe(" Failed to fetch Host info " +hostGuid+ e.getMessage()+" continuing");
	}finally {
	    closeResultSet(set);
	}
    }
    
    /**
     * Copies home-info columns into the home through the homeInfo setters by position; fields with
     * a getter are only filled while it returns null, and a missing row just logs and returns.
     */
    protected void addHomeInfo(OracleHome oh) {
	ResultSet set = null;
	String OH_GUID = oh.getGUID();
	try {
	    if(homeInfo == null) {
		homeInfo = new ArrayList<InfoMap>();
		// The last argument asks InfoMap to look up a getter so existing values are kept.
		homeInfo.add(new InfoMap("OH_OWNER","setOwner",oh,false));
		homeInfo.add(new InfoMap("OUI_HOME_NAME","setHomeName",oh,false));
		homeInfo.add(new InfoMap("IS_CLONABLE","setIsClonable",oh,false));
		homeInfo.add(new InfoMap("HOME_RW_STATUS","setRWStatus",oh,false));
		homeInfo.add(new InfoMap("HOME_POINTER","setInventoryLocation",oh,false));
		homeInfo.add(new InfoMap("ARU_ID","setARUId",oh,true)); //has getter
		homeInfo.add(new InfoMap("ORACLE_BASE","setOracleBaseLocation",oh,true)); //has getter
	    }
	    String sql = sqlOracleHomeInfo;
	    PreparedStatement st1 = sqlToSt.get(sql);
	    st1.setString(1, OH_GUID);
	    logger.finest(" fetching Oracle Home Info "+OH_GUID);
	    set = executeQuery(st1,sql,OH_GUID,null,null);
	    if(set!=null&& set.next()) {
		do {
		    int k = 1;
		    for(InfoMap infoM : homeInfo) {
			Object val = null;
			if(infoM.getter != null) { //ARU and ORACLE _BASE may already have values; then they are not overwritten
			    try{ 
				val = infoM.getter.invoke(oh,null);
			    }catch(Exception e) {
				logger.severe(" failed to invoke method "+infoM.getter.getName());
			    }
			}
			if(val == null){
			    try{
				// Column k lines up with the list order: k runs 1 to 7 as the loop advances,
				// matching the select list of sqlOracleHomeInfo.
				infoM.setter.invoke(oh,set.getString(k)); //invoke (setters)
			    } catch(Exception e) {
				logger.severe(" failed to invoke method "+infoM.setter.getName());
			    }
			}
			k++;
		    }
		} while(set.next());
	    } else {
		logger.severe(" failed to find info for Oracle Home, probably it is not monitored "+oh.getGUID());
		return;
	    }
	} catch (NoSuchMethodException e) {
	    logger.severe(" Failed to set Oracle Home info " +OH_GUID+ e.getMessage()+" continuing");
	    e.printStackTrace();
	} catch (SQLException e) {
	    logger.severe(" Failed to fetch Oracle Home info " +OH_GUID+ e.getMessage()+" continuing");
	}finally {
	    closeResultSet(set);
	}
    }

    /**
     * GUID could be null and should have targetType
     * GUID is priority
     *
     */
    protected List<BaseClass> getRoots(BaseClass req) {
	List retList = new ArrayList();
	String guid = req.getGUID();
	String targetType = req.getTargetTypeId();
	// The cast requires the request to be an AbstractBaseTarget.
	String name = ((AbstractBaseTarget)req).getName();
	String sql = null;
	PreparedStatement st1 = null;
	ResultSet set = null;
	try {
	    // GUID wins; without it a name narrows the type lookup, and the type alone can return many
	    // roots.
	    if(guid == null) {
		if(targetType == null)
		    throw new RuntimeException("targetType is null!");
		if(name!= null) {
		    logger.finest(" name ="+name+" guid="+guid+" ttid="+targetType);
		    sql = sqlTargetByName;
		    st1 = sqlToSt.get(sql);
		    st1.setString(1,name);
		    st1.setString(2,targetType);
		} else {
		    sql = sqlTargetByType;
		    st1 = sqlToSt.get(sql);
		    st1.setString(1,targetType);
		}
	    } else {
		sql = sqlTargetByGUID;
		st1 = sqlToSt.get(sql);
		st1.setString(1,guid);
	    }
	    // The log text gets the name or GUID as first value, depending on which one was bound.
	    set = executeQuery(st1,sql,(guid == null)?name:guid,targetType,req);
	    if(set == null || !set.next()) {
		logger.severe("No records of "+targetType);
	    } else {
		do  {
		    retList.add(targetInstance(req,set));
		}while (set.next());
	    }
	}catch(Exception t) {
	    logger.severe("!!! Failed to fetch "+"new instance of "+req.getClass().getName()+" sql="+sqlTargetByType);
	    throw new RuntimeException(t);
	} finally {
	    closeResultSet(set);
	}
	return retList;
    }
	
    
    /**
     * Populates the requested associations of an instance and recurses into the fetched ones
     * @param instance the instance whose associations are fetched
     * @param reqest the request object of the same class, selects the requested associations
     */
    protected void getSystemInstance(BaseClass instance,BaseClass reqest)
	throws SQLException, InstantiationException,
	       IllegalAccessException, java.lang.reflect.InvocationTargetException {
	// Requests are keyed by class, so the request passed in selects which setters to fill on
	// instance.
	Map<Method,List<BaseClass>> reqMap = requestedAssociations.get(reqest.getClass());
	if(reqMap == null) { // no associations requested for this class
	    return;
	}
	for(Entry<Method,List<BaseClass>>entry :  reqMap.entrySet()) {
	    // Skips a setter already run for this GUID, which stops the recursion on a repeated path.
	    if(invokedMethods.containsKey(entry.getKey()) //dont retreive/populate already populated methods
	       && instance.getGUID().equals(invokedMethods.get(entry.getKey()).getGUID())) {
		continue;
	    }
	    List<BaseClass> list = addAssociated(instance,entry);//fetch assoc, set assoc, return retreived assoc
	    BaseClass req = null;
	    for(BaseClass child : list) { // retreived baseclass assoc
		// The last request whose class equals the child's class becomes the template for recursing
		// into the child.
		for(BaseClass temp1 : entry.getValue()) { //class requests for retreived
		    if(temp1.getClass().equals(child.getClass())) {
			req = temp1;
		    }
		}
		if(req == null) {
		    logger.severe("Failed to find request object for added "+child.toString());
		    // Stops handling the remaining children of this association.
		    break;
		}
		// Recursion along a path ends when each requested setter of a child is skipped or finds no
		// rows.
		getSystemInstance(child,req);
	    }
	}
    }
    
    
    /**
     * one element , so must traverse by this instance
     * WARNING
     * TARGET_GUID must be fetched first
     */
    protected BaseClass targetInstance(BaseClass api, ResultSet set)  throws SQLException, InstantiationException,IllegalAccessException, java.lang.reflect.InvocationTargetException{
	// Column 2 is read first because the GUID selects or creates the cached instance.
	String GUID = set.getString(2);
	AbstractBaseTarget target = mapOut.get(GUID);
	if(target == null) {
	    // New instances come from the request's class via its no-arg constructor and are cached
	    // before fields are set.
	    target = (AbstractBaseTarget)(api.getClass()).newInstance();
	    target.setGUID(GUID);
	    mapOut.put(GUID,target);
	}

	// Fields are overwritten even on a cached instance, so a second fetch refreshes them.
	target.setName(set.getString(1));
	target.setGUID(GUID);
	target.setDisplayName(set.getString(3));
	target.setOwner(set.getString(4));
	target.setTypeDisplayName(set.getString(5));
	target.setDiscoveredName(set.getString(6));
	// Columns 7 to 9 are applied only to software components.
	if(target instanceof BaseSWComponent) {
	    ((BaseSWComponent)target).setOracleHome(set.getString(7));
	    ((BaseSWComponent)target).setOracleConfigHome(set.getString(8));
	    ((BaseSWComponent)target).setAvailability(set.getString(9));
	} 
	target.setPlatform(set.getString(10));
	target.setHostName(set.getString(11));
	ResultSet set1 = null;
	try {
	    // Setters are looked up by the instance's own class; with none, the properties query is
	    // not run.
	    Map<String,Method> setters = properySetters.get(target.getClass());
	    if(setters == null || setters.isEmpty()) {
		return target;
	    }
	    stProperties.setString(1,target.getGUID());
	    set1 = executeQuery(stProperties,sqlProperties,target.getGUID(),null,api);
	    if(set1 == null || !set1.next()) {
		return target;
	    }
	    do {
		// The upper-cased property name from sqlProperties is the lookup key; names without a
		// setter are ignored.
		Method setter = setters.get(set1.getString(1));
		if(setter != null) {
		    setter.invoke(target,set1.getString(2));
		}
	    } while(set1.next());
	} finally {
	    closeResultSet(set1);
	}
	return target;
    }

    protected List<BaseClass> addAssociated(BaseClass source,
					    Entry<Method,List<BaseClass>> entry )  throws SQLException, InstantiationException,IllegalAccessException, java.lang.reflect.InvocationTargetException {
	List<BaseClass> retList = new ArrayList<BaseClass>();
	Method setMethod = entry.getKey();
	
	BaseClass target = null;
	List targetList = null; //may fetch one or more records
	// The setter takes a list only when its first parameter type is exactly List; otherwise it
	// gets a single target.
	if(List.class.equals(setMethod.getParameterTypes()[0])) {
	    targetList = new ArrayList();
	}
	String tID = null;
	ResultSet set1 = null;
	ResultSet set2 = null;
	for(BaseClass req : entry.getValue()) { // method to be called with the list of returned results
	    tID = req.getTargetTypeId();
	    
	    String assocType = null; //get assoc type specified with method
	    Annotation[] a = setMethod.getAnnotations(); //may be more then one
	    for(Annotation a1 : a) {
		// The association type comes from the AssociationType annotation, upper-cased; without one
		// it stays null and all-type queries are used.
		if(a1.annotationType().equals(AssociationType.class)) { //only one required
		    assocType = ((AssociationType)a1).value().toString().toUpperCase();
		}
	    }
	    if(wantToSkip(source,setMethod,tID,assocType))  //some assoc are hardcoded, or retreived with the first one
		continue;
	    // The direct direction is tried first.
	    set1 = fetchAssociated(req,source,assocType,false);

	    if(set1 == null || !set1.next()) {//try inverse assoc			
		boolean trueVal = true;
		// With no direct rows, the inverse query runs with the type that
		// BaseClass.getInverseAssociationType returns.
		assocType = BaseClass.getInverseAssociationType(assocType); //have to use, for most cases there is no assoc !
		closeResultSet(set1);// release prior result
		set1 = fetchAssociated(req,source,assocType,trueVal);
		
		if(set1 == null || !set1.next()) {
		    logger.fine("No records of "+tID +" associated to "+source.getGUID());
		    closeResultSet(set1);// release 
		    continue;
		}
	    }
	    // set1 already sits on its first row from the next() check above, so the do-while starts
	    // with that row.
	    int count = 0;
	    try {
		do {
		    String GUID = set1.getString(1);
		    // A GUID already in mapOut is reused without another query.
		    if(!mapOut.containsKey(GUID)) {
			stTargetByGUID.setString(1,set1.getString(1));//fecth one target by GUID
			set2 = executeQuery(stTargetByGUID,sqlTargetByGUID,set1.getString(1),null,source);
			if(set2 == null||!set2.next()) {
			    throw new RuntimeException("Failed to find target with GUID="+set1.getString(1));
			}
			target = targetInstance(req,set2);
			if(set2.next()) {
			    throw new RuntimeException("Found more than one target with GUID="+set1.getString(1));
			}
		    } else {
			target = mapOut.get(GUID);
		    }
			count++;
			// A single-valued setter that matches several rows logs it, and the last target found
			// is the one passed to the setter.
			if(targetList == null && count > 1) {
			    logger.severe(" Fetched multiple records where should be only one!"+target.toString()+" in="+req);
			}
			retList.add(target);
			if(targetList != null) {
			    targetList.add(target);
			}
		} while(set1.next());
	    } finally {
		closeResultSet(set1);// release prior result
		closeResultSet(set2);
	    }

	}
	//	invoke method
	if(targetList != null && !targetList.isEmpty()) { //invoke with list of results, unless every request was skipped or found nothing
	    setMethod.invoke(source,targetList);
	} else if(target != null) { //single call per value
	    setMethod.invoke(source,target);
	}
	invokedMethods.put(setMethod,source);
	return retList;
    }

    /**
     * Skips when the setter's getter already returns a target or a non-empty list, or for the
     * listed source and association-type pairs; if the getter cannot be found or invoked, the
     * decision made so far is kept.
     */
    protected boolean wantToSkip(BaseClass source, Method setMethod,String tID,String assocType) {
	boolean skip = false;
	Method getMethod =  source.getGetter(setMethod);
	try {
	    Object obj = getMethod.invoke(source,null);
	    skip = obj != null && obj instanceof AbstractBaseTarget;
	    skip = skip || (obj != null && obj instanceof List && !((List)obj).isEmpty());
	    skip = skip || (source instanceof BaseSWComponent && "host".equals(assocType));
	    skip = skip || (source instanceof BaseSWComponent && "oracle_home".equals(assocType));
	    skip = skip || (source instanceof OracleHome && "host".equals(assocType));
	    skip = skip || (source instanceof Host && "oracle_home".equals(assocType));
	} catch(Throwable t){ // getter missing or failing: keep what was decided so far
	}
	return skip;
    }


    /**
     * Returns null for targets that are not database instances, so fetchAssociated falls through
     * to the server and generic checks; false selects the cluster-instance queries.
     */
    protected Boolean isSIDB(BaseClass target) {
	if(!DBInstanceTypeID.equals(target.getTargetTypeId())) 
	    return null;
	return new Boolean(target.getClass().getName().contains(SIDBclassName));
    } 

    /**
     * Returns null for non-server targets; false selects the managed-server queries.
     */
    protected Boolean isAdminWLS(BaseClass target) {
	if(!WLStypeID.equals(target.getTargetTypeId())) 
	    return null;
	return new Boolean(target.getClass().getName().contains(adminWLSclassName));
    } 

    /**
     * Picks the direction code, then the class-specific or generic SQL, binds source GUID, target
     * type and, when present, association type, and runs it. For example, a non-null type with
     * isInverse false gives direct, and a null type with isInverse true gives allInverse.
     */
    protected ResultSet fetchAssociated(BaseClass target,
			      BaseClass source,
			      String assocType, //may be null
			      boolean isInverse) throws SQLException {
	String tID = target.getTargetTypeId();
	String GUID = source.getGUID();
	String sql  =  null;
	Integer type = null;
	if(assocType != null && !isInverse) {
	    type = direct;
	}
	if(assocType == null && !isInverse) {
	    type = allDirect;
	}
	if(assocType != null && isInverse) {
	    type = inverse;
	}
	if(assocType == null && isInverse) {
	    type = allInverse;	
	}

	Boolean SIDB = isSIDB(target);
	Boolean adminWLS = isAdminWLS(target);
	if(SIDB != null && SIDB.booleanValue()) {
	    sql = sqlByClass.get(SIDBclassName).get(type);
	} else if(SIDB != null && !SIDB.booleanValue()) { //RAC classe instances
	    sql = sqlByClass.get(RACinstClassName).get(type);
	} else if (adminWLS != null && adminWLS.booleanValue()) {
	    sql = sqlByClass.get(adminWLSclassName).get(type);
	} else if(adminWLS != null && !adminWLS.booleanValue()) { //managed WLS instances
	    sql = sqlByClass.get(WLSclassName).get(type);
	} else {
	    sql = sqlAll.get(type);
	}

	PreparedStatement st1 = sqlToSt.get(sql);
	// Parameter 1 is the GUID compared with the source or destination column, depending on
	// direction, and parameter 2 is the type id inside sqlTargetType.
	st1.setString(1,source.getGUID());
	st1.setString(2,tID);
	if(assocType != null) {
	    st1.setString(3,assocType);
	}
	logger.finest(" fetching associated "+GUID+tID+assocType);
	return executeQuery(st1,sql,GUID,tID,source);
    }

    protected ResultSet executeQuery(PreparedStatement st,
			   String sql,
			   String firstVar,
			   String secondVar, BaseClass bc) throws SQLException {
	String sqlName = "";
	try {
	    // A SQL without a tag leaves sqlName empty, because the substring throws and the exception
	    // is ignored.
	    sqlName =sql.substring(6, sql.indexOf("*/")+2);
	} catch(Throwable t){}
	if(!executedSQL.containsKey(sqlName)) {
	    executedSQL.put(sqlName,st);
	}
	String log = sql;
	int index = sql.indexOf("?");
	if(index > 0 ) {
	    // Only the first '?' gets firstVar and every later '?' gets secondVar, so "a = ? AND b =
	    // ?" with g1 and t1 logs "a = 'g1' AND b = 't1'".
	    log = sql.substring(0,index+1).replace("?","'"+firstVar+"'").concat(sql.substring(index+1,sql.length()));
	    if(secondVar != null) {
		    log = log.replace("?","'"+secondVar+"'");
	    }
	}
	int count = 0;
	if(queryStat.containsKey(log)) {
	    count = queryStat.get(log).intValue();
	}
	queryStat.put(log, new Integer(count+1));
	long timeNow = System.currentTimeMillis();
	ResultSet set = null;
	try {
	    set = st.executeQuery();
	    // Tracked until closeResultSet or releaseDBConnection closes it.
	    openResultSets.add(new Result(sqlName,set));
	} catch (SQLException e) {
	    System.out.println(" Failed in query \n"+log);
	    logger.severe(" Failed in query \n"+log);
	    throw e;
	}
	// Timing and the query count are updated only when the query succeeds.
	timeInDB += System.currentTimeMillis() - timeNow;
	numOfQueries++;
	return set;
    }

	
    /**
     * Binds one home-info column to a one-String setter on the model class and, when asked, its
     * getter; a missing setter throws NoSuchMethodException, which addHomeInfo catches.
     */
    protected class InfoMap {
	String column = null;
	Method setter = null;
	Method getter = null;

	InfoMap(String col,String setterName,BaseClass bc,boolean getter) throws NoSuchMethodException{
	    column = col;
	    Class[] param = {String.class};
	    setter = bc.getClass().getMethod(setterName,param);
	    if(getter) { //has getter, call to see if already has a value to skip from populating
		// The getter comes from BaseClass.getGetter for that setter.
		this.getter = bc.getGetter(setter);
	    }
	}
    }

    /**
     * Runs the same release as getSystemInstances; the cleared ownership flag keeps the connection
     * from being closed twice.
     */
    protected void finalize() throws Throwable {
	try {
	    releaseDBConnection();
	} finally {
	    super.finalize();
	}
    }

    /**
     * Pairs a result set with its SQL tag so closeResultSet can find and remove it by identity.
     */
    protected class Result {
	ResultSet set = null;
	String sqlName = null;

	Result(String sqlName, ResultSet set) {
	    this.sqlName = sqlName;
	    this.set  = set;
	}
    }

}
