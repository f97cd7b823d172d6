package com.oracle.cie.wizard.help;

/**
 * Thrown when the help provider fails to initialize or display help.
 */
public class HelpProviderException extends Exception {

    /**
     * Default Constructor for Help Provider Exception class.
     */
    public HelpProviderException() {

    }

    /**
     * Constructor function for Help Provider Exception class.
     * 
     * @param message
     *            accepts the input message.
     * @param cause
     *            accepts the cause for help exception
     */
    public HelpProviderException(String message, Throwable cause) {
        // Keeps the cause so the underlying help library failure stays visible in stack traces.
        super(message, cause);

    }

    /**
     * Constructor function for Help Provider Exception class.
     * 
     * @param cause
     *            accepts the cause for help exception
     */
    public HelpProviderException(Throwable cause) {
        // The message defaults to the cause's string form.
        super(cause);

    }

    /**
     * Constructor function for Help Provider Exception class.
     * 
     * @param message
     *            accepts the input message.
     */
    public HelpProviderException(String message) {
        // Used when there is no underlying exception, such as a repeated init.
        super(message);

    }

}
