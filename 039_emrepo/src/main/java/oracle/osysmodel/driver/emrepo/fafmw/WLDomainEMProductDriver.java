/*
 * Reads WebLogic domain configuration from a monitoring repository over JDBC and assembles it into
 * a SystemInstance graph; it also answers several standalone repository queries about domains,
 * homes and servers. Each build entry point creates a small template object tree and passes it,
 * with the inherited requestedAssociations and properySetters, to EMRepoDriver.getSystemInstances.
 * It stores the result in sys and then runs setAndValidate, which attaches node manager rows to
 * every WLServer, copies the domain version and checks requested attributes, properties and
 * associations. The fields guid, sys and wlServers are instance state that each build overwrites
 * or appends to, so one driver instance can serve only one build at a time. Most helpers bind
 * values as PreparedStatement parameters, but isRollingMode and visit inline name lists as quoted
 * literals built by toString.
 */
package oracle.osysmodel.driver.emrepo.fafmw;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.fafmw.ClusteredApp;
import model.fafmw.J2EEApplication;
import model.fafmw.NodeManager;
import model.fafmw.WLAdminServer;
import model.fafmw.WLCluster;
import model.fafmw.WLDomain;
import model.fafmw.WLSMachine;
import model.fafmw.WLServer;

import oracle.osysmodel.driver.emrepo.common.BaseEMProductDriver;
import oracle.osysmodel.driver.emrepo.common.EMRepoDriver;
import oracle.osysmodel.driver.emrepo.util.FMWutil;
import oracle.osysmodel.driver.emrepo.util.Validator;

/**
 * Subclasses can override defaultValues, addWLDspecifics and buildDerivedAssociations to change
 * what happens after the repository graph is fetched.
 */
public class WLDomainEMProductDriver extends BaseEMProductDriver {

  private static Logger logger = Logger.getLogger(WLDomainEMProductDriver.class.getName());
  /**
   * Set by buildConfigGraph and reset to null by every name-based build, so it only holds a GUID
   * after the most recent call looked one up.
   */
  protected String guid = null;
  /**
   * Holds the graph from the most recent build; setAndValidate and the methods it calls read it,
   * so they must run only after it has been assigned.
   */
  protected SystemInstance sys = null;

  /**
   * Prefix concatenated in front of a view name to form a schema-qualified name, as sqlNodeManager
   * does with viewNodeManager.
   */
  protected static final String schema = "SYSMAN.";
  protected static final String viewNodeManager = "MGMT$WEBLOGIC_NODEMANAGER";
  protected static final String viewTargets = "MGMT_TARGETS";
  protected static final String viewAvailability = "MGMT_CURRENT_AVAILABILITY";
  protected static final String viewProperties = "MGMT$TARGET_PROPERTIES";
  protected static final String viewAssociations = "GC_ASSOC_INSTANCES";
  protected static final String viewHomeInfo = "MGMT$OH_HOME_INFO";
  protected static final String viewEcmOS = "cm$mgmt_ecm_os";

  /**
   * Takes one parameter, the WLServer GUID bound in addWLDspecifics; the select-list order fixes
   * the column indexes read there (address, port, machine, type, user).
   */
  private static final String sqlNodeManager =
    "select /*sqlNodeManager*/ LISTENADDRESS, LISTENPORT, MACHINENAME, NMTYPE, NODEMANAGERUSERNAME " +
    " from " + schema + viewNodeManager + " where CM_TARGET_GUID = ?";

  /**
   * Joins the association table from a weblogic_domain source to a weblogic_j2eeserver
   * destination, keeping domains that contain a server whose WebLogicHome property matches the IN
   * list.
   */
  private static final String sqlWeblogicHomesWLDomains =
    " select /*sqlWeblogicHomesWLDomains*/ distinct " +
    " WLD.TARGET_GUID, WLD.TARGET_NAME  " +
    " from " +
    "SYSMAN.GC_ASSOC_INSTANCES a, " +
    "SYSMAN.MGMT_TARGETS wld , " +
    "SYSMAN.MGMT$TARGET_PROPERTIES wls " +
    "where " +
    " WLS.PROPERTY_NAME = 'WebLogicHome' " +
    " and  WLS.PROPERTY_VALUE IN (? ) " +
    " and WLS.TARGET_TYPE = 'weblogic_j2eeserver' " +
    "and  wls.TARGET_GUID = a.dest_ME_GUID " +
    " and wld.TARGET_GUID = a.source_ME_GUID " +
    "and wld.TARGET_TYPE = 'weblogic_domain'";

