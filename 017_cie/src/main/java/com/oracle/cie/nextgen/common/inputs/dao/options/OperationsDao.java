package com.oracle.cie.nextgen.common.inputs.dao.options;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

/**
 * Typed view over the operations element of an options structure.
 */
public class OperationsDao extends AbstractDataHandlerWrapper {
  public OperationsDao(IDataHandler dataHandler) {
    // Passes the handler to the wrapper unchanged; this class adds no members.
    super(dataHandler);
  }
}
