/*
 * Install query that returns the date string from OiixGeneralQueries.getSystemDate unchanged. Its
 * description is the "getSystemDate_desc" resource text, and neither method reads the inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class getSystemDate implements OiilDescQuery
{
    public getSystemDate()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getSystemDate_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String dateStamp = OiixGeneralQueries.getSystemDate();
    	return dateStamp;
    }
}
