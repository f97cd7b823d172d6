/*
 * Holds Japanese error, cause and action texts for the ja locale. Its keys are shared with the
 * base bundle so one lookup code serves every language.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_ja extends ListResourceBundle 
{
	public OCMQueriesResourceBundle_ja()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each code contributes -ERR, -CAUSE and -ACTION rows. Omitting one here makes that single
	 * text fall back to the base locale.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",                "My Oracle Supportの詳細の検証中にエラーが発生しました"},
                { "INST-07283-CAUSE",              "指定したMy Oracle Supportの詳細が適切ではありません"},
                { "INST-07283-ACTION",             "有効な値を入力してください"},
                { "INST-07284-ERR",                "My Oracle Supportの詳細の検証中にエラーが発生しました"},
                { "INST-07284-CAUSE",              "My Oracle Supportの詳細の検証中に予期しないエラーが発生しました"},
                { "INST-07284-ACTION",             "値を確認します"},

	};
}
