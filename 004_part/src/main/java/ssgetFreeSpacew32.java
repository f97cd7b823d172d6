/*
 * Windows variant of the free-space query. It normalizes "driveName" to a root made of a letter, a
 * colon and a backslash, then passes that root and "returnInMegaBytes" to
 * OiixGeneralQueries.getFreeSpaceux.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetFreeSpacew32 implements OiilDescQuery
{
   public ssgetFreeSpacew32()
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
    	// The "driveName" input must be present, since its value is trimmed here.
    	drive = drive.trim();
    
    	//overwrite the drive variable with the first 3 letters of drive, namely '<Letter>:\\'
    	if (drive.length() >= 3)
    		drive = drive.substring(0,3);
    	// For example, "C:\temp" is cut to "C:\" and kept as is, "C:" gets a backslash to give
    	// "C:\", and "D" gets ":\" to give "D:\".
    	if (!drive.endsWith(":\\"))
    	{
    		if (drive.endsWith(":"))
    			drive = drive + "\\";
    		else
    			drive = drive + ":\\";
    	}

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
