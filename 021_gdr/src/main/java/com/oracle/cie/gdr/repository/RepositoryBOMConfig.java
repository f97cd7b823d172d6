/*
 * Parses a Properties object into repository settings once, in the constructor. A comma-separated
 * REPOSITORIES value becomes a list of REST Repository objects, FEATURESETS becomes an ordered set
 * of FeatureSetReference through RepositoryUtils name/version parsing, and CACHE_REPO becomes a
 * File. Each field stays null when its key is absent, and the getters return the fields as they
 * are. getRepoCommonConfig combines the repositories, the cache location and the full Properties
 * into a RepoCommonConfig.
 */
package com.oracle.cie.gdr.repository;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.repository.common.RepositoryUtils;
import com.oracle.cie.repository.common.config.RepoCommonConfig;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class RepositoryBOMConfig {

  private Properties _props;
  private List<Repository> _repositories;
  private Set<FeatureSetReference> _featuresets;
  /**
   * Stays null unless CACHE_REPO is present; it is handed to createRepoCommonConfig as it is.
   */
  private File _cacheRepo = null;

  private enum PropertyKey {
    FEATURESETS,
    REPOSITORIES,
    CACHE_REPO
  }

  private static final PropertyKey[] ConfigurationProperties = {PropertyKey.FEATURESETS, PropertyKey.REPOSITORIES, PropertyKey.CACHE_REPO};
  /**
   * Maps each constant's exact name, such as "REPOSITORIES", to the constant, so the property keys
   * must match case-sensitively; "repositories" would be skipped.
   */
  private static HashMap<String, PropertyKey> validConfigurationProperties = new HashMap<String, PropertyKey>();
  
  static {
    for (PropertyKey propKey : ConfigurationProperties) {
      validConfigurationProperties.put(propKey.name(), propKey);
    }
  }

  public RepositoryBOMConfig(Properties properties) throws RepositoryCommonException {
    _props = properties;
    createDepGenConfig();
  }

  private void createDepGenConfig() throws RepositoryCommonException {
    
    // Keys missing from the map are skipped silently. Each recognised key fills a different field,
    // so iteration order does not matter.
    Set<String> propNames = _props.stringPropertyNames();
    for (String propName : propNames) {
      if (validConfigurationProperties.containsKey(propName)) {
        PropertyKey propKey = validConfigurationProperties.get(propName);
        String propValue = _props.getProperty(propName);
        switch (propKey) {
        case REPOSITORIES: {
          _repositories = processRepositories(propValue);
          break;
        }
        case FEATURESETS: {
          _featuresets = processFeatureSetRefs(propValue);
          break;
        }
        case CACHE_REPO: {
          // Only the surrounding whitespace is trimmed; the path is not checked for existence
          // here.
          _cacheRepo = new File(propValue.trim()); 
          break;
        }
        default: {
         // Nothing to do for unknown property key.
        }
        }
      }
    }
  }

  private List<Repository> processRepositories(String repos) throws RepositoryCommonException {

    List<Repository> repositories = new ArrayList<Repository>();
    // A REPOSITORIES key whose value is empty makes the constructor fail, rather than producing an
    // empty list.
    if (StringUtil.isNullOrEmpty(repos, true)) {
      throw new RepositoryCommonException("Unable to parse null/empty repositories string.");
    }
    // Example: "a, b" splits into "a" and " b", which become two repositories after trimming. "a,"
    // gives one repository, because String.split drops trailing empty strings.
    String[] reposList = repos.split(",");
    for (String repo : reposList) {
      repositories.add(RestFactory.getRepository(null, repo.trim(), null, null));
    }
    
    return repositories;
  }

  private Set<FeatureSetReference> processFeatureSetRefs(String features) throws RepositoryCommonException {

    Collection<String[]> nameVersions = RepositoryUtils.parseNameVersionString(features);
    Set<FeatureSetReference> featureSetRefs = new LinkedHashSet<FeatureSetReference>();
    for (String[] nameVersion : nameVersions) {

      // Each parsed entry is read as name at index 0 and version at index 1. LinkedHashSet keeps
      // the configured order and drops duplicates, as FeatureSetReference equality defines them.
      featureSetRefs.add(new FeatureSetReference(nameVersion[0], nameVersion[1]));
    }

    return featureSetRefs;
  }

  public RepoCommonConfig getRepoCommonConfig() 
         throws RestException, RepositoryCommonException {

    // The whole Properties object is passed, not only the three keys. _repositories is null here
    // if REPOSITORIES was never given.
    return RepoCommonConfig.createRepoCommonConfig(_repositories, _cacheRepo, _props, null);
  }

  public Set<FeatureSetReference> getFeaturesets() {

    return _featuresets;
  }

  public List<Repository> getRepositories() {

    return _repositories;
  }
}
