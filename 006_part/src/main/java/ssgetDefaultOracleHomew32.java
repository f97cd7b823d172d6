/*
 * Resolves the path of the Oracle home registered under the fixed name DEFAULT_HOME by asking
 * OiipgOracleHomes for that home's path. A native failure is rethrown as a query exception keyed
 * by the native exception string. A null path is reported as HomeNameNotFoundException with
 * severity 2.
 */
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetDefaultOracleHomew32 implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("getDefaultOracleHome" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        String retVal = null;
        // The name is fixed, so this query never reads anything from inputs.
        String homeName = "DEFAULT_HOME";
        try
        {
                OiipgOracleHomes oracleHomes = new OiipgOracleHomes();
                retVal = oracleHomes.getHomePath(homeName);
        }
        catch (OiilNativeException ne)
        {
            throw new OiilQueryException(ne.getExceptionString(),
                OiQueryRgsRes.getString(ne.getExceptionString() + "_desc"));
        }

        // A null path is turned into an error instead of being returned, so a caller gets either a
        // non-null path or an exception.
        if(retVal == null)
        {
           String exName = "HomeNameNotFoundException";
           String exString = OiQueryRgsRes.getString(exName + "_desc");
           int severity = 2;
           throw new OiilQueryException(exName, exString, severity);
        }

        return (Object)retVal;
    }

    /**
     * Returns the object of the input element matching param, or null when vectIndexOf reports -1.
     */
    Object retItem(java.util.Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) return null;
        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return aie.getObject();
    }
}
