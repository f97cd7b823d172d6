import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

public class ssgetGroupsux implements OiilDescQuery {

    /**
     * getDescription. Returns the description of the nominal capability.
     * @param input a vector of input, which is currently ignored
     */
    public
    String getDescription(Vector input) {
        // The "_desc" suffix makes the lookup prefer a "_runtime" variant of this key.
        String descStr = OiQueryUnixRes.getString("getGroups_desc");
        return descStr;
    }
    /**
     * performQuery
     * @param input a vector of input, which is currently ignored
     * @return a string array containing the groups
     */
    public Object performQuery(Vector input)
            throws OiilQueryException {
	    String[] retVal = OiixEnvironmentOps.getUnixGroups();
	    int length = retVal.length;
	    // An empty array and an array whose first element is "ErrorException" are reported as
	    // separate failures, so the length check must come first to avoid indexing an empty array.
	    if (length == 0) { 
	        String exName = "NoGroupsException";
	        String exString = OiQueryUnixRes.getString("NoGroupsException_desc");
    	    	throw new OiilQueryException(exName, exString);
    	    } else if (retVal[0].equals("ErrorException")) {
	        String exName = "GetGroupsException";
	        String exString = OiQueryUnixRes.getString("GetGroupsException_desc");
	        throw new OiilQueryException(exName, exString);
	    } else { return retVal; }
    }
}
