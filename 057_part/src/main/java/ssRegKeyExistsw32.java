import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that reports whether a registry key exists.
 */
public class ssRegKeyExistsw32 extends ssWin32RegDescQuery
{

	private static String sKeyExists = "KeyExists" ;
	private static String sExistsDesc = "RegKeyExists_desc" ;
	/**
	 * Get the description in text.
	 * @param Vector filled with key , subkey 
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

		String descStr = OiActionWin32Res.getString(sExistsDesc) ;
		// The %1% and %2% placeholders are replaced with the key and subkey names.
		descStr = OiixInstantiateString.processString(descStr, variables, values) ;
		
		return descStr;  
	}


	/**
	 * Returns Boolean object telling whether the subkey exists in the key
	 * @return Boolean true if the subkey exists
	 * @param inputs : 
	 * @throws OiilQueryException : in case of error conditions 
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

		boolean retVal ;
		
		try
		{
			retVal = OiixRegistryOps.RegKeyExists(key, subKey);
		}
		catch (OiilNativeException ne)
		{
            // A native failure is raised as an error and is not reported as false; the message
            // keys look like "KeyExists<code>Exception".
            throw (new OiilQueryException (sKeyExists + ne.getExceptionString () + sException, OiActionWin32Res.getString (sKeyExists + ne.getExceptionString () + sExceptionDesc)));
		}

		return (new Boolean(retVal));

	}

}
