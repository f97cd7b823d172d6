package com.oracle.cie.gdr.utils;

/**
 * A failure in reading or applying distribution (gdr) metadata.
 */
public class GdrException extends Exception {

    public GdrException(String message) {
        super(message);
    }

    /**
     * The message becomes cause.toString(), or null for a null cause.
     */
    public GdrException(Throwable cause) {
        super(cause);
    }

    public GdrException(String message, Throwable cause) {
        super(message, cause);
    }
}
