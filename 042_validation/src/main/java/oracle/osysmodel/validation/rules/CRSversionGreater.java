/*
 * Compares the cluster's version with a minimum given at construction, using compareVersions. An
 * unresolved cluster or one with no version is undecided; a lower version fails with both versions
 * in the message, and an equal one passes.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when the clusterware version is at least the given one.
 */
public class CRSversionGreater extends BaseRule {

  protected String minVersion;

  public CRSversionGreater(SystemInstance config, String minVersion) {
    super(config);
    this.minVersion = minVersion;
    successMessage = " clusterware version is at least " + minVersion;
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    if (crs.getVersion() == null) {
      causes.add(cause(list(crs), message("VERSION_UNKNOWN", crs)));
      return new RuleResult(this, null, causes);
    }
    if (compareVersions(crs.getVersion(), minVersion) < 0) {
      causes.add(cause(list(crs), message("CRS_VERSION_LOW", crs, crs.getVersion(), minVersion)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
