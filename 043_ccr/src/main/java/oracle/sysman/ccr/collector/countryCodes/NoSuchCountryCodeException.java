package oracle.sysman.ccr.collector.countryCodes;

/**
 * No country has the given code.
 */
public class NoSuchCountryCodeException extends CountryCodeException
{
    /**
     * A subclass, so handlers of CountryCodeException also catch it.
     */
    public NoSuchCountryCodeException(String error)
    {
        super(error);
    }
}
