import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

public class ssgetCurrentGroupOfUserux implements OiilDescQuery {

    /**
     * getDescription. Returns the description of the nominal capability.
     * @param input a vector of input, which is currently ignored
     */
	public String
    getDescription(Vector input) {
    // The "_desc" suffix makes the lookup prefer a "_runtime" variant of this key.
    String descStr = OiQueryUnixRes.getString("getCurrentGroupOfUser_desc");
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
	    // Queries the group of the user named by the JVM's "user.name" property; the literal
	    // "ErrorException" marks a native failure.
	    String retVal = OiixEnvironmentOps.ssgetCurrentGroupOfUserux(System.getProperty("user.name"));
		if (retVal.equals("ErrorException")) {
	        String exName = "GetCurrentGroupException";
	        String exString = OiQueryUnixRes.getString("GetCurrentGroupException_desc");
	        throw new OiilQueryException(exName, exString);
	    }
	    else { return retVal; }
	
    }
}
