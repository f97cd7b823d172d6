/*
 * Maps an Oracle home path, supplied in the inputs as OracleHomePath, back to the name the home is
 * registered under, using OiipgOracleHomes. A native failure is rethrown as a query exception
 * keyed by the native exception string plus "_desc". A null name is reported as
 * HomePathNotFoundException with severity 2.
 */
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetHomeNameFromPathw32 implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("getHomeNameFromPath" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        String retVal = null;
        // This is null when no OracleHomePath element is present; getHomeName receives it
        // unchanged.
        String oracleHomePath = (String)retItem(inputs, "OracleHomePath");

        try
        {
                OiipgOracleHomes oracleHomes = new OiipgOracleHomes();
                retVal = oracleHomes.getHomeName(oracleHomePath);
        } catch (OiilNativeException ne)
        {
            throw new OiilQueryException(ne.getExceptionString(),
            OiQueryRgsRes.getString(ne.getExceptionString() + "_desc"));
        }

        // The path is the unknown value here, so the error is HomePathNotFoundException rather
        // than the HomeNameNotFoundException used by the name-keyed queries.
        if(retVal == null)
        {
           String exName = "HomePathNotFoundException";
           String exString = OiQueryRgsRes.getString(exName + "_desc");
           int severity = 2;
           throw new OiilQueryException(exName, exString, severity);
        }

        return  retVal;
    }

    /**
     * Returns the object of the input element matching param, or null when vectIndexOf returns -1.
     */
    Object retItem(java.util.Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) return null;
        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return aie.getObject();
    }
}
