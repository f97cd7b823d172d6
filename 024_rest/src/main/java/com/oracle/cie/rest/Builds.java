package com.oracle.cie.rest;

import java.util.Collection;

/**
 * The builds recorded by the repository server.
 */
public interface Builds
{
  Collection<String> getBuildNames();
}
