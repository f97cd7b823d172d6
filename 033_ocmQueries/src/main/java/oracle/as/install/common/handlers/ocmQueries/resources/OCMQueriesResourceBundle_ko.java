/*
 * Holds Korean error, cause and action texts for the ko locale. It is resolved through
 * ResourceBundle.getBundle and falls back to the base bundle for missing keys.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesResourceBundle_ko extends ListResourceBundle
{
	public OCMQueriesResourceBundle_ko()
	{
	}

	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys match the base bundle exactly; only the values are translated. The trailing comma after
	 * the last row adds no entry.
	 */
	public static final Object[][] contents = {
                { "INST-07283-ERR",               "My Oracle Support 세부 정보를 검증하는 중 오류가 발생했습니다."},
                { "INST-07283-CAUSE",             "지정된 My Oracle Support 세부 정보가 적절하지 않습니다."},
                { "INST-07283-ACTION",            "적합한 값을 입력하십시오."},
                { "INST-07284-ERR",               "My Oracle Support 세부 정보를 검증하는 중 오류가 발생했습니다."},
                { "INST-07284-CAUSE",             "My Oracle Support 세부 정보를 검증하는 중 예상치 않은 오류가 발생했습니다."},
                { "INST-07284-ACTION",            "값을 확인하십시오."},

	};
}
