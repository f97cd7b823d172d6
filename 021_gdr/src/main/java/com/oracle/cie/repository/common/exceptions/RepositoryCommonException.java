/*
 * Checked exception for repository configuration and lookup failures; the two-argument form keeps
 * the underlying cause.
 */
package com.oracle.cie.repository.common.exceptions;

/**
 * A repository configuration or lookup failed.
 */
public class RepositoryCommonException extends Exception
{
  public RepositoryCommonException(String message)
  {
    super(message);
  }

  public RepositoryCommonException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
