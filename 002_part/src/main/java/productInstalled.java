/*
 * Answers, as a Boolean, whether a product within a version range is installed. performQuery
 * checks the required inputs, trims and normalizes them, and defaults acceptCompatible to false.
 * It then passes them, with the session's Oracle home index, applications-top index and clone
 * mode, to OiixAreasQueries.isProductInstalled. getDescription fills the product name and range
 * into a resource message.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
   OiQueries Dynamic Query productInstalled.
*/
public class productInstalled implements OiilDescQuery {
	
	/**
	 * Query getDescription method
	 * 
	 * @return . String description
	*/
	public String getDescription(Vector inputs){
		
		String[] variables = new String [3];
		String[] values = new String [3];
		
		variables[0] = new String("%1%");
		variables[1] = new String("%2%");
		variables[2] = new String("%3%");

		// Calling new String on a missing input throws NullPointerException, so name, startVersion
		// and endVersion must all be supplied to build a description.
		values[0] = new String ((String) retItem(inputs, "name"));
		values[1] = new String ((String) retItem(inputs, "startVersion"));
		values[2] = new String ((String) retItem(inputs, "endVersion"));
		String descStr = OiQueryAreasRes.getString("productInstalled_desc");
		
		descStr = OiixInstantiateString.processString(descStr,variables,values);
		return descStr;
	}
	
	
	
	/**
	 * Query performQuery
	 * 
	 * @return Boolean - TRUE or FALSE

	 * @exception OiilQueryException
	 * 
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException	{
		
		//	get the argument values
		String location 						= 	(String)retItem(inputs,"location");
		String name 							= 	(String)retItem(inputs,"name");
		String startVersion 					= 	(String)retItem(inputs,"startVersion");
		String endVersion 						= 	(String)retItem(inputs,"endVersion");
		Boolean isCompatible 					= 	(Boolean)retItem(inputs,"acceptCompatible");
		OiicPullSession installSession 			= 	(OiicPullSession)retItem(inputs,"installSession");
		
		// location and acceptCompatible may be absent; the other four inputs are required.
		if (name == null || installSession == null ||
				startVersion == null || endVersion == null) {
			
			String exName					=	"InvalidInputException";
			String exString					=	OiQueryAreasRes.
														getString("InvalidInputException_desc");
			throw new OiilQueryException(exName,exString);
		}
			
		name 									= 	name.trim();
		if (location != null) {
			location							= 	location.trim();
			// A given location is trimmed and put into native path form; a null location is passed
			// on as null.
			location 							= 	OiixPathOps.getNativeForm(location);
		}
		if (isCompatible == null) {
			// Compatibility defaults to false here, whereas getProductHome defaults it to true.
			isCompatible 						= new Boolean(false);
		}
		startVersion 							= startVersion.trim();
		endVersion 								= endVersion.trim();
		boolean retVal 							= OiixAreasQueries.isProductInstalled(location, name,
																					startVersion, endVersion, 
																					installSession.getOHIndex(),
																					installSession.getAppltopIndex(),
																					installSession.isCloneMode(),
																					isCompatible);
		// The primitive result is wrapped in a Boolean, because performQuery returns an Object.
		return new Boolean(retVal);
	}
	
	
	private Object retItem(Vector inputs,String param)
	{
		int pos = OiixVectorOps.vectIndexOf(inputs,param);

		if(pos==-1) { return null; }

		OiilActionInputElement aie = 
			(OiilActionInputElement)inputs.elementAt(pos);

	return aie.getObject();
	}

} // end of class productInstalled
