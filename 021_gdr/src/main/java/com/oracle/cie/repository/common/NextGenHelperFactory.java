package com.oracle.cie.repository.common;

import com.oracle.cie.rest.RestHandler;

/**
 * Creates the repository helpers of the installer tooling.
 */
public class NextGenHelperFactory
{
  public static NextGenHelper getNextGenHelper(RestHandler restHandler)
  {
    // A new helper is created on every call.
    return new NextGenHelper(restHandler);
  }
}
