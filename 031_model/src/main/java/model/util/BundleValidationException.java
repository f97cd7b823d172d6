package model.util;

/**
 * A bundle XML does not validate against the bundle schema.
 */
public class BundleValidationException extends Exception {

    /**
     * Keeps the underlying error as the cause so its stack trace is not lost.
     */
    public BundleValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