  /**
   * Same join as sqlWeblogicHomesWLDomains, but it matches (WebLogicHome, host name) pairs, so a
   * home path only counts on the host it was given with.
   */
  private static final String sqlWeblogicHomesAndHostsWLDomains =
    "  select distinct " +
    " WLD.TARGET_GUID, WLD.TARGET_NAME  " +
    "  from " +
    "SYSMAN.GC_ASSOC_INSTANCES a, " +
    "SYSMAN.MGMT_TARGETS wld , " +
    "SYSMAN.MGMT$TARGET_PROPERTIES wls_home, " +
    "SYSMAN.MGMT_TARGETS wls_host " +
    "where " +
    "  WLS_home.PROPERTY_NAME = 'WebLogicHome'  " +
    " and  (WLS_home.PROPERTY_VALUE, WLS_HOST.HOST_NAME ) " +
    " IN (?)  " +
    " and WLS_home.TARGET_TYPE = 'weblogic_j2eeserver' " +
    "and  wls_home.TARGET_GUID = a.dest_ME_GUID " +
    "and wld.TARGET_GUID = a.source_ME_GUID " +
    "and wld.TARGET_TYPE = 'weblogic_domain' " +
    " and WLS_HOST.TARGET_GUID = WLS_HOME.TARGET_GUID ";


  /**
   * addWLDspecifics appends each WLServer of every build here, so the list grows with each call on
   * the same driver.
   */
  protected List<WLServer> wlServers = new ArrayList();

  /**
   * Counts clusters in the given domains whose member servers run on more than one distinct host;
   * a count above zero means rolling mode. For example, a cluster with servers on hostA and hostB
   * gives cnt 2, which passes cnt > 1. The "( ? )" text is replaced, not bound.
   */
  private static final String GET_ROLLING_MODE_SQL = "select /*GET_ROLLING_MODE_SQL*/ count(cnt) from (select count(distinct t.host_name) as cnt from mgmt$target t, mgmt$target_associations a1, mgmt$target_associations a2 where t.target_name = a1.assoc_target_name and t.target_type = a1.assoc_target_type and a1.assoc_target_type = 'weblogic_j2eeserver' and a1.assoc_def_name = 'contains'  " +
                                                        "and a1.source_target_type = a2.source_target_type and a1.source_target_name = a2.source_target_name " +
                                                        "and a2.source_target_type = 'weblogic_cluster' and a2.assoc_def_name = 'farm'  " +
                                                        "and a2.assoc_target_type = 'weblogic_domain' and a2.assoc_target_name in ( ? ) " +
                                                        "group by a1.source_target_name ) where cnt > 1 ";
  /**
   * Selects domains whose isGCWLSDomain property is true in any letter case; getGCDomainName keeps
   * only the first row.
   */
  private static final String GET_GC_DOMAIN_SQL = "select /*GET_GC_DOMAIN_SQL*/ distinct target_name from mgmt$target_properties p where target_type = 'weblogic_domain' and property_name = 'isGCWLSDomain' and lower(property_value) = 'true' ";
  
  /**
   * Parameters are host name, then a value compared with INSTALL_LOCATION, then a value compared
   * with MW_HOME; only 'oracle_home' targets with HOME_TYPE 'W' on that host qualify.
   */
  public static final String GET_WEBLOGIC_HOME_TARGET_NAME = "select /*GET_WEBLOGIC_HOME_TARGET_NAME*/ distinct t.target_name from mgmt$target t, mgmt$target_properties p1, mgmt$target_properties p2 where t.host_name = ? and t.target_type = 'oracle_home' " +
                                                             "and t.target_guid = p1.target_guid and p1.property_name='HOME_TYPE' and p1.property_value ='W' " +
                                                             "and t.target_guid = p2.target_guid and ((p2.property_name='INSTALL_LOCATION' and p2.property_value = ?) or (p2.property_name='MW_HOME' and p2.property_value = ?)) ";
  /**
   * The parameter is an 'oracle_home' target name. The query returns servers on the same host
   * whose WebLogicHome equals that home's INSTALL_LOCATION and whose emd_url belongs to an
   * 'oracle_emd' target on a different host.
   */
  private static final String SERVER_MANAGED_BY_REMOTE_AGENT = "select /*SERVER_MANAGED_BY_REMOTE_AGENT*/ t2.target_name, t2.host_name, t2.emd_url from mgmt$target t1, mgmt$target_properties p1, mgmt$target t2, mgmt$target_properties p2, mgmt$target t3 " +
  "where t1.target_name = ? and t1.target_type = 'oracle_home' and t1.target_guid = p1.target_guid " +
  "and p1.property_name = 'INSTALL_LOCATION' and t2.target_type = 'weblogic_j2eeserver' and t2.target_guid = p2.target_guid " +
  "and p2.property_name = 'WebLogicHome' and p1.property_value = p2.property_value " +
  "and t1.host_name = t2.host_name " +
  "and t3.target_type = 'oracle_emd' " +
  "and t2.emd_url = t3.emd_url and t2.host_name <> t3.host_name";
  
