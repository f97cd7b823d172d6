import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

public class ssgetUidNameux implements OiilDescQuery {

    /**
     * getDescription. Returns the description of the nominal capability.
     * @param input a vector of input, which is currently ignored
     */
    public
    String
    getDescription(Vector input) {
        // The "_desc" suffix makes the lookup prefer a "_runtime" variant of this key.
        String descStr = OiQueryUnixRes.getString("getUidName_desc");
        return descStr;
    }
    /**
     * performQuery
     * @param input a vector of input, which is currently ignored
     * @return a string containing the Uid name
     */
    public Object performQuery(Vector input)
            throws OiilQueryException {
	    // The native result is returned as is, with no "ErrorException" check as the group queries
	    // have.
	    String retVal = OiixEnvironmentOps.ssgetUidNameux();
	    return retVal;
    }
}
