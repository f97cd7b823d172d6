// Stand-in for the install engine's screen resources (oracle.as.install.engine): a screen's texts come from the resource bundle named after the page.
package oracle.as.install.engine.modules.presentation.ui.resources.util;

import java.util.ResourceBundle;

public class ScreenResourceUtil {

    public static Object getResourceValue(String resourceName, String pageName) {
        return ResourceBundle.getBundle(pageName).getObject(resourceName);
    }
}
