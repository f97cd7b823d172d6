/*
 * Checked failure type of the repository client; RestVerifyException extends it, so catching
 * RestException also catches checksum mismatches.
 */
package com.oracle.cie.rest;

/**
 * A repository operation failed.
 */
public class RestException extends Exception
{
  public RestException(String message)
  {
    super(message);
  }

  public RestException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RestException(Throwable cause)
  {
    super(cause);
  }
}
