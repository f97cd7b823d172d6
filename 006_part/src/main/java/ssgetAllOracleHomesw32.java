/*
 * Answers an installer query for every Oracle home on Windows by returning the string array from a
 * native call as an Object. A native failure is rethrown as a query exception. It is named by the
 * native exception string, with its description found under that string plus "_desc".
 */
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetAllOracleHomesw32 implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("getAllOracleHomes" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        String[] retVal;
        try
        {
            retVal = OiipwWin32NativeCalls.GetAllOracleHomes();
        }
        catch (OiilNativeException ne)
        {
            throw new OiilQueryException(ne.getExceptionString(),
                OiQueryRgsRes.getString(ne.getExceptionString() + "_desc"));
        }
        return (Object)retVal;
    }

    /**
     * Returns the object of the input element whose match for param is found, or null when
     * vectIndexOf returns -1.
     */
    Object retItem(java.util.Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) return null;
        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return aie.getObject();
    }
}
