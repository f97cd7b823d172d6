package com.oracle.cie.wizard;

/**
 * Thrown when the wizard cannot be configured, started or run.
 */
public class WizardException extends Exception
{
    /**
     * Used when there is no underlying exception.
     */
    public WizardException(String msg)
    {
        super(msg);
    }

    /**
     * Keeps the failure that caused this one.
     */
    public WizardException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
