package com.oracle.cie.repository.common.config;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestFactory;
import com.oracle.cie.rest.RestHandler;
import com.oracle.cie.rest.impl.RepositoryImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The repositories a tool works with: a cache repository (a local directory, where retrieved
 * artifacts go), further local repositories, and remote repositories. They are searched in that
 * order.
 */
public class RepoCommonConfig
{
  private final Repository _cacheRepository;
  /**
   * Filled only by configureAuxLocalRepos; each call appends.
   */
  private final List<Repository> _localRepositories = new ArrayList<Repository>();
  private final List<Repository> _remoteRepositories;

  private RepoCommonConfig(List<Repository> remoteRepositories, Repository cacheRepository)
  {
    // A null remote list becomes empty. A non-null list is kept as given, not copied.
    _remoteRepositories = remoteRepositories != null ? remoteRepositories : new ArrayList<Repository>();
    _cacheRepository = cacheRepository;
  }

  /**
   * @param cacheRepository the cache directory; null for the REST handler's default
   * @param properties      further settings (not used here)
   * @param restHandler     the handler that will use the repositories (not used here)
   */
  public static RepoCommonConfig createRepoCommonConfig(List<Repository> remoteRepositories, File cacheRepository,
                                                        Properties properties, RestHandler restHandler)
    throws RestException
  {
    // Without a directory, the handler's default cache is used; otherwise an unnamed cache
    // repository at that path.
    return new RepoCommonConfig(remoteRepositories, cacheRepository == null
      ? RestFactory.getRestHandlerConfig().getDefaultCacheRepository()
      : RestFactory.getRepository(null, RepositoryType.CACHE, cacheRepository.getPath(), null, null));
  }

  public static RepoCommonConfig createRepoCommonConfig(List<Repository> remoteRepositories, String cacheRepository,
                                                        Properties properties, RestHandler restHandler)
    throws RestException
  {
    // null stays null, so that the File variant picks the default cache.
    return createRepoCommonConfig(remoteRepositories, cacheRepository == null ? null : new File(cacheRepository),
                                  properties, restHandler);
  }

  /**
   * @param repo    comma-separated names of the remote repositories on the server
   * @param repoURL the server's base URL; without it there is no remote repository
   */
  public static RepoCommonConfig createRepoCommonConfig(String repo, String repoURL, String cacheRepository,
                                                        Properties properties, RestHandler restHandler,
                                                        String username, String password)
    throws RestException
  {
    List<Repository> remote = new ArrayList<Repository>();
    // Without a URL or without names, there are no remote repositories, and only the cache and
    // local ones are searched.
    if (!StringUtil.isNullOrEmpty(repoURL, true) && repo != null)
    {
      for (String name : repo.split(","))
      {
        // Blank names, as in "a,,b", are skipped instead of failing.
        if (!name.trim().isEmpty())
          remote.add(RestFactory.getRepository(name.trim(), RepositoryType.REMOTE, repoURL.trim(), username, password));
      }
    }
    return createRepoCommonConfig(remote, cacheRepository, properties, restHandler);
  }

  /** Adds local repository directories (comma-separated); the read-only ones are never written. */
  public void configureAuxLocalRepos(String auxLocalRepos, String readOnlyLocalRepos)
  {
    // Writable directories are added before read-only ones, so they come first in search order.
    addLocal(auxLocalRepos, false);
    addLocal(readOnlyLocalRepos, true);
  }

  private void addLocal(String dirs, boolean readOnly)
  {
    if (dirs == null)
      return;
    for (String dir : dirs.split(","))
    {
      if (dir.trim().isEmpty())
        continue;
      // RestFactory must return a RepositoryImpl for a cache type here, or the cast throws
      // ClassCastException; setReadOnly is reached only through it.
      RepositoryImpl repo = (RepositoryImpl)RestFactory.getRepository(null, RepositoryType.CACHE, dir.trim(), null, null);
      repo.setReadOnly(readOnly);
      _localRepositories.add(repo);
    }
  }

  /** The cache, local and remote repositories, in search order. */
  public Repository[] getRepositories()
  {
    List<Repository> all = new ArrayList<Repository>();
    // The cache always comes first, even when it is the handler's default.
    all.add(_cacheRepository);
    all.addAll(_localRepositories);
    all.addAll(_remoteRepositories);
    return all.toArray(new Repository[all.size()]);
  }

  public List<Repository> getRemoteRepositories()
  {
    // This is the list itself, so a caller's changes reach this config.
    return _remoteRepositories;
  }

  public Repository getCacheRepository()
  {
    return _cacheRepository;
  }
}