  /**
   * For the inlined domain names, returns every domain that has a server on the same host, with
   * the same WebLogicHome value, as some server of those domains; the given domains come back too
   * when they have such servers.
   */
  private static final String VISIT_DOMAIN_SQL = "select /*VISIT_DOMAIN_SQL*/ unique a2.assoc_target_name from mgmt$target wls, mgmt$target_properties wlsp, mgmt$target_associations a1, mgmt$target wls2, mgmt$target_properties wlsp2, mgmt$target_associations a2 " +
                                                 "where wls.target_type = 'weblogic_j2eeserver' and wls.target_guid = wlsp.target_guid and wlsp.property_name = 'WebLogicHome' and wlsp.target_name = a1.source_target_name " +
                                                 "and a1.source_target_type = 'weblogic_j2eeserver' and a1.assoc_def_name = 'farm' and a1.assoc_target_name in ( ? ) and a1.assoc_target_type = 'weblogic_domain' " +
                                                 "and wls2.target_type = 'weblogic_j2eeserver' and wls.host_name = wls2.host_name and wls2.target_guid = wlsp2.target_guid and wls2.target_name = a2.source_target_name " +
                                                 "and a2.source_target_type = 'weblogic_j2eeserver' and a2.assoc_def_name = 'farm' and a2.assoc_target_type = 'weblogic_domain' and wlsp2.property_name = wlsp.property_name " +
                                                 "and wlsp.property_value = wlsp2.property_value ";
  
  public WLDomainEMProductDriver(String url,
                                 String username,
                                 String password) throws Exception {
    super(url, username, password);
  }

  public WLDomainEMProductDriver(Connection conn) throws Exception {
    super(conn);
  }

  /**
   * main API to build the configuration graph
   * @param guid - WebLogic domain guid in EM
   * @throws Exception
   */
  public SystemInstance buildConfigGraph(String guid) throws Exception {
    try {

      // Kept on the instance so later steps of this build can see which domain was requested.
      this.guid = guid;

      logger.fine("#############  WL Domain guid= " + guid + "  #############");
      System.out.println("#############  WL Domain guid= " + guid + "  #############");

      // requestObj builds the template tree and registers its parts with addRequested before
      // EMRepoDriver runs.
      this.sys =
          new EMRepoDriver(connection).getSystemInstances(requestObj(guid), requestedAssociations,
                                       properySetters);

      // Must follow the assignment above, because every step inside it reads this.sys.
      setAndValidate();
      
      FMWutil.print(this.sys);
      
      return this.sys;
      
    } catch (Throwable th) {
      logger.severe(th.getMessage());
      th.printStackTrace();
      throw new Exception(" Failed to buil configuration graph for WL Domain! GUID=" +
                          guid, th);
    }
  }

  /**
   * main API to build the configuration graph
   * @param name - WebLogic domain name in EM
   * @throws Exception
   */
  public SystemInstance getWLDomain(String name) throws Exception {
    try {

      // Cleared because this lookup is by name, so no GUID from an earlier build lingers.
      this.guid = null;

      logger.fine("#############  WL Domain name= " + name + "  #############");
      System.out.println("#############  WL Domain name= " + name + "  #############");
      
      WLDomain domain = new WLDomain();
      domain.setName(name);
      // Unlike requestObj, this template holds only the name and an empty admin server, and
      // nothing is registered through addRequested.
      domain.setWLAdminServer(new WLAdminServer());

      this.sys =
          new EMRepoDriver(connection).getSystemInstances(domain, requestedAssociations,
                                       properySetters);

      setAndValidate();
      
      FMWutil.print(this.sys);
      
      return this.sys;
      
    } catch (Throwable th) {
      logger.severe(th.getMessage());
      th.printStackTrace();
      throw new Exception(" Failed to buil configuration graph for WL Domain! GUID=" +
                          name, th);
    }
  }


