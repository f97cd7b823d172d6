/*
 * Answers whether an Oracle home with the given name exists, returning a Boolean. performQuery
 * passes the OracleHomeName input to OiipgOracleHomes.getHomePath, and a non-null path means true.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Does the given oracle home exist.
 */
public class ssOracleHomeExistsw32 implements OiilDescQuery
{
    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("OracleHomeExists_desc");
        return(descStr);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        String homePath = null;
        String oracleHomeName = (String)retItem(inputs,"OracleHomeName");

        try
        {
            new OiipgOracleHomes();
            homePath = OiipgOracleHomes.getHomePath(oracleHomeName);

        }
        catch(OiilNativeException ne)
        {
            // The native exception string becomes the query exception name, and the message is the
            // resource for that string plus _desc. If that resource is missing, OiQueryRgsRes
            // returns the key itself.
            throw(new OiilQueryException(ne.getExceptionString(), OiQueryRgsRes.getString(ne.getExceptionString()+"_desc")));
        }

        boolean retVal = true;
        // A null path from the lookup means no home of that name, so the answer is false.
        if(homePath == null)
        {
            retVal = false;
        }

        return(new Boolean(retVal));
    }

    /**
     * Returns the wrapped object of the input named param, or null when absent.
     */
    Object retItem( Vector inputs, String param )
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if ( pos == -1 )
            return( null );

        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return( aie.getObject() );
    }

}
