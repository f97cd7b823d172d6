/*
 * Korean resource bundle for the message keys. The three description entries are empty, and only
 * the two base-location error messages are translated.
 */
import java.util.ListResourceBundle;

public class libRes_ko extends ListResourceBundle {
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""},
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "기본 위치는 널일 수 없습니다." },
            { "BASE_LOCATION_DOES_NOT_EXIST", "기본 위치가 존재하지 않습니다." },
            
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