  public SystemInstance getWLServer(String name) throws Exception {
    try {

      // Cleared for the same reason as in getWLDomain; this template is a lone WLServer with no
      // domain or cluster around it.
      this.guid = null;

      logger.fine("#############  WL Servers name= " + name + "  #############");
      System.out.println("#############  WL Server name= " + name + "  #############");
      
      WLServer server = new WLServer();
      server.setName(name);

      this.sys =
          new EMRepoDriver(connection).getSystemInstances(server, requestedAssociations,
                                       properySetters);

      setAndValidate();
      
      FMWutil.print(this.sys);
      
      return this.sys;
      
    } catch (Throwable th) {
      logger.severe(th.getMessage());
      th.printStackTrace();
      throw new Exception(" Failed to buil configuration graph for WL server! name=" +
                          name, th);
    }
  }

  public SystemInstance getWLDomainWithServers(String name) throws Exception {
    try {

      this.guid = null;

      logger.fine("#############  WL Domain name= " + name + "  #############");
      System.out.println("#############  WL Domain name= " + name + "  #############");
      
      WLDomain domain = new WLDomain();
      domain.setName(name);
      domain.setWLAdminServer(new WLAdminServer());

      // Builds the same domain–cluster–server shape as requestObj, linked in both directions, but
      // without the admin server details, the applications or the hosts.
      WLCluster cluster = new WLCluster();
      cluster.setName("cluster");
      List<WLCluster> clusters = new ArrayList();
      clusters.add(cluster);
      domain.setWLClusters(clusters);
      cluster.setWLDomain(domain);
      
      WLServer server = new WLServer();
      server.setWLDomain(domain);
      server.setWLCluster(cluster);
      List<WLServer> wlservers = new ArrayList();
      wlservers.add(server);
      // One list object serves as both the domain's single-instance servers and the cluster's
      // servers, so a change through either reference is seen by both.
      domain.setSingleInstanceManagedServers(wlservers);
      cluster.setWLServers(wlservers);

      this.sys =
          new EMRepoDriver(connection).getSystemInstances(domain, requestedAssociations,
                                       properySetters);
      setAndValidate();

      FMWutil.print(this.sys);
      
      return this.sys;
      
    } catch (Throwable th) {
      logger.severe(th.getMessage());
      th.printStackTrace();
      throw new Exception(" Failed to buil configuration graph for WL Domain! name=" +
                          name, th);
    }

  }

  public boolean isRollingMode(Collection<String> domains) throws SQLException {
    // Null or empty input returns false without touching the database.
    if (domains == null || domains.size() == 0) {
      // no domain is available to verify for rolling mode
      return false;
    }
    // For example, ["dom1", "o'x"] becomes 'dom1','o''x', which then replaces "( ? )" to give
    // ('dom1','o''x').
    String domainString = toString(domains);
    try {
      // the domain names are inlined as a quoted IN list
      String sql =
        GET_ROLLING_MODE_SQL.replaceFirst("\\( \\? \\)", "(" + domainString + ")");
      
      PreparedStatement ps = connection.prepareStatement(sql);
      ResultSet rs = executeQuery(ps, sql, domainString, null, null);
      
      // A count query always yields one row; this check only covers an empty result.
      if (!rs.next()) {
        return false;
      }
      
      int rollingModeDomainCount = rs.getInt(1);
      return rollingModeDomainCount > 0;
    } catch (SQLException ex) {
      System.out.println("Failed to fetch isRollingMode " + ex.getMessage());
      // SQL failures reach the caller as an unchecked RuntimeException wrapping the SQLException.
      throw new RuntimeException(ex);
    }
  }

  // builds a comma separated list of quoted SQL literals
  private static String toString(Collection<?> c) {
    // Null or empty input gives an empty string.
    if (c == null || c.size() == 0) {
      return "";
    }
    Iterator it = c.iterator();
    // The first element is written without a leading comma, so the loop only has to prefix each
    // later one; single quotes are doubled to keep each value one SQL literal. For example,
    // ["a","b"] gives 'a','b'.
    StringBuilder sb = new StringBuilder("'").append(it.next().toString().replace("'", "''")).append("'");
    while (it.hasNext()) {
      sb.append(",'").append(it.next().toString().replace("'", "''")).append("'");
    }
    return sb.toString();
  }
  
