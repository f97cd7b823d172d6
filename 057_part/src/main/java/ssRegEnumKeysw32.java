import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that lists the subkeys under the key given in the Key and SubKey inputs.
 */
public class ssRegEnumKeysw32 extends ssWin32RegDescQuery
{

	private static String sEnumDesc = "RegEnumKeys_desc" ;
	private static String sEnumKeys = "EnumKeys" ;
	/**
	 * Get the description in text.
	 * @param Vector filled with key and subkey names
	 * @return the description of the action
	 */	
	public String getDescription(Vector inputs)
	{
		String[] variables = new String[2] ;
		String[] values = new String[2] ;

		variables[0] = new String("%1%") ;
		variables[1] = new String("%2%") ;

		// Wrapping a null item throws NullPointerException, so both Key and SubKey inputs must be
		// present.
		values[0] = new String((String) retItem(inputs, sKey)) ;
		values[1] = new String((String) retItem(inputs, sSubKey)) ;

		String descStr = OiActionWin32Res.getString(sEnumDesc) ;
		// The %1% and %2% placeholders are replaced with the key and subkey names.
		descStr = OiixInstantiateString.processString(descStr, variables, values) ;
		
		return descStr;  
	}

	/**
	 * Returns string array in case of a correct action
	 * @return string array
	 * @param inputs : 
	 * @throws OiilQueryException : in case of error conditions 
	 * It returns the list of subkeys in the specified key
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException {
		/**
		 * retrieve the key value from the Input Vector
		 */
		String key = (String)retItem(inputs, sKey) ;
		String subKey = (String)retItem(inputs, sSubKey);
		// Forward slashes are turned into registry path separators, so "Software/X" becomes
		// "Software\X".
		subKey = subKey.replace('/', '\\');
		try
		{
			String[] retVal = OiixRegistryOps.RegEnumKeysw32(key, subKey); 
			return retVal;
		}
		catch (OiilNativeException ne)
		{
            // The native failure code picks the message keys, like "EnumKeys<code>Exception" and
            // its "_desc" partner.
            throw (new OiilQueryException (sEnumKeys + ne.getExceptionString () + sException, OiActionWin32Res.getString (sEnumKeys + ne.getExceptionString () + sExceptionDesc)));
		}
	}

}
