/*
 * Holds German error, cause and action texts for the two validation codes. It is chosen by
 * getBundle for the de language.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_de extends ListResourceBundle 
{
	public OCMQueriesResourceBundle_de()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must keep the exact code-and-suffix form of the base bundle, for example
	 * INST-07283-CAUSE. Otherwise the lookup silently falls back to the base-locale text.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",                "Fehler beim Validieren der Details zu My Oracle Support"},
                { "INST-07283-CAUSE",              "Angegebene My Oracle Support-Details sind nicht korrekt"},
                { "INST-07283-ACTION",             "Geben Sie gültige Werte ein"},
                { "INST-07284-ERR",                "Fehler beim Validieren der Details zu My Oracle Support"},
                { "INST-07284-CAUSE",              "Beim Validieren der My Oracle Support-Details ist ein unerwarteter Fehler aufgetreten"},
                { "INST-07284-ACTION",             "Überprüfen Sie die Werte"},

	};
}
