import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Simple resource retrieval class.  Wraps just the JDK API to provide
 * a more clean API on top of it.
 *
 */
public class OiActionFileRes
{

  /**
   * The bundle "libRes" is loaded once when the class initializes. If it is missing,
   * initialization fails and every call fails.
   */
  static ResourceBundle rb = ResourceBundle.getBundle("libRes");



  public static String getString(final String key)
  {
    String result = "";
    try
    {
      // A key ending in "_desc" prefers a "<key>_runtime" entry and falls back to the plain key.
      if (key.endsWith("_desc"))
      {
        try
        {
          result =
            rb.getString(key + "_runtime"); //See if there's a runtime version of the description.
        }
        catch (MissingResourceException e)
        {
          result =
            rb.getString(key); //Get the default as a hail-mary and if not even that, returns the key as default
        }
      }
      else
      {
        result = rb.getString(key); //Get the default as a hail-mary and if not even that, returns the key as default
      }
    }
    catch (MissingResourceException e)
    {
      // A missing resource returns the key itself, so callers never get null here.
      result = key; //If there is no resource for this key, return the key
    }


    return result;
  }

  public static String getString(final String key, final String[] args)
  {
    String result = "";
    try
    {
      // A malformed pattern returns the key instead of throwing.
      result = MessageFormat.format(getString(key), args);
    }
    catch (IllegalArgumentException e)
    {
      result = key;
    }

    return result;
  }
}