  // return null if cannot find domain for GC
  public String getGCDomainName() throws SQLException {
    try {
      PreparedStatement ps = connection.prepareStatement(GET_GC_DOMAIN_SQL);
      ResultSet rs = executeQuery(ps, GET_GC_DOMAIN_SQL, null, null, null);
      
      // No GC domain gives null; if several domains are flagged, the row the database returns
      // first wins.
      if (!rs.next()) {
        return null;
      }
      return rs.getString(1);
    } catch (SQLException ex) {
      System.out.println("Failed to fetch GCDomainName " + ex.getMessage());
      throw new RuntimeException(ex);
    }
  }
  
  // returns null if the arguments are empty or no home can be retrieved from the EM repository
  public String getWebLogicHomeTargetName(String hostName, String location) throws SQLException {
    if (hostName == null || hostName.length() == 0) {
      return null;
    }
    if (location == null || location.length() == 0) {
      return null;
    }
    try {
      String empty = "";
      PreparedStatement ps = connection.prepareStatement(GET_WEBLOGIC_HOME_TARGET_NAME);
      // The host is bound to t.host_name and the location to the INSTALL_LOCATION test; both were
      // checked as non-empty above.
      ps.setString(1, hostName);
      ps.setString(2, location);
      ps.setString(3, empty);
      ResultSet rs = executeQuery(ps, GET_WEBLOGIC_HOME_TARGET_NAME, hostName, location, null);
      
      if (!rs.next()) {
        return null;
      }
      return rs.getString(1);
    } catch (SQLException ex) {
      System.out.println("Failed to fetch GET_WEBLOGIC_HOME_TARGET_NAME " + ex.getMessage());
      throw new RuntimeException(ex);
    }
  }
  
  // return servers, hosts and emd urls for servers monitored by remote agent
  public List<String[]> getServersMonitoredByRemoteAgent(Collection<String> weblogicHome) throws SQLException {
    // Null or empty input returns null rather than an empty list; otherwise the list may still be
    // empty.
    if (weblogicHome == null || weblogicHome.isEmpty()) {
      return null;
    }
    List<String[]> servers = new ArrayList(3);
    try {
      PreparedStatement ps = connection.prepareStatement(SERVER_MANAGED_BY_REMOTE_AGENT);
      // One prepared statement is reused, rebinding parameter 1 for each entry, which is matched
      // as the 'oracle_home' target name; rows from all entries build up in one list.
      for (String home : weblogicHome) {
        ps.setString(1, home);
        ResultSet rs = executeQuery(ps, GET_WEBLOGIC_HOME_TARGET_NAME, home, null, null);
        while(rs.next()) {
          // server, host, emd_url
          servers.add(new String[]{rs.getString(1), rs.getString(2), rs.getString(3)});
        }
      }
      return servers;
    } catch (SQLException ex) {
      System.out.println("Failed to fetch SERVER_MANAGED_BY_REMOTE_AGENT " + ex.getMessage());
      throw new RuntimeException(ex);
    }
  }
  
  public List<WLDomain> getAssociatedDomains(WLDomain domain) throws SQLException, Exception {
    // Wraps the single domain so the collection version does the traversal.
    List<WLDomain> set = new ArrayList(3);
    set.add(domain);
    return getAssociatedDomains(set);
  }

  // returns the given domains and all domains transitively sharing a WebLogic home on the same host with them
  protected List<WLDomain> getAssociatedDomains(Collection<WLDomain> domains) throws SQLException, Exception {
    List<WLDomain> results = new ArrayList(3);
    Set<String> processed = new HashSet(3);
    Set<String> toProcess = new HashSet(3);
    // Null or empty input gives an empty list with no queries.
    if (domains == null || domains.size() == 0) {
      return results;
    }
    for (WLDomain domain : domains) {
      toProcess.add(domain.getName());
    }
    // expand until no new domain names are found
    while (!processed.containsAll(toProcess)) {
      // Drops names already handled so visit only queries new ones. For example: start {A};
      // visit({A}) returns {A,B}; B is new, so visit({B}) runs next; it stops once a visit returns
      // only names that were already processed, or nothing.
      toProcess.removeAll(processed);
      // Names are marked processed before visit overwrites toProcess, so the next containsAll
      // check compares against everything already queried.
      processed.addAll(toProcess);
      visit(toProcess);
    }
    for (String name : processed) {
      // to finally get the config data about the domain
      results.add((WLDomain) getWLDomain(name).getTop());
    }
    return results;
  }
  
