import java.util.MissingResourceException;
import java.util.ResourceBundle;

// keys ending in _desc are first looked up with a _runtime suffix; a missing key returns the key itself
public class OiQueryRgsRes {
    static ResourceBundle rb = ResourceBundle.getBundle("libRes");

    /**
     * The inner catch falls back to the plain key; the outer catch turns any remaining miss into
     * the key itself, so callers never get null or an exception.
     */
    public static String getString(String key) {
        String retString = "";
        try {
            if (key.endsWith("_desc")) {
                try {
                    retString = rb.getString(key + "_runtime");
                } catch (MissingResourceException mre) {
                    retString = rb.getString(key);
                }
            } else {
                retString = rb.getString(key);
            }
        } catch (MissingResourceException e) {
            retString = key;
        }

        return retString;
    }
}
