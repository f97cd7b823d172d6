/*
 * Wraps locale info and lists the locale entries found under its single locales child.
 */
package com.oracle.cie.gdr.dao.lci;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.DataHandlerHelper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class LocaleInfo extends AbstractDataHandlerWrapper 
{
   
  public LocaleInfo(IDataHandler dataHandler) 
  {
    super(dataHandler);
  }


  public List<LocaleInfoLocale> getPlatforms() 
  {
    // Two steps: take the single locales child, then let DataHandlerHelper wrap each locale
    // element under it as LocaleInfoLocale.
    return DataHandlerHelper.getWrapperList(getSingleOccuranceComplexValue("locales"), "locale", LocaleInfoLocale.class);
  } 
}
