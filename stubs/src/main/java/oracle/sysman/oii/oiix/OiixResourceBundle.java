// Stand-in for the installer host: the host's own texts and UI font.
package oracle.sysman.oii.oiix;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiixResourceBundle {
    public static String getString(String key) {
        try {
            return ResourceBundle.getBundle("oracle.sysman.oii.oiix.OiixRes").getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The text of key in the named bundle, or the key where the bundle or key is missing. */
    public static String getString(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** As getString(bundle, key), with {0}, {1}, ... replaced by args. */
    public static String getString(String bundle, String key, String[] args) {
        return java.text.MessageFormat.format(getString(bundle, key), (Object[]) args);
    }

    public static String getFont() {
        return "Dialog";
    }
}
