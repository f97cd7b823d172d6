/*
 * Models one repository artifact and derives its file name, repository path, local cache file and
 * remote URL from its coordinates. The group and name are fixed at construction, while version,
 * type and classifier can be changed later, and every derived path reads the current values.
 * Equality and hashing go through toString, so two artifacts are equal exactly when all five
 * coordinates print the same.
 */
package com.oracle.cie.dependency.mgmt;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An artifact named by Maven coordinates: group, name, version, type and an optional classifier.
 * In a repository it lives at GROUP/PATH/NAME/VERSION/NAME-VERSION[-CLASSIFIER].TYPE.
 */
public class Artifact
{
  private final String _group;
  private final String _name;
  private Version _version;
  private String _type;
  private String _classifier;

  Artifact(String group, String name, Version version, String type)
  {
    _group = group;
    _name = name;
    _version = version;
    _type = type;
  }

  public String getGroup()
  {
    return _group;
  }

  public String getName()
  {
    return _name;
  }

  public Version getVersion()
  {
    return _version;
  }

  public void setVersion(Version version)
  {
    _version = version;
  }

  public String getVersionString()
  {
    return _version.getVersion();
  }

  public String getBaseVersion()
  {
    return _version.getBaseVersion();
  }

  public String getType()
  {
    return _type;
  }

  public void setType(String type)
  {
    _type = type;
  }

  public String getClassifier()
  {
    return _classifier;
  }

  public void setClassifier(String classifier)
  {
    _classifier = classifier;
  }

  public String getFileName()
  {
    // A null or empty classifier is left out: name core, version 1.0, classifier sources and type
    // jar give core-1.0-sources.jar, and without the classifier they give core-1.0.jar.
    return _name + "-" + getVersionString()
           + (_classifier == null || _classifier.isEmpty() ? "" : "-" + _classifier) + "." + _type;
  }

  public String getGroupIdNameRepoPath()
  {
    // Dots in the group become directories, so group com.example with name core gives
    // com/example/core.
    return _group.replace('.', '/') + "/" + _name;
  }

  public String getGroupIdNameVersionRepoPath()
  {
    return getGroupIdNameRepoPath() + "/" + getVersionString();
  }

  public String getRepoPath()
  {
    return getGroupIdNameVersionRepoPath() + "/" + getFileName();
  }

  /** The artifact's file under a cache directory. */
  public File getLocalLocation(File cacheDir)
  {
    return new File(cacheDir, getRepoPath());
  }

  /** The artifact's URL under a repository URL. */
  public URL getRemoteLocation(String repositoryURL) throws MalformedURLException
  {
    // A slash is added only when the base URL lacks one, so either form of the base yields exactly
    // one separator before the repository path.
    return new URL((repositoryURL.endsWith("/") ? repositoryURL : repositoryURL + "/") + getRepoPath());
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Artifact))
      return false;
    Artifact a = (Artifact)o;
    // Because equals and hashCode rest on mutable fields, changing the version, type or classifier
    // of an artifact already held in a hash set or map leaves it filed under its old hash.
    return toString().equals(a.toString());
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  @Override
  public String toString()
  {
    // The classifier sits between type and version, for example com.example:core:jar:sources:1.0.
    return _group + ":" + _name + ":" + _type + (_classifier == null || _classifier.isEmpty() ? "" : ":" + _classifier)
           + ":" + _version;
  }
}
