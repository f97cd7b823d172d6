/*
 * Judges the cluster object: getCRS must resolve exactly one cluster, and it must have nodes. When
 * the configuration has no top, getCRS stores the single cluster it finds as the top, so later
 * rules on the same configuration see it there.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when the configuration has one cluster, as its top, with nodes.
 */
public class CRSobjectValid extends BaseRule {

  public CRSobjectValid(SystemInstance config) {
    super(config);
    successMessage = " cluster object is valid";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      // Unlike the other cluster rules, an unresolved cluster is a failure here, not undecided,
      // with getCRS's cause kept.
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    if (crs.getNodes() == null || crs.getNodes().isEmpty()) {
      causes.add(cause(list(crs), message("CRS_NO_NODES", crs)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
