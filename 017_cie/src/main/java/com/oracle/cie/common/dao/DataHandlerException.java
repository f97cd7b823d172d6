package com.oracle.cie.common.dao;

/**
 * A data handler could not read, build or write its data.
 */
public class DataHandlerException extends Exception {

    public DataHandlerException(String message) {
        super(message);
    }

    /**
     * The message becomes cause.toString(). The create methods of the providers wrap their
     * failures this way.
     */
    public DataHandlerException(Throwable cause) {
        super(cause);
    }

    public DataHandlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
