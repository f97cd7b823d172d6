/*
 * Checks that the cluster and its nodes agree on one platform. Every non-null platform from the
 * cluster and from each node is gathered into a set; none at all is undecided, more than one
 * distinct value is a failure, exactly one is a pass.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.common.Host;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when the platform of the cluster is known and its nodes report no other platform.
 */
public class CRSplatformValid extends BaseRule {

  public CRSplatformValid(SystemInstance config) {
    super(config);
    successMessage = " cluster platform is valid";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    // A TreeSet drops duplicates and keeps the names sorted in the message: cluster "X" with nodes
    // "X", "Y" gives {X, Y}, size 2, failure.
    Set<String> platforms = new TreeSet<String>();
    if (crs.getPlatform() != null) {
      platforms.add(crs.getPlatform());
    }
    if (crs.getNodes() != null) {
      for (Host h : crs.getNodes()) {
        if (h.getPlatform() != null) {
          platforms.add(h.getPlatform());
        }
      }
    }
    // A cluster with no platform of its own still passes when all its nodes report the same one.
    if (platforms.isEmpty()) {
      causes.add(cause(list(crs), message("PLATFORM_UNKNOWN", crs)));
      return new RuleResult(this, null, causes);
    }
    if (platforms.size() > 1) {
      causes.add(cause(list(crs), message("PLATFORMS_DIFFER", crs, platforms)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
