/*
 * Install query that returns the current working directory from
 * OiixGeneralQueries.getCurrentWorkingDir. A null result is turned into an OiilQueryException
 * named "GetCurDirException" carrying the "GetCurDirException_desc" text. Callers therefore
 * receive either a path string or an exception.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetCurDirux implements OiilDescQuery
{
    public ssgetCurDirux()
    {
    }

    public String getDescription(Vector inputs)
    {

        String descStr = OiQueryGeneralRes.getString("getCurDir_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
    	String toReturn = OiixGeneralQueries.getCurrentWorkingDir();
    	if (toReturn == null)
    	{
    		String exName = "GetCurDirException";
        	String exString = OiQueryGeneralRes.getString("GetCurDirException_desc");
        	throw new OiilQueryException (exName, exString);
    	}
       
    	return toReturn;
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
