/*
 * Wraps one named platform entry whose property children come back as a list of Property wrappers;
 * Section and Properties reuse it for platform-specific properties.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Platform extends AbstractDataHandlerWrapper 
{
  public Platform(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }
  
  public String getName() 
  {
    return getStringAttribute("name");
  }
  
  public List<Property> getProperties() 
  {
    return getComplexValueWrappedList("property", Property.class);
  }
}
