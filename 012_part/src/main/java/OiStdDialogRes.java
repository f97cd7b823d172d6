/*
 * Looks up localized strings in the "libRes" resource bundle, loaded once on class initialization;
 * a missing key returns a default message instead of throwing.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiStdDialogRes
 {
     static ResourceBundle rb = ResourceBundle.getBundle("libRes");
    
     public static String getString(String key)
     {
             // The default message names the missing key.
             return getString(key,"No translation found for " + key);
     }
     public static String getString(String key, String dfltMsg)
     {
             String retString = null;
             try
             {
                     retString = rb.getString(key);
             }
            
             catch (MissingResourceException mre)
             {
                     retString = dfltMsg;
             }
            
             return retString;
     }
 }
