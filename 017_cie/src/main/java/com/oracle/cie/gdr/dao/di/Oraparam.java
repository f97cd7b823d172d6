/*
 * Wraps the oraparam part of distribution info and gives access to its platforms and sections;
 * each getter wraps the single matching child value in a new object per call.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class Oraparam extends AbstractDataHandlerWrapper 
{
  public Oraparam(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }

  public Platforms getPlatforms() 
  {
    return new Platforms(getSingleOccuranceComplexValue("platforms"));
  }
  
  public Sections getSections() 
  {
    return new Sections(getSingleOccuranceComplexValue("sections"));
  }
}
