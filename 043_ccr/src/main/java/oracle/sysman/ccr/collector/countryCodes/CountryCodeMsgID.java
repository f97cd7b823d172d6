package oracle.sysman.ccr.collector.countryCodes;

/**
 * Message ids of the country code map (bundle oracle.sysman.ccr.collector.countryCodes.CountryCode).
 */
public interface CountryCodeMsgID
{
    /**
     * Each value equals its name and is looked up as a key in the bundle, so changing a value
     * breaks the lookup.
     */
    String COUNTRY_CODE_DATA_FNF = "COUNTRY_CODE_DATA_FNF";
    String COUNTRY_CODE_INCOMPLETE = "COUNTRY_CODE_INCOMPLETE";
    String COUNTRY_CODE_READERR = "COUNTRY_CODE_READERR";
    String INV_COUNTRY_CODE = "INV_COUNTRY_CODE";
    String NO_SUCH_CODE = "NO_SUCH_CODE";
}
