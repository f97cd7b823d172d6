/*
 * Brazilian Portuguese resource bundle for the message keys. The three description keys map to
 * empty strings, and only the two base-location errors carry translated text.
 */
import java.util.ListResourceBundle;

public class libRes_pt_BR extends ListResourceBundle {
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "O Local Básico não pode ser nulo" },
            { "BASE_LOCATION_DOES_NOT_EXIST", "O Local Básico não existe" },           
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
