/*
 * Holds Simplified Chinese log-message patterns for the zh_CN locale. Language and country
 * suffixes together select this class over a plain zh one.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_zh_CN extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_zh_CN() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * The placeholders keep the base bundle's indices; for example, LOG-OUTPUT-OBTAINED still
     * takes the name as {0} and the value as {1}.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "进入方法 {0}" },
        { "LOG-EXIT-METHOD", "退出方法 {0}" },
        { "LOG-FETCH-VALUE", "提取{0}的值" },
        { "LOG-VALUE-OBTAINED", "输入{0}的值" },
        { "LOG-OUTPUT-OBTAINED", "{0}的计算值为{1}" },
        { "LOG-DEFAULT-VALUE-NULL", "默认的{0}为空值。将值取为{1}" },
        { "SPACE_REQUIRED", "空间需求" },
        { "TOAL_SPACE_REQUIRED", "所需总空间" },
        { "SPACE_AVAILABLE", "可用的空间" }
    } ;

}
