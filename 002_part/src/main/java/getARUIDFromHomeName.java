/*
 * Returns the ARUID of an Oracle home looked up by name, as an installer query reading its input
 * from a vector of tagged elements. performQuery resolves the home through the shared areas
 * queries. It turns both a missing home and a zero ARUID into query exceptions whose localized
 * text names the home. getDescription returns fixed text.
 */
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getARUIDFromHomeName implements OiilDescQuery {

	/*
	 *  @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
	 *  @param oracleHomeName -  Name of the oracle home 
	 * Return the ARUID for the oracle home 
	*/

    public String getDescription( Vector inputs){
        String descStr = OiQueryAreasRes.getString("getARUIDFromHomeName_desc");
        return descStr;
    }

    public Object performQuery( Vector inputs) throws OiilQueryException {
        String oracleHomeName = (String)retItem( inputs, "OracleHomeName");
        OiiiOracleHomeInfo installedHome = null;

		// look up the oracle home by its name
        installedHome = OiixAreasQueries.getMatchingHome(oracleHomeName);

        if(installedHome == null) {
                String exName = "UnknownHomeNameException";
                // The home name fills placeholder {0} of the localized message through
                // MessageFormat.
                String exString = OiQueryAreasRes.getString(exName+"_desc",new String[] {(oracleHomeName)});
                int severity = 0;
                throw new OiilQueryException(exName, exString, severity);
        }

        int retVal = installedHome.getARUID();
        // A zero ARUID is reported as an old home rather than returned, so callers only get a
        // nonzero value.
        if(retVal == 0){
                String exName = "OldOracleHomeFoundException";
                String exString = OiQueryAreasRes.getString(exName+"_desc", new String[] {(oracleHomeName)});
                int severity = 0;
                throw new OiilQueryException( exName, exString, severity);
        }
        return new Integer(retVal);
    }

    /**
     * An absent OracleHomeName tag yields null, which performQuery passes straight to
     * getMatchingHome.
     */
    private Object retItem(Vector inputs, String param) {
                int pos = OiixVectorOps.vectIndexOf( inputs,param );
                if (pos == -1)
                        return null;
                OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
                return aie.getObject();
        }

}