  // replaces the given domain names with the domains whose servers share a WebLogic home on the same host
  private void visit(Collection<String> toProcess) throws SQLException {
    try {
            String sql =
              VISIT_DOMAIN_SQL.replaceFirst("\\( \\? \\)", "(" + toString(toProcess) + ")");
            PreparedStatement ps = connection.prepareStatement(sql);
            ResultSet rs = executeQuery(ps, sql, null, null, null);
            // The collection is both input and output: it is cleared only after its names were
            // inlined into the SQL, then refilled with the result rows in place.
            toProcess.clear();
            while(rs.next()) {
              toProcess.add(rs.getString(1));
            }
            return;
    } catch (SQLException ex) {
      System.out.println("Failed to fetch SERVER_MANAGED_BY_REMOTE_AGENT " + ex.getMessage());
      throw new RuntimeException(ex);
    }
  }
  
  /**
   * sub class is going to over write this method with specific defaults
   * @param obj
   */
  protected void defaultValues(AbstractBaseTarget obj) {
  }

  protected void setAndValidate() {

    // Node managers and the domain version are filled in before the validators run, so validation
    // sees the derived values.
    addWLDspecifics();
    buildDerivedAssociations();

    Validator.validateRequestedAttributes(this.sys, this.requestedAttributes);
    Validator.validateRequestedProperties(this.sys, this.properySetters);
    Validator.validateRequestedAssociations(this.sys, requestedAssociations);
  }

  /**
   * weblogic specific stuff
   */
  protected void addWLDspecifics() {

    PreparedStatement ps = null;
    try {
      // One statement is prepared for all servers, rebound for each one and closed in the finally
      // block.
      ps = connection.prepareStatement(sqlNodeManager);

      // The double cast treats the entity list as BaseClass so a plain instanceof check can pick
      // out servers.
      for (BaseClass bc : (List<BaseClass>) (List) this.sys.getEntities()) {

        if (bc instanceof WLServer) {

          WLServer wls = (WLServer) bc;
          // Each server is recorded even when no node manager row is found for it below.
          wlServers.add(wls);

          ps.setString(1, wls.getGUID());
          ResultSet rs = executeQuery(ps, sqlNodeManager, wls.getGUID(), null, null);
          
          // A server with no node manager row is logged and skipped, so its node manager stays
          // unset and the loop goes on to the next entity.
          if ( rs == null || !rs.next() ) {
            System.out.println("Failed to get a node manager for WLS " + bc + bc.getGUID());
            closeResultSet(rs);
            continue;
          }

          NodeManager nm = new NodeManager();
          wls.setNodeManager(nm);

          // Column indexes follow the select-list order of sqlNodeManager.
          nm.setListenAddress(rs.getString(1));
          nm.setListenPort(rs.getString(2));
          nm.setMachineName(rs.getString(3));
          nm.setNMtype(rs.getString(4));
          nm.setUsername(rs.getString(5));
          
          // A second row is only checked so it can be logged; the first row's values are the ones
          // kept.
          boolean more = rs.next();
          closeResultSet(rs);
          if (more) {
              System.out.println("Found more than one node manager for WLS " + bc.getGUID());        
          }
          
        }
      }
    } catch (SQLException ex) {
      System.out.println("Failed to fetch WL domain specifics " + ex.getMessage());
      throw new RuntimeException(ex);
    } finally {
      if (ps != null) {
        // Errors while closing are logged at fine level and not rethrown, so they cannot replace
        // an exception already on its way out of the try block.
        try {
          ps.close();
        } catch (SQLException ex) {
          logger.fine(ex.getMessage());
        }
      }
    }
  }

  /**
   * build more information (derived) using existing ones
   */
  protected void buildDerivedAssociations() {

    // A graph with no top object is logged as severe and left unchanged.
    if (this.sys.getTop() == null) {
      WLDomainEMProductDriver.logger.severe(" Missing WL Domain! ");
      return;
    }

    // Graphs whose top is not a WLDomain get no derived values.
    if (!(this.sys.getTop() instanceof WLDomain)) {
      return;
    }

    WLDomain domain = (WLDomain) this.sys.getTop();

    // the domain version is taken from the version property
    domain.setDomainversion(domain.getVersion());

  }

