/*
 * Decides what to uninstall from one installation home and whether that choice may be removed,
 * given what else installed there depends on it. The choice comes from name and version strings in
 * silent mode or from a wizard in GUI mode. One instance per home path string is cached. It lazily
 * builds dependency tables from the inventory and the loaded Home: feature-set dependencies and
 * their dependents, which distributions own each feature set, and distribution-level dependencies
 * and dependents. Input is parsed, matched against installed items, checked against those tables,
 * and the chosen entities are written to the shared object store.
 */
package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.TVertex;
import com.oracle.cie.dependency.VKey;
import com.oracle.cie.gdr.DistributionTarget;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.deinstallation.DistributionDeInstallationSession;
import com.oracle.cie.gdr.dependency.FeatureSelectionConflictException;
import com.oracle.cie.gdr.dependency.FeatureSelectionTarget;
import com.oracle.cie.gdr.dependency.FeatureSelectionTargetFactory;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.InventoryException;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;
import com.oracle.cie.gdr.selection.Selectable;
import com.oracle.cie.gdr.selection.SelectableDistribution;
import com.oracle.cie.gdr.selection.SelectableFeatureSet;
import com.oracle.cie.gdr.selection.SelectableFeatureSetGroup;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.nextgen.wizard.gui.components.FeatureSetUninstallSelectionTree;
import com.oracle.cie.wizard.WizardCompletionInfo;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.WizardController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * Instances come only from the static factory, so each home path string shares one helper whose
 * tables, once built, are kept for the life of that instance.
 */
public class PostInstallHelperImpl implements PostInstallHelper {

  private final static Logger   _logger  = Logger.getLogger(PostInstallHelperImpl.class.getName());
  /**
   * Helpers keyed by the exact home path string, so two spellings of the same directory get
   * separate instances. It is read and written only inside the synchronized static factory.
   */
  private static HashMap<String, PostInstallHelperImpl>  _map  = new HashMap<String, PostInstallHelperImpl>();
  
  private String        _oracleHome = null;
  private Home          _home = null;
  private OracleHomeInventory   _inventory;
  private List<Distribution>    _distributions;
  /**
   * Memo of isDistributionUninstallable results. A false value is also stored when validation
   * ended in an exception, so a failed check is not retried. init wraps the map with
   * Collections.synchronizedMap.
   */
  private Map<QuickReference,
          Boolean>      _isUninstallable;   // K=QuickRef, V=is uninstallable
  /**
   * Per distribution, the installed distributions found to depend on it. A value may be null when
   * computeDistributionDependents could not derive dependents from a dependency exception.
   */
  private Map<QuickReference,
          HashSet<Distribution>>
     _distributionDependents;

  /**
   * Built in getOracleHomeDependents: the union of the dependents of each of a distribution's
   * installed feature sets, minus those feature sets themselves.
   */
  private Map<QuickReference, Set<QuickReference>>      
          _distributionDependentFs;                     // OH Distribution dependents which are Feature Sets

  /**
   * Built by computeDistributionDependencies in its dependents mode, as the reverse of
   * _distributionDependencyDists.
   */
  private Map<QuickReference, Set<QuickReference>>      
          _distributionDependentDists;                  // OH Distribution dependents which are other Distributions
  
  /**
   * The union of the dependencies of a distribution's installed feature sets. It can include the
   * distribution's own other feature sets; computeDistributionDependencies ignores those when it
   * derives distributions.
   */
  private Map<QuickReference, Set<QuickReference>>      
          _distributionDependencyFs;                     // OH Distribution dependencies which are Feature Sets

  /**
   * Filled for each distribution by computeDistributionDependencies in its dependencies mode while
   * getOracleHomeFeatureDependencies runs.
   */
  private Map<QuickReference, Set<QuickReference>>      
          _distributionDependencyDists;                  // OH Distribution dependencies which are other Distributions

  /**
   * A feature set's own reference is removed from its set. When several distributions install the
   * same feature set, their dependency sets are merged under one key.
   */
  private Map<QuickReference, Set<QuickReference>>
          _featureDependencies;                             // other Feature set dependencies of each Feature Set. Ordering of members of set may not be deterministic.
          
  /**
   * Reverse of _featureDependencies. It holds only keys with at least one dependent, and
   * dependents that are not installed are stripped by validateInstalledDependents.
   */
  private Map<QuickReference, Set<QuickReference>>
          _featureDependents;                               // other Feature sets that depend on this Feature Set
  
  /**
   * Groups whose children have no outside dependents get no entry.
   */
  private Map<QuickReference, Set<QuickReference>>
          _featureGroupDependents;                          // dependent feature sets of each Feature Set Group
  
  /**
   * Maps each installed feature set to every distribution that has it installed. A value with
   * several entries marks a shared feature set.
   */
  private Map<QuickReference, Set<QuickReference>>
          _featureSetToDistributionsMap;
  
  /**
   * Entries of _featureSetToDistributionsMap whose distribution set has more than one member. The
   * values are the same set objects, not copies.
   */
  private Map<QuickReference, Set<QuickReference>>
          _commonFeatureSets;                               // Map of Feature Sets common to multiple Distributions
   
  /**
   * Wizard control file passed to WizardController by both GUI selection paths.
   */
  public final static String    UNINSTALL_WCF = "wcf/nginst/uninstall.xml";
  public final static String    ORACLE_HOME_KEY = "ORACLE_HOME";
  /**
   * The object store key for the comma-joined "distribution:featureset" names that
   * saveFeaturesDistributionsToUninstall writes and getEntitiesToUninstall returns.
   */
  public final static String    GDR_ENTITIES_NAMES_KEY = "GDR_ENTITIES_NAMES";
  public final static String    GDR_ENTITIES_VERSIONS_KEY = "GDR_ENTITIES_VERSIONS";
  /**
   * Read from the object store after the wizard returns. In the enhanced GUI path the value is
   * split on commas into a list of names.
   */
  public final static String    DISTRIBUTION_NAME_KEY = "DISTRIBUTION_NAME";
  public final static String    DISTRIBUTION_VERSION_KEY = "DISTRIBUTION_VERSION";
  /**
   * Read after the wizard returns. The value is a comma list of "distribution:featureset" pairs,
   * which getFeatureSetsFromInputString splits.
   */
  public final static String    FEATURESET_DISTRIBUTION_NAME_KEY = "FEATURESET_NAME";
  public final static String    FEATURESET_DISTRIBUTION_VERSION_KEY = "FEATURESET_VERSION";
  /**
   * Gate for the enhanced-uninstall helpers, which throw IllegalStateException while it is false.
   * getEntitiesToUninstall sets it to true, and it stays true for this cached instance.
   */
  private boolean               _isEnhancedUninstallSupported = false;
  
private PostInstallHelperImpl() {
  }

  /**
   * Returns the same cached per-home instance as getPostInstallHelperImpl, typed as the interface.
   */
  public static PostInstallHelper getPostInstallHelper(String oracleHome)
            throws PostInstallHelperException {
      return getPostInstallHelperImpl(oracleHome);
  }

  /**
   * A null home throws at once. The first call for a path builds and initializes an instance. If
   * init throws, nothing is cached, so a later call for that path tries again from scratch.
   */
  public static synchronized PostInstallHelperImpl getPostInstallHelperImpl(String oracleHome)
  throws PostInstallHelperException {
    if (oracleHome == null) {
      String msg = NLS.get_mesg("S_NULL_ORACLE_HOME");
      _logger.severe(msg);
      throw new PostInstallHelperException(msg);

    }
    PostInstallHelperImpl instance = _map.get(oracleHome);
    if (instance == null) {
      instance = new PostInstallHelperImpl();
      // Initialization runs before the put, so a failure never leaves a half-built helper in the
      // map.
      instance.init(oracleHome);
      _map.put(oracleHome, instance);
    }
    return instance;
  }

  /**
   * Reads the inventory once. The installed distributions are copied into a new list, so later
   * inventory changes are not seen by getInstalledDistributions. Inventory failures are rethrown
   * as PostInstallHelperException.
   */
  private void init(String oracleHome) throws PostInstallHelperException {
    _oracleHome = oracleHome;
    try {
      _inventory = InventoryFactory.getOracleHomeInventory(new File(oracleHome));
      _distributions = new ArrayList<Distribution>(_inventory.getInstalledDistributions());
      _isUninstallable = Collections.synchronizedMap(new HashMap<QuickReference, Boolean>());
      _distributionDependents = Collections.synchronizedMap(new HashMap<QuickReference, HashSet<Distribution>>());
    } catch (InventoryException ie) {
      _logger.finer(StringUtil.getStackTrace(ie));
      throw new PostInstallHelperException(ie);
    }
  }
  
  /**
   * Loads the Home model lazily. A failure is only logged and leaves _home null, so the next call
   * tries again.
   */
  private void loadHome() {
    if (_home == null) {  // Don't reload
      try {
        _home = Home.getHome(new File(_oracleHome));
      } catch (Exception e) {
        _logger.finer("Could not load Oracle Home: "+_oracleHome);
        _logger.finer(StringUtil.getStackTrace(e));
      }
    } // End if (Don't reload)
  }
  
