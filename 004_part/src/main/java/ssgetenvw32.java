/*
 * Looks up one environment variable in the same way as the Unix variant, but the value comes from
 * OiixEnvironmentOps.getEnv. performQuery takes the "name" input through retItem and throws an
 * OiilQueryException when it is missing. getDescription substitutes that name into the
 * "getenv_desc" text. Nothing is stored between calls, so either method can be called alone and in
 * any order.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetenvw32 implements OiilDescQuery
{        
    public String getDescription(Vector inputs)
    {                          
        final String[] variables= new String[1];
        final String[] values= new String[1];
        
        variables[0] = new String ("%1%");
                
        // A missing "name" makes retItem return null, and new String(null) then throws
        // NullPointerException rather than an OiilQueryException.
        values[0] = new String((String) retItem(inputs,"name"));
                
        String descStr = OiQueryGeneralRes.getString("getenv_desc");        
        descStr = OiixInstantiateString.processString(descStr, variables, values );
                
        return descStr;
    }
   
    public Object  performQuery(Vector inputs) throws OiilQueryException
    {
        Object toReturn;
        String name;
        
        inputs.elements();
        
        name = (String) retItem(inputs,"name");
               
        /*check for the name being NULL*/
        if (name==null)
        {
            String exName = "InvalidInputException";
            String exString = OiQueryGeneralRes.getString("InvalidInputException_desc");            
	    throw new OiilQueryException(exName,exString);
        }
        
        toReturn = OiixEnvironmentOps.getEnv(name);
                  
        return toReturn;
    } 
    
    Object retItem(Vector inputs,String param)
    {
        int pos;
        OiilActionInputElement aie;
        
        pos = OiixVectorOps.vectIndexOf(inputs,param);
        
        // A -1 index means no element matched the key, so null is returned without touching the
        // vector.
        if (pos==-1)
            return null;
        
        aie = (OiilActionInputElement) inputs.elementAt(pos);
        
        return aie.getObject();
    }
}
