/*
 * Holds Spanish error, cause and action texts for the es locale. It is resolved by class name
 * through ResourceBundle.getBundle.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_es extends ListResourceBundle
{
	public OCMQueriesResourceBundle_es()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

  /**
   * The two codes share the same -ERR text and differ only in cause and action. This keeps each
   * code's three rows together, which matches the base bundle's layout.
   */
  public static final Object[][] contents = {
                { "INST-07283-ERR",               "Error al validar los detalles de My Oracle Support"},
                { "INST-07283-CAUSE",             "Los detalles de My Oracle Support especificados no son correctos"},
                { "INST-07283-ACTION",            "Introduzca valores válidos"},
                { "INST-07284-ERR",               "Error al validar los detalles de My Oracle Support"},
                { "INST-07284-CAUSE",             "Se ha producido un error inesperado al validar los detalles de My Oracle Support"},
                { "INST-07284-ACTION",            "Compruebe los valores"},

	};
}
