/*
 * Holds Italian error, cause and action texts for the it locale. Its keys mirror the base bundle's
 * six rows.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_it extends ListResourceBundle
{
	public OCMQueriesResourceBundle_it()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * ListResourceBundle builds its key map from these rows on the first lookup. If a key were
	 * repeated, only its last row would be kept.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",                "Errore durante la convalida dei dettagli di My Oracle Support"},
                { "INST-07283-CAUSE",              "I dettagli di My Oracle Support specificati non sono appropriati"},
                { "INST-07283-ACTION",             "Immettere valori validi"},
                { "INST-07284-ERR",                "Errore durante la convalida dei dettagli di My Oracle Support"},
                { "INST-07284-CAUSE",              "Errore imprevisto durante la convalida dei dettagli di My Oracle Support"},
                { "INST-07284-ACTION",             "Controllare i valori"},

	};
}
