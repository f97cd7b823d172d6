import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that tests for admin rights by writing to the machine environment key.
 */
public class sshasAdminPrivilegesw32 extends ssWin32RegDescQuery
{

	/**
	 * Get the description in text.
	 * @return the description of the action
	 */
	public String getDescription(Vector inputs)
	{
		// It uses the RegEnumKeys description text; no inputs are read.
		String descStr = OiActionWin32Res.getString("RegEnumKeys_desc") ;
		return (descStr);  
	}

	private static String key = "HKEY_LOCAL_MACHINE" ;
	private static String subKey = "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment";
	private static String value = "$ORACLE_OUI_PATH$" ;
	
	/**
	 * Returns Boolean true if a value can be written to and deleted from
	 * the machine environment key, false otherwise
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException 
	{
		Boolean retVal = new Boolean(true) ;

		try
		{
			// A value is written and then deleted, so the check leaves no trace when both calls
			// succeed.
			OiixRegistryOps.RegSetValue(key, subKey, value, ".", "");
			OiixRegistryOps.RegDeleteValue(key, subKey, value, "");
		}
		catch (OiilNativeException ne)
		{
			// Any native failure, during either the write or the delete, counts as lacking the
			// privilege.
			retVal = new Boolean(false) ;
		}

		return retVal ;
	}

}
