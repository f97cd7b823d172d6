/*
 * Holds French log-message patterns for the fr locale. Lookups use the same keys as the base
 * bundle, and any key absent here falls back to the base bundle.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_fr extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_fr() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * In MessageFormat syntax, which these placeholders follow, a doubled apostrophe stands for
     * one literal apostrophe. For example, "l''entrée {0}" formatted with "x" yields "l'entrée x".
     * A single apostrophe would instead start a quoted section.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "Entrée de la méthode {0}" },
        { "LOG-EXIT-METHOD", "Sortie de la méthode {0}" },
        { "LOG-FETCH-VALUE", "Extraction de la valeur de {0}" },
        { "LOG-VALUE-OBTAINED", "Valeur de l''entrée {0}" },
        { "LOG-OUTPUT-OBTAINED", "La valeur calculée de {0} est {1}" },
        { "LOG-DEFAULT-VALUE-NULL", "La valeur par défaut de {0} est NULL. Utilisation de la valeur en tant que {1}" },
        { "SPACE_REQUIRED", "Espace requis pour" },
        { "TOAL_SPACE_REQUIRED", "Espace total requis pour" },
        { "SPACE_AVAILABLE", "Espace disponible" }
    };
}