  /**
   * Legacy single-distribution selection. No installed distributions gives null. Otherwise the
   * name and version filter the list: one hit is returned if it may be uninstalled, no hit prints
   * an error naming what was given, and several hits fail in silent mode or open the wizard in GUI
   * mode. Example: installed (A,1) and (A,2) with name "A" and no version give two hits, so silent
   * mode returns null.
   */
  @Override
  public String[] getDistributionToUninstall(String distributionName, String distributionVersion,
                                             boolean isSilent, String logLoc) {

    /*** distributionName, distributionVersion - used to select a distribution ***/
    
    List<Distribution> dists = getInstalledDistributions();
    if ((dists == null) || dists.size() == 0) {
        // No distributions installed => nothing to uninstall
      LogUtils.print_error("S_NO_DISTRIBUTION_NOTHING_INSTALLED", _oracleHome);
      return null;
    }

    // Try and match using what user specified
    List<Distribution> matches = getMatchingDistributions(dists,
                                    distributionName, distributionVersion);
    // The size alone drives the branch below: 1 means an unambiguous match, 0 means no match, and
    // more means the user must choose.
    int size = matches.size();
    _logger.finer("found " + size + " matching distributions");

    if (size == 1) { // unambiguous user request
      
        // uninstall this distribution, BUT
        // consider whether it's possible to uninstall this distribution
        Distribution d = matches.get(0);
        String matchName = d.getName();
        String matchVersion = d.getVersion();
        
        // The answer is memoized per distribution in _isUninstallable, so repeated requests do not
        // open another deinstallation session.
        if (isDistributionUninstallable(matchName, matchVersion)) {
          return new String[] {matchName, matchVersion};
        }
        else {
            LogUtils.print_error("S_MATCH_NOT_UNINSTALLABLE", matchName, matchVersion);
            return null;
        } // end if/else on distribution uninstallable
     } // size == 1
    else {

      // no exact match found | multiple exact matches found
      if (size == 0) {
        // Cannot find install distribution matching all criteria
        if (distributionName != null && distributionVersion != null) {  
          // The message reports whichever criteria were non-null, so the user sees which of name
          // and version failed to match.
          LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION", distributionName, distributionVersion, _oracleHome);
        } else if (distributionName != null) {
          LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION_NAME", distributionName, _oracleHome);
        } else if (distributionVersion != null) {
          LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION_VERSION", distributionVersion, _oracleHome);
        } else {
          LogUtils.print_error("S_NO_DISTRIBUTION", _oracleHome);
        }
        return null;
      }

      // Multiple matches

      // Silent mode: cannot resolve to single distribution. Error out and let
      // user decide
      if (isSilent) {
        // Silent mode cannot prompt, so an ambiguous request stops here rather than picking one
        // match.
        LogUtils.print_error("S_MULTIPLE_MATCHING_DISTRIBUTIONS", _oracleHome);
        return null;
      }

      // gui mode: ignore the user input and proceed to GUI selection
      _logger.fine(
          "Ignoring possibly invalid input: -distributionName \"" + distributionName + "\""
              + " -distributionVersion \"" + distributionVersion + "\"");
      
      // Give user the opportunity to select a single distribution
      String[] result = getSingleDistributionToUninstall(logLoc);
      // A null result covers a non-success wizard code, a missing or empty name or version, or an
      // exception while running the wizard.
      if (result == null) {
          LogUtils.print_error("S_NO_DISTRIBUTION", _oracleHome);
      }
      
      return result;     
    } // end if/else size === 1
  }

