/*
 * Unchecked; the log factory catches it and falls back to JDK logging.
 */
package com.oracle.cie.common.util.logging;

public class ODLConfigurationException extends RuntimeException {

    public ODLConfigurationException(String message, Throwable e) {
        super(message, e);
    }
    
}
