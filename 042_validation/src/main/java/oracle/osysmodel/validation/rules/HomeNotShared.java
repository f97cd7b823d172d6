package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.common.OracleHome;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;
import oracle.osysmodel.validation.causes.SharedHomes;

/**
 * Rule that passes when the homes of the given kind each sit on one host: "crs" checks the cluster's grid infrastructure home, any other kind all homes of the configuration.
 */
public class HomeNotShared extends BaseRule {

  protected String kind;

  public HomeNotShared(SystemInstance config, String kind) {
    super(config);
    this.kind = kind;
    successMessage = " " + kind + " homes are not shared";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    List<OracleHome> homes = new ArrayList<OracleHome>();
    if ("crs".equals(kind)) {
      CRSCluster crs = getCRS(causes);
      if (crs == null) {
        return new RuleResult(this, null, causes);
      }
      if (crs.getGIHome() == null) {
        causes.add(new MissingHome(list(crs), message("CRS_MISSING_GI_HOME", crs)));
        return new RuleResult(this, null, causes);
      }
      homes.add(crs.getGIHome());
    } else {
      homes.addAll(config.getAllHomes());
    }
    List noHost = new ArrayList();
    List shared = new ArrayList();
    for (OracleHome home : homes) {
      if (home.getHosts() == null || home.getHosts().isEmpty()) {
        noHost.add(home);
      } else if (home.getHosts().size() > 1) {
        shared.add(home);
      }
    }
    if (!noHost.isEmpty()) {
      causes.add(new MissingHost(noHost, message("MISSING_HOST", BundleUtils.makeStringOutOfList(noHost))));
      return new RuleResult(this, null, causes);
    }
    if (!shared.isEmpty()) {
      causes.add(new SharedHomes(shared, message("HOMES_SHARED", BundleUtils.makeStringOutOfList(shared))));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
