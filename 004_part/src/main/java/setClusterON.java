/*
 * Install query that calls OiixGeneralQueries.setClusterON and returns its Boolean result. Its
 * description is the "setClusterON_desc" resource text, and the inputs are not read.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class setClusterON implements OiilDescQuery
{
   public setClusterON()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("setClusterON_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        Boolean retVal = OiixGeneralQueries.setClusterON();
        return retVal;
    }
}
