/*
 * Pairs a module's own artifact with the list of artifacts it depends on.
 */
package com.oracle.cie.dependency.mgmt;

import java.util.ArrayList;
import java.util.List;

/**
 * A module: its own artifact and the artifacts it depends on.
 */
public class Module
{
  private final Artifact _artifact;
  /**
   * The list starts empty and is reassigned only to copies, so getDependencies never returns null.
   */
  private List<Artifact> _dependencies = new ArrayList<Artifact>();

  Module(Artifact artifact)
  {
    _artifact = artifact;
  }

  public Artifact getArtifact()
  {
    return _artifact;
  }

  public List<Artifact> getDependencies()
  {
    // The live list is returned, so changes made by the caller alter the module.
    return _dependencies;
  }

  public void setDependencies(List<Artifact> dependencies)
  {
    // The argument is copied, so later changes to the caller's list do not reach the module; a
    // null argument throws.
    _dependencies = new ArrayList<Artifact>(dependencies);
  }

  @Override
  public String toString()
  {
    return _artifact + " " + _dependencies;
  }
}
