/*
 * Keeps process-wide, in-memory lookup tables that map inventory identities to artifacts already
 * built from them: homes, components, distributions, feature sets, patches and label-map
 * components. Callers reach the single shared instance through getInstance, store artifacts with
 * the put methods and read them back with the matching get methods. Each artifact is keyed by its
 * owner (a metadata home or a repository) plus its name and version, or by patch id for patches. A
 * static switch turns storing on or off for every caller at once, but reads are never gated by it.
 * clearCache empties all six maps and is the only way entries are removed.
 */
package com.oracle.cie.gdr.external.impl;

import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.external.Component;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.FeatureSet;
import com.oracle.cie.gdr.external.InventoryException;
import com.oracle.cie.gdr.external.LabelMapComponent;
import com.oracle.cie.gdr.external.Patch;
import com.oracle.cie.rest.Repository;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The InventoryCache contains maps of artifacts built from the inventory.
 * <br>
 * This cache should be cleared when the inventory is updated.
 */
public class InventoryCache {

  /**
   * Homes are keyed directly by their metadata home, so MetaDataHome equality decides hits, and
   * putting the same metadata home again replaces the earlier Home.
   */
  private Map<MetaDataHome, Home> _homeCache =
    new LinkedHashMap<MetaDataHome, Home>();

  /**
   * Holds entries from both putComponent overloads in one map; an entry stored under a repository
   * key is never found by a metadata-home lookup with the same name and version, because the key
   * compares both owner fields.
   */
  private Map<InventoryArtifactKey, Component> _componentCache =
    new LinkedHashMap<InventoryArtifactKey, Component>();

  private Map<InventoryArtifactKey, Distribution> _distributionCache =
    new LinkedHashMap<InventoryArtifactKey, Distribution>();

  private Map<InventoryArtifactKey, FeatureSet> _featureSetCache =
    new LinkedHashMap<InventoryArtifactKey, FeatureSet>();

  /**
   * Patch keys carry the patch id in the name slot and a null version.
   */
  private Map<InventoryArtifactKey, Patch> _patchCache =
    new LinkedHashMap<InventoryArtifactKey, Patch>();

  private Map<InventoryArtifactKey, LabelMapComponent> _labelMapComponentCache =
    new LinkedHashMap<InventoryArtifactKey, LabelMapComponent>();

  /**
   * Static rather than per-instance, so disableCache affects every caller of the shared instance;
   * it only stops puts, while gets keep answering from whatever was stored before.
   */
  private static boolean _enableCache = true;

  /**
   * Created eagerly during class initialization; the private constructor makes this the only
   * instance.
   */
  private static final InventoryCache _instance = new InventoryCache();

  private InventoryCache() {
    //No-op
  }

  public static InventoryCache getInstance() {
    return _instance;
  }

  public static void enableCache() {
    _enableCache = true;
  }

  /**
   * Disabling clears nothing; call clearCache as well if earlier entries must not be served.
   */
  public static void disableCache() {
    _enableCache = false;
  }

  /**
   * This utility method is provided to clear the artifact caches
   * after an update to the inventory.
   */
  public void clearCache() {
    _homeCache.clear();
    _componentCache.clear();
    _distributionCache.clear();
    _featureSetCache.clear();
    _patchCache.clear();
    _labelMapComponentCache.clear();
  }

  public void putHome(MetaDataHome metaDataHome, Home home) throws InventoryException {

    // While caching is disabled the call returns silently and skips even the null checks, so null
    // arguments raise InventoryException only when caching is on.
    if (_enableCache) {
      if (null == metaDataHome || null == home) {
        throw new InventoryException("The meta-data home and home are required.");
      }

      _homeCache.put(metaDataHome, home);
    }
  }

  /**
   * Returns null on a miss; a null argument throws whether or not caching is enabled.
   */
  public Home getHome(MetaDataHome metaDataHome) throws InventoryException {

    if (null == metaDataHome) {
      throw new InventoryException("The meta-data home is required.");
    }

    Home result = _homeCache.get(metaDataHome);
    return result;
  }

  public void putComponent(MetaDataHome metaDataHome, Component component) throws InventoryException {

    if (_enableCache) {

      if (null == metaDataHome || null == component) {
        throw new InventoryException("The meta-data home and component are required.");
      }

      // The key takes name and version from the component itself, so storing two components with
      // the same name and version under one metadata home keeps only the later one.
      _componentCache.put(new InventoryArtifactKey(metaDataHome, component.getName(), component.getVersion()),
                          component);
    }
  }

