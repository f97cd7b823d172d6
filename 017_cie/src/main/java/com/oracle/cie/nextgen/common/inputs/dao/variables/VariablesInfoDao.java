/*
 * Wraps a variables description held in an IDataHandler. It reads name, version, case sensitivity,
 * the variables entries as VariablesDao and the structure section as StructureDao, and it can
 * write the variables list back. Name and version are written only when building a new description
 * through the second constructor, since their setters are private.
 */
package com.oracle.cie.nextgen.common.inputs.dao.variables;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.nextgen.common.inputs.impl.InputHandlerException;
import com.oracle.cie.nextgen.common.inputs.dao.options.StructureDao;
import com.oracle.cie.nextgen.common.inputs.parser.VariablesParser;

import java.util.List;

public class VariablesInfoDao extends AbstractDataHandlerWrapper {

  public VariablesInfoDao(IDataHandler dataHandler) {
    super(dataHandler);
  }

  /**
   * Use this method to create new variables info representation.
   * @param name variables info name
   * @param version variables info version
   * @throws InputHandlerException if the info cannot be created
   */
  public VariablesInfoDao(String name, String version) throws InputHandlerException {
    // A new empty info node comes from the VariablesParser singleton first, and name and version
    // are then written onto it; if creation throws InputHandlerException, neither is set.
    this(VariablesParser.getInstance().createInfo());
    setName(name);
    setVersion(version);
  }

  private void setName(String name) {
    setAttribute("name", name);
  }

  private void setVersion(String version) {
    setAttribute("version", version);
  }

  public void setVariables(List<VariablesDao> variables) {
    setComplexValueWrappedList("variables", variables);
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

  public List<VariablesDao> getVariables() {
    return getComplexValueWrappedList("variables", VariablesDao.class);
  }

  public StructureDao getStructure() {
    return getSingleOccuranceComplexValueWrapped("structure", StructureDao.class);
  }

}
