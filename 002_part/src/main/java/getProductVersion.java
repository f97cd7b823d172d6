/*
 * Reports the version string of a product recorded in the install inventory. performQuery requires
 * name and installSession, trims the name, and normalizes an optional location to native path form
 * before calling versionInstalled. versionInstalled collects the inventory entries for the name,
 * either from the home at location or from the session's Oracle home with a fallback to the
 * applications-top home. It then reduces them to one version, or throws an OiilQueryException when
 * the home or the product is missing or when more than one product entry exists.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**  
     OiQueries Dynamic Query getProductVersion.
 
*/




public class getProductVersion implements OiilDescQuery {
    
    /**
     * Query getDescription method
     * 
     * @return . String description
     *
    */
    public String getDescription(Vector inputs)  {
       
        // The inputs are ignored and the description is a fixed resource string.
        String descStr = OiQueryAreasRes.getString("getProductVersion_desc");
        return descStr;
     }
    
    
    
    
    /** 
     * Query performQuery method 
     * 
     * @exception OiilQueryException
     *
     *  
    */
    
    public Object performQuery(Vector inputs) throws OiilQueryException {

     
        //	get the arguments values
        String location                         = (String)retItem(inputs,"location");
        String name                             = (String)retItem(inputs,"name");
        OiicPullSession installSession      = (OiicPullSession)retItem(inputs,"installSession");
        
        if (name == null || installSession == null) {
	    
            String exName = "InvalidInputException";
            String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
            throw new OiilQueryException(exName,exString);
        }
        
        //	get the version
        name = name.trim();
        // A null location tells versionInstalled to use the session's homes, so it is left null
        // rather than normalized.
        if (location != null) {
            location                            = location.trim();
            location                            = OiixPathOps.getNativeForm(location);
        }
        
        String retVal                           = versionInstalled(location,name,installSession);
        
        return retVal;
        
    }
    
    //	retrieves the version
    String versionInstalled(String ohLoc,
                            String name,
                            OiicPullSession	installSession) throws OiilQueryException {
        
        OiiiInstallInventory areaInv    = installSession.getInstallInventory();
        OiiiVersion oVersion            = null;
	
        Vector compEntries;
	
        if (ohLoc != null) {
	    
            Vector ohList               = areaInv.getHomes();
            // The index is looked up in the inventory's list of homes; -1 means no registered home
            // matches the location.
            int index                   = OiiiOracleHomeInfo.getOHIndex(ohList,ohLoc);
	    
            // HomeNotFoundException carries a fixed message that does not name the location.
            if (index == -1) {
	
                String exName           = "HomeNotFoundException";
                String exString         = OiQueryAreasRes.getString("HomeNotFoundException_desc");
                throw new OiilQueryException(exName,exString);
            }
	    
            compEntries                 = areaInv.getCompInvEntries(name,index);
        } 
        else
        {
            int nOhIndex                = installSession.getOHIndex();
            compEntries                 = areaInv.getCompInvEntries(name,nOhIndex);
            
            // Falls back to the applications-top home only when the Oracle home has no entries and
            // that index is nonzero; an explicit location gets no such fallback.
            if (compEntries.size() == 0) {
                int nAppltopIndex       = installSession.getAppltopIndex();
                if (nAppltopIndex != 0)
                    compEntries         = areaInv.getCompInvEntries(name,nAppltopIndex);
            }
        }
	
        if (compEntries.size() == 0) {
	    
            // variables substitution
            String[] 	variables 		= new String [1];
            String[]	values 			= new String [1];
	    
            variables[0] 				= new String("%1%");
            values[0] 					= new String(name);
	    
            String exName 				= "ProductNotFoundException";
            String exString 			= OiQueryAreasRes.getString("ProductNotFoundException_desc");
            exString = OiixInstantiateString.processString(exString,variables,values);
	    
            throw new OiilQueryException(exName,exString);
        }
        else if (compEntries.size() == 1) 
        //	nothing to select from
        ;
        else {
            int nSize 					= compEntries.size();
	    
            //	get greatest version
            int nComps 					= 0;
	    
            OiiiCompInvEntry cie;
            OiiiCompInstallID id;
	    
            // Each entry updates oVersion: the first seeds it and later ones replace it when they
            // are later. A second entry of component type 1, however, aborts with
            // MultipleVersionsFoundException before updating. Example: entries of types 1, 2, 2
            // pass, while types 1, 2, 1 throw at the third entry.
            for(int i = 0; i < nSize; i++){
                cie 					= (OiiiCompInvEntry)compEntries.elementAt(i);
                id 						= cie.getCompInstallID();
		
                // component type 1 marks a product entry
                if (id.getCompType() == 1)
                if (++nComps > 1) {

                    String[]    variables 		= new String [1];
                    String[]    values 			= new String [1];

                    variables[0] 				= new String("%1%");
                    values[0] 					= new String(name);

                    String 		exString 		= OiQueryAreasRes.getString("MultipleVersionsFoundException_desc");
                    exString 					= OiixInstantiateString.processString(exString,variables,values);
		    
                    String exName 				= "MultipleVersionsFoundException";
                    throw new OiilQueryException(exName,exString);
                }

                if (oVersion == null) {
                    oVersion 					= id.getVersion();
                }
                else  
                if (cie.getVersion().laterThan(oVersion)) {
                    oVersion 					= id.getVersion();
                }
            }
        }
       
        // oVersion is still null here only when exactly one entry was found, so that entry's
        // version is read here.
        if (oVersion == null) {
	OiiiCompInvEntry entry 				= 	(OiiiCompInvEntry)compEntries.elementAt(0);
                oVersion 							= 	entry.getVersion();
        }
        // The result is the version's string form, not the OiiiVersion object.
        return oVersion.getVerString();
    }
    
    
    
    // Utility begin

    Object retItem(Vector inputs,String param)
    {
                int pos = OiixVectorOps.vectIndexOf(inputs,param);
	        OiilActionInputElement aie;

                if(pos == -1) {
		    return null; 
		}

		aie = (OiilActionInputElement)inputs.elementAt(pos);
		return aie.getObject();
    }
    
    // Utility end
    
    
} // end of class getProductVersion
