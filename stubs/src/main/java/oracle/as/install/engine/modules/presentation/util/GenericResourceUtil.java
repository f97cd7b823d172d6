// Stand-in for the install engine's resource helper (oracle.as.install.engine): bundle lookup and {n} replacement.
package oracle.as.install.engine.modules.presentation.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class GenericResourceUtil {

    public static String getMessage(String bundle, String key) {
        return getMessage(bundle, key, GenericResourceUtil.class.getClassLoader());
    }

    public static String getMessage(String bundle, String key, ClassLoader loader) {
        return ResourceBundle.getBundle(bundle, Locale.getDefault(), loader).getString(key);
    }

    public static String replaceString(String pattern, String[] values) {
        return MessageFormat.format(pattern, (Object[]) values);
    }
}
