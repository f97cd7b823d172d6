import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Answers with the inventory location recorded in the install session.
 */
public class getInventoryLocation implements OiilDescQuery {

	/*
	 * Return a string describing the functionality of the query
	 */
    public String getDescription(Vector inputs){
        String descStr = OiQueryAreasRes.getString("getInventoryLocation_desc");
        return descStr;
    }

    /**
     * Only installSession is checked; the query depends on nothing else.
     */
    public Object performQuery( Vector inputs) throws OiilQueryException {
        String name = (String)retItem( inputs, "name");
        String startVersion = (String)retItem( inputs, "startVersion");
        String endVersion = (String)retItem( inputs, "endVersion");
		OiicPullSession installSession = (OiicPullSession)retItem(inputs, "installSession");

        if(installSession == null){
			String exName = "InvalidInputException";
			String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
			throw new OiilQueryException(exName, exString);
        }

        String retVal = inventoryLocation(installSession);

		// A null location is reported as ErrorFindingInventory instead of being returned.
		if(retVal == null){
			String exName = "ErrorFindingInventory";
			String exString = OiQueryAreasRes.getString("ErrorFindingInventory_desc");
			throw new OiilQueryException(exName, exString);
		}
        return retVal;
    }

	/*
	 * Return the inventory location held in the session context
	 */
     String inventoryLocation(OiicPullSession installSession){
		// The location is read from the session variable INVENTORY_LOCATION, not from the inputs.
		OiicSessionContext context = installSession.getSessionContext();
		OiisVariable oVar = context.getVariable("INVENTORY_LOCATION");
		// The variable's value must be a String, or the cast throws ClassCastException.
		return (String)oVar.getValue();
    }

    /*
     *  @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
     *  @param param = A String with param name
     * Return an object based on the param name  
     */
	Object retItem( Vector inputs,String param ) {
		int pos = OiixVectorOps.vectIndexOf( inputs,param );
		if (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
	}
}
