/*
 * Answers whether any version of a named product is installed, as an installer query fed a vector
 * of tagged input elements. getDescription fills %1% of a localized text with the name input.
 * performQuery checks both required inputs and short-circuits to false in clone mode. Otherwise it
 * asks the shared areas query, using the session's home and appltop indexes.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class anyVersionOfProductInstalled implements OiilDescQuery {	
	/*
	 *   @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
	 *   @param name = A String with product name
	 *   @param installSession = OiicPullSession object
	 * The query returns true if any version of the product is installed, otherwise false.
	 */
    public String getDescription( Vector inputs){
        String[] variables = new String[1];
        String[] values = new String[1];
        variables[0] = new String("%1%");
        values[0] = new String((String)retItem( inputs, "name") );
        String descStr = OiQueryAreasRes.getString("anyVersionOfProductInstalled_desc");
        descStr = OiixInstantiateString.processString(descStr, variables, values);
        return descStr;
    }

    public Object performQuery( Vector inputs) throws OiilQueryException {
		String name = (String)retItem( inputs, "name");
		OiicPullSession installSession = (OiicPullSession)retItem(inputs, "installSession");

        if(name == null || installSession == null){
				String exName = "InvalidInputException";
				String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
				throw new OiilQueryException(exName, exString);
        }

        // Clone mode answers false without consulting the inventory.
        if(installSession.isCloneMode() == true) {
        	return new Boolean(false);
        }
        boolean retVal = OiixAreasQueries.anyVersionOfProductInstalled(name, installSession.getOHIndex(), installSession.getAppltopIndex());
		return new Boolean(retVal);
    }

	/**
	 * Finds the element tagged param via vectIndexOf and returns its object; an absent tag yields
	 * null, which performQuery treats as missing input.
	 */
	Object retItem(Vector inputs, String param) {
		int pos = OiixVectorOps.vectIndexOf( inputs,param );
		if (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
        }

}