  public void putComponent(Repository repository, Component component) throws InventoryException {

    if (_enableCache) {

      if (null == repository || null == component) {
        throw new InventoryException("The repository and component are required.");
      }

      _componentCache.put(new InventoryArtifactKey(repository, component.getName(), component.getVersion()),
                          component);
    }
  }

  /**
   * Name and version must equal what the stored component reported at put time; for example, a
   * component whose getName is "x" and getVersion is "1.0" is reachable only as ("x", "1.0") under
   * that metadata home.
   */
  public Component getComponent(MetaDataHome metaDataHome, String name, String version) throws InventoryException {

    if(null == metaDataHome || null == name || null == version) {
      throw new InventoryException("The meta-data home, name and version for the component are required.");
    }

    Component result = _componentCache.get(new InventoryArtifactKey(metaDataHome, name, version));
    return result;
  }

  public Component getComponent(Repository repository, String name, String version) throws InventoryException {

    if(null == repository || null == name || null == version) {
      throw new InventoryException("The repository, name and version for the component are required.");
    }

    Component result = _componentCache.get(new InventoryArtifactKey(repository, name, version));
    return result;
  }

  public void putLabelMapComponent(MetaDataHome metaDataHome, LabelMapComponent labelMapComponent) throws InventoryException {

    if (_enableCache) {

      if (null == metaDataHome || null == labelMapComponent) {
        throw new InventoryException("The meta-data home and label map are required.");
      }

      // Label-map components have their own map, so a label-map component and a component with the
      // same owner, name and version do not collide.
      _labelMapComponentCache.put(new InventoryArtifactKey(metaDataHome, labelMapComponent.getName(), labelMapComponent.getVersion()),
                                  labelMapComponent);
    }
  }

  public LabelMapComponent getLabelMapComponent(MetaDataHome metaDataHome, String name, String version) throws InventoryException {

    if(null == metaDataHome || null == name || null == version) {
      throw new InventoryException("The metaDataHome, name and version for the component are required.");
    }

    LabelMapComponent result = _labelMapComponentCache.get(new InventoryArtifactKey(metaDataHome, name, version));
    return result;
  }

  public void putDistribution(MetaDataHome metaDataHome, Distribution distribution) throws InventoryException {

    if (_enableCache) {
      if (null == metaDataHome || null == distribution) {
        throw new InventoryException("The meta-data home and distribution are required.");
      }

      _distributionCache.put(new InventoryArtifactKey(metaDataHome, distribution.getName(), distribution.getVersion()),
                             distribution);
    }
  }

  /**
   * Mirrors the metadata-home overload but builds a repository key; both overloads share
   * _distributionCache.
   */
  public void putDistribution(Repository repository, Distribution distribution) throws InventoryException {

    if (_enableCache) {
      if (null == repository || null == distribution) {
        throw new InventoryException("The repository and distribution are required.");
      }

      _distributionCache.put(new InventoryArtifactKey(repository, distribution.getName(), distribution.getVersion()),
                             distribution);
    }
  }

  public Distribution getDistribution(MetaDataHome metaDataHome, String name, String version) throws InventoryException {

    if(null == metaDataHome || null == name || null == version) {
      throw new InventoryException("The meta-data home, name and version for the component are required.");
    }

    Distribution result = _distributionCache.get(new InventoryArtifactKey(metaDataHome, name, version));
    return result;
  }

  public Distribution getDistribution(Repository repository, String name, String version) throws InventoryException {

    if(null == repository || null == name || null == version) {
      throw new InventoryException("The repository, name and version for the component are required.");
    }

    Distribution result = _distributionCache.get(new InventoryArtifactKey(repository, name, version));
    return result;
  }

  public void putFeatureSet(MetaDataHome metaDataHome, FeatureSet featureSet) throws InventoryException {

    if (_enableCache) {
      if (null == metaDataHome || null == featureSet) {
        throw new InventoryException("The meta-data home and feature Set are required.");
      }

      _featureSetCache.put(new InventoryArtifactKey(metaDataHome, featureSet.getName(), featureSet.getVersion()),
                           featureSet);
    }
  }

