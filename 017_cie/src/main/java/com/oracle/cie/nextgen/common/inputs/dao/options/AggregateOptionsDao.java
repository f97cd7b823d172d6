package com.oracle.cie.nextgen.common.inputs.dao.options;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

/**
 * Typed view over an aggregated-options element of an options structure.
 */
public class AggregateOptionsDao extends AbstractDataHandlerWrapper {
  public AggregateOptionsDao(IDataHandler dataHandler) {
    // Passes the handler to the wrapper unchanged; this class adds no members.
    super(dataHandler);
  }
}
