/*
 * Japanese resource bundle for the message keys. The three description entries are empty, and only
 * the two base-location error messages are translated.
 */
import java.util.ListResourceBundle;

public class libRes_ja extends ListResourceBundle {
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "ベースの場所をNULLにすることはできません" },
            { "BASE_LOCATION_DOES_NOT_EXIST", "ベースの場所が存在しません" },           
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