  public void putFeatureSet(Repository repository, FeatureSet featureSet) throws InventoryException {

    if (_enableCache) {
      if (null == repository || null == featureSet) {
        throw new InventoryException("The repository and feature Set are required.");
      }

      _featureSetCache.put(new InventoryArtifactKey(repository, featureSet.getName(), featureSet.getVersion()),
                           featureSet);
    }
  }

  public FeatureSet getFeatureSet(MetaDataHome metaDataHome, String name, String version) throws InventoryException {

    if(null == metaDataHome || null == name || null == version) {
      throw new InventoryException("The meta-data home, name and version for the component are required.");
    }

    FeatureSet result = _featureSetCache.get(new InventoryArtifactKey(metaDataHome, name, version));
    return result;
  }

  public FeatureSet getFeatureSet(Repository repository, String name, String version) throws InventoryException {

    if(null == repository || null == name || null == version) {
      throw new InventoryException("The repository, name and version for the component are required.");
    }

    FeatureSet result = _featureSetCache.get(new InventoryArtifactKey(repository, name, version));
    return result;
  }

  public void putPatch(MetaDataHome metaDataHome, Patch patch) throws InventoryException {

    if (_enableCache) {
      if (null == metaDataHome || null == patch) {
        throw new InventoryException("The meta-data home and patch are required.");
      }

      // Passes null as the version so that getPatch, which also passes null, builds an equal key.
      _patchCache.put(new InventoryArtifactKey(metaDataHome, patch.getPatchId(), null), patch);
    }
  }

  /**
   * Patches can only be looked up by metadata home; there is no repository overload.
   */
  public Patch getPatch(MetaDataHome metaDataHome, String patchId) throws InventoryException {

    if(null == metaDataHome || null == patchId) {
      throw new InventoryException("The meta-data home, name and version for the patch are required.");
    }

    Patch result = _patchCache.get(new InventoryArtifactKey(metaDataHome, patchId, null));
    return result;
  }


  /**
   * Composite key for an artifact: its owner, set through exactly one of the two constructors,
   * plus its name and version.
   */
  private static class InventoryArtifactKey {

    MetaDataHome _metaDataHome;
    Repository _repository;
    String _artifactName;
    String _artifactVersion;

    /**
     * Leaves _repository null, which is what keeps these keys apart from repository keys in
     * equals.
     */
    private InventoryArtifactKey(MetaDataHome metaDataHome, String artifactName, String artifactVersion) {
      _metaDataHome = metaDataHome;
      _artifactName = artifactName;
      _artifactVersion = artifactVersion;
    }

    private InventoryArtifactKey(Repository repository, String artifactName, String artifactVersion) {
      _repository = repository;
      _artifactName = artifactName;
      _artifactVersion = artifactVersion;
    }

    @Override
    public boolean equals(Object o) {
      // Rejects null and foreign types before any field is read.
      if (!(o instanceof InventoryArtifactKey)) {
        return false;
      }

      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      InventoryArtifactKey that = (InventoryArtifactKey) o;

      // Names and versions compare with null-safe equality, so two patch keys with null versions
      // are equal when their ids and owners match.
      if (_artifactName != null ? !_artifactName.equals(that._artifactName) : that._artifactName != null) return false;
      if (_artifactVersion != null ? !_artifactVersion.equals(that._artifactVersion) : that._artifactVersion != null)
        return false;
      // Both owner fields must match, which keeps a metadata-home key and a repository key with
      // the same name and version distinct.
      if (!((_metaDataHome != null ? _metaDataHome.equals(that._metaDataHome) : that._metaDataHome == null)
          && (_repository != null ? _repository.equals(that._repository) : that._repository == null))) return false;

      return true;
    }

    @Override
    public int hashCode() {
      // The hash leaves out _repository but stays consistent with equals, since equal keys still
      // hash alike; repository keys therefore hash only by name and version, e.g. name "x",
      // version "1.0" in any repository gives 31 * "x".hashCode() + "1.0".hashCode().
      int result = _metaDataHome != null ? _metaDataHome.hashCode() : 0;
      result = 31 * result + (_artifactName != null ? _artifactName.hashCode() : 0);
      result = 31 * result + (_artifactVersion != null ? _artifactVersion.hashCode() : 0);
      return result;
    }
  }
}
