/*
 * Finds where a product, given by name and a version range, is located on disk for an install
 * session. performQuery checks the required inputs, defaults acceptCompatible to true and calls
 * productLocation. productLocation tries, in turn, the session's selected top-level components,
 * then the components added by the session plan, then the install inventory under the Oracle home
 * index and then under the applications-top index. The two findProductLocation overloads share one
 * matching rule and differ only in taking an array or a Vector. A null result at the end becomes a
 * ProductNotFoundException.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionPlan;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisProdHomeVar;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getProductHome implements OiilDescQuery {
	
    /**
     * Query getDescription method
     * 
     *  @return . String description
    */
	public String getDescription(Vector inputs){
		
		String[] 	variables=new String [1];
		String[] 	values=new String [1];
		
		variables[0]=new String("%1%");
			
		values[0] = (String)retItem(inputs,"name");
		
		String descStr = OiQueryAreasRes.getString("getProductHome_desc");
		descStr = OiixInstantiateString.processString(descStr,variables,values);
		
		return descStr;
	}
	
	
	
	
	/** 
	 * Query performQuery method 
	 *
	 * @return String - the home location of the product
	 * 
	 * @exception OiilQueryException
	 * 
	 */
	
	public Object performQuery(Vector inputs) throws OiilQueryException {

		//	get the arguments values
		String name 								= 	(String)retItem(inputs,"name");
		String startVersion 						= 	(String)retItem(inputs,"startVersion");
		String endVersion 							= 	(String)retItem(inputs,"endVersion");
		Boolean isCompatible 						= 	(Boolean)retItem(inputs,"acceptCompatible");
		OiicNextGenInstallAPISession oSession		=  
				(OiicNextGenInstallAPISession)retItem(inputs,"installSession");
		
		// name, startVersion, endVersion and installSession are required; acceptCompatible is
		// optional.
		if (name == null || oSession == null || startVersion == null || endVersion == null)
		{
			String exName 					= 	"InvalidInputException";
			String exString 				= 	OiQueryAreasRes.getString("InvalidInputException_desc");
			throw new OiilQueryException(exName,exString);
		}
		
		if (isCompatible == null)
			isCompatible					= 	new Boolean(true);
		
		//	get the product home location
		String retVal 						= 	productLocation(name,startVersion,endVersion,oSession,isCompatible);
		
		if (retVal == null) {
			
			//	set up exception details
			String exName 					= 	"ProductNotFoundException";
			String exString 				= 	OiQueryAreasRes.getString("ProductNotFoundException_desc");


			// variables substitution
			String[] 	variables=new String [1];
			String[] 	values=new String [1];
	            
			variables[0]=new String("%1%");
			// The message names the product together with its range, for example name "db" with
			// range 1.0 to 2.0 gives "db[1.0, 2.0]".
			values[0] = name + "[" + startVersion + ", " + endVersion + "]";
	            
			exString = OiixInstantiateString.processString(exString,variables,values);

			// throw exception
			throw new OiilQueryException(exName,exString);
		}
		
		return retVal;
	}
	
	
	
	
	//	return the location for top level product
	private String findProductLocation(String name, String startVersion, String endVersion,
			OiiiCompInstallID[] vCompIds,
			OiicPullSession	oSession,
			boolean isCompatible)
	{
		if(vCompIds == null) 
			return null;


		int nSize = vCompIds.length;


		for(int i = 0; i < nSize; i++) 
        { 
			OiiiCompInstallID compID = vCompIds[i];
        
			// Only components whose name equals name exactly are tested, and the first one that
			// also passes the version test is returned, so the order of vCompIds decides among
			// several matches.
			if(compID.getName().equals(name)) 
			{ 
				OiiiVersion version 			= 	compID.getVersion();
				OiiiVersion lowestVal 			= 	new OiiiVersion(startVersion);
				OiiiVersion greatestVal 		= 	new OiiiVersion(endVersion);

				// Because && binds tighter than ||, a version matches if it equals either bound,
				// or lies strictly between them, or, when isCompatible is set, is later than
				// endVersion while its replace version is not later than endVersion. Example with
				// range 1.0 to 2.0: 1.5 and 2.0 match; 2.5 matches only if isCompatible is true
				// and its replace version is 2.0 or earlier.
				if(version.equals(lowestVal) || version.equals(greatestVal) ||
						version.laterThan(lowestVal) && (greatestVal.laterThan(version)) ||
						isCompatible && version.laterThan(greatestVal) && 
						(greatestVal.equals(compID.getReplaceVersion()) || greatestVal.laterThan(compID.getReplaceVersion())))
				{
					OiisCompInstallation inst	=	oSession.getCompInstall(compID);
					OiisProdHomeVar oVar 		= 	inst.getProdHome();
					String sProdHome	 		= 	(String)oVar.getValue();
					
					// A null or empty product home falls back to the ORACLE_HOME variable of the
					// component's context.
					if (sProdHome == null || sProdHome.length() == 0) {
						
						OiisVariable oOH 		= 	inst.getContext().getVariable("ORACLE_HOME");
						sProdHome	 			= 	(String)oOH.getValue();
					}

					return sProdHome;
	        	}	
			}
		}
        return null;
	}
	
	
	
	
	
	/**
	 * Uses the same search and matching as the array overload, here over a Vector of
	 * OiiiCompInstallID elements such as the session plan's additions.
	 */
	private String findProductLocation(String name, String startVersion, String endVersion,
			Vector vCompIds,
			OiicPullSession	oSession,
			boolean isCompatible)
	{
		if(vCompIds == null) 
			return null;


		int nSize = vCompIds.size();


		for(int i = 0; i < nSize; i++) 
		{
			OiiiCompInstallID compID = (OiiiCompInstallID)vCompIds.elementAt(i);
			
			if(compID.getName().equals(name)) 
			{ 
				OiiiVersion version 		= compID.getVersion();
				OiiiVersion lowestVal 		= new OiiiVersion(startVersion);
				OiiiVersion greatestVal 	= new OiiiVersion(endVersion);

				if(version.equals(lowestVal) || version.equals(greatestVal) ||
						version.laterThan(lowestVal) && (greatestVal.laterThan(version)) ||
						isCompatible && version.laterThan(greatestVal) && 
						(greatestVal.equals(compID.getReplaceVersion()) || greatestVal.laterThan(compID.getReplaceVersion())))
				{
					OiisCompInstallation inst 	= oSession.getCompInstall(compID);
					OiisProdHomeVar oVar 		= inst.getProdHome();
					String sProdHome	 		= (String)oVar.getValue();

					
					if (sProdHome == null || sProdHome.length() == 0)  {
						
						OiisVariable oOH 		= inst.getContext().getVariable("ORACLE_HOME");
						sProdHome	 			= (String)oOH.getValue();
					}


					return sProdHome;
				}	
			}
		}
		return null;
	}
	
	
	
	//	return the location for top level product
	String productLocation(
			String name,
			String startVersion,
			String endVersion,
			OiicNextGenInstallAPISession oSession,
			Boolean isCompatible)
	{
		String sLocation 	= 	null;
		
		//	get top level components
		OiiiCompInstallID[] selTopLevelCompIDs 	= 	oSession.getSelTopLevelCompIDs();


		// Selected top-level components are searched first, so a match among them takes precedence
		// over the plan additions and the inventory.
		sLocation = findProductLocation(name,startVersion,endVersion,selTopLevelCompIDs,oSession,isCompatible.booleanValue());

		if (sLocation == null) {
			//	get session plan
			OiicSessionPlan plan 			= 	oSession.getSessionPlan();
			// Without a session plan this step is skipped, and the search goes straight to the
			// inventory.
			if (plan != null) {
				//	get components added by the session plan
				Vector vCompIds 			= 	plan.getCompIdAdditions(50);

				sLocation					= 	findProductLocation(name,startVersion,endVersion,vCompIds,oSession,isCompatible.booleanValue());
			}
		}

		if (sLocation == null)
		{
			//	no such component
			//	check whether installed
			OiiiInstallInventory areaInv 	= 	oSession.getInstallInventory();
			int nOhIndex 					= 	oSession.getOHIndex();
			OiiiInstallCompInvEntry entry 	= 	areaInv.findCompInRange(nOhIndex,name,startVersion,endVersion);

			if (entry == null)
			{
				int nAppltopIndex 			= 	oSession.getAppltopIndex();
				// An applications-top index of 0 is never searched.
				if (nAppltopIndex != 0)
					entry 					= 	areaInv.findCompInRange(nAppltopIndex,name,startVersion,endVersion); 
			}

			//	if entry is found then get location via area/inventory
			if (entry != null) 
			{
				// With compatibility off, an inventory entry whose version is later than
				// endVersion is rejected and its home is not returned. With compatibility on, the
				// home of any entry found is used.
				if 	(!isCompatible.booleanValue()) {
					//	only accepted if the installed version is not later than
					//		the end version
					if (entry.getCompInstallID().getVersion().laterThan(new OiiiVersion(endVersion)) == false)
						sLocation			= 	entry.getProdHomeLoc();
				}
				else
					sLocation 				= 	entry.getProdHomeLoc();
			}
		}

		return sLocation;
	}
	
	
	/**
	 * Returns null for a missing input, which performQuery rejects for each of its required
	 * inputs.
	 */
	Object retItem(Vector inputs,String param)
	{
		int pos = OiixVectorOps.vectIndexOf(inputs,param);

		if(pos==-1) 
		{ 
			return null; 
		} 

		OiilActionInputElement aie = 
			(OiilActionInputElement)inputs.elementAt(pos);
	    return aie.getObject();
	}

} // end of class getProductHome
