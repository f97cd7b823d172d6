import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

public class ssgetCurrentActiveUserGroupux implements OiilDescQuery {

    /**
     * getDescription. Returns the description of the nominal capability.
     * @param input a vector of input, which is currently ignored
     */
	public String
    getDescription(Vector input) {
    // The "_desc" suffix makes the lookup prefer a "_runtime" variant of this key.
    String descStr = OiQueryUnixRes.getString("getCurrentActiveUserGroupux_desc");
    return descStr;
    }
    
    /**
     * performQuery
     * @param input a vector of input, which is currently ignored
     * @return a string containing the group
     * @throws OiilQueryException
     */
	public Object
    performQuery(Vector input) throws OiilQueryException {
	    // The native side signals failure by returning the literal string "ErrorException" rather
	    // than throwing, so that value is checked before returning.
	    String retVal = OiixEnvironmentOps.ssgetCurrentActiveUserGroupux(System.getProperty("user.name"));
		if (retVal.equals("ErrorException")) {
	        String exName = "GetCurrentGroupException";
	        String exString = OiQueryUnixRes.getString("GetCurrentGroupException_desc");
	        throw new OiilQueryException(exName, exString);
	    }
	    else { return retVal; }
	
    }
}
