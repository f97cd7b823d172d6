package com.oracle.cie.rest;

import java.io.File;
import java.net.URL;

/**
 * A repository of artifacts: a server repository reached by URL, or a cache directory.
 */
public interface Repository
{
  String getName();

  /**
   * The type can change after creation; RepositoryImpl keeps it out of equals and hashCode.
   */
  RepositoryType getType();

  void setType(RepositoryType type);

  /** The server URL the repository lives under, without the repository name. */
  String getBaseURL();

  /** The URL of the repository itself. */
  URL getURL();

  /** The directory of a cache repository; null for a server repository. */
  File getCacheLocation();

  /**
   * RepositoryImpl answers true exactly when it has a cache location.
   */
  boolean isLocalRepository();

  boolean isReadOnly();

  String getUsername();

  String getPassword();
}
