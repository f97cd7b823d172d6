package com.oracle.cie.dependency.mgmt;

/**
 * Creates the artifacts and versions of the dependency model.
 */
public class DependencyManagementFactory
{
  private static final DependencyManagementFactory _instance = new DependencyManagementFactory();

  public static DependencyManagementFactory getInstance()
  {
    return _instance;
  }

  public Version getVersion(String version)
  {
    return new Version(version);
  }

  public Artifact getArtifact(String group, String name, Version version, String type)
  {
    return new Artifact(group, name, version, type);
  }

  public Artifact getArtifact(String group, String name, String version, String type)
  {
    return new Artifact(group, name, getVersion(version), type);
  }
}
