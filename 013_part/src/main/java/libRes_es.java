/*
 * Spanish resource bundle for the message keys. The three description entries are empty strings,
 * and only the two base-location error messages are translated.
 */
import java.util.ListResourceBundle;

public class libRes_es extends ListResourceBundle {
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "La ubicación base no puede ser nula" },
            { "BASE_LOCATION_DOES_NOT_EXIST", "La ubicación base no existe" },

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
