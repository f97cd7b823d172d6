/*
 * Looks up text in the libRes bundle, preferring a key_runtime variant for keys ending in _desc.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized strings for the actions.
 */
public class OiActionFileRes
{
   /**
    * Loaded once when the class initializes; if libRes is missing, getBundle throws and the class
    * fails to load.
    */
   static ResourceBundle rb =
      ResourceBundle.getBundle("libRes");

   public static String getString(String key) {
      String retString = "";
      try	{
	  if(key.endsWith("_desc")) {
	      try {
		  // For "Spawn_desc" this tries "Spawn_desc_runtime" first, then falls back to
		  // "Spawn_desc".
		  retString = rb.getString(key+"_runtime");
	      } catch(MissingResourceException mre) {
		  retString = rb.getString(key);
	      }
	  } else {
	      retString = rb.getString(key);
	  }
      } catch(MissingResourceException mre) {
	  // Any missing entry returns the key itself instead of throwing.
	  retString = key;
      }
      return retString;
   }
}
