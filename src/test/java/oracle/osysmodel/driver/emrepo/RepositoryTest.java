/*
 * Builds configuration models from an Oracle-mode in-memory H2 database loaded with example
 * repository rows, using the cluster driver, the WebLogic-domain driver and the two generic
 * repository drivers, and checks the object graphs they return. Each test gets a fresh database:
 * repository() names it from the static counter, connects and runs the example script, and close()
 * shuts it down and deletes the cl1_config.xml that the cluster tests read back. Several tests
 * first edit rows through sql() so that one build sees an extra target, a removed property or a
 * changed association. They then assert on entities, validation results, logged output or the
 * error message.
 */
package oracle.osysmodel.driver.emrepo;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDBInstance;
import model.fafmw.WLCluster;
import model.fafmw.WLDomain;
import model.fafmw.WLServer;
import oracle.osysmodel.driver.emrepo.common.EMRepoDriver;
import oracle.osysmodel.driver.emrepo.db_crs.CRSEMProductDriver;
import oracle.osysmodel.driver.emrepo.fafmw.WLDomainEMProductDriver;
import oracle.osysmodel.driver.emrepo.util.CRSutil;
import oracle.osysmodel.driver.emrepo.util.Validator;
import oracle.osysmodel.validation.PublishedRuleSet.EnumRuleSet;
import oracle.osysmodel.validation.RuleSetFactory;
import oracle.osysmodel.validation.ValidationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The repository drivers against the repository stand-in (in-process H2) filled with the example rows. */
public class RepositoryTest {

  /**
   * Counter shared by all tests of the class; each setup takes the next value, giving repository0,
   * then repository1, and so on, so no two tests share a database name.
   */
  static int n;
  /**
   * Connection opened in repository() and used by sql(), sessions() and the drivers built on it.
   */
  Connection con;

  @Before
  public void repository() throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so it
    // lasts until the SHUTDOWN in close(). MODE=Oracle makes H2 accept Oracle SQL syntax. The
    // property is set before the driver class is loaded and the connection is opened.
    System.setProperty("oracle.jdbc.standin.url", "jdbc:h2:mem:repository" + (n++) + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    con = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:rep", "sysman", "pw");
    // Loads the example rows (targets such as G_CRS, G_HAS2 and G_WLD with their properties and
    // associations) that the assertions in this class rely on.
    sql("RUNSCRIPT FROM 'classpath:/oracle/jdbc/driver/example-repository.sql'");
  }

  @After
  public void close() throws Exception {
    // SHUTDOWN ends this test's database, so the next test starts from the script with a new name.
    // Clearing the property keeps it from reaching other test classes.
    sql("SHUTDOWN");
    System.clearProperty("oracle.jdbc.standin.url");
    // Removes the model file the cluster tests read back; File.delete() returns false without
    // throwing when no test wrote it.
    new File("cl1_config.xml").delete();
  }

  /**
   * Runs one statement on the shared connection for setup and row edits; the statement is closed
   * after each call, and any SQL error propagates and fails the test.
   */
  void sql(String s) throws Exception {
    try (Statement st = con.createStatement()) {
      st.execute(s);
    }
  }

  @Test
  public void clusterModelIsBuiltWrittenAndValid() throws Exception {
    // G_CRS is the cluster target's GUID in the example rows; the graph the driver builds from it
    // has the cluster at its top.
    SystemInstance si = new CRSEMProductDriver(con).buildConfigGraph("G_CRS");
    CRSCluster crs = (CRSCluster) si.getTop();
    assertEquals("cl1", crs.getClusterName());
    assertEquals("EXADATA", crs.getHWtype());
    assertEquals(2, crs.getHAS().size());
    assertEquals(2, crs.getDbRAC().get(0).getDbInstances().size());
    for (RACDBInstance i : crs.getDbRAC().get(0).getDbInstances()) {
      assertEquals("rac", i.getRuns_from().getHomeType());
      // Each RAC instance must run from a home on its own host, and its CRS must sit on that very
      // Host object (assertSame, not just an equal one).
      assertEquals(i.getHost(), i.getRuns_from().getHosts().get(0));
      assertSame(i.getCRS().getHost(), i.getHost());
    }
    for (HAS h : crs.getHAS()) {
      assertEquals("crs", h.getRuns_from().getHomeType());
      assertEquals("grid", h.getRuns_from().getOwner());
    }
    // The model must pass the CRS validation rules, and the file the build wrote must read back
    // into as many entities as the in-memory model holds.
    assertEquals(Boolean.TRUE, Validator.isCRSconfigValid(si).passed);
    assertEquals(si.getEntities().size(), new SystemInstance().readFile(new File("cl1_config.xml")).getEntities().size());
  }

