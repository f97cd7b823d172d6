/*
 * Resolves installer message text from the libRes resource bundle, loaded once when the class
 * initialises. When no entry exists, it returns the key itself.
 */
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionzOSRes {
  static ResourceBundle rb = ResourceBundle.getBundle("libRes");

  public static String getString(String key) {
    String retString = "";

    try {
      // For an "_desc" key the lookup order is "Allocate_desc_runtime", then "Allocate_desc", then
      // the literal "Allocate_desc".
      if (key.endsWith("_desc") == true) {
        try {
          retString = rb.getString(key + "_runtime");
        }
        catch (MissingResourceException e) {
          retString = rb.getString(key);
        }
      }
      else {
        retString = rb.getString(key);
      }
    }
    catch (MissingResourceException e) {
      retString = key;
    }
    return retString;
  }

  public static String getString(String key, String[] args) {
    String retString = "";

    try {
      retString = MessageFormat.format(getString(key), args);
    }
    catch (IllegalArgumentException e) {
      retString = key;
    }
    return retString;
  }
}
