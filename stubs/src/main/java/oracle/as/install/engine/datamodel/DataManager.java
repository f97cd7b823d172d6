// Stand-in for the install engine's data manager (oracle.as.install.engine): session properties and the screens' page data, held in memory.
package oracle.as.install.engine.datamodel;

import java.util.HashMap;
import java.util.Map;

import oracle.as.install.engine.modules.input.config.PageData;

public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final PageData pageData = new PageData();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public PageData getPageData() {
        return pageData;
    }
}
