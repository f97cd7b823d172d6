package com.oracle.cie.dependency.mgmt;

/**
 * A dependency file could not be read or written.
 */
public class DependencyManagementException extends Exception
{
  public DependencyManagementException(String message)
  {
    super(message);
  }

  /**
   * The cause keeps the underlying parser, transformer or I/O failure.
   */
  public DependencyManagementException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
