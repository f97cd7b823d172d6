/*
 * Process-wide singleton that turns "$"-prefixed version tokens into concrete version strings.
 * configure must be called first; until then replaceVersionToken returns its input unchanged. If
 * the release was given as "release:version", that version answers every token. Otherwise the
 * first lookup finds the latest release-version-def XML artifact for the release, fetches it into
 * the cache if it is not already local, and parses it with ReleaseVersionHelper. The resulting
 * token list is kept for all later calls.
 */
package com.oracle.cie.gdr.repository;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.gdr.dao.rvd.ReleaseVersion;
import com.oracle.cie.gdr.helpers.ReleaseVersionHelper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.repository.common.config.RepoCommonConfig;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestFactory;
import com.oracle.cie.rest.RestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepositoryReleaseVersionResolver {

  private RepoCommonConfig _repoCommon;
  /**
   * Loaded lazily, and only once. configure does not clear it, so after reconfiguring with another
   * release the earlier list is still used.
   */
  private List<ReleaseVersion> releaseVersions; 
  private RestHandler _restHandler;
  private String _release;
  /**
   * Created when the class loads, so getInstance returns this object.
   */
  private static RepositoryReleaseVersionResolver _instance = new RepositoryReleaseVersionResolver();
  private boolean _isConfigured;
  private String _version;
  
  private RepositoryReleaseVersionResolver() {
    _restHandler = RestFactory.getRestHandler();
    _isConfigured = false;
  }
  
  public void configure(String relVersion, String localRepoLoc, String remoteRepoLoc)
                         throws RestException, RepositoryCommonException {
    
    // Remote repositories come from a comma-separated string, and the local repository is given as
    // a location string.
    configure(relVersion,
              RepoCommonConfig.createRepoCommonConfig(createRemoteRepositories(remoteRepoLoc), localRepoLoc, null, null));
  }
  
  public void configure(String relVersion, RepoCommonConfig repoCommon) {
    _release = relVersion;
    _repoCommon = repoCommon; 
    _isConfigured = true;
    // Example: "R:1.2" sets _version to "1.2", while _release keeps the full "R:1.2". "R" or
    // "a:b:c" leave _version null, so tokens are looked up.
    _version = getOverrideVersion(relVersion);
  }

  private String getOverrideVersion(String relVersion) {
    String version = null;
    String[] values = relVersion.split(":");
    if (values.length == 2) {
      version = values[1];
    }

    return version;
  }
  
  public static RepositoryReleaseVersionResolver getInstance() {
    
    if (_instance == null) {
      _instance = new RepositoryReleaseVersionResolver();
    }
    return _instance;
  }
  
  private static List<Repository> createRemoteRepositories(String repos) {
    
    List<Repository> repositories = new ArrayList<Repository>();
    // A null or empty string yields an empty list, not an error. Locations are not trimmed here.
    if (!StringUtil.isNullOrEmpty(repos, true)) {
      String[] locations = repos.split(",");
      for (String location : locations) {
        repositories.add(RestFactory.getRepository(null, location, null, null));
      }
    }
    
    return repositories;
  }
  
  private void load() throws GdrException {

    try {
      // This guard makes the artifact search, download and parse happen only on the first call.
      if (releaseVersions == null) {
        
        Artifact releaseVersionDefs = retrieveLatestArtifact("com.oracle.cie.gdr.version", "release-version-def", _release, "xml");
        if (releaseVersionDefs == null) {
          throw new GdrException("There are no release-version-definitions to process for release: " + _release);
        }
        
        // The local cache location is checked first, and remote retrieval happens only when that
        // file is missing.
        File file = releaseVersionDefs.getLocalLocation(_repoCommon.getCacheRepository().getCacheLocation());
        if (!file.exists()) {
        	file = _restHandler.retrieveArtifact(releaseVersionDefs, _repoCommon.getRemoteRepositories(), _repoCommon.getCacheRepository(), true);
                if (!file.exists()) {
                    throw new GdrException("Unable to locate artifact: " + releaseVersionDefs.toString());
                }
        }
        
        releaseVersions = ReleaseVersionHelper.getInstance().getReleaseVersion(file).getReleaseVersions().getReleaseVersions();
      }
    } catch (Exception e) {
      // Every failure, including the GdrExceptions thrown above, is wrapped with the release name.
      throw new GdrException("Failed to load release versions for " + _release, e);
    }
  }
  
  /**
   * Retrieves the latest release-version-def Artifact from the configured repositories,
   * searching with the given version followed by the wildcard "-*".
   * 
   * @param groupId group identifier used for the search
   * @param artifactId artifact identifier used for the search
   * @param version base version; "-*" is appended for the search
   * @param packaging packaging type of the artifact
   * @return instance of Artifact of latest version of artifact found
   * @throws RestException if error in communicating with repository server
   */
  protected Artifact retrieveLatestArtifact(String groupId, String artifactId, String version, String packaging) throws RestException {
    
    // getRepositories returns an array, which is wrapped so it can be passed as a List.
    List<Repository> repositories = Arrays.asList(_repoCommon.getRepositories());
    // Example: release "R" searches for versions matching "R-*" and gets back the latest match.
    Version latestVersion = _restHandler.latestVersionSearch(groupId, artifactId, version + "-*", repositories);
    
    // The artifact is built from the version found, using the same coordinates that load passes
    // in.
    return DependencyManagementFactory.getInstance().getArtifact("com.oracle.cie.gdr.version", "release-version-def", latestVersion, "xml");
  }
  
  public String getTokenValue(String token) throws GdrException {
    
	  //if the release was given as release:version, the version overrides any token lookup
	  if (_version != null) {
		  return _version;
	  }
	  
	  load();
	  
	  // Drops the first character, the "$" marker, so "$X" is matched against the token "X".
	  token = token.substring(1);
      for (ReleaseVersion rVersion : releaseVersions) {
        if (rVersion.getToken().equals(token)) {
          return rVersion.getValue();
        }
      }

      // An unknown token yields null, and replaceVersionToken passes that null on to its caller.
      return null;
  }

  public String replaceVersionToken(String rdId)
         throws GdrException {
    
    // A replacement happens only when rdId is non-empty, the resolver is configured and rdId
    // starts with "$". For example, "1.2" is returned unchanged.
    if (!(StringUtil.isNullOrEmpty(rdId) || !isConfigured() || !rdId.startsWith("$"))) {
      try {
        rdId = getTokenValue(rdId);
      }
      catch (Exception e) {
        // GdrExceptions from the lookup are wrapped in a further GdrException.
        throw new GdrException(e);
      }
    }
    
    return rdId;
  }

  public boolean isConfigured() {
    
    return _isConfigured;
  }
}
