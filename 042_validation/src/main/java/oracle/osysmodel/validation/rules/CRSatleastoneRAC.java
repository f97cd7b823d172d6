/*
 * Fails when the resolved cluster has no clustered database; an unresolved cluster is undecided
 * and not a failure.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.NoRAC;

/**
 * Rule that passes when the cluster has at least one clustered database.
 */
public class CRSatleastoneRAC extends BaseRule {

  public CRSatleastoneRAC(SystemInstance config) {
    super(config);
    successMessage = " cluster has at least one clustered database";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    // A null list and an empty list are treated alike; the cause names the cluster itself.
    if (crs.getDbRAC() == null || crs.getDbRAC().isEmpty()) {
      causes.add(new NoRAC(list(crs), message("NO_RAC", crs)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
