/*
 * Supplies Chinese (zh_CN) text for the OCM query validation messages, which the ResourceBundle
 * lookup gets by calling getContents on the shared table below.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for OCMQueries specific messages
 */
public class OCMQueriesResourceBundle_zh_CN extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a message key with its text, and each code has ERR, CAUSE and ACTION keys.
     */
    public static final Object contents[][] = {
        { "INST-07283-ERR",    "验证 My Oracle Support 详细信息时出错"},
        { "INST-07283-CAUSE",  "指定的 My Oracle Support 详细信息不正确"},
        { "INST-07283-ACTION", "输入有效值"},
        { "INST-07284-ERR",    "验证 My Oracle Support 详细信息时出错"},
        { "INST-07284-CAUSE",  "验证 My Oracle Support 详细信息时出现意外错误"},
        { "INST-07284-ACTION", "检查值"}

    };

}
