/*
 * Checks each clustered database of the cluster down to its hosts. The database's instances are
 * walked, and failures are sorted into three lists: databases with no instances, instances with no
 * home, and homes with no hosts. Each non-empty list becomes one cause with its entries joined by
 * ", ", so a failure carries one to three causes. An unresolved cluster gives an undecided result.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;
import oracle.osysmodel.validation.causes.NoRACinstances;

/**
 * Rule that passes when every clustered database of the cluster has instances, each running from a home with hosts.
 */
public class CRSRACsValid extends BaseRule {

  public CRSRACsValid(SystemInstance config) {
    super(config);
    successMessage = " clustered databases are valid";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    List noInstances = new ArrayList();
    List noHome = new ArrayList();
    List noHost = new ArrayList();
    if (crs.getDbRAC() != null) {
      for (RACDatabase db : crs.getDbRAC()) {
        // A null or empty instance list is recorded once, and continue skips the instance checks
        // for that database.
        if (db.getDbInstances() == null || db.getDbInstances().isEmpty()) {
          noInstances.add(db);
          continue;
        }
        for (RACDBInstance inst : db.getDbInstances()) {
          // Only instances that have a home go on to the host check, so one instance is never in
          // both lists.
          if (inst.getRuns_from() == null) {
            noHome.add(inst);
          } else if (inst.getRuns_from().getHosts() == null || inst.getRuns_from().getHosts().isEmpty()) {
            // The home, not the instance, is recorded, so a home shared by several host-less
            // instances appears once per instance.
            noHost.add(inst.getRuns_from());
          }
        }
      }
    }
    if (!noInstances.isEmpty()) {
      causes.add(new NoRACinstances(noInstances, message("NO_RACINSTANCE", BundleUtils.makeStringOutOfList(noInstances))));
    }
    if (!noHome.isEmpty()) {
      causes.add(new MissingHome(noHome, message("RACINSTANCE_MISSING_HOME", BundleUtils.makeStringOutOfList(noHome))));
    }
    if (!noHost.isEmpty()) {
      causes.add(new MissingHost(noHost, message("MISSING_HOST", BundleUtils.makeStringOutOfList(noHost))));
    }
    return causes.isEmpty() ? new RuleResult(this) : new RuleResult(this, Boolean.FALSE, causes);
  }
}
