import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

public class ssgetUidux implements OiilDescQuery {

    /**
     * getDescription. Returns the description of the nominal capability.
     * @param input a vector of input, which is currently ignored
     */
    public
    String
    getDescription(Vector input) {
        // The "_desc" suffix makes the lookup prefer a "_runtime" variant of this key.
        String descStr = OiQueryUnixRes.getString("getUid_desc");
        return descStr;
    }
    /**
     * performQuery
     * @param input a vector of input, which is currently ignored
     * @return an Integer containing the Uid
     */
    public Object performQuery(Vector input)
            throws OiilQueryException {
        int retVal = OiixEnvironmentOps.ssgetUidux();
	// The primitive uid is boxed because performQuery must return an Object.
	return new Integer(retVal);
    }
}
