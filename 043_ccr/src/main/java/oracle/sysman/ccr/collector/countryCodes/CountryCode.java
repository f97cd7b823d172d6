package oracle.sysman.ccr.collector.countryCodes;

// ---------------------------------------------------------------------
//
//  CountryCode
//
// ---------------------------------------------------------------------
public class CountryCode
{

    // public static
    public static final int UNKNOWN_COUNTRY_CODE = -1;
    public static final int DEF_ORION_CODE = -99;


	 private String m_strCCShortName = "";
	 private String m_strCCLongName = "";
	 private String m_strCCRegion = "";
    /**
     * Stays -1, the same value as UNKNOWN_COUNTRY_CODE, until the constructor parses a code, so -1
     * reads as "no code parsed".
     */
    private int    m_nCCValue = -1;


    public CountryCode(String strCCShortName, String nCCValue, String strCCLongName, String strCCRegion)
    throws NumberFormatException
    {
		 this.m_strCCShortName  = strCCShortName;
		 this.m_strCCLongName   = strCCLongName;
		 this.m_strCCRegion     = strCCRegion;
       // Parsed last, so a bad number such as "8x6" throws NumberFormatException before the object
       // can be used; the caller catches it and skips the entry.
       this.m_nCCValue        = Integer.parseInt(nCCValue);
	 }


	 /**
	  * Get Country name
	  * @return long country name
	  * @uml.property name="m_strCCLongName"
	  */
	 public String getLongName()
	 {
		 return m_strCCLongName;
	 }


	 /**
	  * Get Country region
	  * @return region value for the country
	  * @uml.property name="m_strCCRegion"
	  */
	 public String getRegion()
	 {
		 return m_strCCRegion;
	 }


	 /**
	  * Get Country ID
	  * @return ID of the country (from ISO 3166)
	  * @uml.property name="m_strCCShortName"
	  */
	 public String getShortName()
	 {
		 return m_strCCShortName;
	 }


    /**
     * Get Country code value (the countries position in the ISO 3166 table)
     * @return ID of the country (from ISO 3166)
     * @uml.property name="m_nCCValue"
     */
    public int getValue()
    {
        return m_nCCValue;
    }


}
