import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides I18N support for the resources used by the cluster queries.
 */
public class OiQueryClusterRes{

    /**
     * The bundle loads once with the class; if "libRes" cannot be found, getBundle throws and the
     * class fails to initialise.
     */
    static ResourceBundle rb = ResourceBundle.getBundle("libRes");

    /**
     * Looks up a resource string. Keys ending in "_desc" prefer a "_runtime"
     * variant; if nothing is found the key itself is returned.
     */
    public static String getString(String key) {
        String retString ="";
        try
        {
            if (key.endsWith("_desc"))
                try {
                   retString= rb.getString(key + "_runtime");
                }
                catch ( MissingResourceException e ) {
                    // With no "_runtime" variant, the plain key is tried; if that is missing too,
                    // the outer handler runs.
                    retString=rb.getString(key);
                }
            else
                retString=rb.getString(key);
        }
        catch ( MissingResourceException e ) {
            // A missing key returns the key text rather than throwing.
            retString = key;
        }
        return retString;

    }


}
