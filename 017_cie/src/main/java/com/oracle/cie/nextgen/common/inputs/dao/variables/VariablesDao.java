package com.oracle.cie.nextgen.common.inputs.dao.variables;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

/**
 * Typed view over one variables element of a variables description.
 */
public class VariablesDao extends AbstractDataHandlerWrapper {
  public VariablesDao(IDataHandler dataHandler) {
    // Passes the handler to the wrapper unchanged; this class adds no members.
    super(dataHandler);
  }
}
