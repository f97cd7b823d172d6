// Stand-in for the install engine's data of one installer screen (oracle.as.install.engine).
package oracle.as.install.engine.modules.input.config;

import java.util.HashMap;
import java.util.Map;

import oracle.as.install.engine.modules.input.config.pagedata.PageDataItem;

public class SinglePageData {

    private final Map<String, PageDataItem> items = new HashMap<String, PageDataItem>();

    public PageDataItem getPageDataItemByName(String name) {
        return items.get(name);
    }
}