  @Test
  public void singleInstanceDatabaseIsFoundFailsTheExadataRulesAndIsPrinted() throws Exception {
    // Adds a single-instance database target on node1 with its host association and OracleHome
    // property, so the build finds it beside the two-instance RAC database.
    sql("INSERT INTO MGMT_TARGETS (TARGET_GUID, TARGET_NAME, TARGET_TYPE, HOST_NAME) VALUES ('G_SI', 'si1', 'oracle_database', 'node1.example.com')");
    sql("INSERT INTO GC_ASSOC_INSTANCES VALUES ('G_SI', 'G_H1', 'hosted_by')");
    sql("INSERT INTO \"MGMT$TARGET_PROPERTIES\" (TARGET_GUID, PROPERTY_NAME, PROPERTY_VALUE) VALUES ('G_SI', 'OracleHome', '/u01/app/oracle/product/12.1.0/dbhome_1')");
    SystemInstance si = new CRSEMProductDriver(con).buildConfigGraph("G_CRS");
    CRSCluster crs = (CRSCluster) si.getTop();
    assertEquals("si1", crs.getDbSI().get(0).getName());
    assertEquals(2, crs.getDbRAC().get(0).getDbInstances().size());
    // The test expects the Exadata rule set to fail on this model with exactly one rule reported
    // as not passed.
    ValidationResult vr = RuleSetFactory.getRuleSet(EnumRuleSet.OPlanSupportsExadata, si).invoke();
    assertEquals(Boolean.FALSE, vr.passed);
    assertEquals(1, vr.whatNotPassed.size());

    // CRSutil reads the written model back and prints its tree, the single-instance database included
    final StringBuilder log = new StringBuilder();
    // Captures what CRSutil logs at FINER and above by adding a handler and lowering the logger's
    // level. The finally block removes the handler and sets the level back to null, so the logger
    // inherits its parent's level again.
    Logger l = Logger.getLogger(CRSutil.class.getName());
    Handler h = new Handler() {
      public void publish(LogRecord r) { log.append(r.getMessage()).append('\n'); }
      public void flush() { }
      public void close() { }
    };
    l.setLevel(Level.FINER);
    l.addHandler(h);
    try {
      CRSutil.printCRS(new SystemInstance().readFile(new File("cl1_config.xml")));
    } finally {
      l.removeHandler(h);
      l.setLevel(null);
    }
    assertTrue(log.toString(), log.toString().contains("cluster name=cl1 has 2 nodes."));
    assertTrue(log.toString(), log.toString().contains("SIDatabase-si1instance name="));
    assertTrue(log.toString(), log.toString().contains("RACDatabase-orcl"));
  }

  @Test
  public void dataVaultIsSetForTheInstanceTheRepositoryMarks() throws Exception {
    // Gives the two instances snapshot rows valued 1 and 0; the assertions below expect "1" for
    // orcl_orcl1 and null, not "0", for orcl_orcl2.
    sql("INSERT INTO \"MGMT$ECM_CURRENT_SNAPSHOTS\" VALUES ('G_I1', 'S1'), ('G_I2', 'S2')");
    sql("INSERT INTO MGMT_DB_DBNINSTANCEINFO_ECM VALUES ('S1', 1), ('S2', 0)");
    CRSCluster crs = (CRSCluster) new CRSEMProductDriver(con).buildConfigGraph("G_CRS").getTop();
    Map<String, String> dataVault = new HashMap<String, String>();
    for (RACDBInstance i : crs.getDbRAC().get(0).getDbInstances())
      dataVault.put(i.getName(), i.getDataVault());
    assertEquals("1", dataVault.get("orcl_orcl1"));
    // containsKey tells an instance whose value is null apart from an instance that was never
    // built.
    assertTrue(dataVault.toString(), dataVault.containsKey("orcl_orcl2") && dataVault.get("orcl_orcl2") == null);
  }

