/*
 * Wraps a data handler holding distribution info: name and version come from attributes, and
 * Oraparam and ShiphomeProperties wrappers are built around single child values.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class DistributionInfo extends AbstractDataHandlerWrapper 
{
  public DistributionInfo(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }
  
  public String getName() 
  {
    return getStringAttribute("name");
  }
  
  public String getVersion() 
  {
    return getStringAttribute("version");
  }
  
  public Oraparam getOraparam() 
  {
    // Each call builds a fresh Oraparam wrapper.
    return new Oraparam(getSingleOccuranceComplexValue("oraparam"));
  }
  
  public ShiphomeProperties getShiphomeProperties() 
  {
    return new ShiphomeProperties(getSingleOccuranceComplexValue("shiphomeproperties"));
  }
}
