/*
 * Holds Brazilian Portuguese error, cause and action texts. For pt_BR, getBundle checks this class
 * first, then a _pt class, then the base one.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_pt_BR extends ListResourceBundle
{
	public OCMQueriesResourceBundle_pt_BR()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The six rows pair each validation code with its message, cause and action. Renaming any key
	 * would break lookups for this locale alone.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",               "Erro ao validar Detalhes do My Oracle Support"},
                { "INST-07283-CAUSE",             "Os Detalhes do My Oracle Support especificados não são adequados"},
                { "INST-07283-ACTION",            "Informar valores válidos"},
                { "INST-07284-ERR",               "Erro ao validar Detalhes do My Oracle Support"},
                { "INST-07284-CAUSE",             "Ocorreu um erro inesperado ao validar Detalhes do My Oracle Support"},
                { "INST-07284-ACTION",            "Verifique os valores"},

	};
}
