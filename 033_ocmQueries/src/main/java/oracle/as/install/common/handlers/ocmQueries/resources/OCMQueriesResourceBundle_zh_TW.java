/*
 * Supplies Chinese (zh_TW) text for the same message keys as the zh_CN bundle, served from its
 * static table through getContents.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for OCMQueries specific messages
 */
public class OCMQueriesResourceBundle_zh_TW extends ListResourceBundle
{
    /**
     * Returns the public table itself rather than a copy, so any change to contents changes what
     * lookups return.
     */
    protected Object[][] getContents()
    {
        return contents;
    }

    public static final Object contents[][] = {
        { "INST-07283-ERR", "驗證「My Oracle Support 詳細資訊」時發生錯誤"},
        { "INST-07283-CAUSE", "指定的「My Oracle Support 詳細資訊」不正確"},
        { "INST-07283-ACTION", "請輸入有效的值"},
        { "INST-07284-ERR", "驗證「My Oracle Support 詳細資訊」時發生錯誤"},
        { "INST-07284-CAUSE", "驗證「My Oracle Support 詳細資訊」時發生未預期的錯誤"},
        { "INST-07284-ACTION", "請檢查值"}

    };

}