  /////
  // mapping configuration
  /////
  @Override
  protected void propertyMapping() {
      // Keys are repository property names, values are setter names on the model type;
      // requestProperties pairs each map with a new instance of that type.
      Map<String, String> domainMap = new HashMap();
    domainMap.put("OBJECTNAME", "setObjectName");
    domainMap.put("VERSIONCATEGORY", "setVersionCategory");
    domainMap.put("IS_FMW_DEPLOYED", "setIsFMWdeployed");
    domainMap.put("MACHINENAME", "setMachineName");
    domainMap.put("PORT", "setPort");
    domainMap.put("MONMODE", "setMonMode");
    domainMap.put("PROTOCOL", "setProtocol");
    domainMap.put("FARMPREFIX", "setFarmPrefix");
    domainMap.put("DOMAIN_HOME", "setDomainHome");
    domainMap.put("WEBLOGICHOME", "setWebLogicHome");
    domainMap.put("ISJRFAPPLICABLE", "setIsJRFApplicable");
    domainMap.put("ISGCWLSDOMAIN", "setIsGCWLSDomain");
    domainMap.put("ORCL_GTP_TARGET_VERSION", "setOrclGtpTargetVersion");
    domainMap.put("SERVICEURL", "setServiceURL");
    domainMap.put("DISPLAYNAME", "setDisplayName");
    domainMap.put("VERSION", "setVersion");
    this.requestProperties(domainMap, new WLDomain());
    
    // An empty map registers the type with no extra property setters.
    this.requestProperties(new HashMap(), new WLCluster());

    Map<String, String> serversMap = new HashMap();
    serversMap.put("MIDDLEWAREHOME", "setMiddlewareHome");
    serversMap.put("OSBIT", "setOSBit");
    serversMap.put("SERVERNAMES", "setServerNames");
    serversMap.put("ISJRFENABLED", "setIsJRFEnabled");
    serversMap.put("LISTENADDRESS", "setListenAddress");
    serversMap.put("SSLLISTENPORTENABLED", "setSslEnabled");
    serversMap.put("ADRBASE", "setAdrBase");
    serversMap.put("ORACLEHOME", "setOracleHome");
    serversMap.put("SSLLISTENPORT", "setSslPort");
    serversMap.put("StagingDirectoryName", "setStagingDirName");
    serversMap.put("LISTENPORT", "setListenPort");
    serversMap.put("OIC_LOCATION", "setOicLocation");
    // The server's CURRENTMACHINE property feeds setMachineName, which on the domain comes from
    // MACHINENAME instead.
    serversMap.put("CURRENTMACHINE", "setMachineName");
    serversMap.put("DOMAIN_HOME", "setDomainHome");
    serversMap.put("LOCALMONADMINSVR", "setLocalMonAdminSvr");
    serversMap.put("WEBLOGICHOME", "setWebLogicHome");
    serversMap.put("HOSTNAME", "setHostName");
    serversMap.put("VERSIONCATEGORY", "setVersionCategory");
    serversMap.put("VERSION", "setVersion");
    serversMap.put("SSLLISTENADDRESS", "setSSLListenAddress");
    serversMap.put("orcl_gtp_target_version", "setOrclGtpTargetVersion");
    serversMap.put("SERVICEURL", "setServiceURL");
    requestProperties(serversMap, new WLServer());
    // The same map object is passed for admin servers, so they get exactly the setters that
    // managed servers get.
    requestProperties(serversMap, new WLAdminServer());

    this.requestProperties(new HashMap(), new WLSMachine());
    this.requestProperties(new HashMap(), new NodeManager());
    this.requestProperties(new HashMap(), new J2EEApplication());
    this.requestProperties(new HashMap(), new ClusteredApp());

    Map<String, String> homeMap = new HashMap();
    homeMap.put("INVENTORY", "setInventoryLocation");
    homeMap.put("ORACLE_BASE", "setOracleBaseLocation");
    homeMap.put("ARU_ID", "setARUId");
    homeMap.put("HOME_TYPE", "setHomeType");
    // The home's INSTALL_LOCATION feeds setPath, the same property that
    // GET_WEBLOGIC_HOME_TARGET_NAME matches.
    homeMap.put("INSTALL_LOCATION", "setPath");
    requestProperties(homeMap, new OracleHome());

  }

