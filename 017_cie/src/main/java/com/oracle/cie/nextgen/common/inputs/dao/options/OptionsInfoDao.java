/*
 * Wraps an IDataHandler to read an options description as typed values: the name, version and
 * caseSensitivity attributes, the repeated options entries each wrapped as an OptionsDao, and one
 * structure section wrapped as a StructureDao.
 */
package com.oracle.cie.nextgen.common.inputs.dao.options;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class OptionsInfoDao extends AbstractDataHandlerWrapper {

  public OptionsInfoDao(IDataHandler dataHandler) {
    super(dataHandler);
  }

  public String getName() {
    return getStringAttribute("name");
  }

  public String getVersion() {
    return getStringAttribute("version");
  }

  public boolean isCaseSensitive() {
    return getBooleanAttribute("caseSensitivity");
  }

  public List<OptionsDao> getOptions() {
    return getComplexValueWrappedList("options", OptionsDao.class);
  }

  public StructureDao getStructure() {
    return getSingleOccuranceComplexValueWrapped("structure", StructureDao.class);
  }

}
