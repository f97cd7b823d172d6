import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that reads a numeric registry value and returns it boxed as an Integer.
 */
public class ssRegGetNumValuew32 extends ssWin32RegDescQuery
{
	/**
	 * Get the description in text.
	 * @param Vector filled with key, subkey, value names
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

		String descStr = OiActionWin32Res.getString(sValueDesc) ;
		// The %1%, %2% and %3% placeholders are replaced with the key, subkey and value names.
		descStr = OiixInstantiateString.processString(descStr, variables, values) ;
		
		return descStr;  
	}

	/**
	 * Returns int object if the function succeeds
	 * @return Integer holding the value data
	 * @param inputs : 
	 * @throws OiilQueryException : in case of error conditions 
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException {
		/**
		 * retrieve the key value from the Input Vector
		 */
		String key = (String)retItem(inputs, sKey) ;
		String subKey = (String)retItem(inputs, sSubKey);
		// Forward slashes are turned into registry path separators before the native call.
		subKey = subKey.replace('/', '\\');
		String value = (String)retItem(inputs, sValue) ;
		try
		{
			int retInt = OiixRegistryOps.RegGetNumValuew32(key, subKey, value) ;
			Integer retVal = new Integer(retInt);
			return retVal;
		}
		catch (OiilNativeException ne)
		{
            // The native failure code picks the message keys, like "GetValue<code>Exception" and
            // its "_desc" partner.
            throw (new OiilQueryException (sGetValue + ne.getExceptionString () + sException, OiActionWin32Res.getString (sGetValue + ne.getExceptionString () +sExceptionDesc)));
		}
	}

}
