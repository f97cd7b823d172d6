/*
 * Exception for a country code map that cannot be loaded, built from a message and optionally the
 * failure that caused it.
 */
package oracle.sysman.ccr.collector.countryCodes;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * The country code map cannot be loaded.
 */
public class CountryCodeException extends CCRException
{
    public CountryCodeException(String error)
    {
        super(error);
    }

    public CountryCodeException(String error, Throwable t)
    {
        super(error, t);
    }
}
