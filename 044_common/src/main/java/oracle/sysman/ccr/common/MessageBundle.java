package oracle.sysman.ccr.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of one component, read from the properties bundle of the
 * given base name (a bundle's base name may equal a class name, so only
 * .properties files are looked up). Message ids are the keys.
 */
public class MessageBundle
{
   /**
    * Guarded by the synchronized getInstance. A base name whose bundle was missing is cached too,
    * so its lookup is never retried.
    */
   private static Map s_bundles = new HashMap();

   private ResourceBundle m_bundle = null;

   private MessageBundle(String baseName)
   {
      try
      {
         m_bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(),
                  ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
      }
      catch (MissingResourceException e)
      {
         m_bundle = null;
      }
   }

   public static synchronized MessageBundle getInstance(String baseName)
   {
      MessageBundle bundle = (MessageBundle) s_bundles.get(baseName);
      if (bundle == null)
      {
         bundle = new MessageBundle(baseName);
         s_bundles.put(baseName, bundle);
      }
      return bundle;
   }

   public String getMessage(String msgId, boolean bWithId)
   {
      return getMessage(msgId, bWithId, null);
   }

   /**
    * The text of msgId with {n} filled from args; with bWithId it is
    * prefixed by the id. An unknown id gives the id itself.
    */
   public String getMessage(String msgId, boolean bWithId, Object[] args)
   {
      String text;
      try
      {
         // Without a bundle, every id reads as itself.
         text = (m_bundle == null) ? msgId : m_bundle.getString(msgId);
      }
      catch (MissingResourceException e)
      {
         text = msgId;
      }
      // Only with args does the text pass through MessageFormat, so only then must a single quote
      // be doubled. Example: "Cannot reach {0}" with {"db1"} and bWithId gives "X: Cannot reach
      // db1" for id X.
      if (args != null)
         text = MessageFormat.format(text, args);
      return bWithId ? msgId + ": " + text : text;
   }
}
