/*
 * Holds Spanish log-message patterns for the es locale. ResourceBundle.getBundle resolves the
 * class by name, so the class name must stay the base name plus the language suffix.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_es extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_es() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * MessageFormat places arguments by index, not by position. That is why LOG-DEFAULT-VALUE-NULL
     * can begin with {0} here and still receive the same first argument as the base pattern.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "Entrando en el método {0}" },
        { "LOG-EXIT-METHOD", "Saliendo del método {0}" },
        { "LOG-FETCH-VALUE", "Recuperando el valor de {0}" },
        { "LOG-VALUE-OBTAINED", "Valor de la entrada {0}" },
        { "LOG-OUTPUT-OBTAINED", "El valor calculado de {0} es {1}" },
        { "LOG-DEFAULT-VALUE-NULL", "{0} por defecto es nulo. Tomando el valor como {1}" },
        { "SPACE_REQUIRED", "Espacio necesario para" },
        { "TOAL_SPACE_REQUIRED", "Espacio total necesario para" },
        { "SPACE_AVAILABLE", "Espacio Disponible" }
    };
}
