// Stand-in for the install engine's page data (oracle.as.install.engine): the data of each installer screen, by page name.
package oracle.as.install.engine.modules.input.config;

import java.util.HashMap;
import java.util.Map;

public class PageData {

    private final Map<String, SinglePageData> pages = new HashMap<String, SinglePageData>();

    /** The page of that name, or null where the installer has no such screen. */
    public SinglePageData getPageData(String pageName) {
        return pages.get(pageName);
    }
}
