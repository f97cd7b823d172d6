/*
 * Wraps the shiphomeproperties child of distribution info; its only getter wraps the single
 * properties child in a new Properties object.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class ShiphomeProperties extends AbstractDataHandlerWrapper 
{
  public ShiphomeProperties(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }

  public Properties getProperties() 
  {
    return new Properties(getSingleOccuranceComplexValue("properties"));
  }
}
