package oracle.opatch.system.bundle;

/**
 * BundleXMLValidationException is thrown to indicate problem with Bundle xml validation..
 */
public class BundleXMLValidationException extends Exception
{
    /**
     * Constructor
     * @param message The message.
     * @param e the exception that occurred.
     */
    public BundleXMLValidationException(String message, Exception e)
    {
        // Checked exception for content that cannot be read, fails the schema or cannot be
        // unmarshalled; the message may be null when only the cause matters.
        super(message, e);
    }
}
