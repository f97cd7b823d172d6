package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.db_crs.SIDatabase;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;

/**
 * Rule that passes when every single-instance database of the cluster has its home and its host.
 */
public class CRSSIDBsValid extends BaseRule {

  /**
   * Checks that each single-instance database of the cluster names the home it runs from and its
   * host. Missing homes and missing hosts are gathered separately, each non-empty list giving one
   * cause, so a failure carries one or two causes; an unresolved cluster is undecided.
   */
  public CRSSIDBsValid(SystemInstance config) {
    super(config);
    successMessage = " single-instance databases are valid";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    List noHome = new ArrayList();
    List noHost = new ArrayList();
    if (crs.getDbSI() != null) {
      for (SIDatabase db : crs.getDbSI()) {
        // The two checks are independent, so a database with neither home nor host lands in both
        // lists and both causes.
        if (db.getRuns_from() == null) {
          noHome.add(db);
        }
        if (db.getHost() == null) {
          noHost.add(db);
        }
      }
    }
    if (!noHome.isEmpty()) {
      // The message key for instances without a home is reused here for databases.
      causes.add(new MissingHome(noHome, message("RACINSTANCE_MISSING_HOME", BundleUtils.makeStringOutOfList(noHome))));
    }
    if (!noHost.isEmpty()) {
      causes.add(new MissingHost(noHost, message("MISSING_HOST", BundleUtils.makeStringOutOfList(noHost))));
    }
    return causes.isEmpty() ? new RuleResult(this) : new RuleResult(this, Boolean.FALSE, causes);
  }
}
