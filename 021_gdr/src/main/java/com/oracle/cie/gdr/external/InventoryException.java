package com.oracle.cie.gdr.external;

/**
 * Thrown when the inventory of a product home cannot be read or a lookup is given bad input.
 */
public class InventoryException extends Exception
{
    /**
     * All three forms exist so that callers can keep the cause or the message.
     */
    public InventoryException(String message)
    {
        super(message);
    }

    public InventoryException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * As with Exception, the message is taken from the cause.
     */
    public InventoryException(Throwable cause)
    {
        super(cause);
    }
}
