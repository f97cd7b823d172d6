/*
 * Answers a query for one environment variable's value. performQuery reads the "name" input
 * through retItem, rejects a missing name with an OiilQueryException and returns what
 * OiixGeneralQueries.getEnv gives. getDescription fills the "getenv_desc" resource text with the
 * same name. Inputs are found by key, not position, so their order in the vector does not matter.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetenvux implements OiilDescQuery
{        
    public String getDescription(Vector inputs)
    {                          
        final String[] variables= new String[1];
        final String[] values= new String[1];
        
        variables[0] = new String ("%1%");
                
        // If the "name" input is absent, retItem yields null and new String(null) throws
        // NullPointerException, so this method, unlike performQuery, fails without an
        // OiilQueryException.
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
        
        toReturn = OiixGeneralQueries.getEnv(name);
                  
        return toReturn;
    } 
    
    Object retItem(Vector inputs,String param)
    {
        int pos;
        OiilActionInputElement aie;
        
        pos = OiixVectorOps.vectIndexOf(inputs,param);
        
        // vectIndexOf signals an absent key with -1, and returning null leaves each caller to
        // choose how to treat a missing input.
        if (pos==-1)
            return null;
        
        aie = (OiilActionInputElement) inputs.elementAt(pos);
        
        return aie.getObject();
    }
}