  @Override
  public AbstractBaseTarget requestObj(String guid) {
    // Builds a template tree of domain, cluster, admin server, managed server, application,
    // clustered application, host and home, with parent links set on both sides.
    WLDomain domain = new WLDomain();
    domain.setGUID(guid);
    // The GUID identifies the domain; the name and the other literal values below are fixed
    // strings in the template.
    domain.setName("domain");
    
    WLCluster cluster = new WLCluster();
    cluster.setName("cluster");
    List<WLCluster> clusters = new ArrayList();
    clusters.add(cluster);
    domain.setWLClusters(clusters);
    cluster.setWLDomain(domain);

    WLAdminServer as = new WLAdminServer();
    as.setURL("url");
    as.setListenPort("1");
    as.setListenAddress("addr");
    as.setMachineName("machine");
    as.setWLDomain(domain);
    domain.setWLAdminServer(as);

    WLServer server = new WLServer();
    server.setName("wls");
    server.setWLDomain(domain);
    server.setWLCluster(cluster);
    List<WLServer> wlservers = new ArrayList();
    wlservers.add(server);
    domain.setSingleInstanceManagedServers(wlservers);
    // As in getWLDomainWithServers, the domain and the cluster share this one server list.
    cluster.setWLServers(wlservers);

    J2EEApplication app = new J2EEApplication();
    app.setName("app"); 
    app.setWLServer(server);
    List<J2EEApplication> apps = new ArrayList();
    apps.add(app);
    server.setJ2EEApplications(apps);

    ClusteredApp ca = new ClusteredApp();
    ca.setName("app cluster"); 
    ca.setNodes(apps);
    ca.setWLCluster(cluster);
    cluster.setAppClusters(new ArrayList());
    
    Host host = new Host();
    host.setName("host");
    List<Host> hosts = new ArrayList();
    hosts.add(host);

    OracleHome oh = new OracleHome();
    oh.setPath("Path");
    oh.setOracleBaseLocation("ORACLE_BASE");
    oh.setPatchingModel("ORACLE_BASE");

    // The untyped list lets both the managed server and the admin server go into the host's
    // component list.
    List wlslist = new ArrayList();
    wlslist.add(server);
    wlslist.add(as);
    host.setSWComponents(wlslist);

    // The domain, cluster, both server kinds, the application and the clustered application are
    // registered with addRequested; the domain is returned as the root.
    addRequested(domain);
    addRequested(cluster);
    addRequested(server);
    addRequested(as);
    addRequested(app);
    addRequested(ca);
    
    return domain;
  }

  public static void main(String[] args) {
    // defaults for the repository connection
    String domainGuid = "028325B1AC1F8C38A0EA2E729D18185B";
    String domainName = null;
    String jdbcUrl = "repdb.example:1521:rep0826";
    String db_user = "SYSMAN_VIEW";
    String db_password = "<password>";
    String url = null;
    Object filepath = null;
        
    if (args != null && args.length > 0) {
      url = args[0];
      if (args.length > 1)
        domainGuid = args[1];      
      if (args.length > 2)
        jdbcUrl = args[2];
      if (args.length > 3)
        db_user = args[3];
      if (args.length > 4)
        db_password = args[4];
      if (args.length > 5)
        FMWutil.printAttributes = Boolean.parseBoolean(args[5]);
      if (args.length > 6)
        domainName = args[6];
    }
    
    try {
      WLDomainEMProductDriver driver = new WLDomainEMProductDriver(jdbcUrl, db_user, db_password);
      // Calls each public query in turn on one driver, so every call after the first works with
      // state left over from the previous build.
      driver.buildConfigGraph(domainGuid);
      driver.getWLDomain(domainName);
      driver.getWLDomainWithServers(domainName);
      // ensure SQL can fetch by weblogic_j2eeserver target name
      driver.getWLServer(domainName);
      Collection<String> domainNames = new ArrayList();
      domainNames.add(domainName);
      driver.isRollingMode(domainNames);
      driver.getGCDomainName();
      driver.getServersMonitoredByRemoteAgent(domainNames);
      driver.getWebLogicHomeTargetName("host", "home");
      WLDomain domainDefinition = new WLDomain();
      domainDefinition.setName(domainName);
      driver.getAssociatedDomains(domainDefinition);
      return;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
