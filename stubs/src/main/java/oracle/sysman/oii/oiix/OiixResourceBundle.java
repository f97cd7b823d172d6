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

    public static String getFont() {
        return "Dialog";
    }

    /** The text of key in the named bundle, its {n} filled from args; the key itself when missing. */
    public static String getString(String bundle, String key, Object[] args) {
        String text;
        try {
            text = ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        return args == null ? text : java.text.MessageFormat.format(text, args);
    }

    public static String getString(String bundle, String key) {
        return getString(bundle, key, null);
    }
}
