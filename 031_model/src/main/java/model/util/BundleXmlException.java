package model.util;

/**
 * A bundle XML could not be read: no file, no JAXB context or no valid schema.
 */
public class BundleXmlException extends Exception {

    /**
     * For failures found by a check, with no exception behind them.
     */
    public BundleXmlException(String message) {
        super(message);
    }

    /**
     * Wraps the exception that stopped the read.
     */
    public BundleXmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
