/*
 * Install query that reports free space on a drive. It passes the "driveName" and
 * "returnInMegaBytes" inputs unchanged to OiixGeneralQueries.getFreeSpaceux and returns the
 * Integer from that call.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetFreeSpaceux implements OiilDescQuery
{
   public ssgetFreeSpaceux()
    {
    }

    public String getDescription(Vector inputs)
    {

        String descStr = OiQueryGeneralRes.getString("getFreeSpace_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {

    	String drive = (String) retItem(inputs, "driveName");

        // Either input, if absent, reaches getFreeSpaceux as null, because retItem returns null
        // for a missing entry.
        Boolean returnInMegaBytes = (Boolean) retItem(inputs, "returnInMegaBytes");
    
        Integer retVal = OiixGeneralQueries.getFreeSpaceux(drive, returnInMegaBytes);
        return retVal;
    }
   
    /**
     * Returns the object held by the input element matching param, or null when no element
     * matches.
     */
    Object retItem(Vector inputs, String param)
    {
    		int pos = OiixVectorOps.vectIndexOf(inputs,param);
    		if (pos == -1) return null;
    		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
    		return aie.getObject();
    }
}
