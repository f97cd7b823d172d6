/*
 * Answers an installer query for all Oracle homes on a Unix-like system. It reads the entries
 * through ssReadOratabux and copies the resulting Vector into a String array. A missing oratab
 * file is not treated as an error and yields an empty array, so callers simply see zero homes. Any
 * other read failure becomes an ErrorReadingFileException whose description has the %1%
 * placeholder filled with the oratab location taken from ssReadOratabux.m_sOraTabLocation.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetAllOracleHomesux implements OiilDescQuery
{
    public String getDescription(java.util.Vector inputs)
    {
        String descStr = OiQueryRgsRes.getString("getAllOracleHomes_SOL" + "_desc");
        return descStr;
    }

    public Object performQuery(java.util.Vector inputs)
        throws OiilQueryException
    {
        String[] retVal = null;
//Retrieve Entries from oratab file
        try {
                ssReadOratabux rOratab = new ssReadOratabux();
                Vector homes = rOratab.ssgetAllOracleHomesw32();
                // The array is sized from the Vector first because Vector.copyInto throws if the
                // target array is shorter than the vector.
                retVal = new String[homes.size()];
                homes.copyInto(retVal);

        } catch (FileNotFoundException fnf) {
                retVal = new String[0];
        }
        catch (IOException ioe) {
                // Parallel one-entry tables: processString is given each placeholder in variables
                // with the value at the same index in values.
                String[] variables = new String[1];
                String[] values    = new String[1];
                variables[0] = new String("%1%");
                values[0]    = new String(ssReadOratabux.m_sOraTabLocation);
                String descStr  = OiQueryRgsRes.getString("ErrorReadingFileException" + "_desc");
                descStr = OiixInstantiateString.processString(descStr,
                                                              variables,
                                                              values);
                throw new OiilQueryException("ErrorReadingFileException", descStr);
        }

        return (Object)retVal;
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
