/*
 * Install query that returns the time string from OiixGeneralQueries.getSystemTime unchanged. Its
 * description is the "getSystemTime_desc" resource text, and neither method reads the inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class getSystemTime implements OiilDescQuery
{
    public getSystemTime()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getSystemTime_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String time = OiixGeneralQueries.getSystemTime();
        return time;
    }
}
