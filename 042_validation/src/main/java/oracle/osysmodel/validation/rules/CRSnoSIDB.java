package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MultipleCRSObject;
import oracle.osysmodel.validation.causes.NoCRS;
import oracle.osysmodel.validation.causes.SIDBExists;

/**
 * Rule that fails when the CRS cluster manages any single-instance database. Missing or ambiguous
 * CRS data gives an undecided result.
 */
public class CRSnoSIDB extends BaseRule {
  
  Logger logger = Logger.getLogger(CRSnoSIDB.class.getName());

  public CRSnoSIDB(SystemInstance config) {
    super(config);
    successMessage = " CRS does not manage any SIDB ";
  }

  public RuleResult invoke() throws ConfigValidationException {

    // basic checks to see if top of the model is CRS
    logger.log(Level.FINE, "Invoking rule to ensure that CRS has no SIDBs running out of it.");
    List causes = new ArrayList();
    // Same top resolution as the other CRS rules. A single CRSCluster is promoted to top, which
    // changes the config seen by later rules.
    if (config.getTop() == null) {
      //log cause as fine as null top doesn't really need you to re-examine top
      logger.log(Level.FINE, "System Instance top was found to be null. Ensuring if no crs object exists.");
      List l = config.getTargetsOfType(CRSCluster.class);
      if (l == null  || l.isEmpty()) {
        //get me out as there is no CRS config available
        logger.log(Level.FINE, "CRSCluster does not exist.");
        causes.add(new NoCRS(null,BundleUtils.getMessage(CRSnoSIDB.class, "NO_CRS" )));
        return new RuleResult(this, null, causes);
      } else if (l.size() != 1){
          logger.log(Level.FINE, "More than one CRS object recognized. Set top to the CRSObject");
          causes.add(new MultipleCRSObject(null,BundleUtils.getMessage(CRSnoSIDB.class, "MULTIPLE_CRS_OBJECT" )));
          return new RuleResult(this, null, causes);
      } else {
        logger.log(Level.INFO, "Setting the top to the CRSObject");
        config.setTop((AbstractBaseTarget) l.get(0));
      }//setting top to the CRSObject
    } else if (!(config.getTop() instanceof CRSCluster)) {
      //log cause as fine as config top exists, but is something else
      logger.log(Level.FINE, "SystemInstance top is not CRSCluster object");
      causes.add(new NoCRS(null,BundleUtils.getMessage(CRSnoSIDB.class, "TOP_NOT_CRS" )));
      return new RuleResult(this, null, causes);
    }
    //test in the config from here on, CRSObject at top should be available.
    CRSCluster crsc = (CRSCluster)config.getTop();
    List crscList = new ArrayList();
    List sidbExistsCause = new ArrayList();

    //if there are sidbs, for any red flag
    List sidbs = crsc.getDbSI();
    // A null list and an empty list both count as no single-instance databases, so the rule
    // passes.
    if (sidbs == null || sidbs.isEmpty()) {
      return new RuleResult(this);
    } else {
      logger.log(Level.FINE, "CRS " + crsc.getClusterName() + " has SIDBs running out of it");
      crscList.add(crsc);
      // The cause names the cluster, not the individual databases that were found.
      sidbExistsCause.add(new SIDBExists(crscList, BundleUtils.getMessage(CRSnoSIDB.class, "CRS_SIDB_EXISTS", BundleUtils.makeStringOutOfList(crscList) )));
      return new RuleResult(this, new Boolean(false), sidbExistsCause);
    }
  }

}
