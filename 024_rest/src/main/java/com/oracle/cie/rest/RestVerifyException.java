package com.oracle.cie.rest;

/**
 * A retrieved artifact did not match its expected checksum.
 */
public class RestVerifyException extends RestException
{
  /**
   * Being a RestException, it is also caught by any handler of RestException.
   */
  public RestVerifyException(String message)
  {
    super(message);
  }
}
