package com.oracle.cie.rest;

import java.util.Collection;

/**
 * The runs of one build.
 */
public interface BuildRuns
{
  /**
   * Build numbers are text, and as strings 10 sorts before 9.
   */
  Collection<String> getBuildNumbers();

  String getURI();
}
