/*
 * Install query that creates a ssOiWin32GeneralQueryw32221, which loads the native library on
 * first use. It returns the GetAvailablePhysicalMemory result wrapped as an Integer and ignores
 * the inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class ssgetAvailablePhysicalMemoryw32 implements OiilDescQuery
{
    public ssgetAvailablePhysicalMemoryw32()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getCurDir_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        ssOiWin32GeneralQueryw32221 qc = new ssOiWin32GeneralQueryw32221();
        //Call function in the shared object library
        int toReturn = qc.GetAvailablePhysicalMemory();
        return new Integer(toReturn);
    }
}
