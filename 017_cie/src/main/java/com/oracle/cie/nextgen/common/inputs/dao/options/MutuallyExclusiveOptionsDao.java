package com.oracle.cie.nextgen.common.inputs.dao.options;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

/**
 * Typed view over a mutually-exclusive-options element of an options structure.
 */
public class MutuallyExclusiveOptionsDao extends AbstractDataHandlerWrapper {
  public MutuallyExclusiveOptionsDao(IDataHandler dataHandler) {
    // Passes the handler to the wrapper unchanged; this class adds no members.
    super(dataHandler);
  }
}
