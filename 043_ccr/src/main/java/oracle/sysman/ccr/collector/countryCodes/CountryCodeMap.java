/*
 * Builds, once per process, lookup tables of country entries read from a properties file whose
 * values look like "826/United Kingdom/Europe", keyed by short name. The private constructor runs
 * load(), which asks getCountryCodeResource() for a stream, then parses each property into a
 * CountryCode and fills two static maps: one by short name, one from numeric code to short name.
 * getInstance() creates the single instance, and the lookup and list methods only read those
 * shared maps.
 */
package oracle.sysman.ccr.collector.countryCodes;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import oracle.sysman.ccr.collector.util.AgentConfig;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

// ---------------------------------------------------------------------
//
//  CountryCodeMap
//
// ---------------------------------------------------------------------
public class CountryCodeMap
{

	private static final String ISO3166_RESOURCE = "config/default/country_codes.properties";

    /**
     * Only whether this system property is set matters; any value switches loading to the
     * classpath resource.
     */
    public static final String USE_ISO3166_RESOURCE_PROP = "ocm.countrymap_resource";

	private static final String FILENAME = "country_codes.properties";
	private static CountryCodeMap s_instance = null;

    // key = country short name
	private static HashMap s_countryCodes = new HashMap();

    // key = country code value, value = country short name
	private static HashMap s_countryCodeIntToShort = new HashMap();

	private static Logger        		s_log = Logger.getInstance(CountryCodeMap.class);
	private static final MessageBundle 	s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.collector.countryCodes.CountryCode");

	private static RE s_parseString = null;

	static
	{
		try
		{
			// Group 1 needs digits and is followed by a slash. Group 2 is greedy, so for
			// "826/A/B/C" it takes "A/B" and group 3 takes "C".
			s_parseString = new RE("^(\\d+)\\/(.*)\\/(.*?)$");
		}
		catch (RESyntaxException ex)
		{
			s_parseString = null;
		}
	}

	// Invoked by getInstance..only once ..
	private CountryCodeMap()
	throws CountryCodeException
	{
		// Both maps are static, so the instance adds to shared state; getInstance() keeps this to
		// a single run.
		Properties props = load();

		for (Enumeration e = props.propertyNames(); e.hasMoreElements() ;)
		{

			String strCCShortName = (String) e.nextElement();
			String strCCval = "";

			try
			{
				String value = props.getProperty(strCCShortName);

				// Parse the value field to get the components
				// format is 	int/long name/region
				// i.e.		826/United Kingdom/Europe

				if ( !(s_parseString.match(value) && (s_parseString.getParenCount() == 4)) )
				{
					// The paren count includes group 0, the whole match, so 4 means all three
					// groups matched. Entries that do not fit are logged and left out of both
					// maps.
					s_log.warn(CountryCodeMsgID.COUNTRY_CODE_INCOMPLETE, new String[] {strCCShortName, props.getProperty(strCCShortName)});
					continue;
				}

                // For "826/United Kingdom/Europe" this gives "826", "United Kingdom" and "Europe".
                strCCval = s_parseString.getParen(1);
				String CCLongName = s_parseString.getParen(2);
				String CCRegion = s_parseString.getParen(3);

				// A digit string too large for an int makes this throw before either put, so the
				// entry is skipped and logged in the catch below.
				CountryCode cc = new CountryCode(strCCShortName, strCCval, CCLongName, CCRegion);

				s_countryCodes.put(strCCShortName, cc);

				// The check runs only when debug logging is on. The put below still replaces the
				// earlier short name for that code, and Properties gives no fixed order, so which
				// duplicate wins cannot be predicted.
				if (s_log.isDebugEnabled() && s_countryCodeIntToShort.containsKey(new Integer(strCCval)))
				{
					s_log.debug(new StringBuffer("Duplicate Country Code found for code (").append(strCCval).append(" ->").append(strCCShortName).append(")").toString());
				}

				s_countryCodeIntToShort.put(new Integer(strCCval), strCCShortName);
			}
			catch (NumberFormatException nfe)
			{
				s_log.warn(CountryCodeMsgID.INV_COUNTRY_CODE, new String[] {strCCShortName, strCCval});
			}



   		}  // end for
	}


    /**
     * Search for a country code value and find the country short name that belongs to it.
     * @param code the integer country code
     * @return country short name
     * @throws NoSuchCountryCodeException no match found.
     */
    public String getCountryCode(int code)
    throws NoSuchCountryCodeException
    {
        String countryName = (String) s_countryCodeIntToShort.get(new Integer(code));
        if (countryName == null)
        {
			// The message gets the numeric code as its argument; the name lookup below passes the
			// name instead.
			String msg = s_msgBundle.getMessage(CountryCodeMsgID.NO_SUCH_CODE, false, new Integer[] {new Integer(code)});
            throw new NoSuchCountryCodeException(msg);
        }

        return countryName;
    }
    
