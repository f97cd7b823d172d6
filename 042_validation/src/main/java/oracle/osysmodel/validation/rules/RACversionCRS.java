/*
 * Checks that no clustered database has a higher version than the cluster. Versions are compared
 * with compareVersions, so equal versions pass; any unknown version, of the cluster or of a
 * database, makes the result undecided, and otherwise one cause lists every higher database.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.db_crs.RACDatabase;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when no clustered database of the cluster has a higher version than the cluster.
 */
public class RACversionCRS extends BaseRule {

  public RACversionCRS(SystemInstance config) {
    super(config);
    successMessage = " clustered database versions are not higher than the clusterware version";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    List unknown = new ArrayList();
    List higher = new ArrayList();
    // With no cluster version nothing can be compared, so the databases are not looked at and only
    // the cluster is listed as unknown.
    if (crs.getVersion() == null) {
      unknown.add(crs);
    } else if (crs.getDbRAC() != null) {
      for (RACDatabase db : crs.getDbRAC()) {
        if (db.getVersion() == null) {
          unknown.add(db);
        } else if (compareVersions(db.getVersion(), crs.getVersion()) > 0) {
          higher.add(db);
        }
      }
    }
    // Unknown versions take priority: even when some databases are higher, one unknown makes the
    // whole result undecided.
    if (!unknown.isEmpty()) {
      causes.add(cause(unknown, message("VERSION_UNKNOWN", unknown)));
      return new RuleResult(this, null, causes);
    }
    if (!higher.isEmpty()) {
      causes.add(cause(higher, message("RAC_VERSION_HIGHER", crs, higher)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
