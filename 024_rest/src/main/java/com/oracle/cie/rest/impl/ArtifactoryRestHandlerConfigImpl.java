/*
 * Gives the handler its settings by reading system properties on each call, so a property changed
 * later applies to the next call. Only the default cache repository is remembered; it is created
 * on first use and can be replaced at any time.
 */
package com.oracle.cie.rest.impl;

import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestHandlerConfig;

import java.io.File;

/**
 * Settings of the Artifactory REST handler, from system properties:
 * rest.baseURL (the default repository server), rest.connectTimeout and rest.readTimeout (ms,
 * default 60000), rest.retryCount (default 3) and rest.cacheRepository (the default cache
 * directory, default ~/.cie/repository).
 */
public class ArtifactoryRestHandlerConfigImpl
  implements RestHandlerConfig
{
  /**
   * Eagerly built single instance, returned by getInstance and by
   * RestFactory.getRestHandlerConfig.
   */
  private static final ArtifactoryRestHandlerConfigImpl _instance = new ArtifactoryRestHandlerConfigImpl();

  /**
   * Null until first requested or set; guarded by this object's lock.
   */
  private Repository _defaultCacheRepository;

  public static ArtifactoryRestHandlerConfigImpl getInstance()
  {
    return (_instance);
  }

  public String getDefaultRepositoryBaseURL()
  {
    return (System.getProperty("rest.baseURL"));
  }

  public int getConnectionTimeout()
  {
    // Integer.getInteger falls back to the default when the property is missing or is not a valid
    // integer.
    return (Integer.getInteger("rest.connectTimeout", 60000));
  }

  public int getReadTimeout()
  {
    return (Integer.getInteger("rest.readTimeout", 60000));
  }

  public int getRetryCount()
  {
    return (Integer.getInteger("rest.retryCount", 3));
  }

  public synchronized Repository getDefaultCacheRepository()
    throws RestException
  {
    // Created lazily under the lock, so concurrent first calls yield one repository.
    if (_defaultCacheRepository == null)
      setDefaultCacheRepository(new File(System.getProperty("rest.cacheRepository",
                                                            System.getProperty("user.home") + File.separator + ".cie"
                                                            + File.separator + "repository")));
    return (_defaultCacheRepository);
  }

  public synchronized Repository setDefaultCacheRepository(File location)
    throws RestException
  {
    // A directory that does not exist yet is accepted; only an existing non-directory is rejected.
    if (location.exists() && !location.isDirectory())
      throw new RestException("The cache repository location is not a directory: " + location);
    // Named after the directory's last path element, with the location made absolute and no
    // credentials.
    _defaultCacheRepository = new RepositoryImpl(location.getName(), RepositoryType.CACHE, null,
                                                 location.getAbsoluteFile(), null, null);
    return (_defaultCacheRepository);
  }

  /** The artifact id is the artifact name without surrounding blanks. */
  public String getArtifactId(String artifactName)
  {
    // Null stays null; for example, " tools " becomes "tools".
    return (artifactName != null ? artifactName.trim() : null);
  }
}
