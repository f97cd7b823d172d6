package com.oracle.cie.dependency;

import com.oracle.cie.dependency.dao.Dependency;

/**
 * An item that declares dependencies (requires and conflicts).
 */
public interface DependencyHolder
{
  /**
   * Returns the requires and conflicts this item declares.
   */
  public Dependency getDependency();
}
