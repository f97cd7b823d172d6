/*
 * Install query whose result is the OS version from OiixGeneralQueries.getCurrentPlatformOSVer.
 * Its description is the "getOSVer_desc" resource text, and the inputs are not read.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class getOSVer implements OiilDescQuery
{
   public getOSVer()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getOSVer_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
    	return OiixGeneralQueries.getCurrentPlatformOSVer();
    }
}
