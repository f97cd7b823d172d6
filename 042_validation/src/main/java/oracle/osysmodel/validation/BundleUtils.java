package oracle.osysmodel.validation;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Messages of the validation rules, from the bundle "Messages" in the package of the asking class.
 */
public class BundleUtils {

  public static String getMessage(Class c, String key, Object... args) {
    // The bundle is looked up in c's package on every call, so each package of callers needs its
    // own Messages. A missing key throws MissingResourceException.
    ResourceBundle bundle = ResourceBundle.getBundle(c.getPackage().getName() + ".Messages");
    return MessageFormat.format(bundle.getString(key), args);
  }

  /**
   * @return the entries' strings, separated by ", "
   */
  public static String makeStringOutOfList(List list) {
    StringBuilder sb = new StringBuilder();
    // An empty list gives "". A null entry is printed as "null".
    for (Object o : list) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(o);
    }
    return sb.toString();
  }
}
