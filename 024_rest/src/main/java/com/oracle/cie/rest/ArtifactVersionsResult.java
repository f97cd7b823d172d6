package com.oracle.cie.rest;

import java.util.List;

/**
 * The versions found by a version search.
 */
public interface ArtifactVersionsResult
{
  List<String> getResults();
}
