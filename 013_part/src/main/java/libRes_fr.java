/*
 * French resource bundle for the message keys. The three description keys hold empty strings, and
 * only the two base-location error messages have French wording.
 */
import java.util.ListResourceBundle;

public class libRes_fr extends ListResourceBundle {
    private static final Object[][] contents = { 

            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "L'emplacement de base ne peut pas être NULL" },      
            { "BASE_LOCATION_DOES_NOT_EXIST", "Emplacement de base inexistant" },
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
