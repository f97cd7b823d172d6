/*
 * Checks every home of the configuration whose type equals the given one, without resolving a
 * cluster first. Homes of that type are sorted into those with no hosts and those with more than
 * one. No such home, or any home without hosts, gives an undecided result; otherwise any shared
 * home fails with one cause listing them, else the rule passes.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.common.OracleHome;

import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;
import oracle.osysmodel.validation.causes.SharedHomes;

/**
 * Rule that passes when the homes of the given home type (e.g. "crs" for the clusterware
 * homes) each sit on one host.
 */
public class HomeNotShared extends BaseRule {

  /**
   * Compared with equals against each home's type, so it must not be null; homes whose type is
   * null are skipped.
   */
  protected String homeType;

  public HomeNotShared(SystemInstance config, String homeType) {
    super(config);
    this.homeType = homeType;
    successMessage = " " + homeType + " homes are not shared";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    List noHost = new ArrayList();
    List shared = new ArrayList();
    List homes = new ArrayList();
    for (OracleHome home : config.getAllHomes()) {
      if (!homeType.equals(home.getHomeType())) {
        continue;
      }
      homes.add(home);
      // A home is in at most one list: zero hosts means no host, two or more means shared.
      if (home.getHosts() == null || home.getHosts().isEmpty()) {
        noHost.add(home);
      } else if (home.getHosts().size() > 1) {
        shared.add(home);
      }
    }
    if (homes.isEmpty()) {
      causes.add(new MissingHome(null, message("NO_HOME_OF_TYPE", homeType)));
      return new RuleResult(this, null, causes);
    }
    // Missing hosts are reported before sharing, so homes A with no host and B with two hosts give
    // undecided, not a failure.
    if (!noHost.isEmpty()) {
      causes.add(new MissingHost(noHost, message("MISSING_HOST", BundleUtils.makeStringOutOfList(noHost))));
      return new RuleResult(this, null, causes);
    }
    // With homes A on one host and B on two, shared holds only B and the rule fails.
    if (!shared.isEmpty()) {
      causes.add(new SharedHomes(shared, message("HOMES_SHARED", BundleUtils.makeStringOutOfList(shared))));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
