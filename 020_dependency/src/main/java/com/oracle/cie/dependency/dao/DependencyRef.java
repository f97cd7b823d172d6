/*
 * References another component by name with an optional exact version, version ranges and a
 * colocated flag, all read from the wrapped data handler on each call. Equality and hashing use
 * only name and version, so these references can serve as set or map keys.
 */
package com.oracle.cie.dependency.dao;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class DependencyRef  extends AbstractDataHandlerWrapper 
{  
  public DependencyRef(IDataHandler dataHandler)
  {
    super(dataHandler);
  }
  
  public String getName() { return getStringAttribute("name"); }  
  public List<VersionRange> getVersionRanges() { return getComplexValueWrappedList("version-range", VersionRange.class); }  
  public String getVersion() { return getStringAttribute("version"); }
  public boolean getColocated() { return getBooleanAttribute("colocated"); }
  
  // Booleans
  public boolean isSetVersion() { return getVersion() != null; }
  
  
  /**
   * Two references are equal when names and versions match, with null matching only null; version
   * ranges and the colocated flag are ignored, so refs that differ only in those compare equal.
   */
  @Override
  public boolean equals(Object o) 
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DependencyRef dependencyRef = (DependencyRef) o;
    String n = getName();
    String v =  getVersion();
    String dn = dependencyRef.getName();
    String dv = dependencyRef.getVersion();
    return (n != null ? n.equals(dn) : dn == null) && (v != null ? v.equals(dv) : dv == null);
  }

  /**
   * Kept consistent with equals: for name "a" and no version the result is 31 * 97 + 0 = 3007.
   */
  @Override
  public int hashCode() 
  {
    String n = getName();
    String v =  getVersion();
    int result = (n != null) ? n.hashCode() : 0;
    result = 31 * result + ((v != null) ? v.hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() 
  {
    // A missing part prints as the word null, e.g. "core null".
    return getName() + " " + getVersion();
  }
}
