/*
 * Install query whose result is the platform name from
 * OiixGeneralQueries.getCurrentPlatformCommonNameEx. Its description is the "getOSName_desc"
 * resource text, and the inputs are not read.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class getOSName implements OiilDescQuery
{
   public getOSName()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getOSName_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
    	return OiixGeneralQueries.getCurrentPlatformCommonNameEx();
    }
}
