/*
 * Checks the platform the cluster runs on against a set given at construction. The cluster's own
 * platform is used if set, else the first node that reports one; no platform anywhere is
 * undecided, one outside the set is a failure.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import model.SystemInstance;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when the cluster, or else its first node with a platform, runs on one of the requested platforms.
 */
public class CRSplatformAsRequested extends BaseRule {

  /**
   * Requested platforms; it must not be null, because contains is called on it.
   */
  protected Set<String> platforms;

  public CRSplatformAsRequested(SystemInstance config, Set<String> platforms) {
    super(config);
    this.platforms = platforms;
    successMessage = " cluster runs on a requested platform";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    String platform = crs.getPlatform();
    // The loop stops at the first node with a platform: with the cluster unset and nodes null,
    // "A", "B", it picks "A" and ignores "B".
    for (int i = 0; platform == null && crs.getNodes() != null && i < crs.getNodes().size(); i++) {
      platform = crs.getNodes().get(i).getPlatform();
    }
    if (platform == null) {
      causes.add(cause(list(crs), message("PLATFORM_UNKNOWN", crs)));
      return new RuleResult(this, null, causes);
    }
    // Membership is decided by the set's own contains.
    if (!platforms.contains(platform)) {
      causes.add(cause(list(crs), message("PLATFORM_NOT_SUPPORTED", crs, platform, platforms)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
