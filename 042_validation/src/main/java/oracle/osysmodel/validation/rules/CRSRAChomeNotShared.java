package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingHome;
import oracle.osysmodel.validation.causes.MissingHost;
import oracle.osysmodel.validation.causes.MultipleCRSObject;
import oracle.osysmodel.validation.causes.NoCRS;
import oracle.osysmodel.validation.causes.NoRAC;
import oracle.osysmodel.validation.causes.NoRACinstances;
import oracle.osysmodel.validation.causes.SharedHomes;

/**
 * Rule that fails when any RAC instance of the cluster runs from a home listed on more than one
 * host. A null passed value means the model could not be checked; false means a shared home was
 * found.
 */
public class CRSRAChomeNotShared extends BaseRule {

  Logger logger = Logger.getLogger(CRSRAChomeNotShared.class.getName());

  public CRSRAChomeNotShared(SystemInstance config) {
    super(config);
    successMessage = " all RAC run from non-shared homes";
  }

  public RuleResult invoke() throws ConfigValidationException {

    // basic checks to see if top of the model is CRS
    logger.log(Level.FINE, "Invoking rule to ensure RACHome is not shared.");
    List causes = new ArrayList();
    // When no top is set, the single CRSCluster in the model becomes the top. This changes the
    // shared config for every rule that runs later.
    if (config.getTop() == null) {
      //log cause as fine as null top doesn't really need you to re-examine top
      logger.log(Level.FINE, "System Instance top was found to be null. Ensuring if no crs object exists.");
      List l = config.getTargetsOfType(CRSCluster.class);
      if (l == null  || l.isEmpty()) {
        //get me out as there is no CRS config available
        logger.log(Level.FINE, "CRSCluster does not exist.");
        causes.add(new NoCRS(null,BundleUtils.getMessage(CRSRAChomeNotShared.class, "NO_CRS" )));
        return new RuleResult(this, null, causes);
      } else if (l.size() != 1){
          logger.log(Level.FINE, "More than one CRS object recognized. Set top to the CRSObject");
          causes.add(new MultipleCRSObject(null,BundleUtils.getMessage(CRSRAChomeNotShared.class, "MULTIPLE_CRS_OBJECT" )));
          return new RuleResult(this, null, causes);
      } else {
        logger.log(Level.INFO, "Setting the top to the CRSObject");
        // The top is only set when exactly one cluster exists, so the cast below cannot fail on
        // this path.
        config.setTop((AbstractBaseTarget) l.get(0));
      }//setting top to the CRSObject
    } else if (!(config.getTop() instanceof CRSCluster)) {
      //log cause as fine as config top exists, but is something else
      logger.log(Level.FINE, "SystemInstance top is not CRSCluster object");
      causes.add(new NoCRS(null,BundleUtils.getMessage(CRSRAChomeNotShared.class, "TOP_NOT_CRS" )));
      return new RuleResult(this, null, causes);
    }
    //test in the config from here on, CRSObject at top should be available.
    CRSCluster crsc = (CRSCluster)config.getTop();
    List crscList = new ArrayList();
    List sharedHomesCause = new ArrayList();

    //basic checks to see if crs objects has atleast one rac database
    List dbsRAC = crsc.getDbRAC();
    // A cluster with no RAC databases leaves nothing to check, so the result is undecided rather
    // than passed.
    if (dbsRAC == null || dbsRAC.isEmpty()) {
      //cause if no RAC is present
      logger.log(Level.FINE, "The crs has no RACDatabases running out of it.");
      crscList.add(crsc);
      causes.add(new NoRAC(crscList,BundleUtils.getMessage(CRSRAChomeNotShared.class, "NO_RAC", BundleUtils.makeStringOutOfList(crscList) )));
      return new RuleResult(this, null, causes);
    } else {
      // get each db and look for instances. Have causes, if there are no instances
      List noInstances = new ArrayList();
      // Every database is scanned before returning, so the cause lists all databases without
      // instances, not just the first.
      for (Iterator i = dbsRAC.iterator(); i.hasNext();) {
        RACDatabase db = (RACDatabase)i.next();
        if (db.getDbInstances() == null || db.getDbInstances().isEmpty()) {
          //have cause for absence of instances
          logger.log(Level.FINE, "There are RAC Databases with no instances associated");
          noInstances.add(db);
        }
      }//looking for missing instances
      if (!noInstances.isEmpty()) {
        causes.add(new NoRACinstances(noInstances,BundleUtils.getMessage(CRSRAChomeNotShared.class, "NO_RACINSTANCE", BundleUtils.makeStringOutOfList(noInstances))));
        return new RuleResult(this, null, causes);
      }
      //if RAC has instances and if it runs RAC
      List homesMissing = new ArrayList();
      List homesHostsMissing = new ArrayList();
      List sharedHomes = new ArrayList();
      List notSharedHomes = new ArrayList();
      //At this point we have atleast one rac db with rac instances
      for (Iterator i = dbsRAC.iterator(); i.hasNext();) {
        RACDatabase db = (RACDatabase)i.next();
        List racis = db.getDbInstances();
        //if possible, have a cause if homes are missing - this is not as crucial.
        for (Iterator j = racis.iterator(); j.hasNext();) {
          RACDBInstance raci = (RACDBInstance)j.next();
          OracleHome home = raci.getRuns_from();
          // An instance without a home can't be judged, so it is skipped and recorded. The
          // remaining instances are still checked.
          if (home == null) {
            logger.log(Level.FINE, "Instance is missing OracleHome information it runs from.");
            homesMissing.add(raci);
            continue;
          }
          List hosts = home.getHosts();
          //if any home(a key aspect for this rule) is missing hosts - raise an issue
          if (hosts == null || hosts.isEmpty()) {
            logger.log(Level.FINE, "RACHome is missing the host information.");
            homesHostsMissing.add(home);
            continue;
          }
          //if the home is shared, then is a cause - contains multiple hosts
          // else, no issue
          if (hosts.size() != 1){
            logger.log(Level.FINE, "Home at "+ home.getPath() + " is shared.");
            sharedHomes.add(home);
          } else {
            logger.log(Level.FINE, "Home at "+ home.getPath() + " is not shared.");
            notSharedHomes.add(home);
          }
        }
      }
      //did we have missing homes
      if (!homesMissing.isEmpty()) {
        causes.add(new MissingHome(homesMissing,BundleUtils.getMessage(CRSRAChomeNotShared.class, "RACINSTANCE_MISSING_HOME", BundleUtils.makeStringOutOfList(homesMissing) )));
      }
      //want to know about missing host info
      if (!homesHostsMissing.isEmpty()) {
        causes.add(new MissingHost(homesHostsMissing,BundleUtils.getMessage(CRSRAChomeNotShared.class, "MISSING_HOST", BundleUtils.makeStringOutOfList(homesHostsMissing) )));
      }
      //did we get any cause to quit
      if (!causes.isEmpty()) {
        return new RuleResult(this, null, causes);
      }
      // A shared home is only reported when every instance had complete home and host data. The
      // same home can appear once per instance that uses it.
      if (!sharedHomes.isEmpty()) {
        sharedHomesCause.add(new SharedHomes(sharedHomes, BundleUtils.getMessage(CRSRAChomeNotShared.class, "HOMES_SHARED", BundleUtils.makeStringOutOfList(sharedHomes) )));
        return new RuleResult(this, new Boolean(false), sharedHomesCause);
      } else {
        return new RuleResult(this);
      }
    }//else if top is crs but there are rac databases
  }

}
