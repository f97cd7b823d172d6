/*
 * Holds French error, cause and action texts for the fr locale. Any key it lacks is served by the
 * base bundle.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_fr extends ListResourceBundle 
{
	public OCMQueriesResourceBundle_fr()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * These rows have no placeholders. Each text is returned as written by getString, including
	 * its apostrophes, unless a caller formats it further.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",                "Erreur lors de la validation des détails My Oracle Support"},
                { "INST-07283-CAUSE",              "Les détails My Oracle Support indiqués sont incorrects"},
                { "INST-07283-ACTION",             "Entrez des valeurs valides"},
                { "INST-07284-ERR",                "Erreur lors de la validation des détails My Oracle Support"},
                { "INST-07284-CAUSE",              "Une erreur inattendue s'est produite lors de la validation des détails My Oracle Support"},
                { "INST-07284-ACTION",             "Vérifiez les valeurs"},

	};
}
