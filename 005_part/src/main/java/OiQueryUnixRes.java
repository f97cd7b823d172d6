/*
 * Looks up strings in the libRes bundle, returning the key itself when no entry exists.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiQueryUnixRes {
	static ResourceBundle rb = null;
	static {
		rb = ResourceBundle.getBundle("libRes");
	}

	public static String getString( String key)
	{
		String retString = "";
		try{
			if (key.endsWith("_desc")) {
				try {
					// For "x_desc", "x_desc_runtime" wins when present; otherwise the plain key is
					// tried.
					retString = rb.getString(key+"_runtime");
				} catch (MissingResourceException e) {
					retString = rb.getString( key );
				}
			} else 
				retString = rb.getString( key );
		} catch (MissingResourceException e) {
			retString = key;
		}
		return retString;
	}
}
