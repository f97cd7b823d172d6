/*
 * Holds Brazilian Portuguese log-message patterns. For a pt_BR locale, getBundle tries the _pt_BR
 * class first, then _pt, then the base class.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_pt_BR  extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_pt_BR() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Keys must stay in step with the base bundle. A key added there but not here still resolves,
     * but through the parent chain, so it shows the base-locale text.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "Informando o método {0}" },
        { "LOG-EXIT-METHOD", "Saindo do método {0}" },
        { "LOG-FETCH-VALUE", "Extraindo o valor de {0}" },
        { "LOG-VALUE-OBTAINED", "Valor de entrada {0}" },
        { "LOG-OUTPUT-OBTAINED", "O Valor Calculado de {0} é {1}" },
        { "LOG-DEFAULT-VALUE-NULL", "O default {0} é nulo. Considerando o valor como {1}" },
        { "SPACE_REQUIRED", "Espaço necessário para" },
        { "TOAL_SPACE_REQUIRED", "Espaço Total necessário para" },
        { "SPACE_AVAILABLE", "Tamanho Disponível" }
    } ;

   
}
