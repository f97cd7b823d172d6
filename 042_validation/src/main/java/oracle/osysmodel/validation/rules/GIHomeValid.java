package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.common.OracleHome;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;

/**
 * Rule that passes when the CRS cluster has a grid infrastructure home with its hosts.
 */
public class GIHomeValid extends BaseRule {

  public GIHomeValid(SystemInstance config) {
    super(config);
    successMessage = " CRS has a grid infrastructure home";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    OracleHome home = crs.getGIHome();
    if (home == null) {
      causes.add(new MissingHome(list(crs), message("CRS_MISSING_GI_HOME", crs)));
    } else if (home.getHosts() == null || home.getHosts().isEmpty()) {
      causes.add(new MissingHost(list(home), message("MISSING_HOST", home)));
    }
    return causes.isEmpty() ? new RuleResult(this) : new RuleResult(this, Boolean.FALSE, causes);
  }
}
