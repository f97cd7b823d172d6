/*
 * Lists the version strings of every inventory entry for a named product, as an installer query.
 * performQuery checks the name and session inputs, trims them, and converts an optional location
 * to native path form. allVersionsInstalled then picks the homes to search in the session's
 * install inventory and maps each matching component entry to its version string.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getAllProductVersions implements OiilDescQuery {

	public String getDescription(Vector inputs) {
		return OiQueryAreasRes.getString("getAllProductVersions_desc");
	}

/*
*   @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
* 	name = A String with product name
* 	location = A String with oracle home location (optional)
* 	installSession = OiicPullSession object
* 	Return all product versions.
*/
	public Object performQuery( Vector inputs) throws OiilQueryException {
	    String location = (String)retItem( inputs, "location");
		String name = (String)retItem( inputs, "name");
		OiicPullSession installSession = (OiicPullSession)retItem(inputs, "installSession");

	
    	if(name == null || installSession == null){
			String exName = "InvalidInputException";
			String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
			throw new OiilQueryException(exName, exString);
		}
        
        name = name.trim();
        
        if( location != null )
        {
	        location = location.trim();
			location = OiixPathOps.getNativeForm(location); 
        }
	
		return allVersionsInstalled(location, name, installSession);
	}

	String[] allVersionsInstalled(String ohLoc, String name, OiicPullSession installSession) throws OiilQueryException {
		OiiiInstallInventory areaInv = installSession.getInstallInventory();
		Vector compEntries = null;
		
		// With an explicit location only that home is searched, and an unknown location fails with
		// HomeNotFoundException rather than falling back to the session homes.
		if(ohLoc != null)
		{
			Vector ohList = areaInv.getHomes();
			int index = OiiiOracleHomeInfo.getOHIndex(ohList, ohLoc);
			if(index == -1)
			{
				String exName = "HomeNotFoundException";
				String exString = OiQueryAreasRes.getString("HomeNotFoundException_desc");
				throw new OiilQueryException(exName, exString);
			}
			compEntries = areaInv.getCompInvEntries(name, index );
		}
		else
		{
			// Without a location the session's Oracle home is searched first, and the appltop home
			// only when the first search finds nothing and the appltop index is nonzero.
			int nOhIndex = installSession.getOHIndex();		
			compEntries = areaInv.getCompInvEntries(name, nOhIndex);
			if(compEntries.size() == 0)
			{
				int nAppltopIndex = installSession.getAppltopIndex();
				if(nAppltopIndex != 0)
				{
					compEntries = areaInv.getCompInvEntries(name, nAppltopIndex);
				}
			}
		}

		// An empty result from either branch becomes ProductNotFoundException with the product
		// name substituted for %1%, so the returned array is never empty.
		if(compEntries.size() == 0) {
			String[] variables = new String[1];
			String[] values = new String[1];
			variables[0] = new String("%1%");
			values[0] =	new String(name);							

			String exName = "ProductNotFoundException";
			String exString = OiQueryAreasRes.getString("ProductNotFoundException_desc");
			exString = OiixInstantiateString.processString(exString, variables, values);
			
			throw new OiilQueryException(exName, exString);
		}

		int size = compEntries.size();
		String [] retVal = new String[size];

		// Entries keep the inventory's order; for example, two entries for one product yield a
		// two-element array of their version strings.
		for(int i=0; i<size; i++) {
			OiiiCompInvEntry cie = (OiiiCompInvEntry)compEntries.elementAt(i);
			retVal[i] = new String(cie.getVersion().getVerString());
		}

		return retVal;
	}

	/**
	 * Returns the object of the element tagged param, or null when no element carries that tag.
	 */
	Object retItem( Vector inputs,String param ) {
		int pos = OiixVectorOps.vectIndexOf( inputs,param );
		if (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
	}

}
