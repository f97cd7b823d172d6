/*
 * Holds German log-message patterns. ResourceBundle.getBundle picks this class when the requested
 * locale's language is de, and any key missing here is read from the unsuffixed base bundle.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_de extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_de() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Each key must match the base bundle's key character for character. Each {n} must keep the
     * same index as in the base pattern, so the same caller arguments fill the same slots.
     */
    public static final Object[][] contents = {
        {"LOG-ENTER-METHOD", "Methode {0} wird aufgerufen"},
        {"LOG-EXIT-METHOD", "Methode {0} wird beendet"},
        {"LOG-FETCH-VALUE", "Wert für {0} wird abgerufen"},
        {"LOG-VALUE-OBTAINED", "Wert der Eingabe {0}"},
        {"LOG-OUTPUT-OBTAINED", "Berechneter Wert von {0} ist {1}"},
        {"LOG-DEFAULT-VALUE-NULL", "Standard {0} ist null. Wert wird als {1} angenommen"},
        {"SPACE_REQUIRED", "Erforderlicher Speicherplatz für"},
        {"TOAL_SPACE_REQUIRED", "Gesamter erforderlicher Speicherplatz für"},
        {"SPACE_AVAILABLE", "Verfügbarer Speicherplatz"}
    };
}
