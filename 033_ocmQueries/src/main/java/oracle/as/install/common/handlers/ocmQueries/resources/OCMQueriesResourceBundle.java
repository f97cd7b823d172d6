/*
 * Supplies default-locale error texts for the installer's validation handler. Each error code has
 * a message, a cause and a suggested action. Locale-suffixed classes with the same base name
 * replace these texts per language.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle extends ListResourceBundle
{
	/**
	 * ResourceBundle.getBundle instantiates bundle classes by reflection, which needs this public
	 * no-argument constructor.
	 */
	public OCMQueriesResourceBundle()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows come in threes per code, with the suffixes -ERR, -CAUSE and -ACTION, so a lookup builds
	 * all three keys from one code. The trailing comma after the last row is legal Java and adds
	 * no empty row.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",                "Error in validating My Oracle Support Details"},
                { "INST-07283-CAUSE",              "Specified My Oracle Support Details are not proper"},
                { "INST-07283-ACTION",             "Enter valid values"},
                { "INST-07284-ERR",                "Error in validating My Oracle Support Details"},
                { "INST-07284-CAUSE",              "An unexpected error occurred while validating My Oracle Support Details"},
                { "INST-07284-ACTION",             "Check the values"},

	};
}
