package oracle.opatch.system.bundle;

/**
 * BundleXMLException class is thrown by BundleHelper to indicate any errors with xml.
 */
public class BundleXMLException extends RuntimeException {


    /**
     * Constructor. It can be used to wrap another exception.
     * @param msg The message.
     * @param t Any other exception.
     */
    public BundleXMLException(String msg, Throwable t)
    {
        // Runtime exception used for setup and structural failures that callers are not forced to
        // handle.
        super(msg, t);
    }
}
