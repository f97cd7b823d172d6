import java.util.ListResourceBundle;

/**
 * Default message bundle for this library; the locale bundles must keep the same keys.
 */
public class libRes extends ListResourceBundle {
    /**
     * The description keys are empty strings; the two base-location keys hold user-facing
     * messages.
     */
    private static final Object[][] contents = { 
            { "CreateProductProperties_desc", ""}, 
            { "OracleHome_desc", "" }, 
            { "Exception_desc", "" }, 
            { "BASE_LOCATION_CANNOT_BE_NULL", "Base Location can not be null"},
            { "BASE_LOCATION_DOES_NOT_EXIST", "Base Location does not exist"},            
    };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    protected Object[][] getContents() {
        return contents;
    }
}
