import java.util.Vector;

import oracle.sysman.oii.oiic.OiicGlobalContext;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisDataTypeDetails;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 *  OiQueries Dynamic Query getObjectVariableValue
 */


class getObjectVariableValue implements OiilDescQuery
{
    /**
     * The exact type ID the session variable must carry; performQuery rejects any other type, with
     * no widening.
     */
    int m_iType = -1;
    String m_sType = null;

    
    /*
     *   Constructor that takes the object type as input
     *
     *    @param  iType The type of the object to get.
     *              See OiisDataTypes for possible values.
     */
    getObjectVariableValue( int iType ) 
    {
        m_iType = iType;
        // The name is resolved once here, so a type unknown to OiisDataTypes reads as "UNKNOWN" in
        // every message from this query.
        m_sType = getTypeAsString( m_iType );
    }
    
    
    
    /**
     * Query getDescription method
     * 
     *  @return . String description
     */
    public String getDescription(Vector inputs)  
    {
        // Placeholders {0}..{3} pair by index with values; a missing input leaves a null value in
        // its slot.
        String[]  variables=new String [4];
        String[]  values = new String [4];
    	variables[0]=new String("{0}");
        variables[1]=new String("{1}");
        variables[2]=new String("{2}");
        variables[3]=new String("{3}");
        
        values  [0] = m_sType ;
        values  [1] = (String)retItem(inputs, "SessionContextParamName");
        values  [2] = (String)retItem(inputs, "OracleHomeName");
        values  [3] = (String)retItem(inputs, "ToplevelCompName");
        // The resource text is expected to use the same {0}..{3} placeholders filled in below.
        String descStr = OiQueryAreasRes.getString("getObjectVariableValue_desc");
        
        // variables substitution
        descStr = OiixInstantiateString.processString(descStr,variables,values);
        return descStr;
    }
    
    
    
    
    /**
     * OiilQuery performQuery method
     * 
     * @return Object - the session context variable of the expected type
     *
     * @exception OiilQueryException
     *
     * 
    */
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        Object oRetVal = null;
        
        String sExName = null;
        String sExString = null;
        
        // Both names are needed to build the session key; if either is missing, no lookup is made
        // and the query fails as an invalid key.
        String sOracleHomeName = (String)retItem(inputs, "OracleHomeName");
        String sToplevelCompName = (String)retItem(inputs, "ToplevelCompName");
        String sSessionContextParamName = null;
        
        
        
        
        OiicGlobalContext oGlobalContext = OiicGlobalContext.getGlobalContext();
        
        String sKey = null;
        
        
        
        // get the internal session key for the home and top level component
        if( sOracleHomeName != null && sToplevelCompName != null )
            sKey = oGlobalContext.getKey( sOracleHomeName, sToplevelCompName );
        
        
        // no key for the given home and component names
        if( sKey == null )
        {
            sExName = "InvalidKeyException";
	    sExString = OiQueryAreasRes.getString( sExName+"_desc", 
						       new String[] { sOracleHomeName, sToplevelCompName } );
            throw new OiilQueryException( sExName, sExString, 0 );
        }
            
        
        // This is read only after a key is found, so an unknown home or component is reported
        // before a missing parameter name.
        sSessionContextParamName = (String)retItem(inputs, "SessionContextParamName");
        
        // call the global context to retrieve the object
        if( sSessionContextParamName != null )
            oRetVal = oGlobalContext.getVarValue( sKey, sSessionContextParamName );
        
        
        // variable was not found for this key
        if( oRetVal == null )
        {
            sExName = "VariableNotFoundException";
	    sExString = OiQueryAreasRes.getString( sExName+"_desc",
						   new String[] { sSessionContextParamName,
								  sOracleHomeName,
								  sToplevelCompName } );
            throw new OiilQueryException( sExName, sExString, 0 );
        }
           
        
        // validate the variable type
        OiisVariable oVar = (OiisVariable)oRetVal;
        int iType;
        
        iType = oVar.getType();
        
        // The type is checked only after the variable is found, so the mismatch message can name
        // both the actual and the expected type.
        if( iType != m_iType )
        {
            String sActualType = getTypeAsString( iType );
            
            sExName = "TypeMismatchException";
	    sExString = OiQueryAreasRes.getString( sExName+"_desc",
						   new String[] { sSessionContextParamName,
								  sOracleHomeName,
								  sToplevelCompName,
								  sActualType,
								  m_sType } );
            
            oRetVal = null;
            throw new OiilQueryException( sExName, sExString, 0 );
        }
        
        return oRetVal;
    }
    
    
    
    /*
     *  Returns the type as a String
     *
     *  @return  The name of the type.
     */
    private final String getTypeAsString( int iType )
    {
        OiisDataTypeDetails oDetails = OiisDataTypes.findTypeWithID( iType );
        
        return (oDetails != null) ? oDetails.getName() : "UNKNOWN";
    }
    
    
    
        
	// Utility begin

        Object retItem(Vector inputs,String param)
        {
                int pos = OiixVectorOps.vectIndexOf(inputs,param);
                Object oReturn = null;

                if(pos!=-1) {
		        oReturn = ((OiilActionInputElement)inputs.elementAt(pos)).getObject();
		}

                return oReturn;
        }

	// Utility end

} // getObjectVariableValue
