package com.oracle.cie.nextgen.common.utils;

/**
 * A Java home does not meet the installer's requirements.
 */
public class JavaHomeException extends Exception {

    /**
     * Message only; the reason travels in the text.
     */
    public JavaHomeException(String message) {
        super(message);
    }
}
