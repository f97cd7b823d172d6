/*
 * Install query that reads one value from the oraparam ini profile. The "section" and "key" named
 * inputs choose the entry, both for the description text and for the lookup itself.
 */
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.nextgen.common.ini.DefaultOraparamIni;

import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class getOraparamIniValue implements OiilDescQuery
{
    public getOraparamIniValue()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getOraparamIniValue_desc");

        String section = (String) OiilActionInputElement.getNamedParam(inputs, "section");
        String key = (String) OiilActionInputElement.getNamedParam(inputs, "key");
        // In the resource pattern, {0} is replaced by the section and {1} by the key.
        Object[] values = {section, key};
        return MessageFormat.format(descStr, values);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String section = (String) OiilActionInputElement.getNamedParam(inputs, "section");
        String key = (String) OiilActionInputElement.getNamedParam(inputs, "key");

        // A missing entry yields the "" default. The value is passed through
        // StringUtil.stripQuotes before it is returned.
        String val =
            DefaultOraparamIni.getOraparamProfileString(section, key, "");
        return StringUtil.stripQuotes(val);
    }
}
