/*
 * Traditional Chinese resource bundle for the message keys. The three description entries are
 * empty, and only the two base-location error messages are translated.
 */
import java.util.ListResourceBundle;

public class libRes_zh_TW extends ListResourceBundle {
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""},
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "「基本目錄位置」不可為空值" },
            { "BASE_LOCATION_DOES_NOT_EXIST", "「基本目錄位置」不存在" }, 
    };

    /*
     * (non-Javadoc)
     * 
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    protected Object[][] getContents() {
        return contents;
    }
}