  @Test
  public void hasWithoutGridHomeFailsTheBuild() throws Exception {
    // Without HAS2's OracleHome property the build finds no grid home for that HAS and throws; the
    // cause's message must name HAS-has_node2.
    sql("DELETE FROM \"MGMT$TARGET_PROPERTIES\" WHERE TARGET_GUID = 'G_HAS2' AND PROPERTY_NAME = 'OracleHome'");
    try {
      new CRSEMProductDriver(con).buildConfigGraph("G_CRS");
      fail();
    } catch (Exception e) {
      // The message is read from the cause, so the build must wrap the original error; a null
      // cause would throw NullPointerException here and fail the test.
      assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("failed to find GI home for HAS HAS-has_node2"));
    }
  }

  @Test
  public void genericDriverFollowsAssociationsBothWays() throws Exception {
    // Tells the generic driver which associations of HAS to follow: the setters setHost and
    // setCluster, each paired with an empty instance of the associated class. Starting from the
    // HAS named has_node2, it must fill in the host, the cluster, the platform and the grid home.
    Map<Method, List<BaseClass>> hasAssocs = new HashMap<Method, List<BaseClass>>();
    hasAssocs.put(HAS.class.getMethod("setHost", Host.class), Arrays.<BaseClass>asList(new Host()));
    hasAssocs.put(HAS.class.getMethod("setCluster", CRSCluster.class), Arrays.<BaseClass>asList(new CRSCluster()));
    Map<Class, Map<Method, List<BaseClass>>> assocs = new HashMap<Class, Map<Method, List<BaseClass>>>();
    assocs.put(HAS.class, hasAssocs);
    HAS req = new HAS();
    req.setName("has_node2");
    SystemInstance si = new EMRepoDriver(con).getSystemInstances(req, assocs, new HashMap<Class, Map<String, Method>>());
    HAS has = (HAS) si.getTop();
    assertEquals("node2.example.com", has.getHost().getName());
    assertEquals("cl1", has.getCluster().getName());
    assertEquals("226", has.getPlatform());
    OracleHome gi = has.getRuns_from();
    assertEquals("OraGI12Home1_1_node2", gi.getName());
    assertEquals("/u01/app/grid", gi.getOracleBaseLocation());
    // The home's installed-component list holds exactly this HAS, so the link was made in both
    // directions.
    assertEquals(Collections.singletonList(has), gi.getInstalledSWComponents());
  }

  @Test
  public void sdkDriverAddsHomePatches() throws Exception {
    // Adds one patch row to the GI home G_GI1; the sdk driver must attach it to the first home it
    // returns for has_node1.
    sql("INSERT INTO \"MGMT$OH_PATCH\" VALUES ('G_GI1', '27338041')");
    HAS req = new HAS();
    req.setName("has_node1");
    SystemInstance si = new oracle.osysmodel.driver.sdk.emrepo.EMRepoDriver(con)
        .getSystemInstances(req, new HashMap<Class, Map<Method, List<BaseClass>>>(), new HashMap<Class, Map<String, Method>>());
    OracleHome gi = si.getAllHomes().get(0);
    assertEquals("27338041", gi.getPatches().get(0).getPatchID());
  }

  @Test
  public void sdkDriverFollowsOnlyTheSettersAssociationType() throws Exception {
    // Retypes the cluster's association to G_HAS2 as 'manages'. Following setHAS must then return
    // only has_node1, whose association keeps the type that setter follows.
    sql("UPDATE GC_ASSOC_INSTANCES SET ASSOC_TYPE = 'manages' WHERE SOURCE_ME_GUID = 'G_CRS' AND DEST_ME_GUID = 'G_HAS2'");
    Map<Method, List<BaseClass>> crsAssocs = new HashMap<Method, List<BaseClass>>();
    crsAssocs.put(CRSCluster.class.getMethod("setHAS", List.class), Arrays.<BaseClass>asList(new HAS()));
    Map<Class, Map<Method, List<BaseClass>>> assocs = new HashMap<Class, Map<Method, List<BaseClass>>>();
    assocs.put(CRSCluster.class, crsAssocs);
    CRSCluster req = new CRSCluster();
    req.setName("cl1");
    SystemInstance si = new oracle.osysmodel.driver.sdk.emrepo.EMRepoDriver(con)
        .getSystemInstances(req, assocs, new HashMap<Class, Map<String, Method>>());
    List<HAS> has = ((CRSCluster) si.getTop()).getHAS();
    assertEquals(1, has.size());
    assertEquals("has_node1", has.get(0).getName());
  }

  @Test
  public void driversCloseTheConnectionTheyOpened() throws Exception {
    // Records the H2 session count, which includes this test's own connection. The two drivers
    // below are built from host, port, SID and credentials instead of a connection, and the count
    // must be the same after both have run.
    int before = sessions();
    HAS req = new HAS();
    req.setName("has_node1");
    new EMRepoDriver("127.0.0.1:1521:rep", "sysman", "pw")
        .getSystemInstances(req, new HashMap<Class, Map<Method, List<BaseClass>>>(), new HashMap<Class, Map<String, Method>>());
    req = new HAS();
    req.setName("has_node1");
    new oracle.osysmodel.driver.sdk.emrepo.EMRepoDriver("127.0.0.1:1521:rep", "sysman", "pw")
        .getSystemInstances(req, new HashMap<Class, Map<Method, List<BaseClass>>>(), new HashMap<Class, Map<String, Method>>());
    assertEquals(before, sessions());
  }

  /**
   * Counts rows of H2's INFORMATION_SCHEMA.SESSIONS through the shared connection, so that
   * connection is always part of the count.
   */
  int sessions() throws Exception {
    try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  public void domainModelAndQueries() throws Exception {
    WLDomainEMProductDriver d = new WLDomainEMProductDriver(con);
    WLDomain dom = (WLDomain) d.buildConfigGraph("G_WLD").getTop();
    assertEquals("AdminServer", dom.getWLAdminServer().getName());
    assertEquals("12.2.1.3.0", dom.getDomainversion());
    assertEquals("/u01/domains/base_domain", dom.getDomainHome());
    WLCluster cl = dom.getWLClusters().get(0);
    assertEquals(2, cl.getWLServers().size());
    // The order of single-instance managed servers is not fixed, so ms1 is picked by name from the
    // first two entries.
    WLServer ms1 = dom.getSingleInstanceManagedServers().get(0).getName().equals("ms1")
        ? dom.getSingleInstanceManagedServers().get(0) : dom.getSingleInstanceManagedServers().get(1);
    assertEquals("app1", ms1.getJ2EEApplications().get(0).getName());
    assertEquals("5556", ms1.getNodeManager().getListenPort());
    assertEquals("7003", ms1.getListenPort());
    assertEquals("OraFMW12Home_node1", ms1.getRuns_from().getName());
    assertTrue(d.isRollingMode(Arrays.asList("base_domain")));
    assertFalse(d.isRollingMode(Collections.<String>emptyList()));
    assertEquals("base_domain", d.getGCDomainName());
    assertEquals("OraFMW12Home_node1", d.getWebLogicHomeTargetName("node1.example.com", "/u01/app/fmw"));
    assertNull(d.getWebLogicHomeTargetName(null, "/u01/app/fmw"));
    // The first element of each returned array is a server name; ms2 is expected for the node2
    // home.
    assertEquals("ms2", d.getServersMonitoredByRemoteAgent(Arrays.asList("OraFMW12Home_node2")).get(0)[0]);
    assertEquals("base_domain", d.getAssociatedDomains(dom).get(0).getName());
    assertEquals("AdminServer", ((WLDomain) d.getWLDomain("base_domain").getTop()).getWLAdminServer().getName());
  }
}
