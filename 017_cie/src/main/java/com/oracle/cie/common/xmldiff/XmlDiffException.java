package com.oracle.cie.common.xmldiff;

/**
 * Two elements could not be compared.
 */
public class XmlDiffException extends Exception {

    /**
     * Message only, no cause; it reports failed argument checks.
     */
    public XmlDiffException(String message) {
        super(message);
    }
}
