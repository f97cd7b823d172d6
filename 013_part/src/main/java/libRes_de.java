/*
 * German resource bundle for the message keys. The three description keys map to empty strings,
 * and only the two base-location errors carry German text.
 */
import java.util.ListResourceBundle;

public class libRes_de extends ListResourceBundle {
    private static final Object[][] contents = { 

            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "Basisadresse darf nicht Null sein" },
            { "BASE_LOCATION_DOES_NOT_EXIST", "Basisadresse ist nicht vorhanden" },
            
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
