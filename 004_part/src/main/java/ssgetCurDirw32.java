/*
 * Install query that asks the native Windows library for the current directory and returns it as a
 * canonical path. A null native result and a failed canonicalization both raise an
 * OiilQueryException named "GetCurDirException".
 */
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class ssgetCurDirw32 implements OiilDescQuery
{
    public ssgetCurDirw32()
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
        String sCurDir = qc.GetCurDir();
        if (sCurDir == null)
        {
            String exName = "GetCurDirException";
            String exString = OiQueryGeneralRes.getString("GetCurDirException_desc");
            throw new OiilQueryException (exName, exString);
        }

        String sCanonicalPath = sCurDir;
        try
        {
            // getCanonicalPath resolves "." and ".." segments, so "C:\a\..\b" comes back as
            // "C:\b". When it throws, the uncanonicalized value is never returned.
            sCanonicalPath = new File(sCurDir).getCanonicalPath();
        }
        catch (IOException ioe)
        {
            String exName = "GetCurDirException";
            // The I/O error message is appended to the resource text after a colon.
            String exString = OiQueryGeneralRes.getString("GetCurDirException_desc") + ":" + ioe.getMessage();
            throw new OiilQueryException (exName, exString);
        }

        return sCanonicalPath;
    }
}
