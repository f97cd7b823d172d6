/*
 * Reads the bounds of one version range from its data handler: each bound is an optional string
 * with its own inclusive flag, and the isSet checks report whether that bound attribute is
 * present.
 */
package com.oracle.cie.dependency.dao;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class VersionRange  extends AbstractDataHandlerWrapper 
{  
  public VersionRange(IDataHandler dataHandler)
  {
    super(dataHandler);
  }
  
  /**
   * Bounds come back as raw strings; no version parsing or comparison happens here.
   */
  public String getMin() { return getStringAttribute("min"); }
  public boolean isMinInclusive() { return getBooleanAttribute("min-inclusive"); }
  public String getMax() { return getStringAttribute("max"); }  
  public boolean isMaxInclusive() { return getBooleanAttribute("max-inclusive"); }
  
  // Booleans
  public boolean isSetMin() { return getMin() != null; }
  public boolean isSetMax() { return getMax() != null; }
}
