/*
 * Looks up an Oracle home by the name supplied in the inputs as OracleHomeName, delegating to
 * ssOiWin32RgsQueriesw32.GetSpecifiedOracleHome. A native failure is rethrown as a query exception
 * named by the native exception string and described under that string plus "_desc".
 */
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetSpecifiedOracleHomew32 implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        // The description key is the class name itself plus "_desc", unlike the queries that use a
        // get... key.
        String descStr = OiQueryRgsRes.getString("ssgetSpecifiedOracleHomew32" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        // This is null when the inputs carry no OracleHomeName element, and it is passed on
        // unchanged.
        String oracleHomeName = (String)retItem(inputs, "OracleHomeName");

        String retVal;
        try
        {
            retVal = ssOiWin32RgsQueriesw32.GetSpecifiedOracleHome (oracleHomeName);
        }
        catch (OiilNativeException ne)
        {
            throw new OiilQueryException(ne.getExceptionString(),
                OiQueryRgsRes.getString(ne.getExceptionString() + "_desc"));
        }
        // There is no null check here, so whatever GetSpecifiedOracleHome returns, null included,
        // goes straight back to the caller.
        return retVal;
    }

    /**
     * Returns the object of the input element matching param, or null when vectIndexOf gives -1.
     */
    Object retItem(java.util.Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) return null;
        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return aie.getObject();
    }
}
