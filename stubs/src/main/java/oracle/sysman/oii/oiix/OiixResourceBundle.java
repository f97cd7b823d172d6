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
}
