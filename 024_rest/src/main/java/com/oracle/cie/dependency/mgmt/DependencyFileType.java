package com.oracle.cie.dependency.mgmt;

/**
 * Kinds of dependency files; the constant's name is the file type.
 */
public enum DependencyFileType
{
  /**
   * getDependencyFileHandler returns a POM handler whatever the constant.
   */
  pom
}
