package com.oracle.cie.gdr.utils;

/**
 * The installer parameters (oraparam / distribution info) are missing or invalid.
 */
public class OraparamException extends GdrException {

    /**
     * Extends GdrException, so handlers of GdrException catch it too.
     */
    public OraparamException(String message) {
        super(message);
    }
}
