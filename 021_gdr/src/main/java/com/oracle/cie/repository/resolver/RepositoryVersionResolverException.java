package com.oracle.cie.repository.resolver;

import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;

/**
 * The version of an artifact could not be resolved.
 */
public class RepositoryVersionResolverException extends RepositoryCommonException
{
  /**
   * Extends RepositoryCommonException, so callers catching that also receive these.
   */
  public RepositoryVersionResolverException(String message)
  {
    super(message);
  }

  public RepositoryVersionResolverException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
