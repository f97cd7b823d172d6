/*
 * Gives deinstall tools one cached helper per Oracle home. The helper loads that home's installed
 * distributions once and checks whether a distribution can be deinstalled.
 * `getPostInstallHelperImpl` builds and initialises a helper for each new home string and reuses
 * it afterwards, so every later query runs against the distribution list read at that first call.
 * Each deinstall check runs a `DistributionDeInstallationSession` validation once per name/version
 * pair and caches two things in synchronized maps: the yes/no result and the set of dependent
 * distributions. When validation fails with a `FeatureSelectionConflictException`, the dependents
 * are the installed distributions that contain the conflicting featuresets.
 * `getDistributionToDeinstall` narrows the installed list by the name and version given. It opens
 * the deinstall wizard only when several distributions match and the run is not silent.
 */
package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.TVertex;
import com.oracle.cie.dependency.VKey;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.deinstallation.DistributionDeInstallationSession;
import com.oracle.cie.gdr.dependency.FeatureSelectionConflictException;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.FeatureSet;
import com.oracle.cie.gdr.external.InventoryException;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.wizard.WizardCompletionCode;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class PostInstallHelperImpl implements PostInstallHelper {
  private static final Logger _logger = Logger.getLogger("com.oracle.cie");

  /**
   * One helper per Oracle home string, keyed on the exact text, so "/u01/oh" and "/u01/oh/" get
   * separate instances. It is only read or written inside the synchronized factory method, and
   * nothing in this class removes entries.
   */
  private static HashMap<String,PostInstallHelperImpl> _map = 
      new HashMap<String,PostInstallHelperImpl>();

  private String _oracleHome = null;

  private OracleHomeInventory _inventory;
  /**
   * Copied into a new list at `init`, so distributions installed later in the same process do not
   * appear here.
   */
  private List<Distribution> _distributions;
  /**
   * Cached validation outcome per distribution. A missing key means the distribution has not been
   * validated yet. The value is stored whether validation succeeded or failed.
   */
  private Map<QuickReference,Boolean> _isDeinstallable;
  /**
   * Dependents per distribution. An empty set means validation passed. A filled set comes from a
   * dependency conflict. A null value means the dependents could not be computed. There is no
   * entry at all when validation failed for a reason other than a `DependencyException`.
   */
  private Map<QuickReference,HashSet<Distribution>> _distributionDependents;

  /**
   * Private so that instances come only from the factory, which runs `init` before caching them.
   */
  private PostInstallHelperImpl() {
    
  }
  
  /**
   * Public entry point that returns the interface type. It shares the cache and the locking of
   * `getPostInstallHelperImpl`.
   */
  public static PostInstallHelper getPostInstallHelper(String oracleHome)
    throws PostInstallHelperException {
    return getPostInstallHelperImpl(oracleHome);
  }
  
  /**
   * Synchronized so that two threads asking for the same home cannot both build and cache an
   * instance. If `init` throws, nothing is stored and the next call tries again.
   */
  public static synchronized 
      PostInstallHelperImpl getPostInstallHelperImpl(String oracleHome)
      throws PostInstallHelperException {
    // `HashMap` would accept a null key, so this check stops a helper being built for a null home.
    if (oracleHome == null)
      throw new IllegalArgumentException("Null Oracle Home");
    PostInstallHelperImpl instance = _map.get(oracleHome);
    if (instance == null) {
      instance = new PostInstallHelperImpl();
      instance.init(oracleHome);
      _map.put(oracleHome, instance);
    }
    return instance;
  }

  /**
   * Opens the inventory and creates the two caches. The caches are wrapped with
   * `Collections.synchronizedMap` because the instance is shared between callers of the factory.
   */
  private void init(String oracleHome) throws PostInstallHelperException {
    _oracleHome = oracleHome;
    try {
      _inventory = 
          InventoryFactory.getOracleHomeInventory(new File(oracleHome));
      _distributions = 
          new ArrayList<Distribution>(_inventory.getInstalledDistributions());
      _isDeinstallable = 
          Collections.synchronizedMap(new HashMap<QuickReference, Boolean>());
      _distributionDependents = 
          Collections.synchronizedMap(new HashMap<QuickReference, HashSet<Distribution>>());
      return;
    } catch (InventoryException ie) {
      _logger.finer(StringUtil.getStackTrace(ie));
      // Inventory failures are logged only at FINER and reach the caller wrapped in
      // `PostInstallHelperException`.
      throw new PostInstallHelperException(ie);
    }
  
  }
  
  /**
   * Returns {name, version} of the one distribution to remove, or null after printing a
   * user-facing error. For example, with A 1.0, A 2.0 and B 1.0 installed, name "A" and no version
   * give two matches. A silent run then prints S_MULTIPLE_MATCHING_DISTRIBUTIONS and returns null,
   * while a non-silent run asks the wizard.
   */
  public String[] getDistributionToDeinstall(String distributionName, 
                                             String distributionVersion,
                                             boolean isSilent, String logLoc) {
    String[] result = null;
    
    List<Distribution> dists = getInstalledDistributions();
    // An empty home is reported before any filtering, with its own message.
    if (dists == null || dists.size() == 0) {
      LogUtils.print_error("S_NO_DISTRIBUTION_NOTHING_INSTALLED",
                           _oracleHome);
      return result;
    }

    List<Distribution> matches = 
        getMatchingDistributions(dists, distributionName, distributionVersion);

    int size = matches.size();
    _logger.finer("found "+size+" matching distributions");
    // A single match is still checked for deinstallability, which may run (and cache) a full
    // validation.
    if (size == 1) {
      {
        Distribution d = matches.get(0);
        String matchName = d.getName();
        String matchVersion = d.getVersion();
        if (isDistributionDeinstallable(matchName, matchVersion)) {
          result = new String[] {matchName, matchVersion};
        } else {
          LogUtils.print_error("S_MATCH_NOT_DEINSTALLABLE", 
                               matchName, matchVersion);
        }
        return result;
      }
    } else if (size == 0) {
      // The error message depends on which filters the caller supplied, checked in the order
      // name+version, name only, version only, neither.
      if (distributionName != null && distributionVersion != null)
        LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION",
                             distributionName, distributionVersion, _oracleHome);
      else if (distributionName != null)
        LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION_NAME",
                             distributionName, _oracleHome);
      else if (distributionVersion != null)
        LogUtils.print_error("S_NO_MATCHING_DISTRIBUTION_VERSION",
                             distributionVersion, _oracleHome);
      else
        LogUtils.print_error("S_NO_DISTRIBUTION", _oracleHome);  
      return result;
    } else {
      // If more than one matching distribution and silent
      // then print an error message without any distributions.
      if (isSilent) {
        LogUtils.print_error("S_MULTIPLE_MATCHING_DISTRIBUTIONS", _oracleHome);
        return result;
      }
    }
    
    // More than one matching distribution and not silent:
    // let the user select one in the wizard.
    _logger.fine("Ignoring possibly invalid input: -distributionName "+
                 "\""+distributionName+"\"" + " -distributionVersion "+
                 "\""+distributionVersion+"\"");
    // Whatever the wizard returns is passed straight back to the caller. Null here also covers a
    // cancelled wizard or a wizard error.
    result = getDistributionToDeinstall(logLoc);
    if (result == null)
      LogUtils.print_error("S_NO_DISTRIBUTION", _oracleHome);  
    return result;
  }

  /**
   * The key names below must match the ones the wizard control file uses to read from and write to
   * the shared object store.
   */
  public static final String DEINSTALL_WCF = "wcf/nginst/deinstall.xml";
  public static final String ORACLE_HOME_KEY = "ORACLE_HOME";
  public static final String DISTRIBUTION_NAME_KEY = "DISTRIBUTION_NAME";
  public static final String DISTRIBUTION_VERSION_KEY = "DISTRIBUTION_VERSION";
  
  /**
   * Runs the deinstall wizard in GUI mode and waits for it to finish. It exchanges data through
   * `ObjectStoreManager`: the home goes in before the wizard starts, and the chosen name and
   * version are read back afterwards.
   */
  private String[] getDistributionToDeinstall(String logLoc) {


    ObjectStoreManager.getObjectStore().storeObject(ORACLE_HOME_KEY, 
                                                    _oracleHome);
    
    Map<String,String> wizardArgs = new HashMap<String,String>();
    
    // The log file argument is passed only when a location was given, so otherwise the wizard uses
    // its own default.
    if (logLoc != null) {
      _logger.finer("Using WizardController logfile: "+logLoc);
      wizardArgs.put(WizardConfiguration.LOGFILE.getName(), logLoc);
    }
    // Uses the effective level of the "com.oracle.cie" logger, taken from the nearest ancestor
    // when its own level is inherited.
    Logger levelLogger = _logger;
    while (levelLogger.getLevel() == null && levelLogger.getParent() != null)
      levelLogger = levelLogger.getParent();
    // The level is passed as its name, for example "FINER". When no ancestor has a level set, the
    // priority argument is left out.
    String logLevel = levelLogger.getLevel() == null ? null : levelLogger.getLevel().getName();
    _logger.finer("Using logLevel: "+logLevel);
    if (logLevel != null)
      wizardArgs.put(WizardConfiguration.LOGPRIORITY.getName(), logLevel);
    wizardArgs.put(WizardConfiguration.MODE.getName(), "gui");
    _logger.finer("Using Wizard Control File: "+DEINSTALL_WCF);
    wizardArgs.put(WizardConfiguration.CTRLFILE.getName(),
                   DEINSTALL_WCF);

    try {
      WizardCompletionCode wcc = 
        WizardController.invokeWizardAndWait(wizardArgs);
      _logger.finer("WizardCompletionCode="+wcc);
      // Any completion code other than NORMAL gives null, whatever the store holds.
      if (wcc != WizardCompletionCode.NORMAL)
        return null;
      String distributionName = 
        ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_NAME_KEY);
      String distributionVersion = 
        ObjectStoreManager.getObjectStore().getString(DISTRIBUTION_VERSION_KEY);
      _logger.finer("Got distributionName="+distributionName+"" +
                    " distributionVersion="+distributionVersion);
      // A selection counts only when both values are present and non-empty.
      if (StringUtil.isNullOrEmpty(distributionName) ||
          StringUtil.isNullOrEmpty(distributionVersion))
        return null;
      else
        return new String[] {distributionName, distributionVersion};
    } catch (Exception e) {
      _logger.finer("Unable to determine a distribution to deinstall: "+
                    e.getMessage());
      _logger.finer(StringUtil.getStackTrace(e));
      return null;
    }
  }

  /**
   * Returns the helper's own list, not a copy, so changes made by a caller affect every later user
   * of this helper.
   */
  public List<Distribution> getInstalledDistributions() {
    return _distributions;
  }

  public boolean isDistributionDeinstallable(String distributionName,
                                             String distributionVersion) {
    // A null or empty name or version returns false straight away, without running validation or
    // caching anything.
    if (StringUtil.isNullOrEmpty(distributionName) || 
        StringUtil.isNullOrEmpty(distributionVersion))
      return false;
    
    QuickReference ref = 
      new QuickReference(distributionName, distributionVersion);
    return isDistributionDeinstallable(ref);
  }

  /**
   * Validates a distribution on first request and caches the answer, so later calls for the same
   * reference only do a map lookup. This method is also the only place that fills
   * `_distributionDependents`.
   */
  private boolean isDistributionDeinstallable(QuickReference ref) {
    Boolean val = _isDeinstallable.get(ref);
    _logger.finer("isDistributionDeinstallable ref="+ref.toString()+
                  " val="+val);
    if (val == null) {
      // Pessimistic default: any failure during validation means the
      // distribution is treated as not deinstallable.
      val = false;
      try {
        DistributionDeInstallationSession session = 
            new DistributionDeInstallationSession(new File(_oracleHome), ref);
        session.validateDeInstallation();
        val = true;
        // An empty set records "no dependents", so `getDistributionDependents` can tell a
        // validated distribution apart from one that was never validated.
        _distributionDependents.put(ref, new HashSet<Distribution>());
      } catch (GdrException ge) {
        _logger.finer(StringUtil.getStackTrace(ge));
      } catch (DependencyException de) {
        _logger.finer(StringUtil.getStackTrace(de));
        HashSet<Distribution> dependents = null;
        _logger.finer("Caching dependents of "+ref.toString());
        // This call can return null, and null is stored as the value. A later map lookup then
        // cannot tell that apart from a missing entry.
        dependents = computeDistributionDependents(de, ref);
        _distributionDependents.put(ref, dependents);
      } catch (IOException ioe) {
        _logger.finer(StringUtil.getStackTrace(ioe));
      } catch (DataHandlerException dhe) {
        _logger.finer(StringUtil.getStackTrace(dhe));
      }
      // The result is cached even after IO or data errors, so a failed check is not retried for
      // the rest of this helper's life.
      _isDeinstallable.put(ref, val);
    }
    _logger.finer("isDistributionDeinstallable distribution="+ref.toString()+
                  " result="+val);
    return val;
  }

  /**
   * Get a list of installed featuresets involved in the conflicts
   * @param exc The FeatureSelectionConflictException
   * @return list of conflicting FeatureSet, or null on an inventory error
   */
  private List<FeatureSet> getConflicts(FeatureSelectionConflictException exc) {
    // Turns each of the four conflict categories into installed `FeatureSet` objects. A featureset
    // can appear in more than one category, so the list may hold duplicates; the caller puts them
    // into a set. Any `InventoryException` discards the results gathered so far and returns null.
    _logger.finer("getConflicts from FeatureSelectionConflictException "+
                  exc.getMessage());

    Collection<TVertex> conflicts = null;
    ArrayList<FeatureSet> result = new ArrayList<FeatureSet>();

    try {
      conflicts = exc.getInstalledConflicts();
      if (conflicts != null) {
        for (TVertex v : conflicts) {
          _logger.finer("Found installed conflict "+v.toString());
          // Installed featuresets that conflict with the current selection.
          com.oracle.cie.gdr.dao.ftr.FeatureSet item = 
            (com.oracle.cie.gdr.dao.ftr.FeatureSet)
              v.getKey(com.oracle.cie.gdr.dao.ftr.FeatureSet.class).getItem();
          FeatureSet fs =
            _inventory.getInstalledFeatureSet(item.getName(), item.getVersion());
          // A conflict with no matching installed featureset is logged as severe and skipped, so
          // the list can be shorter than the total number of conflicts.
          if (fs == null) {
            _logger.severe("Found installed conflict but no "+
                           "corresponding installed featureset: "+
                           item.toString());
            continue;
          }
          result.add(fs);
        }
      }
      conflicts = exc.getPrereqsConflictingWithInstalled();
      if (conflicts != null) {
        for (TVertex v : conflicts) {
          _logger.finer("Found prereq conflicting with installed "+
                        v.toString());
          com.oracle.cie.gdr.dao.ftr.FeatureSet item = 
            (com.oracle.cie.gdr.dao.ftr.FeatureSet)
              v.getKey(com.oracle.cie.gdr.dao.ftr.FeatureSet.class).getItem();
          FeatureSet fs = 
            _inventory.getInstalledFeatureSet(item.getName(), item.getVersion());
          if (fs == null) {
            _logger.severe("Found prereq conflicting with installed "+
                           "but no corresponding installed featureset: "+
                           item.toString());
            continue;
          }
          result.add(fs);
        }
      }
      conflicts = exc.getSelfConflicts();
      if (conflicts != null) {
        for (TVertex v : conflicts) {
          _logger.finer("Found self conflict="+v.toString());
          com.oracle.cie.gdr.dao.ftr.FeatureSet item = 
            (com.oracle.cie.gdr.dao.ftr.FeatureSet)
              v.getKey(com.oracle.cie.gdr.dao.ftr.FeatureSet.class).getItem();
          FeatureSet fs = 
            _inventory.getInstalledFeatureSet(item.getName(), item.getVersion());
          if (fs == null) {
            _logger.severe("Found self conflict but no corresponding installed featureset: "+
                           item.toString());
            continue;
          }
          result.add(fs);
        }
      }
      conflicts = exc.getUnresolvedPrereqs();
      if (conflicts != null) {
        for (TVertex v : conflicts) {
          _logger.finer("Found unresolved prereq conflict="+
                        v.toString());
          // Unresolved prerequisites carry no featureset item. Their name and version come from
          // the `VKey`'s unresolved dependency instead.
          String name = ((VKey)v.getKey()).getUnresolvedDep().getName();
          String version = 
            ((VKey)v.getKey()).getVersionDetails(((VKey)v.getKey()).getUnresolvedDep());
          FeatureSet fs = _inventory.getInstalledFeatureSet(name, version);
          if (fs == null) {
            _logger.severe("Found unresolved prereq conflict but no " +
                           "corresponding installed featureset: "+
                           name+" "+version);
            continue;
          }
          result.add(fs);
        }
      }
      return result;
    } catch (InventoryException e) {
      _logger.finer(StringUtil.getStackTrace(e));
      return null;
    }
  }

  /**
   * Compute the list of distributions that depend on the input distribution
   * based on the input DependencyException
   * @param de - the DependencyException that occurred
   * @param ref - The QuickReference of the distribution that 
   *              caused the DependencyException
   * @return result list of distribution that depends on the input distribution
   *         or null if it cannot be determined.
   */
  private HashSet<Distribution> 
    computeDistributionDependents(DependencyException de, QuickReference ref) {

    // Only a `FeatureSelectionConflictException` can be turned into dependents. Any other
    // `DependencyException` subtype, and any exception thrown while resolving, leads to null.
    String msg = de.getMessage();
    _logger.finer("computeDistributionDependents: de="+de.toString()+
                  " msg="+msg+
                  " current selection="+ref.toString());

    try {
      if (de instanceof FeatureSelectionConflictException) {
        List<FeatureSet> conflicts = 
            getConflicts((FeatureSelectionConflictException)de);
        if (conflicts == null)
          return null;

        HashSet<Distribution> result = new HashSet<Distribution>();
        for (FeatureSet fs : conflicts) {
          _logger.finer("Getting installed distributions that include FeatureSet "+ 
                        fs.toString());
          Collection<Distribution> dists = _inventory.getInstalledDistributions(fs);
          // Adding to a `HashSet` collapses a distribution reached through several conflicting
          // featuresets into one entry.
          result.addAll(dists);
          if (_logger.isLoggable(Level.FINER)) {
            StringBuffer sb =
              new StringBuffer("Found " + dists.size() + 
                               " distributions that include featureset ");
            sb.append(fs.toString()).append(": ");
            for (Distribution d : dists)
              sb.append(d.toString()).append(",");
            // Cuts off the last character, which is the trailing comma. When the featureset is in
            // no distribution, it cuts the space after ": " instead.
            _logger.finer(sb.substring(0, sb.length()-1));
          }
        }
        return result;
      } else {
        _logger.warning("Cannot compute dependents based on exception: "+ 
                        de.toString());
      }
    } catch (Exception any) {
      _logger.finer("Cannot determine dependents of "+ref.toString());
      _logger.finer(StringUtil.getStackTrace(any));
    }
    return null;
  }

  /**
   * Returns the `toString` form of each of the distribution's featuresets that the inventory
   * reports as installed. A null distribution gives an empty list, while an inventory error gives
   * null and drops any partial results.
   */
  public List<String> getInstalledFeatureSets(Distribution distribution) {
    ArrayList<String> result = new ArrayList<String>();
    if (distribution != null) {
      try {
        for (FeatureSet fs : distribution.getFeatureSets()) {
          if (_inventory.isFeatureSetinstalled(fs.getName(), fs.getVersion()))
            result.add(fs.toString());
        }
      } catch (InventoryException ie) {
        _logger.finer("Caught "+ie.getMessage());
        return null;
      }
    }
    return result;
  }
  
  /**
   * Get the set of distributions that depend on the  input distribution.
   * 
   * Firstly, Check input distribution not null.
   * Then, check to See if the distribution is already in the map
   *       If distribution is in key, then return it        
   * Else
   *    Check if distribution can be deinstalled and map it
   *    If distributions are returned then map it
   *
   * @param distribution - input distribution
   * @return set of distributions that depends on input distribution
   * @throws IllegalArgumentException
   */
  public HashSet<Distribution>
    getDistributionDependents(Distribution distribution) {
    if (distribution == null)
      throw new IllegalArgumentException("Distribution is null");
    // The cached set itself is returned, so changes made by a caller alter what later calls see.
    _logger.finer("getDistributionDependents "+distribution.toString());
    QuickReference ref = 
      new QuickReference(distribution.getName(), distribution.getVersion());
    HashSet<Distribution> result = _distributionDependents.get(ref);
    if (result == null) {
      // Called only to fill the dependents cache as a side effect; its boolean result is not
      // needed here.
      isDistributionDeinstallable(ref);
      result = _distributionDependents.get(ref);
      if (result == null) {
        _logger.finer("Dependents of "+ref.toString()+" is null");
      }
    }
    return result;
  }

  /**
   * A null or empty filter matches everything, so with both missing every installed distribution
   * is returned. For example, filters ("A", "") over A 1.0, A 2.0 and B 1.0 return both A entries.
   */
  private static List<Distribution> getMatchingDistributions(List<Distribution> dists,
                                                             String distributionName,
                                                             String distributionVersion) {
    List<Distribution> result = new ArrayList<Distribution>();
    boolean noName = StringUtil.isNullOrEmpty(distributionName);
    boolean noVersion = StringUtil.isNullOrEmpty(distributionVersion);
    for (Distribution dist : dists) {
      if (!noName && !dist.getName().equals(distributionName))
        continue;
      if (!noVersion && !dist.getVersion().equals(distributionVersion))
        continue;

      // Found a match. Might be more than one match!
      result.add(dist);
    }
    return result;
  }

  
  
  /**
   * Command-line check that prints each installed distribution of the given home, whether it can
   * be deinstalled, and, for those that cannot, the cached dependents read straight from the
   * private map.
   */
  public static void main(String[] args) {
    if (args.length == 0) {
      System.err.println("Usage: PostInstallHelperImpl <Oracle Home>");
      System.exit(1);
    }
    String oracleHome = args[0];

    try {
      PostInstallHelperImpl helper = 
        PostInstallHelperImpl.getPostInstallHelperImpl(oracleHome);
    
      List<Distribution> dists = helper.getInstalledDistributions();

      System.out.println("\nDistributions:");
      for (Distribution d : dists) {
        String name = d.getName();
        String version = d.getVersion();
        try {
          boolean isDeinstallable = helper.isDistributionDeinstallable(name, version);
          System.out.println("   " + d.toString()+"  isDeinstallable="+isDeinstallable);
          if (!isDeinstallable) {
            System.out.println("   Dependents of " + d.toString());
            HashSet<Distribution> deps = 
              helper._distributionDependents.get(new QuickReference(name, version));
            // When the cached dependents are null, this loop throws. The inner catch prints the
            // exception and moves on to the next distribution.
            for (Distribution dep : deps) {
              System.out.println("        "+dep.toString());
            }
            if (deps.size() == 0)
              System.out.println("        No dependents");
          }
        } catch (Exception e) {
          System.out.println("Caught "+e);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("Caught "+e);
    }
  }

}
