/*
 * Install query that returns the volume-name array from OiixGeneralQueries.getAllVolumeNames as
 * is. Only a null array becomes an OiilQueryException named "GetVolumeListException"; an empty
 * array is returned normally.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class ssgetVolumeListux implements OiilDescQuery
{
   public ssgetVolumeListux()
    {
    }

    public String getDescription(Vector inputs)
    {

        String descStr = OiQueryGeneralRes.getString("getVolumeList_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {

    	String[] toReturn=null;

   		toReturn = OiixGeneralQueries.getAllVolumeNames();
    
    	if (toReturn == null)
    	{
    		String exName = "GetVolumeListException";
        	String exString = OiQueryGeneralRes.getString("GetVolumeListException_desc");
        	throw new OiilQueryException (exName, exString);
    	}

        return toReturn;
    }
}
