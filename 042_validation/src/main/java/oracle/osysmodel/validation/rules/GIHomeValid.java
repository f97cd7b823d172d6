/*
 * Checks that the cluster has a clusterware home and that each such home has hosts. The cluster's
 * own clusterware home is used if set; only otherwise are the homes its high-availability stacks
 * run from gathered. No home gives one cause naming the cluster, and each home without hosts adds
 * its own cause; an unresolved cluster is undecided.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;

/**
 * Rule that passes when the cluster has clusterware homes, each with its hosts: its
 * clusterware home if set, else the homes its high-availability stacks run from.
 */
public class GIHomeValid extends BaseRule {

  public GIHomeValid(SystemInstance config) {
    super(config);
    successMessage = " cluster has a clusterware home";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    List<OracleHome> homes = new ArrayList<OracleHome>();
    // The cluster's home wins outright, and the stack homes are not read when it is set.
    if (crs.getGIHome() != null) {
      homes.add(crs.getGIHome());
    } else if (crs.getHAS() != null) {
      for (HAS has : crs.getHAS()) {
        if (has.getRuns_from() != null) {
          homes.add(has.getRuns_from());
        }
      }
    }
    if (homes.isEmpty()) {
      causes.add(new MissingHome(list(crs), message("CRS_MISSING_GI_HOME", crs)));
    }
    // Stacks running from the same home add it twice, so a host-less home shared by them gets two
    // causes.
    for (OracleHome home : homes) {
      if (home.getHosts() == null || home.getHosts().isEmpty()) {
        causes.add(new MissingHost(list(home), message("MISSING_HOST", home)));
      }
    }
    return causes.isEmpty() ? new RuleResult(this) : new RuleResult(this, Boolean.FALSE, causes);
  }
}
