/*
 * Looks up the group (folder) name of an Oracle home, given the home name supplied in the inputs
 * as OracleHomeName. A native failure is reported as ErrorReadingWindowsRegistry, with both name
 * and description read from resources and not from the native exception. A null result is reported
 * as HomeNameNotFoundException with severity 2.
 */
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetFolderFromHomeNamew32 implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("getFolderFromHomeName" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        String retVal = null;
        // This is null when the inputs hold no OracleHomeName element, and it is passed to
        // getHomeGroupName as it is.
        String oracleHomeName = (String)retItem(inputs, "OracleHomeName");

        OiipgOracleHomes oracleHomes = new OiipgOracleHomes();
        try{
                retVal = oracleHomes.getHomeGroupName(oracleHomeName);
        }catch(OiilNativeException ex){
                // The exception name comes from the "_name" resource entry, whereas the other
                // queries use the native exception string as the name.
                throw new OiilQueryException(
                   OiQueryRgsRes.getString("ErrorReadingWindowsRegistry" + "_name"),
                   OiQueryRgsRes.getString("ErrorReadingWindowsRegistry" + "_desc"));
        }

        // A null group name is not returned; it becomes an exception, so a successful result is
        // never null.
        if(retVal == null)
        {
           String exName = "HomeNameNotFoundException";
           String exString = OiQueryRgsRes.getString("HomeNameNotFoundException" + "_desc");
           int severity = 2;
           throw new OiilQueryException(exName, exString, severity);
        }


        return  retVal;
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
