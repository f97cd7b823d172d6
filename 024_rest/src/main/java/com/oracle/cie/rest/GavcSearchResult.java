package com.oracle.cie.rest;

import com.oracle.cie.dependency.mgmt.Artifact;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The items found by a group/artifact/version/classifier search.
 */
public interface GavcSearchResult
{
  /**
   * The items found, each as an untyped map.
   */
  List<Map> getResults();

  Map<Artifact, Map> getArtifactMap();

  Set<Artifact> getArtifacts();
}
