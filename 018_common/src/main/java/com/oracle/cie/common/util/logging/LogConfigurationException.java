package com.oracle.cie.common.util.logging;

/**
 * Unchecked, so loggers can be set up in static initialisers.
 */
public class LogConfigurationException extends RuntimeException {

    public LogConfigurationException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause for the stack trace.
     */
    public LogConfigurationException(String message, Throwable e) {
        super(message, e);
    }
}
