/*
 * Picks the version of an artifact to build against in three stages. Unless the resolver was told
 * to use the latest, the first version pinned by a consumption module's dependencies wins. After
 * that, an explicit version that is not a keyword is parsed directly. Otherwise the
 * NextGenHelper's REST handler searches the configured repositories for the latest version,
 * narrowed by a base-version prefix when one is given. An empty search or a REST failure becomes a
 * RepositoryVersionResolverException.
 */
package com.oracle.cie.repository.resolver;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Module;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.repository.common.NextGenHelper;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestException;

import java.util.Arrays;
import java.util.List;

/**
 * Decides which version of an artifact to use: the version a consumption module fixes for it,
 * else the version asked for, else (no version, a version keyword, or always when told to use the
 * latest) the latest version in the repositories, within the base version when one is given.
 */
public class RepositoryVersionResolver
{
  /** Version values that ask for the latest version. */
  public static final List<String> VERSION_KEYWORDS = Arrays.asList("LATEST", "RELEASE");

  private final NextGenHelper _nextGenHelper;
  private final Repository[] _repositories;
  private final List<Module> _consumptionModules;
  private final boolean _useLatest;

  public RepositoryVersionResolver(NextGenHelper nextGenHelper, Repository[] repositories,
                                   List<Module> consumptionModules, boolean useLatest)
    throws RepositoryVersionResolverException
  {
    // Rejecting a null or empty array here means the latest-version search is never handed an
    // empty repository list.
    if (repositories == null || repositories.length == 0)
      throw new RepositoryVersionResolverException("No repositories to resolve versions in.");
    _nextGenHelper = nextGenHelper;
    _repositories = repositories;
    _consumptionModules = consumptionModules;
    _useLatest = useLatest;
  }

  public Repository[] getRepositories()
  {
    return _repositories;
  }

  public Version getBuildArtifactVersion(String group, String artifact, String version, String baseVersion,
                                         String type, String classifier)
    throws RepositoryCommonException
  {
    return getBuildArtifactVersion(group, artifact, version, false, baseVersion, type, classifier);
  }

  /**
   * @param ignoreVersionKeywords take the version literally even when it is a keyword
   */
  public Version getBuildArtifactVersion(String group, String artifact, String version, boolean ignoreVersionKeywords,
                                         String baseVersion, String type, String classifier)
    throws RepositoryCommonException
  {
    // The first module in list order with a dependency of the same group and name decides, and the
    // requested version is then ignored; with useLatest this lookup is skipped.
    if (!_useLatest && _consumptionModules != null)
    {
      for (Module module : _consumptionModules)
      {
        for (Artifact dep : module.getDependencies())
        {
          if (dep.getGroup().equals(group) && dep.getName().equals(artifact))
            return dep.getVersion();
        }
      }
    }
    // Keywords match case-insensitively, so "latest" or "Release" also ask for the newest version.
    boolean keyword = !ignoreVersionKeywords && version != null && VERSION_KEYWORDS.contains(version.toUpperCase());
    // For example "1.2.0" with useLatest false is parsed and returned, while null, blank or
    // "LATEST" fall through to the repository search.
    if (!_useLatest && !StringUtil.isNullOrEmpty(version, true) && !keyword)
      return DependencyManagementFactory.getInstance().getVersion(version);
    try
    {
      // A base version of 12.2.1 becomes the pattern 12.2.1*, and a null or empty one searches
      // without a pattern.
      Version latest = _nextGenHelper.getRestHandler()
                                     .latestVersionSearch(group, artifact,
                                                          baseVersion == null || baseVersion.isEmpty() ? null : baseVersion + "*",
                                                          Arrays.asList(_repositories));
      // Finding no version in any repository is an error, so callers never receive null.
      if (latest == null)
        throw new RepositoryVersionResolverException("No version of " + group + ":" + artifact
                                                     + (baseVersion == null ? "" : " " + baseVersion) + " found in "
                                                     + Arrays.asList(_repositories));
      return latest;
    }
    catch (RestException e)
    {
      throw new RepositoryVersionResolverException("Unable to search the versions of " + group + ":" + artifact, e);
    }
  }
}
