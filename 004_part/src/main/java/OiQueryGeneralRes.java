/*
 * Looks up localized text for the query classes in the "libRes" resource bundle, which is loaded
 * once when the class initializes. A missing key never throws; the key itself is returned instead.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiQueryGeneralRes
{

    static ResourceBundle rb = ResourceBundle.getBundle("libRes");
   

    public static String getString(String key) {
        String retString="";
        try {
          // Description keys try a "_runtime" variant first, so "getOS_desc" reads
          // "getOS_desc_runtime" when it exists and "getOS_desc" otherwise. A null key fails here
          // with a NullPointerException.
          if (key.endsWith("_desc")) {
              try {
                  retString = rb.getString(key + "_runtime");
              } catch (MissingResourceException e) {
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
