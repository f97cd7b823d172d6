/*
 * Wraps the platforms element reached from Oraparam.getPlatforms: a boolean
 * generate-default-oraparam attribute plus the list of platform children, each wrapped as a
 * Platform.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Platforms extends AbstractDataHandlerWrapper 
{
   
  public Platforms(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }


  public boolean getGenerateDefaultOraparam() 
  {
    return getBooleanAttribute("generate-default-oraparam");
  }

  public List<Platform> getPlatforms() 
  {
    return getComplexValueWrappedList("platform", Platform.class);
  }
  
  
}
