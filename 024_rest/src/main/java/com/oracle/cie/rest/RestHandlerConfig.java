package com.oracle.cie.rest;

import java.io.File;

/**
 * Settings of the REST handler.
 */
public interface RestHandlerConfig
{
  /**
   * In milliseconds for the Artifactory settings, which default to 60000.
   */
  int getConnectionTimeout();

  int getReadTimeout();

  /**
   * The Artifactory settings default to 3.
   */
  int getRetryCount();

  /**
   * The Artifactory settings create the default on first call from rest.cacheRepository or the
   * home directory.
   */
  Repository getDefaultCacheRepository() throws RestException;

  /** Makes the directory the default cache repository and returns it. */
  Repository setDefaultCacheRepository(File location) throws RestException;

  /** The artifact id to search a repository for, given an artifact name. */
  String getArtifactId(String artifactName);
}
