/*
 * Builds a cluster model in memory and runs the EnumRuleSet rule sets over it through
 * RuleSetFactory. valid() makes a passing model and keeps the cluster and clustered database in
 * fields, so each test breaks one part and reads the collected cause texts. Every object goes
 * through add, which fills the list handed to SystemInstance, so anything made without add (or
 * all.add) is invisible to the rules.
 */
package oracle.osysmodel.validation;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.BaseClass;
import model.SystemInstance;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;

import oracle.osysmodel.validation.PublishedRuleSet.EnumRuleSet;

import org.junit.Test;

public class RuleSetTest {

  List<BaseClass> all = new ArrayList<BaseClass>();
  CRSCluster crs;
  RACDatabase rac;

  <T extends BaseClass> T add(T t) {
    all.add(t);
    return t;
  }

  OracleHome home(Host... hosts) {
    OracleHome oh = add(new OracleHome());
    oh.setHosts(new ArrayList<Host>(Arrays.asList(hosts)));
    return oh;
  }

  /** A valid cluster: two nodes, one clusterware home, one clustered database with an instance per node. */
  SystemInstance valid() {
    // Starts a fresh list so each call yields an independent model; crs and rac then point into it
    // for later changes.
    all = new ArrayList<BaseClass>();
    Host n1 = add(new Host()), n2 = add(new Host());
    n1.setPlatform("226");
    n2.setPlatform("226");
    crs = add(new CRSCluster());
    crs.setName("crs1");
    crs.setVersion("12.1.0.2");
    crs.setNodes(new ArrayList<Host>(Arrays.asList(n1, n2)));
    crs.setGIHome(home(n1));
    crs.getGIHome().setHomeType("crs");
    rac = add(new RACDatabase());
    rac.setVersion("12.1.0.2");
    List<RACDBInstance> insts = new ArrayList<RACDBInstance>();
    for (Host h : Arrays.asList(n1, n2)) {
      RACDBInstance i = add(new RACDBInstance());
      // Each instance runs from its own home on its own host, so no home is shared.
      i.setRuns_from(home(h));
      i.setHost(h);
      insts.add(i);
    }
    rac.setDbInstances(insts);
    crs.setDbRAC(new ArrayList<RACDatabase>(Arrays.asList(rac)));
    return new SystemInstance(all, null);
  }

  static ValidationResult run(EnumRuleSet name, SystemInstance si) throws Exception {
    return RuleSetFactory.getRuleSet(name, si).invoke();
  }

  /**
   * Gathers the causes of not-passed and undecided results, one per line, for use as assertion
   * messages and text searches.
   */
  static String messages(ValidationResult vr) {
    StringBuilder sb = new StringBuilder();
    for (List l : Arrays.asList(vr.whatNotPassed, vr.whatNulled)) {
      for (Object o : l) {
        for (Object c : ((RuleResult) o).causes) {
          sb.append(c).append('\n');
        }
      }
    }
    return sb.toString();
  }

  @Test
  public void validClusterPassesBothRuleSets() throws Exception {
    ValidationResult vr = run(EnumRuleSet.OPlanSupportsExadata, valid());
    assertEquals(vr.toString(), Boolean.TRUE, vr.passed);
    // A valid model passes ten rules in this set.
    assertEquals(10, vr.whatPassed.size());
    vr = run(EnumRuleSet.CRSvalid, valid());
    assertEquals(vr.toString(), Boolean.TRUE, vr.passed);
  }

  @Test
  public void noClusterAndTwoClustersAreNotPassed() throws Exception {
    // all is still the empty list from construction here, so the model has no cluster.
    ValidationResult vr = run(EnumRuleSet.OPlanSupportsExadata, new SystemInstance(all, null));
    assertFalse(Boolean.TRUE.equals(vr.passed));
    assertTrue(messages(vr), messages(vr).contains("has no cluster"));
    valid();
    // Added straight to the list, giving two clusters in the model.
    all.add(new CRSCluster());
    vr = run(EnumRuleSet.CRSvalid, new SystemInstance(all, null));
    assertFalse(Boolean.TRUE.equals(vr.passed));
    assertTrue(messages(vr), messages(vr).contains("more than one cluster"));
  }

  @Test
  public void sharedHomeMissingHostAndSingleInstanceDbFail() throws Exception {
    SystemInstance si = valid();
    // Putting the second node on the first instance's home makes that home shared by two hosts.
    rac.getDbInstances().get(0).getRuns_from().getHosts().add(crs.getNodes().get(1));
    ValidationResult vr = run(EnumRuleSet.OPlanSupportsExadata, si);
    assertEquals(Boolean.FALSE, vr.passed);
    assertTrue(messages(vr), messages(vr).contains("shared by more than one host"));

    si = valid();
    // A home without hosts leaves the outcome undecided: passed is null, not FALSE, and the cause
    // is in whatNulled.
    rac.getDbInstances().get(1).getRuns_from().setHosts(null);
    vr = run(EnumRuleSet.OPlanSupportsExadata, si);
    assertNull(vr.passed);
    assertTrue(messages(vr), messages(vr).contains("Without host"));

    si = valid();
    crs.setDbSI(new ArrayList<SIDatabase>(Arrays.asList(add(new SIDatabase()))));
    vr = run(EnumRuleSet.OPlanSupportsExadata, si);
    assertEquals(Boolean.FALSE, vr.passed);
    assertTrue(messages(vr), messages(vr).contains("manages single-instance databases"));
  }

  @Test
  public void crsValidCountsTheRacAndSidbRules() throws Exception {
    SystemInstance si = valid();
    // CRSvalid also includes the clustered-database rules, so a database without instances fails
    // it.
    rac.setDbInstances(null);
    ValidationResult vr = run(EnumRuleSet.CRSvalid, si);
    assertEquals(Boolean.FALSE, vr.passed);
    assertTrue(messages(vr), messages(vr).contains("Clustered databases without instances"));
  }

  @Test
  public void versionAndPlatformRules() throws Exception {
    SystemInstance si = valid();
    crs.setVersion("11.1.0.7");
    ValidationResult vr = run(EnumRuleSet.OPlanSupportsExadata, si);
    assertEquals(Boolean.FALSE, vr.passed);
    String m = messages(vr);
    assertTrue(m, m.contains("lower than 11.2.0.0"));
    assertTrue(m, m.contains("higher than the clusterware"));

    si = valid();
    // The nodes now report platforms "46" and "226", which must fail the same-platform rule.
    crs.getNodes().get(1).setPlatform("46");
    vr = run(EnumRuleSet.CRSvalid, si);
    assertEquals(Boolean.FALSE, vr.passed);
    assertTrue(messages(vr), messages(vr).contains("different platforms"));
  }
}
