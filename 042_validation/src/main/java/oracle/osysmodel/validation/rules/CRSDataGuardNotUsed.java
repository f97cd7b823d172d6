/*
 * Checks the cluster for databases in a standby role. After getCRS resolves the cluster, both the
 * clustered and the single-instance databases are scanned; a database counts if any standby flag
 * is set or its system interface uses the broker. An unresolved cluster gives an undecided result,
 * any hit a failure with one cause naming all hits, otherwise a pass.
 */
package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;

/**
 * Rule that passes when no database of the cluster is a standby or managed by the standby broker.
 */
public class CRSDataGuardNotUsed extends BaseRule {

  public CRSDataGuardNotUsed(SystemInstance config) {
    super(config);
    successMessage = " cluster databases are in no standby configuration";
  }

  public RuleResult invoke() throws ConfigValidationException {
    List causes = new ArrayList();
    CRSCluster crs = getCRS(causes);
    if (crs == null) {
      return new RuleResult(this, null, causes);
    }
    List used = new ArrayList();
    if (crs.getDbRAC() != null) {
      for (RACDatabase db : crs.getDbRAC()) {
        if (db.getStandby() || db.getStandByLogical() || db.getStandByPhysical()
            || (db.getDBsystemInterface() != null && db.getDBsystemInterface().getUsingDataGuardBroker())) {
          used.add(db);
        }
      }
    }
    if (crs.getDbSI() != null) {
      for (SIDatabase db : crs.getDbSI()) {
        // Here the physical-standby flag is text, so only "true" in any letter case counts; null
        // or other text does not.
        if (db.getStandby() || db.getStandByLogical() || "true".equalsIgnoreCase(db.getStandByPhysical())
            || (db.getDBsystemInterface() != null && db.getDBsystemInterface().getUsingDataGuardBroker())) {
          used.add(db);
        }
      }
    }
    if (!used.isEmpty()) {
      // One cause covers every database found; the message gets the cluster and the list as its
      // two arguments.
      causes.add(cause(used, message("DATAGUARD_USED", crs, used)));
      return new RuleResult(this, Boolean.FALSE, causes);
    }
    return new RuleResult(this);
  }
}
