/*
 * Wraps one named section from the Sections list; like Properties, it splits general property
 * children from platform children, which come back as Platform wrappers holding their own
 * properties.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Section extends AbstractDataHandlerWrapper 
{
  public Section(IDataHandler dataHandler) 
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
  
  
  public List<Platform> getPlatformSpecificProperties() 
  {
    return getComplexValueWrappedList("platform", Platform.class);
  }
}
