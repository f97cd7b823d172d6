/*
 * Holds Italian log-message patterns for the it locale. The class name, the base name plus _it, is
 * what ResourceBundle.getBundle searches for.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_it extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_it() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * ListResourceBundle copies these rows into its lookup map on the first key request. A null
     * key or value in any row makes that load throw NullPointerException, and a repeated key keeps
     * only its last row.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "Immissione del metodo {0}" },
        { "LOG-EXIT-METHOD", "Chiusura del metodo {0}" },
        { "LOG-FETCH-VALUE", "Recupero del valore di {0}" },
        { "LOG-VALUE-OBTAINED", "Valore di input {0}" },
        { "LOG-OUTPUT-OBTAINED", "Il valore calcolato di {0} è {1}" },
        { "LOG-DEFAULT-VALUE-NULL", "Il valore predefinito {0} è nullo. Il valore verrà considerato come {1}" },
        { "SPACE_REQUIRED", "Spazio richiesto per" },
        { "TOAL_SPACE_REQUIRED", "Spazio totale richiesto per" },
        { "SPACE_AVAILABLE", "Spazio disponibile" }
    } ;
 }
