/*
 * Wraps the properties element of shiphome properties, listing plain property children and
 * platform children separately; platform-specific entries come back as Platform wrappers carrying
 * their own property lists.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Properties extends AbstractDataHandlerWrapper 
{
   
  public Properties(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }


  public List<Property> getProperties() 
  {
    return getComplexValueWrappedList("property", Property.class);
  }

  public List<Platform> getPlatformSpecificProperties() 
  {
    return getComplexValueWrappedList("platform", Platform.class);
  }
}