  /**
   * Invoke WizardController to ask user to select a single distribution to be uninstalled
   * 
   * Requires GUI (WizardController)
   * @param logLoc - Uses a WizardController logfile

   * @return String[2] = (name, version) on successful selection, null on failure or cancellation
   */
  private String[] getSingleDistributionToUninstall(String logLoc) {
      
      // The home must be stored before the wizard starts, since the wizard is told the home only
      // through the object store.
      ObjectStoreManager.getObjectStore().storeObject(ORACLE_HOME_KEY, _oracleHome); // tell WizardController where this Oracle Home is located

        // Wizard arguments: an optional log file, a forced "gui" mode and the uninstall control
        // file.
        Map<String, String> wizardArgs = new HashMap<String, String>();
        /* Use a WizardController logfile */
        if (logLoc != null) {
            _logger.finer("Using WizardController logfile: " + logLoc);
            wizardArgs.put(WizardConfiguration.LOGFILE.getName(), logLoc);
        }
        wizardArgs.put(WizardConfiguration.MODE.getName(), "gui");
        _logger.finer("Using Wizard Control File: " + UNINSTALL_WCF);
        wizardArgs.put(WizardConfiguration.CTRLFILE.getName(), UNINSTALL_WCF);
        
        try {        
            // Blocks until the wizard ends. Any code other than the completion success code is
            // treated as no selection.
            int returnCode = WizardController.invokeWizardAndWait(wizardArgs);
            _logger.finer("WizardCompletionCode=" + returnCode);
            if (returnCode != WizardCompletionInfo.getInstance().getSuccessCode()) {
                return null;
            }

            // We have a result
            String distributionName = (String)ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_NAME_KEY);
            String distributionVersion = (String)ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_VERSION_KEY);
            _logger.finer("Got distributionName=" + distributionName
                               + " distributionVersion=" + distributionVersion);
            // Both values must be non-empty; a partial answer is treated as no selection rather
            // than being passed on.
            if (StringUtil.isNullOrEmpty(distributionName) ||
                StringUtil.isNullOrEmpty(distributionVersion)) {
                return null;
            }
            return new String[] { distributionName, distributionVersion };
            
            
        } catch (Exception e) {
            // Any failure while running or reading the wizard is logged at finer level and turned
            // into a null result.
            _logger.finer("Unable to determine a distribution to uninstall: " + e.getMessage());
            _logger.finer(StringUtil.getStackTrace(e));
        }        
        return null;
  }
  
  /**
   * Called by getDistributionToUninstall
   * @param dists - list of all distributions in the current Oracle Home
   * @param distributionName ID given by user (or null if not specified) - just match the name even if version doesn't also match
   * @param distributionVersion version given by user (or null if not specified) - just match the version even if the name doesn't also match
   */
    private static List<Distribution>
    getMatchingDistributions(List<Distribution> dists, String distributionName,
                             String distributionVersion)
    {
      // A null or empty name or version acts as a wildcard for that field. Example: with installed
      // (A,1), (A,2) and (B,1), name "A" with no version gives (A,1) and (A,2), and version "1"
      // alone gives (A,1) and (B,1). The input order is kept.
      List<Distribution> result   = new ArrayList<Distribution>( );
      boolean   noName = StringUtil.isNullOrEmpty(distributionName);   // no name from user
      boolean   noVersion = StringUtil.isNullOrEmpty(distributionVersion);  // no version from user
      
      // a missing name or version matches any distribution
      for (Distribution dist: dists) {
        if ((noName || dist.getName().equals(distributionName)) &&
            (noVersion || dist.getVersion().equals(distributionVersion)))  {
          result.add(dist);
        }
        // May find several matches if 2 different distributions have the same version #
      } //end for
      return result;
    }
  
  /*
   * @return String[] result of the form: [entitiesNames, entitiesVersions] as stored in the object store,
   *         or null if nothing was selected
   */
  public String[] getEntitiesToUninstall(String featuresetNames, String featuresetVersions,
          boolean isSilent, String logLoc) throws PostInstallHelperException {

    // Enhanced selection of distributions and individual feature sets. In silent mode the comma
    // lists are parsed and checked against dependencies; in GUI mode the wizard is used. Success
    // returns [names, versions] read back from the object store, or null if nothing was chosen or
    // validation failed.
    String[] result = null;
    // This must be set before any private enhanced helper runs, because each one throws
    // IllegalStateException while the flag is false.
    _isEnhancedUninstallSupported = true;
    
    List<Distribution> dists = getInstalledDistributions();
    // Unlike getDistributionToUninstall, an empty home throws here instead of returning null.
    if ((dists == null) || dists.size() == 0) {
      // No distributions installed => nothing to uninstall
      String msg = NLS.get_mesg("S_NO_DISTRIBUTION_NOTHING_INSTALLED", _oracleHome); //$NON-NLS-1$
      _logger.severe(msg);
      throw new PostInstallHelperException(msg);
    }
    
    if (!isSilent) {
        // A null result from the wizard is only logged; the method still falls through and returns
        // null below.
        result = getEntitiesToUninstallGuiMode(logLoc);
        if (result == null) {
          String msg = NLS.get_mesg("S_NO_DISTRIBUTION_NOTHING_INSTALLED", _oracleHome); //$NON-NLS-1$
          _logger.severe(msg);
        }
    } else {
        try {
            // Failures in silent mode, including the PostInstallHelperException from validation,
            // are logged at finest level and leave result null.
            result = getEntitiesToUninstallSilentMode(featuresetNames, featuresetVersions, logLoc);
        } catch (Exception e) {
            _logger.finest(e.getMessage());
        }
    }
    
   // The log line is built only when finest logging is on, to avoid the string work otherwise.
   if (_logger.isLoggable(Level.FINEST)) {
    if (result != null  && result.length!=0) {
      StringBuffer sb = new StringBuffer("result: "); 
      sb.append(result[0]);
      for (int i=1; i<result.length; i++) {
        sb.append(",").append(result[i]);
      }
      _logger.finest(sb.toString());
    }
    else {
      _logger.finest("getEntitiesToUninstall: null or empty");
    }
    }
    // The merged distribution array is used only as a success signal. Both paths write the object
    // store entries before they return a non-null result, so the values read next belong to this
    // selection.
    if (result == null || result.length==0) {
      return null;
    }
    // retrieve Objects from the object store
    String entitiesNames = (String)ObjectStoreManager.getObjectStore().getString(GDR_ENTITIES_NAMES_KEY);
    String entitiesVersions = (String)ObjectStoreManager.getObjectStore().getString(GDR_ENTITIES_VERSIONS_KEY);
    return new String[]{entitiesNames, entitiesVersions};
  }

  
  /*
   * @return String[] result of the form: [distName1,distVersion1,distName2,distVersion2,...]
   */
  private String[] getEntitiesToUninstallSilentMode(String featuresetNames, String featuresetVersions, String logLoc)
      throws PostInstallHelperException {     
      
    // Parses the silent-mode arguments, matches them against installed items, validates
    // dependencies, saves the entities and returns the merged [name, version, ...] list of
    // affected distributions. It returns null when validation fails, and also when nothing
    // matched, since result then stays null.
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("getEntitiesToUninstallSilentMode not supported unless enhanced deinstall is supported");
    }

    // distNames and distVersions are never filled on this path, so whole distributions are
    // selected only through the ALL keyword.
    String[] result = null;
    String[] distNames = null; //Names for distributions to be uninstalled
    String[] distVersions = null; //Versions for distributions to be uninstalled
    String[] featureDistNames = null;  //Names for distributions to which featuresets belong (to be uninstalled)
    String[] featureDistVersions = null;  //Versions for distributions to which featuresets belong (to be uninstalled)
    String[] featureNames = null;
    String[] featureVersions = null;
    
    // The literal ALL in the names argument selects every installed distribution and skips
    // feature-set parsing.
    boolean processAllDistributions = false; // when user passes ALL, we uninstall all distributions     
    if ("ALL".equals(featuresetNames) && "ALL".equals(featuresetNames)) {
      processAllDistributions = true;
    }
    
    // Splits the parallel comma lists. Example: names "D1:fsA,D2:fsB" with versions "1:2,3:4" give
    // featureDistNames [D1,D2], featureDistVersions [1,3], featureNames [fsA,fsB] and
    // featureVersions [2,4].
    if (!processAllDistributions && !StringUtil.isNullOrEmpty(featuresetNames) && !StringUtil.isNullOrEmpty(featuresetVersions)) {
      // comma separated feature set names and versions
      String[] names = featuresetNames.split(",");
      String[] versions = featuresetVersions.split(",");
      featureDistNames = new String[names.length];
      featureDistVersions = new String[names.length];
      featureNames = new String[names.length];
      featureVersions = new String[names.length];
      
      // A parse failure is only logged here; processing goes on with the arrays as they were
      // filled.
      if (!getFeatureSetsFromInputString(names, versions, featureDistNames, featureDistVersions, featureNames, featureVersions)) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
          sb.append(name).append(" ");
        }
        for (String version : versions) {
          sb.append(version).append(" ");
        }
        _logger.finest("Unable to determine feature sets to uninstall: " + sb.toString());
      }
    }
    
    //load Oracle Home
    loadHome();
    
    // Returns a map from each requested feature set to the distributions it was requested from. It
    // returns null after printing an error when any requested pair is not installed.
    Map<QuickReference, Set<QuickReference>> selectedFeatureSets = getMatchingFeatureSets(_home.getInstalledDistributions(), featureDistNames, featureDistVersions, 
        featureNames, featureVersions, processAllDistributions);
    // With distNames null this yields every installed distribution for ALL, and an empty set
    // otherwise.
    Set<QuickReference> selectedDistributions = getMatchingDistributions(_home.getInstalledDistributions(), distNames, distVersions, processAllDistributions);

    // If neither feature sets nor distributions were selected, validation and saving are skipped
    // and result stays null.
    if ((selectedFeatureSets != null && !selectedFeatureSets.isEmpty()) || (selectedDistributions != null && !selectedDistributions.isEmpty())) {
      _logger.finer("Found " + (selectedFeatureSets == null ? "0" : selectedFeatureSets.size()) + 
          " matching Feature Sets and " + selectedDistributions.size() + " matching Distributions");

      // Entities are saved and merged only when every selection passes the dependency checks.
      boolean uninstallable = validateIfUninstallable(selectedDistributions, selectedFeatureSets);
      if (uninstallable){
        
        //For all distributions, populate distNames and distVersions with all installable distributions
        if (processAllDistributions) {
          // For ALL, every installed distribution is passed, so the save step expands each one
          // into its installed feature sets. The literal ALL strings themselves are not stored.
          String[] allDistributions = new String[selectedDistributions.size()];
          String[] allVersions = new String[selectedDistributions.size()];
          int i = 0;
          for (QuickReference distribution : selectedDistributions) {
            allDistributions[i] = distribution.getName();
            allVersions[i] = distribution.getVersion();
            i++;            
          }
          saveFeaturesDistributionsToUninstall(allDistributions, allVersions, featuresetNames, featuresetVersions, processAllDistributions);
        } else {
          // Outside ALL, distNames is null, so only the raw "distribution:featureset" strings
          // given by the user are stored.
          saveFeaturesDistributionsToUninstall(distNames, distVersions, featuresetNames, featuresetVersions, processAllDistributions);
        }
        
      }
      
      if (!uninstallable) {
        return null;
      }
      // Merge results and return
      result = processDistributionsToUninstall(selectedDistributions, featureDistNames, featureDistVersions, processAllDistributions);
    }
  
    // Holds flattened distribution name and version pairs, or null when nothing was selected.
    return result;
}

  /*
  * @return String[] result of the form: [distName1,distVersion1,distName2,distVersion2,...]
  */
 private String[] getEntitiesToUninstallGuiMode(String logLoc) {
   
   // Runs the uninstall wizard, reads the distributions and "distribution:featureset" pairs it
   // chose from the object store, saves them as entities and returns the merged distribution list.
   // No dependency check is made here. Any failure or mismatch gives null.
   if (!_isEnhancedUninstallSupported) {
     throw new IllegalStateException("getEntitiesToUninstallGuiMode not supported unless enhanced deinstall is supported");
   }
     
   // The home is handed to the wizard through the object store, the same way as in
   // getSingleDistributionToUninstall.
   ObjectStoreManager.getObjectStore().storeObject(ORACLE_HOME_KEY, _oracleHome); // tell WizardController where this Oracle Home is located

   Map<String, String> wizardArgs = new HashMap<String, String>();
   /* Use a WizardController logfile */
   if (logLoc != null) {
       _logger.finer("Using WizardController logfile: " + logLoc);
       wizardArgs.put(WizardConfiguration.LOGFILE.getName(), logLoc);
   }
   wizardArgs.put(WizardConfiguration.MODE.getName(), "gui");
   _logger.finer("Using Wizard Control File: " + UNINSTALL_WCF);
   wizardArgs.put(WizardConfiguration.CTRLFILE.getName(), UNINSTALL_WCF);
   
   try {        
       // Blocks until the wizard ends; any code other than the success code means nothing was
       // chosen.
       int returnCode = WizardController.invokeWizardAndWait(wizardArgs);
       _logger.finer("WizardCompletionCode=" + returnCode);
       if (returnCode != WizardCompletionInfo.getInstance().getSuccessCode()) {
           return null;
       }

       // We have a result
       String distributionNames = (String)ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_NAME_KEY);
       String distributionVersions = (String)ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_VERSION_KEY);
       String featureDistributionNames = (String)ObjectStoreManager.getObjectStore().getString(FEATURESET_DISTRIBUTION_NAME_KEY);
       String featureDistributionVersions = (String)ObjectStoreManager.getObjectStore().getString(FEATURESET_DISTRIBUTION_VERSION_KEY);
       _logger.finer("Got distributionNames=" + distributionNames
                          + " distributionVersions=" + distributionVersions);
       _logger.finer("Got featureDistributionNames=" + featureDistributionNames
               + " featureDistributionVersions=" + featureDistributionVersions);
       
       // GUI mode has no ALL shortcut, so this stays false.
       boolean processAllDistributions = false;
       
       //Parse distributionNames and distributionVersions, if present
       String[] distNames = null; //Names for distributions to be uninstalled
       String[] distVersions = null; //Versions for distributions to be uninstalled
       // The name and version lists must pair up one to one. Example: "D1,D2" with "1" splits to
       // lengths 2 and 1, which gives null.
       if (!StringUtil.isNullOrEmpty(distributionNames) && !StringUtil.isNullOrEmpty(distributionVersions)) {
         // comma separated distribution names
         distNames = distributionNames.split(",");
         distVersions = distributionVersions.split(",");
         if (distNames.length != distVersions.length) {
           //If this scenario occurs, there is a mismatch in number of distribution names and number of distribution versions
           _logger.finer("Unable to determine distributions to uninstall (unequal length): "
               + distributionNames + " " + distributionVersions);
           return null;
         }
       }
       
       String[] featureDistNames = null;  //Names for distributions to which featuresets belong (to be uninstalled)
       String[] featureDistVersions = null;  //Versions for distributions to which featuresets belong (to be uninstalled)
       // Only the distribution halves of each pair are kept, by passing null for the feature
       // outputs. The merged result needs owners, and the raw strings are saved as they are.
       if (!processAllDistributions && !StringUtil.isNullOrEmpty(featureDistributionNames) && !StringUtil.isNullOrEmpty(featureDistributionVersions)) {
         // comma separated feature set names and versions
         String[] names = featureDistributionNames.split(",");
         String[] versions = featureDistributionVersions.split(",");
         featureDistNames = new String[names.length];
         featureDistVersions = new String[names.length];
         
         // Unlike silent mode, a malformed pair aborts the GUI path with null.
         if (!getFeatureSetsFromInputString(names, versions, featureDistNames, featureDistVersions, null, null)) {
           StringBuilder sb = new StringBuilder();
           for (String name : names) {
             sb.append(name).append(" ");
           }
           for (String version : versions) {
             sb.append(version).append(" ");
           }
           _logger.finest("Unable to determine feature sets to uninstall: " + sb.toString());
           return null;
         }
       }
       
       // Must run before the merge so that getEntitiesToUninstall can read the saved entity
       // strings after this returns.
       saveFeaturesDistributionsToUninstall(distNames, distVersions, featureDistributionNames, featureDistributionVersions, processAllDistributions);
       // Merges the whole distributions with the owners of the chosen feature sets into flattened
       // name and version pairs.
       return processDistributionsToUninstall(distNames, distVersions, featureDistNames, featureDistVersions, processAllDistributions);
       
   } catch (Exception e) {
       _logger.finer("Unable to determine a distribution to uninstall: " + e.getMessage());
       _logger.finer(StringUtil.getStackTrace(e));
   }        
   return null;
 }

  /**
   * Reports whether the enhanced helpers are allowed to run.
   */
  public boolean isEnhancedUninstallSupported() {
    return _isEnhancedUninstallSupported;
  }

  /**
   * Setting false makes every gated helper throw again until the flag is turned back on.
   */
  public void setEnhancedUninstallSupported(boolean isSupported) {
    _isEnhancedUninstallSupported = isSupported;
  }

  /*
   * read in user input names / versions of the form "distribution:featureset"
   * and fill the corresponding arrays of feature sets and feature set distributions
   * @return: false if failed, true if succeeded
   */
  private boolean getFeatureSetsFromInputString(String[] names, String[] versions,
      String[] featuresetDistributionNames, String[] featuresetDistributionVersions,
      String[] featuresetNames, String[] featuresetVersions) {
    
    // Preconditions: any output array passed must have at least names.length slots. An entry is
    // valid only when both its name and its version split into exactly two parts on ':'.
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("getFeatureSetsFromInputString not supported unless enhanced deinstall is supported");
    }
    // If either input array is null, nothing is parsed and the result is success with the outputs
    // untouched.
    if (names!=null && versions!=null) {
      if (names.length != versions.length) { return false; }
      // Parse names
      for (int i=0; i<names.length; i++) {
        // Example: "D1:fsA" gives D1 and fsA. Inputs "fsA" or "D1:fsA:x" fail, and entries parsed
        // before the failing one stay in the outputs.
        String[] fDistName = names[i].split(":");
        String[] fDistVersion = versions[i].split(":");
        if (fDistName.length != 2 || fDistVersion.length != 2) {
          return false;
        }
        // Each output pair is optional; GUI mode passes null for the feature-set pair because it
        // needs only the owners.
        if (featuresetNames != null && featuresetVersions != null) {
          featuresetNames[i] = fDistName[1];
          featuresetVersions[i] = fDistVersion[1];
        }
        if (featuresetDistributionNames != null && featuresetDistributionVersions != null) {
          featuresetDistributionNames[i] = fDistName[0];
          featuresetDistributionVersions[i] = fDistVersion[0];
        }
      }
    }
    return true;
  }
  
  /**
   * Save to object store distribution/featureset names/versions to be uninstalled
   */
  private void saveFeaturesDistributionsToUninstall(String[] distNames, String[] distVersions,
      String featuresetNames, String featuresetVersions, boolean processAllDistributions) {
    
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("saveFeaturesDistributionsToUninstall not supported unless enhanced deinstall is supported");
    }
    // Builds parallel comma lists: the raw feature strings first, then each listed distribution
    // expanded into "dist:featureset" entries. Example: feature names "D1:fsA" and versions "1:2",
    // plus distribution D2 version 5 with feature set fsB version 3, give names "D1:fsA,D2:fsB"
    // and versions "1:2,5:3".
    String objectNames = "";
    String objectVersions = "";
    // Skipped for ALL, so the keyword itself is never stored as an entity.
    if (!StringUtil.isNullOrEmpty(featuresetNames) && !StringUtil.isNullOrEmpty(featuresetVersions) && !processAllDistributions) {
      objectNames = featuresetNames + ",";
      objectVersions = featuresetVersions + ",";
    }

    if (distNames != null && distVersions != null) {
      for (int i=0; i<distNames.length; i++) {
        // Needs _home loaded. A listed distribution that is not installed in the home adds
        // nothing.
        DistributionTarget distTarget = _home.getInstalledDistribution(distNames[i], distVersions[i]);
        if (distTarget != null) {
          for (FeatureSet fs: distTarget.getInstalledFeatureSets()) {
            objectNames = objectNames + distNames[i] + ":" + fs.getName() + ",";
            objectVersions = objectVersions +  distVersions[i] + ":" + fs.getVersion() + ",";            
          }//end for featureset
        }
      } //end for (distributions)
    } //end for if distributions to be uninstalled
    
    // Removes the trailing comma. When nothing was added, both keys are stored as empty strings.
    if (objectNames.length() > 0 && objectVersions.length() > 0) {
      objectNames = objectNames.substring(0, objectNames.length()-1);
      objectVersions = objectVersions.substring(0, objectVersions.length()-1);
    }    
    _logger.finest("Storing " + GDR_ENTITIES_NAMES_KEY + "=" + objectNames);
    _logger.finest("Storing " + GDR_ENTITIES_VERSIONS_KEY + "=" + objectVersions);
    // These two entries are what getEntitiesToUninstall returns to its caller.
    ObjectStoreManager.getObjectStore().storeObject(GDR_ENTITIES_NAMES_KEY, objectNames);
    ObjectStoreManager.getObjectStore().storeObject(GDR_ENTITIES_VERSIONS_KEY, objectVersions);
  }

  /* Merge distributions and featuresets to uninstall and prepare in final form 
   */
  private String[] processDistributionsToUninstall(Set<QuickReference> distributionsToUninstall,
                                               String[] featureDistNames, String[] featureDistVersions,
                                               boolean processAllDistributions) {

    // Unions the selected distributions with the owners of selected feature sets and flattens the
    // set into [name, version, ...].
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("processDistributionsToUninstall not supported unless enhanced deinstall is supported");
    }
    // merge featuresets and distributions
    // For all distributions, process all distributions in the Home
    Set<QuickReference> resultSet = new HashSet<QuickReference>();
    // ALL ignores both arguments and takes every distribution installed in _home.
    if (processAllDistributions) {
      for (DistributionTarget distTarget : _home.getInstalledDistributions()) {
        resultSet.add(new QuickReference(distTarget.getDistributionName(), distTarget.getDistributionVersion()));
      }
    } 
    else {
      if (distributionsToUninstall != null) {
        resultSet.addAll(distributionsToUninstall);
      }
      // i steps by 2 up to twice the length, so i/2 visits each index once. Example: length 2
      // gives i = 0 and 2, so indices 0 and 1. The set collapses owners that repeat.
      if (featureDistNames != null && featureDistVersions != null) {
        for (int i=0; i < featureDistNames.length*2; i+=2) {
          resultSet.add(new QuickReference(featureDistNames[i/2], featureDistVersions[i/2]));
        }
      }
    }
    // The array is twice the set size. Pair order follows HashSet iteration, so it is not stable
    // between runs. Example: {(D1,1),(D2,3)} gives [D1,1,D2,3] or [D2,3,D1,1].
    String[] result = new String[resultSet.size()*2];
    int i=0;
    for (QuickReference distributionRef : resultSet) {
      result[i] = distributionRef.getName();
      result[i+1] = distributionRef.getVersion();
      i+=2;
    }
    return result;
  }
  
  /**
   * Turns the parallel name and version arrays into a set of references and delegates to the Set
   * overload.
   */
  private String[] processDistributionsToUninstall(String[] distNames, String[] distVersions,
      String[] featureDistNames, String[] featureDistVersions, boolean processAllDistributions) {

    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("processDistributionsToUninstall not supported unless enhanced deinstall is supported");
    }
    // merge featuresets and distributions
    // For all distributions, process all distributions in the Home
    Set<QuickReference> distributions = new HashSet<QuickReference>();
    if (processAllDistributions) {
      // The cast makes a null argument bind to the Set overload rather than to this String[] one;
      // without it the call would be ambiguous.
      return processDistributionsToUninstall((Set<QuickReference>)null, featureDistNames, featureDistVersions, true);
    } 
    
    if (distNames != null && distVersions != null) {
      for (int i=0; i < distNames.length*2; i+=2) {
        distributions.add(new QuickReference(distNames[i/2], distVersions[i/2]));
      }
    }
    return processDistributionsToUninstall(distributions, featureDistNames, featureDistVersions, false);

  }
  

  /**
   * For each requested entry, looks for an installed distribution with that name and version, and
   * in it an installed feature set with that name and version. The result maps each feature set to
   * the distributions it was requested from. ALL, null arrays or unequal lengths give an empty
   * map; the first unmatched entry prints an error and gives null.
   */
  private Map<QuickReference, Set<QuickReference>> getMatchingFeatureSets(Collection<DistributionTarget> dists, String[] featureDistNames, 
      String[] featureDistVersions, String[] featureNames, String[] featureVersions, boolean processAllDistributions) {

    Map<QuickReference, Set<QuickReference>> selectedFeatureSets
                                    = new HashMap<QuickReference, Set<QuickReference>>();
    if (processAllDistributions) {
      return selectedFeatureSets;
    }
    
    // These start true, so an empty array skips every check, and i-1 is never evaluated at index
    // -1.
    boolean distMatch = true;
    boolean featureSetMatch = true;
    //Check all feature sets in all distributions and match through
    if (featureDistNames!=null && 
        featureDistVersions!=null && 
        featureNames!=null && 
        featureVersions!=null && 
        featureDistNames.length==featureDistVersions.length && 
        featureDistNames.length==featureNames.length && 
        featureNames.length==featureVersions.length) {
      int i=0;
      for (i=0; i<featureNames.length; i++) {
        // The outcome of entry i-1 is checked at the top of the next pass, and the last entry
        // after the loop. Example: if entry 0 misses, the check at i=1 reports index 0.
        if (!distMatch) {
          LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION", featureDistNames[i-1], featureDistVersions[i-1], _oracleHome);
          return null;
        }
        if (!featureSetMatch) {
          LogUtils.print_error("S_NO_MATCHING_FEATURESET", featureNames[i-1], featureVersions[i-1], _oracleHome);
          return null;
        }
        // Reset for the current entry; one match in any installed distribution is enough.
        featureSetMatch = false;
        distMatch = false;
        for (DistributionTarget dist : dists) {
          if (featureDistNames[i].equals(dist.getDistributionName()) && 
              featureDistVersions[i].equals(dist.getDistributionVersion()) ) {  
            distMatch = true;
            for (FeatureSet fs: dist.getInstalledFeatureSets()) {
              if (featureNames[i].equals(fs.getName()) && 
                  featureVersions[i].equals(fs.getVersion())) {
                featureSetMatch = true;
                QuickReference featureSetRef = new QuickReference(featureNames[i], featureVersions[i]);
                QuickReference distributionRef = new QuickReference(featureDistNames[i], featureDistVersions[i]);
                // A feature set requested from two distributions collects both. Example: D1:fsA
                // and D2:fsA give fsA mapped to {D1,D2}.
                if (!selectedFeatureSets.containsKey(featureSetRef)) {
                  selectedFeatureSets.put(featureSetRef, new HashSet<QuickReference>());
                }
                selectedFeatureSets.get(featureSetRef).add(distributionRef);
              } // end if feature match
            } // end for fs
          } // end if dist match
        } // end for dist
      } //end for all featuresets
      if (!distMatch) {
        LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION", featureDistNames[i-1], featureDistVersions[i-1], _oracleHome);
        return null;
      }
      if (!featureSetMatch) {
        LogUtils.print_error("S_NO_MATCHING_FEATURESET", featureNames[i-1], featureVersions[i-1], _oracleHome);
        return null;
      }
    }
    
    return selectedFeatureSets;
  }

  /**
   * Only ALL selects anything; it returns every installed distribution. Name and version lists are
   * never matched and are only logged.
   */
  private Set<QuickReference> getMatchingDistributions(Collection<DistributionTarget> dists, String[] distNames, 
      String[] distVersions, boolean processAllDistributions) {
    
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("getMatchingDistributions not supported unless enhanced deinstall is supported");
    }

    Set<QuickReference> selectedDistributions 
      = new HashSet<QuickReference>();
    
    // && binds tighter than ||, so the test reads as "names non-empty, or versions non-empty".
    if ((distNames != null) && (distNames.length > 0) || (distVersions != null) && (distVersions.length > 0)) {
      // matching by distribution names/versions is not supported
      _logger.severe("distNames, distVersions are populated");
    }
    
    if (processAllDistributions) {
       for (DistributionTarget dist: dists) {
          selectedDistributions.add(new QuickReference(dist.getDistributionName(), dist.getDistributionVersion()));
        } // end for (installed distributions)
    }
    return selectedDistributions;
  }
  
  /**
   * Checks each selected distribution, then each selected feature set, against the dependency
   * tables. The first failure prints its error and returns false.
   */
  private boolean validateIfUninstallable(Set<QuickReference> selectedDistributions, 
      Map<QuickReference, Set<QuickReference>> selectedFeatureSets) throws PostInstallHelperException{
    // Order matters: the first call builds the dependency, ownership and shared-feature tables.
    // getOracleHomeDependents then builds the dependent tables that isDistributionUninstallable
    // needs, and it throws when they are absent.
    Map<QuickReference,Set<QuickReference>> dependentsMap = getOracleHomeFeatureDependencies();
    dependentsMap = getOracleHomeDependents();
    for (QuickReference selectedDist : selectedDistributions) {
       if (!isDistributionUninstallable(selectedFeatureSets, selectedDistributions, selectedDist)) {
          LogUtils.print_error("S_MATCH_NOT_UNINSTALLABLE", selectedDist.getName(), selectedDist.getVersion());
          return false;
       }
     }
     for (QuickReference selectedFeature : selectedFeatureSets.keySet()) {
       // The lookup gives null when nothing depends on the feature set, which
       // isFeatureUninstallable treats as removable.
       if (!isFeatureUninstallable(selectedFeatureSets, selectedDistributions, selectedFeature, dependentsMap.get(selectedFeature))) {
         LogUtils.print_error("S_MATCH_FEATURESET_NOT_UNINSTALLABLE", selectedFeature.getName(), selectedFeature.getVersion());
         return false;
       }
     }
    return true;
  }
  
  /**
   * Get the list of distributions installed in the Oracle home.
   */
  public List<Distribution> getInstalledDistributions() { return _distributions; }

  
  /**
   * Checks whether the uninstallable feature sets of the given distribution are
   * external feature sets or resolved dependencies of other installed distributions.
   * Distributions found to depend on it are recorded as its dependents.
   */
  private Boolean 
  isDistributionNotReferencedAsExternal(List<Distribution>    installedDistributions,
                                        QuickReference        ref)
           throws GdrException, IOException, DataHandlerException
  {
    // Any hit clears valid, but the scan keeps going so that every dependent distribution is
    // recorded. For a matching name and version the feature must still be installed. For a
    // different version, the other distribution's installed feature sets are resolved to see
    // whether any of them depends on this feature.
    boolean                                   valid = true;
    DistributionDeInstallationSession         distributionSession;

    distributionSession = new DistributionDeInstallationSession(new File(_oracleHome),
                                                                ref);

    // Relies on the caller having stored a set for ref. isDistributionUninstallable puts an empty
    // one just before calling, and this method adds to it in place.
    HashSet<Distribution> dependents = _distributionDependents.get(ref);

    HashSet<FeatureSet> uninstallableFt = new HashSet<FeatureSet>(distributionSession.getUninstallableFeatures());
    
    for (Distribution installedDistribution: installedDistributions) {
      Collection<com.oracle.cie.gdr.external.FeatureSet> externalFeatureSets;      
      externalFeatureSets = installedDistribution.getExternalFeatureSets();
      // A distribution is never its own dependent.
      if (ref.equals(new QuickReference(installedDistribution.getName(), installedDistribution.getVersion()))) continue;
      if (externalFeatureSets != null) {
        for (FeatureSet feature: uninstallableFt) {
          for (com.oracle.cie.gdr.external.FeatureSet external: externalFeatureSets) {
            if (external.getName().equals(feature.getName())) {
              if (external.getVersion().equals(feature.getVersion())) {
                // feature sets are the same => dependency => do not allow
                if (distributionSession.getHome().getInstalledFeature(new QuickReference(external.getName(), external.getVersion())) != null) {
                  valid = false;                  
                  dependents.add(installedDistribution);
                } 
              } else {
                // feature versions different: check whether any installed feature set of the other
                // distribution resolves its dependencies to this feature set
                FeatureSelectionTarget selectionTarget;
                // A selection target over all installed features lets resolution pick the versions
                // actually installed.
                selectionTarget = FeatureSelectionTargetFactory.getFeatureSelectionTarget(distributionSession.getHome().getInstalledFeatures(),
                                                                                          null);
                // After the first installed feature that resolves to this feature, the break
                // leaves the inner loop, since one hit already makes that distribution a
                // dependent.
                for (FeatureSet installedFeature: distributionSession.getHome().getInstalledDistribution(installedDistribution.getName(), installedDistribution.getVersion()).getInstalledFeatureSets()) {
                  try {
                    if (FeatureSetHelper.getInstance().getResolvedFeatureDependencies(selectionTarget, installedFeature).contains(feature)) {
                      valid = false;
                      dependents.add(installedDistribution);
                      break;
                    }
                  } catch (DependencyException e) {
                    // Wrapped as GdrException, which isDistributionUninstallable catches and
                    // records as not uninstallable.
                    throw new GdrException("Unable to get the resolved feature dependencies of installed feature " + installedFeature,
                                           e);
                  }
                } // end for installedFeature
              } // end else versions different
            }
          }
        }
      }
    }
    // Stores the same set back; it was filled in place above.
    _distributionDependents.put(ref, dependents);
    
    return valid;
  }

  /**
   * Use the specified exception to attempt to get the list of installed
   * feature sets involved in the conflicts.
   */
  private List<com.oracle.cie.gdr.external.FeatureSet>
  getConflicts(FeatureSelectionConflictException    exc)
  {
    // Collects installed feature sets from four conflict groups of the exception: installed
    // conflicts, prerequisites conflicting with installed items, self conflicts and unresolved
    // prerequisites. Each vertex is looked up by name and version in the inventory. Vertices with
    // no installed counterpart are logged and skipped. Duplicates across groups are kept, and an
    // inventory failure gives null rather than a partial list.
    _logger.finer("getConflicts from FeatureSelectionConflictException " + exc.getMessage());
    ArrayList<com.oracle.cie.gdr.external.FeatureSet> result = new ArrayList<com.oracle.cie.gdr.external.FeatureSet>();
    try {
      Collection<TVertex> conflicts                             = exc.getInstalledConflicts();
      if (conflicts != null) {
        for (TVertex v: conflicts) {
          _logger.finer("Found installed conflict " + v.toString());
         
          FeatureSet                                item = (FeatureSet)v.getKey(FeatureSet.class).getItem();
          com.oracle.cie.gdr.external.FeatureSet    fs   = _inventory.getInstalledFeatureSet(item.getName(), item.getVersion()); 
          if (fs == null) {
            _logger.severe("Found installed conflict but no corresponding installed featureset: " + item.toString());
            continue;
          }
          result.add(fs);
        }
      }

      conflicts = exc.getPrereqsConflictingWithInstalled();
      if (conflicts != null) {
        for (TVertex v: conflicts) {
          _logger.finer("Found prereq conflicting with installed " + v.toString());
          FeatureSet                                item = (FeatureSet)v.getKey(FeatureSet.class).getItem();
          com.oracle.cie.gdr.external.FeatureSet    fs   = _inventory.getInstalledFeatureSet(item.getName(), item.getVersion()); 
          if (fs == null) {
            _logger.severe("Found prereq conflicting with installed but no corresponding installed featureset: " + item.toString());
            continue;
          }
          result.add(fs);
        }
      }

      conflicts = exc.getSelfConflicts();
      if (conflicts != null) {           
        for (TVertex v: conflicts) {
          _logger.finer("Found self conflict=" + v.toString());

          FeatureSet                                item = (FeatureSet)v.getKey(FeatureSet.class).getItem();
          com.oracle.cie.gdr.external.FeatureSet    fs   = _inventory.getInstalledFeatureSet(item.getName(), item.getVersion()); 
          if (fs == null) {
            _logger.severe("Found self conflict but no corresponding installed featureset: " + item.toString());
            continue;
          }
          result.add(fs);
        }
      }

      conflicts = exc.getUnresolvedPrereqs();
      if (conflicts != null) {
        for (TVertex v: conflicts) {
          _logger.finer("Found unresolved prereq conflict=" + v.toString());
          // An unresolved prerequisite carries no feature-set item, so its name and version come
          // from the vertex key's unresolved dependency details.
          String                                    name    = ((VKey)v.getKey()).getUnresolvedDep().getName();
          String                                    version = ((VKey)v.getKey()).getVersionDetails(((VKey)v.getKey()).getUnresolvedDep());
          com.oracle.cie.gdr.external.FeatureSet    fs   = _inventory.getInstalledFeatureSet(name, version);
          if (fs == null) {
            _logger.severe("Found unresolved prereq conflict but no corresponding installed featureset: " + name + " " + version);
            continue;
          }
          result.add(fs);
        }
      }
      return result;
    } catch (InventoryException e) {
      _logger.finer(StringUtil.getStackTrace(e));
    }
    return null;
  }
  
  /**
   * Based on the dependency exception caught while validating the
   * deinstallation of the distribution given by ref,
   * attempt to determine which installed distributions depend on it.
   */
  private
  HashSet<Distribution> 
  computeDistributionDependents(DependencyException      de,
		                        QuickReference ref)
  {
    // Turns a dependency failure into the set of distributions that include a conflicting
    // installed feature set. Only FeatureSelectionConflictException is handled; any other
    // exception type, or any failure while computing, gives null.
    String  msg = de.getMessage();
    _logger.finer("computeDistributionDependents: de=" + de.toString() + " msg=" + msg + " current selection=" + ref.toString());  
    
    try {
      // Casting through Object lets the instanceof check and cast compile whatever the relation
      // between the two exception types.
      if ((Object)de instanceof FeatureSelectionConflictException) {
        List<com.oracle.cie.gdr.external.FeatureSet> conflicts = getConflicts((FeatureSelectionConflictException)(Object)de);
        if (conflicts == null) return null;
        HashSet<Distribution>          result   = new HashSet<Distribution>();
        for (com.oracle.cie.gdr.external.FeatureSet fs: conflicts) {
          _logger.finer("Getting installed distributions that include FeatureSet " + fs.toString());
          // The union over all conflicting feature sets; a HashSet collapses a distribution that
          // includes several of them.
          Collection<Distribution>  dists    = _inventory.getInstalledDistributions(fs);
          result.addAll(dists);

          if (_logger.isLoggable(Level.FINER)) {
            StringBuffer sb = new StringBuffer("Found " + dists.size() + " distributions that include featureset ");
            sb.append(fs.toString()).append(": ");
            for (Distribution d: dists) {
              sb.append(d.toString()).append(",");
            }
            // Drops the trailing separator before logging.
            _logger.finer(sb.substring(0, sb.length()-1));
          }
        }
        return result;
      } else {
        _logger.warning("Cannot compute dependents based on exception: " + de.toString());
      }
    } catch (Exception any) {
      _logger.finer("Cannot determine dependents of " + ref.toString());
      _logger.finer(StringUtil.getStackTrace(any));
    }
    return null;
  }
  
  /**
   * Get a list of installed feature sets of a distribution.
   */
  public List<String>
  getInstalledFeatureSets(Distribution distribution)
  {
    // Keeps only the distribution's feature sets that the inventory reports as installed, as their
    // toString forms. A null distribution gives an empty list; an inventory failure gives null
    // rather than a partial list.
    ArrayList<String>  result = new ArrayList<String>();
    if (distribution != null) {
      try {
        for (com.oracle.cie.gdr.external.FeatureSet fs: distribution.getFeatureSets()) {
          if (_inventory.isFeatureSetinstalled(fs.getName(), fs.getVersion())) {
            result.add(fs.toString());
          }
        }
      } catch (InventoryException ie) {
        _logger.finer("Caught " + ie.getMessage());
        return null;
      }
    }
    return result;
  }
  
  /**
   * distribution must be non-null; its name and version identify the deinstallation session.
   */
  public TreeModel getFeatureSelectionTreeModel(Distribution distribution) {
    QuickReference ref = new QuickReference(distribution.getName(), distribution.getVersion());
    return getFeatureSelectionTreeModel(ref);
  }
  
  /**
   * Builds the session's feature-selection tree. The root's user object is then replaced with a
   * SelectableDistribution whose children are the root's top-level selectables, and every feature
   * set below is tagged with its parent distribution. Returns null when the session cannot be
   * created.
   */
  private TreeModel getFeatureSelectionTreeModel(QuickReference ref) {
    TreeModel treeModel = null;
    try {
      DistributionDeInstallationSession   session = new DistributionDeInstallationSession(new File(_oracleHome),
                                                                                          ref);
      treeModel = session.getFeatureSelectionTreeModel();
      
      // Wrap the Selectable for the current distribution in a SelectableDistribution
      SelectableDistribution selectableDistribution;
      selectableDistribution = new SelectableDistribution(session.getDistributionLoader().getDistribution());
      
      QuickReference  distributionReference = new QuickReference(selectableDistribution.getName(),
                                                                 selectableDistribution.getVersion());
      
      Object    root = treeModel.getRoot();
      
      // Only direct children of the root become children of the distribution; deeper nodes are
      // reached through setParentDistributionToSelectable.
      int count = treeModel.getChildCount(treeModel.getRoot());
      List<Selectable> children = new ArrayList<Selectable>();
      
      for (int i = 0; i < count; i++) {
        DefaultMutableTreeNode childNode    = (DefaultMutableTreeNode)treeModel.getChild(root, i);
        Object                 child        = childNode.getUserObject();
        children.add((Selectable)child);
        setParentDistributionToSelectable(childNode, distributionReference);
      }
      
      // The root is replaced only after the children are read from it, since they come from the
      // old root's nodes.
      selectableDistribution.setSelectableChildren(children);      
      ((DefaultMutableTreeNode)treeModel.getRoot()).setUserObject(selectableDistribution);        
    } catch (GdrException | IOException | DataHandlerException e) {
      _logger.finer("Unable to retrieve distribution session for distribution " + ref);
      _logger.finer(StringUtil.getStackTrace(e));
    }

    return treeModel;
  }

  /**
   * Tags feature sets with their distribution, recursing through feature-set groups at any depth.
   * Group nodes themselves are not tagged, and other selectable types are left alone.
   */
  private void setParentDistributionToSelectable(DefaultMutableTreeNode childNode, QuickReference distributionReference) {
    Selectable  child = (Selectable)childNode.getUserObject();
    
    if (child instanceof SelectableFeatureSet) {
      ((SelectableFeatureSet)child).setParentDistribution(distributionReference);
    }
    else if (child instanceof SelectableFeatureSetGroup) {
      int count = childNode.getChildCount();
      for (int i = 0; i < count; i++) {
        setParentDistributionToSelectable((DefaultMutableTreeNode)childNode.getChildAt(i), distributionReference);
      }
    }
  }
  
  /**
   * Built once, on first call, and cached even if the home changes later. Each installed target in
   * _home is joined to the inventory Distribution with the same name and version, and targets
   * without one are skipped. For each installed feature set it records the owner, reads the
   * feature set's dependencies from the inventory and merges them. It then derives
   * distribution-level dependencies and the shared feature sets.
   */
  public Map<QuickReference, Set<QuickReference>> getOracleHomeFeatureDependencies()
   {
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("getOracleHomeFeatureDependencies not supported unless enhanced deinstall is supported");
    }
    if (_featureDependencies == null) {      
      _featureDependencies = new HashMap<QuickReference, Set<QuickReference>>();
      _distributionDependencyFs = new HashMap<QuickReference, Set<QuickReference>>();
      _distributionDependencyDists = new HashMap<QuickReference, Set<QuickReference>>();
      
      loadHome();
      
      for (DistributionTarget distTarget : _home.getInstalledDistributions()) {
        // Get the corresponding Distribution object
        Distribution distribution = null;
        for (Distribution dist : getInstalledDistributions()) {
          if (dist.getName().equals(distTarget.getDistributionName()) &&
              dist.getVersion().equals(distTarget.getDistributionVersion())) {
            distribution = dist;
            break;
          }
        }
        // Process only if valid Distribution
        if (distribution != null) {
          
          Set<FeatureSet> installedFeatureSets = distTarget.getInstalledFeatureSets();
          Set<QuickReference> distDependencies = new HashSet<QuickReference>();
          // The owner is recorded before the try, so a feature set whose dependencies fail to load
          // still gets an ownership entry for isUninstallable.
          for (FeatureSet fs : installedFeatureSets) {
            populateFeatureSetToDistributionsMap(fs, distribution);
            try {
              QuickReference fsReference = new QuickReference(fs.getName(), fs.getVersion());
              
              Set<com.oracle.cie.gdr.external.FeatureSet> fsDependencies =
                new HashSet<com.oracle.cie.gdr.external.FeatureSet>(distribution.getFeatureDependencies(fsReference));
              // A self-reference is dropped. Example: fsA with dependencies {fsA, fsB} is stored
              // as {fsB}.
              Set<QuickReference> referenceFsDependencies = getQuickReference(fsDependencies);
              if (referenceFsDependencies.contains(fsReference)) {
                referenceFsDependencies.remove(fsReference);
              }
              
              // The same feature set may come from several distributions, so their dependency sets
              // are merged rather than replaced.
              if (_featureDependencies.containsKey(fsReference)) {
                _featureDependencies.get(fsReference).addAll(referenceFsDependencies);
              } else {
                _featureDependencies.put(fsReference, referenceFsDependencies);
              }
              
              distDependencies.addAll(referenceFsDependencies);
            } catch (InventoryException e) {
              _logger.finer("Unable to retrieve feature set dependencies: " +
                  fs.getName() + fs.getVersion());
              _logger.finer(StringUtil.getStackTrace(e));
            }
         } //end for fs
         QuickReference distributionReference = new QuickReference(distribution.getName(), distribution.getVersion());
         _distributionDependencyFs.put(distributionReference, distDependencies);
         // Runs only after this distribution's dependency union is complete. It records which
         // other installed distributions supply those feature sets.
         computeDistributionDependencies(distTarget, distributionReference, distDependencies, true);
      } // end if distribution valid
    } // end for distTarget
    // Run after all distributions are processed, so every owner of each feature set is known.
    saveCommonFeatureSets();
  } //end _featureDependencies==null
  return _featureDependencies;
  }

  /**
   * Get the reverse lookups of the Feature Dependency table
   */
  public Map<QuickReference, Set<QuickReference>> getOracleHomeDependents(){
    // Inverts the dependency table once. Example: fsA depends on {fsB} and fsC depends on {fsB},
    // so fsB gets dependents {fsA, fsC}. It then builds per-distribution dependent feature sets
    // and dependent distributions. Building the dependencies first also loads _home, which the
    // loop below reads.
    if (_featureDependents == null) {
      _featureDependents = new HashMap<QuickReference, Set<QuickReference>>();
      Map<QuickReference, Set<QuickReference>> dependencies = getOracleHomeFeatureDependencies();
      //Compute feature dependents
      for (QuickReference fsToCompute : dependencies.keySet()) {
        Set<QuickReference> featureDependents = new HashSet<QuickReference>();
        for (QuickReference fs : dependencies.keySet()) {
          if (fs.equals(fsToCompute)) {
            continue;
          }
          if (dependencies.get(fs).contains(fsToCompute)) {
            featureDependents.add(fs);
          } 
        }
        //Populate _featureDependents
        if (!featureDependents.isEmpty()) {
          _featureDependents.put(fsToCompute, featureDependents);
        } 
      } //end for featureSets
      // Dependents that are no longer installed are dropped so that they do not block removal.
      validateInstalledDependents(_featureDependents);
      
      //Initialize tables since they will be populated in the subsequent for loop
      _distributionDependentFs = new HashMap<QuickReference, Set<QuickReference>>();
      _distributionDependentDists = new HashMap<QuickReference, Set<QuickReference>>();
      for (DistributionTarget distTarget : _home.getInstalledDistributions()) {
        //Initialize data structures required to populate the above tables        
        QuickReference distributionReference = new QuickReference(distTarget.getDistributionName(), distTarget.getDistributionVersion());
        HashSet<QuickReference> distDependentFs  = new HashSet<QuickReference>();
        Set<QuickReference> childReferences = new HashSet<QuickReference>();
        
        //Populate _distributionDependentFs
        for (FeatureSet installedFs : distTarget.getInstalledFeatureSets()) {
          QuickReference reference = new QuickReference(installedFs.getName(), installedFs.getVersion());
          if (_featureDependents.containsKey(reference)) {
            distDependentFs.addAll(_featureDependents.get(reference));
          }
          childReferences.add(reference);
        } //end for installed feature sets
        // Dependents inside the same distribution are removed. Example: D1 has fsA and fsB, fsA
        // depends on fsB, and D2's fsX depends on fsA, so D1 gets dependent feature sets {fsX}.
        distDependentFs.removeAll(childReferences);
        // The dependents pass that follows reads _distributionDependencyDists, which exists
        // because getOracleHomeFeatureDependencies ran earlier in this method.
        _distributionDependentFs.put(distributionReference, distDependentFs);
        
        //Populate _distributionDependentDists
        computeDistributionDependencies(distTarget, distributionReference, distDependentFs, false);
      } //end for distributions
    }
    return _featureDependents;
  }
  
  /**
   * With processDependencies true, it finds the other installed distributions that supply a needed
   * feature set the distribution does not install itself. Example: D1 needs fsB, D2 installs fsB
   * and D1 does not, so D1 gets {D2}. With false, it lists the distributions whose dependency set
   * names this one.
   */
  private void computeDistributionDependencies(DistributionTarget distTarget, QuickReference distReference, Set<QuickReference> distDependencies, boolean processDependencies) {
    Set<QuickReference> distDependencyDists  = new HashSet<QuickReference>();
    if (processDependencies) {
      // Compute for selected distribution other installed distributions on which it depends on
      for (DistributionTarget target : _home.getInstalledDistributions()) {
        if (target.equals(distTarget)) {
          continue;
        }
        for (FeatureSet fs : target.getInstalledFeatureSets()) {
          if (distDependencies.contains(new QuickReference(fs.getName(), fs.getVersion())) && 
              !distTarget.getInstalledFeatureSets().contains(fs))  {
            distDependencyDists.add(new QuickReference(target.getDistributionName(),
                                                                                target.getDistributionVersion()));
            // One supplying feature set is enough to add the target, so the scan of that target
            // stops.
            break;
          } 
        }//end for fs
      } //end for target
      _distributionDependencyDists.put(distReference, distDependencyDists);
    } else {
      // Compute other installed distributions which depend on selected distribution
      if (_distributionDependencyDists !=null && !_distributionDependencyDists.isEmpty()) {
        for (Map.Entry<QuickReference, Set<QuickReference>> entry : _distributionDependencyDists.entrySet()) {
          if (entry.getKey().equals(distReference)) {
            continue;
          }
          if (entry.getValue().contains(distReference)) {
            distDependencyDists.add(entry.getKey());
          }
        }
      }
      _distributionDependentDists.put(distReference, distDependencyDists);
    }
  }

  
  /**
   * Get the dependent feature sets of each feature set group
   * in the given distribution trees.
   */
  public Map<QuickReference, Set<QuickReference>> getOracleHomeFeatureSetGroupDependents(Map<Distribution, FeatureSetUninstallSelectionTree> distTrees) {
    // Requires a tree in distTrees for every installed distribution. The map is built on the first
    // call; later calls return it without reading distTrees.
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("getOracleHomeFeatureSetGroupDependents not supported unless enhanced deinstall is supported");
    }
    if (_featureGroupDependents == null) {
      _featureGroupDependents = new HashMap<QuickReference, Set<QuickReference>>();
      Map<QuickReference, Set<QuickReference>> featureDependents = getOracleHomeDependents();
      for (Distribution dist : getInstalledDistributions()) {
        Set<SelectableFeatureSetGroup> selectableFsGroups = distTrees.get(dist).getAllFeatureSetGroups();
        for (SelectableFeatureSetGroup fsGroup : selectableFsGroups) {
          QuickReference fsGroupReference = new QuickReference(fsGroup.getName(), fsGroup.getVersion());
          Set<QuickReference> groupDependents = getFeatureSetGroupDependents(fsGroup, featureDependents);
          if (!groupDependents.isEmpty()) {
            _featureGroupDependents.put(fsGroupReference, groupDependents);
          }
        }
      } //end for distributions
    }
    return _featureGroupDependents;
  }
  
  /**
   * Finds the dependent feature sets of selected feature set group and its children
   */
  private Set<QuickReference> getFeatureSetGroupDependents(
      SelectableFeatureSetGroup fsGroup,
      Map<QuickReference, Set<QuickReference>> featureDependents) {

    // Unions the dependents of the group's feature sets and of nested groups, recursively. It then
    // removes only this group's direct feature-set children. Example: group G holds fsA and fsB,
    // and fsA has dependents {fsB, fsX}, so G gets {fsX}.
    Set<QuickReference> dependents = new HashSet<QuickReference>();
    List<Selectable> children = fsGroup.getSelectableChildren();
    Set<QuickReference> childrenReferences = new HashSet<QuickReference>();
    for (Selectable child : children) {
      Set<QuickReference> childDependents = new HashSet<QuickReference>();
      if (child instanceof SelectableFeatureSet) {
        childrenReferences.add((QuickReference)((SelectableFeatureSet)child).getReference());
        if (featureDependents.containsKey(((SelectableFeatureSet)child).getReference())) {
          // This is the shared set from featureDependents; it is only read, and addAll below
          // copies its elements.
          childDependents = featureDependents.get(((SelectableFeatureSet)child).getReference());
        }
      } else if (child instanceof SelectableFeatureSetGroup) {
        childDependents = getFeatureSetGroupDependents((SelectableFeatureSetGroup)child, featureDependents);
      }
      dependents.addAll(childDependents);
    }
    dependents.removeAll(childrenReferences);
    return dependents;
  }
  
  /**
   * Helper method to get the set of QuickReference objects from a set of FeatureSet objects
   */
  private Set<QuickReference> getQuickReference(Set<com.oracle.cie.gdr.external.FeatureSet> featureSets) {
    // References collapse by QuickReference equality, so repeated name and version pairs appear
    // once.
    Set<QuickReference> featureReferences = new HashSet<QuickReference>();
    for (com.oracle.cie.gdr.external.FeatureSet feature : featureSets) {
      featureReferences.add(new QuickReference(feature.getName(), feature.getVersion()));
    }
    return featureReferences;
  }
  
  /**
   * A key whose feature set the inventory reports as not installed is removed from every dependent
   * set, while the key entry itself stays. A feature set whose check fails is kept.
   */
  private void validateInstalledDependents(Map<QuickReference, Set<QuickReference>> dependents) {
    Set<QuickReference> featuresToRemove = new HashSet<QuickReference>();
    for (QuickReference fs :dependents.keySet()) {
      try {
        if (!_inventory.isFeatureSetinstalled(fs.getName(), fs.getVersion())) {
          featuresToRemove.add(fs);
        }
      } catch (InventoryException e) {
        _logger.finer("Unable to verify if Feature Set is installed: " +
            fs.getName() + fs.getVersion());
        _logger.finer(StringUtil.getStackTrace(e));
      }      
    }
    if (!featuresToRemove.isEmpty()) {
      for (Set<QuickReference> fs: dependents.values()) {
        fs.removeAll(featuresToRemove);
      }
    }

  }
  
  /**
   * Creates the map on first use; adding the same owner again has no effect because the values are
   * sets.
   */
  private void populateFeatureSetToDistributionsMap(FeatureSet featureSet, Distribution distribution) {
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("populateFeatureSetToDistributionsMap not supported unless enhanced deinstall is supported");
    }
    QuickReference featureReference = new QuickReference(featureSet.getName(), featureSet.getVersion());
    QuickReference distributionReference = new QuickReference(distribution.getName(), distribution.getVersion());
    if (_featureSetToDistributionsMap == null) {
      _featureSetToDistributionsMap = new HashMap<QuickReference, Set<QuickReference>>();
    }
    if (!_featureSetToDistributionsMap.containsKey(featureReference)) {
      Set<QuickReference> distributions = new HashSet<QuickReference>();
      _featureSetToDistributionsMap.put(featureReference, distributions);
    }
    _featureSetToDistributionsMap.get(featureReference).add(distributionReference);
  }
  
  /**
   * Rebuilt from scratch on each call. Example: fsC installed by D1 and D2 is common, while fsA
   * installed only by D1 is not.
   */
  private void saveCommonFeatureSets() {
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("saveCommonFeatureSets not supported unless enhanced deinstall is supported");
    }
    _commonFeatureSets = new HashMap<QuickReference, Set<QuickReference>>();
    if(_featureSetToDistributionsMap!=null) {
      for (Map.Entry<QuickReference, Set<QuickReference>> entry : _featureSetToDistributionsMap.entrySet()) {
        if (entry.getValue().size() > 1) {
          _commonFeatureSets.put(entry.getKey(), entry.getValue());
        }
      }
    }
  }
  
  /*
   * Determines if the Distribution is uninstallable, given the user set of
   * selected Feature Sets and selected Distributions 
   */
  public boolean isDistributionUninstallable(Map<QuickReference, Set<QuickReference>> selectedFeatureSets, Set<QuickReference> selectedDistributions, QuickReference distReference) throws PostInstallHelperException {
    // Requires the dependent tables from getOracleHomeDependents, and throws when they are
    // missing. A distribution passes when all its dependent distributions are selected, or when
    // all its dependent feature sets are selected from every owner. Otherwise isUninstallable
    // decides whether the selected distributions cover the rest. Null arguments give false. An
    // empty dependent-distribution set passes at the first test.
    if (selectedFeatureSets != null && selectedDistributions !=null && distReference != null){
      
        if (_distributionDependentDists != null && _distributionDependentFs != null) {
          Set<QuickReference> dependentDists = _distributionDependentDists.get(distReference);
          Set<QuickReference> dependentFs = _distributionDependentFs.get(distReference);
          if (dependentDists != null && selectedDistributions.containsAll(dependentDists)) {
            return true;
          }
          if (dependentFs != null && selectedFeatureSets.keySet().containsAll(dependentFs) && areAllFeaturesSelected(selectedFeatureSets, dependentFs)) {
            return true;
          }
          return isUninstallable(dependentFs, selectedFeatureSets, selectedDistributions, distReference);
        } else {
          _logger.finer("Dependencies for " +distReference.getName() +" were not loaded");
          throw new PostInstallHelperException("Dependencies for " +distReference.getName() +" were not loaded");
        }
    } else {
      _logger.finer("Could not compute if distribution is uninstallable because of null argument");
    }
    return false;
    
  }
  
  /*
   * Determines if the Feature set is uninstallable, given the user set of
   * selected Feature Sets and selected Distributions 
   */
  public boolean isFeatureUninstallable(Map<QuickReference, Set<QuickReference>> selectedFeatureSets, Set<QuickReference> selectedDistributions, QuickReference reference, Set<QuickReference> dependentFeatureSets) {
    // No dependents means the feature set can always be removed. Otherwise it applies the same two
    // tests as for distributions, using the given dependents.
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("isFeatureUninstallable not supported unless enhanced deinstall is supported");
    }
    if (selectedFeatureSets != null && selectedDistributions !=null && reference != null){
        if (dependentFeatureSets != null ) {
            if (selectedFeatureSets.keySet().containsAll(dependentFeatureSets) && areAllFeaturesSelected(selectedFeatureSets, dependentFeatureSets)) {
              return true;
            }
            return isUninstallable(dependentFeatureSets, selectedFeatureSets, selectedDistributions, reference);
        } else {
          return true;
        }
    } else {
      _logger.finer("Could not compute if feature set is uninstallable");
    }
  return false;
  }
  
  /*
   * Determines whether the Selected Feature set and its selected distribution are enough to uninstall the set of dependent Feature sets
   */
  private boolean areAllFeaturesSelected(Map<QuickReference, Set<QuickReference>> selectedFeatureSets, Set<QuickReference> dependentFeatureSets) {
    // Only shared feature sets are checked, and each must be selected from every distribution that
    // installs it. Example: fsC is owned by D1 and D2 and selected only as D1:fsC, so the result
    // is false. Callers first make sure every dependent is a key of the selection.
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("areAllFeaturesSelected not supported unless enhanced deinstall is supported");
    }
    boolean match = true;
    Set<QuickReference> distributionsNeeded;
    Set<QuickReference> distributionsSelected;
    for (QuickReference dependentFeature : dependentFeatureSets) {
      if (!_commonFeatureSets.containsKey(dependentFeature)) {
        continue;
      }
      distributionsNeeded = _commonFeatureSets.get(dependentFeature);
      distributionsSelected = selectedFeatureSets.get(dependentFeature);
      if (!(distributionsSelected.containsAll(distributionsNeeded))) {
        match = false;
        break;
      }
    }
    return match;
  }
  
  /**
   * Collects the owners still holding each dependent. An unselected dependent needs all its
   * owners, and a selected one needs the owners not named in its selection. All of these must be
   * selected distributions. Example: fsX owned only by D2 and not selected passes with {D2}
   * selected and fails with none. Each dependent is expected to have an ownership entry.
   */
  private boolean isUninstallable(Set<QuickReference> dependentFeatureSets, Map<QuickReference, Set<QuickReference>> selectedFeatureSets, Set<QuickReference> selectedDistributions, QuickReference reference) {
    if (!_isEnhancedUninstallSupported) {
      throw new IllegalStateException("isUninstallable not supported unless enhanced deinstall is supported");
    }
    Set<QuickReference> distributionsNeeded = new HashSet<QuickReference>();
    if (dependentFeatureSets != null) {
      for (QuickReference dependentFeature : dependentFeatureSets) {
        if (!selectedFeatureSets.keySet().contains(dependentFeature)) {
          distributionsNeeded.addAll(_featureSetToDistributionsMap.get(dependentFeature));
        } else {
          for (QuickReference distributionsForFeature : _featureSetToDistributionsMap.get(dependentFeature)) {
            if (!(selectedFeatureSets.get(dependentFeature).contains(distributionsForFeature))) {
              distributionsNeeded.add(distributionsForFeature);
            }
          }
        }
      }
      if (!selectedDistributions.containsAll(distributionsNeeded)) {
        return false;
      }
    }          
    return true;
  }
  
  /**
   * Reads only the memo and never computes. A distribution not checked yet reports false.
   */
  public boolean isUninstallable(QuickReference distributionReference) {
    if (_isUninstallable != null) {
      if (_isUninstallable.containsKey(distributionReference)) {
        return _isUninstallable.get(distributionReference).booleanValue();
      }
    }
    return false;
  }
  
  /**
   * Returns the stored set itself, not a copy, from the table built by getOracleHomeDependents.
   */
  public Set<QuickReference> getDistributionDependentDistributions(QuickReference distribution) {
    return _distributionDependentDists.get(distribution);
  }

  public Set<QuickReference> getDistributionDependentFeatureSets(QuickReference distribution) {
    return _distributionDependentFs.get(distribution);
  }
  
  /**
   * Returns the live map filled while getOracleHomeFeatureDependencies runs.
   */
  public Map<QuickReference, Set<QuickReference>> getDistributionDependencyDistributionsMap() {
    return _distributionDependencyDists;
  }
  
  public Set<QuickReference> getDistributionDependencyFeatureSets(QuickReference distribution) {
    return _distributionDependencyFs.get(distribution);
  }

  /**
   * A missing name or version gives false without touching the memo.
   */
  public boolean isDistributionUninstallable(String distributionName, String distributionVersion) {
    if (StringUtil.isNullOrEmpty(distributionName) || StringUtil.isNullOrEmpty(distributionVersion)) {
      return false;
    }
    QuickReference ref = new QuickReference(distributionName, distributionVersion);
    return isDistributionUninstallable(ref);
  }

  
  /**
   * Memoized. It validates deinstallation in a session and then checks that no other distribution
   * references its feature sets. A dependency failure gives false and caches dependents derived
   * from the exception. Session or I/O failures give false with no dependents recorded.
   */
  private boolean isDistributionUninstallable(QuickReference ref) {
    Boolean                                 val = _isUninstallable.get(ref);      
    _logger.finer("isDistributionUninstallable ref=" + ref.toString() + " val=" + val);
    if (val == null) {
        val = false;
        DistributionDeInstallationSession   session;
        
        try {
          session = new DistributionDeInstallationSession(new File(_oracleHome),
                                                          ref);
          session.validateDeInstallation(); // load distribution dependencies
          // The empty set is seeded before the scan because isDistributionNotReferencedAsExternal
          // adds dependents into it.
          _distributionDependents.put(ref, new HashSet<Distribution>());
          val = isDistributionNotReferencedAsExternal(getInstalledDistributions(),
                                                      ref);

        } catch (GdrException ge) {
          // The distribution session could not be created for the distribution to be uninstalled
          _logger.finer(StringUtil.getStackTrace(ge));
        } catch (DependencyException de) {
          _logger.finer(StringUtil.getStackTrace(de));
          // The distribution is not uninstallable.
          // Based on the dependency exception attempt 
          // to get and cache the distribution dependents of 
          // given ref
          _logger.finer("Caching dependents of " + ref.toString());
          _distributionDependents.put(ref, computeDistributionDependents(de,
                                                                         ref));
         
        } catch (IOException|DataHandlerException ioe) {
          // Either way, we can't be sure this is uninstallable
        	_logger.finer(StringUtil.getStackTrace(ioe));
        }

        // False is cached even after an exception, so a failed check is not repeated for this
        // instance.
        _isUninstallable.put(ref, val);
    }
    _logger.finer("isDistributionUninstallable distribution=" + ref.toString() + " result=" + val);
    return val;
  }

  /**
   * Get the installed distributions that depend on the given distribution.
   * The dependents are computed on first demand by isDistributionUninstallable.
   * This result can be null if the dependents could not be determined.
   */
  public HashSet<Distribution>
  getDistributionDependents(Distribution distribution)
  {
    // A missing entry triggers a full uninstallability check, which fills the cache. The result
    // can still be null when the dependents could not be derived or the session failed.
    if (distribution == null) throw new IllegalArgumentException("Distribution is null");
    _logger.finer("getDistributionDependents " + distribution.toString());
    QuickReference ref = new QuickReference(distribution.getName(), distribution.getVersion());
    HashSet<Distribution>                  result;
    result = _distributionDependents.get(ref);
    if (result == null) {
      isDistributionUninstallable(ref); // causes a cache fill here
      result = _distributionDependents.get(ref);
      if (result == null) {
        _logger.finer("Dependents of " + ref.toString() + " is null");
      }
    }
      
    return result;
  }
}
