/*
 * Creates empty variables-info elements in the variables namespace through the tree data handler
 * provider, looked up with this class's own class loader. One shared instance serves all callers.
 */
package com.oracle.cie.nextgen.common.inputs.parser;

import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.dao.tree.TreeDataHandlerSpiImpl;
import com.oracle.cie.nextgen.common.inputs.impl.InputHandlerException;

/**
 * Builds variables descriptions (the "variables-info" element of the installer's variables
 * namespace) as schema-less data handlers.
 */
public class VariablesParser {
  public static final String NAMESPACE = "http://xmlns.oracle.com/oui/variables";
  public static final String VARIABLES_INFO = "variables-info";

  private static final VariablesParser s_instance = new VariablesParser();

  public static VariablesParser getInstance() {
    return s_instance;
  }

  /**
   * @return a new, empty variables-info element
   */
  public IDataHandler createInfo() throws InputHandlerException {
    ClassLoader cl = VariablesParser.class.getClassLoader();
    try {
      return DataHandlerSpi.getDataHandlerProvider(cl, TreeDataHandlerSpiImpl.class.getName())
                           .create(NAMESPACE, VARIABLES_INFO, cl);
    } catch (RuntimeException e) {
      // A runtime failure from looking up the provider or from creating the element is rethrown as
      // the checked InputHandlerException, with the cause kept.
      throw new InputHandlerException("Unable to create " + VARIABLES_INFO, e);
    }
  }
}
