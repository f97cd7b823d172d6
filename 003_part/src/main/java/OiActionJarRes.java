import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides methods to return resources
 */
public class OiActionJarRes
{
   /**
    * Loaded once when the class initializes; if the libRes bundle cannot be found, getBundle
    * throws and the class fails to initialize.
    */
   static ResourceBundle rb = ResourceBundle.getBundle("libRes");

   /**
    * return message for key from the libRes bundle; keys ending in "_desc"
    * prefer their "_runtime" variant, and a missing key returns the key itself
    */
   static public String getString(String key)
   {
      String retString = "";

      try
      {
         if (key.endsWith("_desc"))
         {
            try
            {
               retString = rb.getString(key + "_runtime");
            }
            catch (MissingResourceException e)
            {
               // If neither the "_runtime" variant nor the plain key exists, this throw reaches
               // the outer catch and the key itself is returned.
               retString = rb.getString(key);
            }
         }
         else
         {
            retString = rb.getString(key);
         }
      }
      catch (MissingResourceException e)
      {
         retString = key;
      }

      return retString;
   }

   /**
    * return message for key from the libRes bundle, formatted with args
    */
   static public String getString(String key, String[] args)
   {
      String retString = "";

      try
      {
         retString = MessageFormat.format(getString(key), args);
      }
      catch (IllegalArgumentException e)
      {
         // A malformed pattern in the bundle text yields the bare key instead of failing.
         retString = key;
      }

      return retString;
   }
}
