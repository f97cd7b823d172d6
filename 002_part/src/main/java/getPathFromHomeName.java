/*
 * Resolves the filesystem path of a named Oracle home for the query framework. performQuery reads
 * the OracleHomeName input through retItem and asks OiixAreasQueries for the path. It turns both a
 * native failure and a null path into an OiilQueryException with a localized message.
 * getDescription returns a fixed resource string and ignores its inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getPathFromHomeName implements OiilDescQuery {
    
    
    /**
     *      Query getDescription method
     * 
     *   @return . String description
     */
    public String getDescription(Vector inputs) 
    {
        
        
        String descStr = OiQueryAreasRes.getString("getPathFromHomeName_desc");
        
        
        return descStr;
    }
    
    
    /**
     * Query performQuery method 
     * 
     * @return String - the path of the named Oracle home
     *
     * @exception OiilQueryException
     *
     * 
    */
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String oracleHomeName = (String)retItem(inputs,"OracleHomeName");
        String retVal;
        
        
        // call the native method that will return us this information
        try
        {
            // A missing OracleHomeName input reaches this call as null, since nothing checks it
            // before this point.
            retVal = OiixAreasQueries.getHomePath( oracleHomeName );
        }
        catch( OiilNativeException ne )
        {
            // The native exception's string is used twice: as the exception name, and with "_desc"
            // appended as the resource key for its message.
            throw new OiilQueryException( ne.getExceptionString(), 
                                       OiQueryAreasRes.getString(ne.getExceptionString()+"_desc") );
        }
    
        if( retVal == null )
        {
	    String exName = "HomeNameNotFoundException";
	    String exString = OiQueryAreasRes.getString(exName+"_desc");
	    // The %1% placeholder in the resource text is replaced by the requested home name.
	    exString = OiixInstantiateString.processString(exString,
							   new String[]{"%1%"},
							   new String[]{oracleHomeName} );
	    int severity = 2;
	    throw new OiilQueryException(exName,exString,severity);
        }
        
        return retVal;
        
    }
    
    
    
    
    
    //
    // Utility
    //
    //
    Object retItem(Vector inputs,String param)
    {
        // Returns null when the named input is absent, so callers cannot tell a missing input from
        // a null-valued one.
        int pos = OiixVectorOps.vectIndexOf(inputs,param);
	
	if(pos==-1) 
        { 
            return null; 
        } 
        
	OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
	return aie.getObject();
    }
    
    
}
