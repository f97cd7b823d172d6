import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;

public class getAllOracleHomeNames implements OiilDescQuery {

	/*
	 * Return a string describing the functionality of the query 
	 */
	public String getDescription(Vector inputs) {
		String descStr = OiQueryAreasRes.getString("getAllOracleHomeNames_desc");
		return descStr;
	}

	/*
	 * @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
	 * Return an array of strings with home names
	 */

    public Object performQuery( Vector inputs) throws OiilQueryException {
        try {
      	    String[]retVal = OiixAreasQueries.getAllOracleHomeNames();
      	    return retVal;
        }
        catch (OiilNativeException ne) {
            throw new OiilQueryException( ne.getExceptionString(),
                    OiQueryAreasRes.getString(ne.getExceptionString()+"_desc") );

        }
    }
}
