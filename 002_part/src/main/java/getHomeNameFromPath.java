/*
 * Returns the name of the Oracle home at a given path, as an installer query. performQuery takes
 * the OracleHomePath input and asks the shared areas queries for the home name. It rewraps a
 * native failure as a query exception keyed by the native exception string. A null result is
 * reported as HomePathNotFoundException.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getHomeNameFromPath implements OiilDescQuery {

	/*
	 * Return a string describing the functionality of the query
	 */
    public String getDescription( Vector inputs){
        String descStr = OiQueryAreasRes.getString("getHomeNameFromPath_desc");
        return descStr;
    }

    /*
	 *  @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
	 *  	return oracle home name
	 */
        public Object performQuery( Vector inputs) throws OiilQueryException {
                String oracleHomePath = (String)retItem( inputs, "OracleHomePath");
                String retVal;
                try {
                        retVal = OiixAreasQueries.getHomeName(oracleHomePath);
                }
                catch(OiilNativeException ne) {
                        // The native exception string is both the query exception name and the
                        // prefix of its description key, so X gives X_desc.
                        throw new OiilQueryException( ne.getExceptionString(),
                                OiQueryAreasRes.getString(ne.getExceptionString()+"_desc") );
                }
                if(retVal == null){
                        String exName = "HomePathNotFoundException";
                        String exString = OiQueryAreasRes.getString(exName+"_desc");
                        String[] strArgs = {"%1%"};
                        // The path fills %1% of the localized message, which is raised with
                        // severity 2.
                        exString = OiixInstantiateString.processString(exString, strArgs, new String[] {oracleHomePath});
                        int severity = 2;
                        throw new OiilQueryException(exName, exString, severity);
                }
                return retVal;
        }
    
	/**
	 * Returns the tagged element's object, or null when the tag is missing.
	 */
	Object retItem(Vector inputs,String param) {
		int pos = OiixVectorOps.vectIndexOf( inputs,param );
		if (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
	}
}
