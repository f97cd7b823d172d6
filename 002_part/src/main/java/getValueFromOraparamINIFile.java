/*
 * Reads a value by section and key from the default oraparam ini settings through
 * DefaultOraparamIni. performQuery returns the value found and treats an empty result as missing.
 * getDescription always returns an empty string.
 */
import com.oracle.cie.nextgen.common.ini.DefaultOraparamIni;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getValueFromOraparamINIFile implements OiilDescQuery
{
    
    
    /**
     *     Query getDescription method
     *
     *   @return . String description
     */
    public String getDescription(Vector inputs)
    {
        
        
        String descStr = "";
        
        return descStr;
    }
    
    
    /**
     *  Query performQuery method
     *
     * @return Object - the object contains the retrieved value
     *
     * @exception OiilQueryException
     *
     *
     */
    
    
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        
        String sVariableName = (String) retItem(inputs,"variableName");
        String sSectionName = (String) retItem(inputs,"sectionName");
        String sValue = "";
        
        try
        {
            
            String key = sVariableName;
            // With an empty default, an absent key comes back as "", which the next check cannot
            // tell apart from a key set to an empty value.
            String default_val = "";
            
            //call the method to find out the value
            sValue = DefaultOraparamIni.getOraparamProfileString(sSectionName,key, default_val);
            
            // Throwing IOException here sends the empty case into the same catch block as I/O
            // failures, so both end as VariableNotFoundException.
            if (sValue.equals(""))
                throw new IOException();
            
            return sValue;
            
        }
        catch (IOException ie)
        {
            String exName = "VariableNotFoundException";
            String exString = OiQueryAreasRes.getString("VariableNotFoundException_desc");
            String[] objs = {sVariableName,sSectionName};
            // MessageFormat fills {0} with the variable name and {1} with the section name,
            // following their order in objs.
            exString = MessageFormat.format(exString, objs);
            throw new OiilQueryException(exName,exString);
        }
    }
    
    /**
     * Utility method
     *
     */
    private Object retItem(Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs,param);
        
        if(pos==-1) {return null;}
        
        OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
        return aie.getObject();
    }
    
    
    
} // end of class getValueFromOraparamINIFile
