import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that reports whether a named value exists under a registry key.
 */
public class ssRegValueExistsw32 extends ssWin32RegDescQuery
{
	private static String sValueExistsDesc = "RegValueExists_desc" ;
	private static String sValueExists = "ValueExists" ;
	
	/**
	 * Get the description in text.
	 * @param Vector filled with key, subkey , value 
	 * @return the description of the action
	 */	
	public String getDescription(Vector inputs)
	{
		String[] variables = new String[3] ;
		String[] values = new String[3] ;

		variables[0] = new String("%1%") ;
		variables[1] = new String("%2%") ;
		variables[2] = new String("%3%") ;

		// Wrapping a null item throws NullPointerException, so Key, SubKey and Value inputs must
		// all be present.
		values[0] = new String((String) retItem(inputs, sKey)) ;
		values[1] = new String((String) retItem(inputs, sSubKey)) ;
		values[2] = new String((String) retItem(inputs, sValue)) ;

		String descStr = OiActionWin32Res.getString(sValueExistsDesc) ;
		descStr = OiixInstantiateString.processString(descStr, variables, values) ;
		
		return descStr;  
	}

	/**
	 * Returns Boolean object telling whether the call on RegGetValueDataType succeeds
	 * @return Boolean true if the value exists
	 * @param inputs : 
	 * @throws OiilQueryException : in case of error conditions 
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException {
		/**
		 * retrieve the key value from the Input Vector
		 */
		String key = (String)retItem(inputs, sKey) ;
		String subKey = (String)retItem(inputs, sSubKey);
		String value = (String)retItem(inputs, sValue);
		// The separator is converted after all three inputs are read; the value name is left as it
		// is.
		subKey = subKey.replace('/', '\\');
		
		boolean keyExists ;
		
		try
		{
			// Checking the key first lets a missing key give false rather than an error.
			keyExists = OiixRegistryOps.RegKeyExists(key, subKey); 
		}
		catch (OiilNativeException ne)
		{
            // Only a failure of the key check itself is raised as an error, with keys like
            // "ValueExists<code>Exception".
            throw (new OiilQueryException (sValueExists + ne.getExceptionString () + sException, OiActionWin32Res.getString (sValueExists + ne.getExceptionString () + sExceptionDesc)));
		}

		if (keyExists)
		{
			try
			{
		  		// Reading the data type only tests whether the value exists; the result is thrown
		  		// away, and any native failure here means false.
		  		OiixRegistryOps.RegGetValueDataTypew32(key, subKey, value);
			}
			catch (OiilNativeException one)
			{
				return (Boolean.FALSE);
			}
			return (Boolean.TRUE);			
		}
		else
		{
			return (Boolean.FALSE);
		}

	}

}
