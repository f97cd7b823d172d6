/*
 * Returns the install session's FROM_LOCATION variable as the source location. performQuery
 * requires the installSession input and fails with InvalidInputException without it. The class
 * implements only OiilQuery, so it offers no description.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
    OiQueries Dynamic Query getSourceLocation.
*
*
*/

public class getSourceLocation implements OiilQuery
{
    
    /**
     * Query performQuery method
     *
     * @exception OiilQueryException
     *
     *
     */
    
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        //	get the argument values
        OiicPullSession	installSession  = (OiicPullSession)retItem(inputs,"installSession");
        
        if (installSession == null) {
            
            String exName = "InvalidInputException";
            String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
            throw new OiilQueryException(exName,exString);
        }
        
        
        //	get source location	
        return getSourceLocation(installSession);
    }
    	
    
    
    //	get source location
    private String getSourceLocation(OiicPullSession installSession)
    {
        
        // The value is cast to String and returned as is, with no check for null or empty.
        String sourceLocation = (String)installSession.getSessionVarValue("FROM_LOCATION");
        
        return sourceLocation;
    }
    
    
    //
    // Utility begin
    //
    //
    
    Object retItem(Vector inputs,String param)
    {
        // An absent input yields null, which performQuery turns into InvalidInputException for
        // installSession.
        int pos = OiixVectorOps.vectIndexOf(inputs,param);
        
        if(pos==-1) {
        
            return null;	
        }
        
        OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
        return aie.getObject();
    }
    
    // Utility end
    
}
