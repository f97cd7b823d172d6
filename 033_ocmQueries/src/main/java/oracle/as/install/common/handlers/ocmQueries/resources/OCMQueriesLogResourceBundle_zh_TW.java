/*
 * Holds Traditional Chinese log-message patterns for the zh_TW locale. Keys are shared with the
 * base bundle, which supplies any key absent here.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_zh_TW extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_zh_TW() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Spaces around each {n} are literal text and appear in the formatted output just as written,
     * next to the inserted argument.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "進入方法 {0}" },
        { "LOG-EXIT-METHOD", "結束方法 {0}" },
        { "LOG-FETCH-VALUE", "擷取 {0} 的值" },
        { "LOG-VALUE-OBTAINED", "輸出 {0} 的值" },
        { "LOG-OUTPUT-OBTAINED", "{0} 的計算值為 {1}" },
        { "LOG-DEFAULT-VALUE-NULL", "預設值 {0} 為空值. 將把值視為 {1}" },
        { "SPACE_REQUIRED", "空間需求" },
        { "TOAL_SPACE_REQUIRED", "右列項目所需的空間總計:" },
        { "SPACE_AVAILABLE", "可用的空間" }
    } ;

}
