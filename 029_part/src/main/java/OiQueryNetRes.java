import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiQueryNetRes {
	/**
	 * Loaded once when the class initialises; if the "libRes" bundle cannot be found, class
	 * initialisation fails and every lookup below fails with it.
	 */
	static ResourceBundle rb = ResourceBundle.getBundle("libRes");

	public static String getString(String key) {
		String retString = "";

		try {
			// Keys ending in "_desc" first try the "_runtime" variant, then fall back to the plain
			// key.
			if (key.endsWith("_desc")) {
				try {
					retString = rb.getString(key + "_runtime");
				} catch (MissingResourceException me) {
					retString = rb.getString(key); // retry with non runtime
													// message key
				}
			} else {
				retString = rb.getString(key);
			}
		} catch (MissingResourceException me) {
			// A missing key returns the key itself, so callers always get non-null text.
			retString = key;
		}

		return retString;
	}

	public static String getString(String key, String[] args) {
		String retString = "";
		try {
			retString = MessageFormat.format(getString(key), args);
		} catch (IllegalArgumentException ane) {
			retString = key;
		}

		return retString;
	}
}