	/**
	 * Lookup a country code by name
	 * @param strCCShortName
	 * @return the <code>CountryCode</code> class
	 */
	public CountryCode getCountryCode(String strCCShortName)
    throws NoSuchCountryCodeException
	{
		// The name is upper-cased before lookup, so "gb" finds an entry stored under "GB". Keys
		// are stored exactly as they appear in the file.
		CountryCode cc = (CountryCode) s_countryCodes.get(strCCShortName.toUpperCase());
		if (cc == null)
        {
        	String msg = s_msgBundle.getMessage(CountryCodeMsgID.NO_SUCH_CODE, false, new String[] {strCCShortName});
            throw new NoSuchCountryCodeException(msg);
        }

		return cc;
	}

	private static InputStream getCountryCodeResource()
	throws CountryCodeException
	{
		InputStream ins = null;
		String resourceName = System.getProperty(USE_ISO3166_RESOURCE_PROP);
		
		if (resourceName != null)
		{
			if (s_log.isDebugEnabled())
				s_log.debug("Loading the countryCode map from the resource: " + ISO3166_RESOURCE);
			
			// The stream is looked up through the system class loader, not this class's loader.
			ins = ClassLoader.getSystemResourceAsStream(ISO3166_RESOURCE);
			if (ins == null)
			{
				String msg = s_msgBundle.getMessage(CountryCodeMsgID.COUNTRY_CODE_DATA_FNF, false, new String[] {resourceName});
				throw new CountryCodeException(msg);
			}
		}
		else
		{
			// Without the property, the file is read from the CCR config root joined with the
			// default config path and FILENAME.
			String fileName = FileSpec.catfile(
					new String[] {
							AgentConfig.getCCRRootConfigDir(), 
							UplinkPath.DEFAULT_CONFIG_PATH,
							FILENAME
					});
			try
			{
				if (s_log.isDebugEnabled())
					s_log.debug(new StringBuffer("Loading resource from file: ").append(fileName).toString());  
				ins = new FileInputStream(fileName);
			}
			catch (FileNotFoundException fnf)
			{
				String msg = s_msgBundle.getMessage(CountryCodeMsgID.COUNTRY_CODE_DATA_FNF, false, new String[] {fileName});
				throw new CountryCodeException(msg, fnf);
			}
		}
		
		return ins;
	}

	/**
	 * Get a list of countries for GUI display...not guarantied order in list....up to the
	 * GUI designer to sort it
	 * @return <code>CountryCode</code>[]
	 */
	public CountryCode[] getCountryCodesList()
	{
		Collection c = s_countryCodes.values();

		// The array has one slot per parsed entry; its order follows the HashMap and is not
		// sorted.
		CountryCode[] ccList = new CountryCode[c.size()];
		int i = 0;
		for (Iterator it = c.iterator(); it.hasNext();)
		{
			ccList[i++] = (CountryCode) it.next();
		}

		return ccList;
	}

	/**
	 * Static method used as a Singleton factory method
	 * @return CountryCodeMap instance
	 * @throws CountryCodeException
	 */
	public static CountryCodeMap getInstance()
	throws CountryCodeException
	{
		// The second null check inside the lock stops two threads that both saw null from building
		// the maps twice.
		if (s_instance == null)
		{
			synchronized (CountryCodeMap.class)
			{
				if (s_instance == null)
					s_instance = new CountryCodeMap();
			}
		}
		return s_instance;
	}

	private Properties load()
	throws CountryCodeException
	{
		Properties props = new Properties();
		BufferedInputStream bis = null;
		InputStream ins = null;

		try
		{
			// A CountryCodeException from here is not an IOException, so it passes straight to the
			// caller.
			ins = CountryCodeMap.getCountryCodeResource();
			if (s_log.isDebugEnabled())
				s_log.debug(new StringBuffer("CountryCode InputStream : ").append(ins).toString());
			bis = new BufferedInputStream(ins);
			props.load(bis);
			bis.close();
		}
		catch (IOException re)
		{

			String msg = s_msgBundle.getMessage(CountryCodeMsgID.COUNTRY_CODE_READERR, false, new String[0]);
			throw new CountryCodeException(msg, re);
		}
		finally
		{
			// bis is also closed inside the try. This second close covers a failure in props.load,
			// and its exception is ignored.
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException ioe) { /* Ignore */ }
			}

		}
		return props;
	}
}
