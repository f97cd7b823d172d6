/*
 * Sets an environment variable from the "name" and "value" inputs. performQuery pulls both through
 * retItem, refuses the call with an OiilQueryException if either is absent, then calls
 * OiixEnvironmentOps.setEnv and reports success as Boolean true. getDescription puts the two
 * inputs into the "setenv_desc" text in the order name, value, matching the %1% and %2% entries in
 * variables.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class sssetenvux implements OiilDescQuery
{        
    public String getDescription(Vector inputs)
    {                          
        final String[] variables= new String[2];
        final String[] values= new String[2];
        
        variables[0] = new String ("%1%");
        variables[1] = new String ("%2%");
        
        values[0] = new String((String)retItem(inputs,"name"));
        // Either key missing makes retItem return null here, and new String(null) throws
        // NullPointerException, so a description needs both inputs.
        values[1] = new String((String) retItem(inputs,"value"));
                
        String descStr = OiQueryGeneralRes.getString("setenv_desc");        
        descStr = OiixInstantiateString.processString(descStr, variables, values );
                
        return descStr;
    }
   
    public Object  performQuery(Vector inputs) throws OiilQueryException
    {
        Object toReturn;
        String name;
        String value;
        
        inputs.elements();
        
        name = (String) retItem(inputs,"name");
        value = (String) retItem(inputs,"value");
               
        /*check for one of the values being NULL*/
        if ((name==null) || (value==null))
        {
            String exName = "InvalidLogEntryException1";
            String exString = OiQueryGeneralRes.getString("InvalidLogEntryException1_desc");            
	    throw new OiilQueryException(exName,exString);
        }
        
        OiixEnvironmentOps.setEnv(name,value);
        
        // True is returned only after setEnv comes back, and any exception it throws propagates
        // instead.
        toReturn = new Boolean(true);
                  
        return toReturn;
    }  
    
    Object retItem(Vector inputs,String param)
    {
        int pos;
        OiilActionInputElement aie;
        
        pos = OiixVectorOps.vectIndexOf(inputs,param);
        
        // -1 from vectIndexOf means the key is absent, which the null checks in performQuery turn
        // into an OiilQueryException.
        if (pos==-1)
            return null;
        
        aie = (OiilActionInputElement) inputs.elementAt(pos);
        
        return aie.getObject();
    }
}
