package com.oracle.cie.common.dao;

/**
 * A typed view over an IDataHandler. Implementations have a public constructor taking the
 * IDataHandler they wrap.
 */
public interface IDataHandlerWrapper {

    IDataHandler getDataHandler();
}
