/*
 * Answers an installer description query by finding the component installation in the query's
 * input vector and returning its dependency mode name. getDescription only returns a localized
 * resource string.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getInstallType implements OiilDescQuery
{
    public String getDescription(Vector varInputs)
    {            
        String descStr = OiQueryGeneralRes.getString("getInstallType_desc");
        return descStr;
    }

    public Object performQuery(Vector varInputs) throws OiilQueryException
    {            

        OiisCompInstallation     compInstall;
        // retItem returns null when no "compInstallation" input exists, so the following call
        // requires that input to be present.
        compInstall      = (OiisCompInstallation)retItem(varInputs, "compInstallation");
        return compInstall.getDepModeName();
    }

    Object retItem(Vector varInputs, String varName)
    {
        // A position of -1 means the name was not found. Otherwise the matching input element is
        // unwrapped to its carried object.
        int pos = OiixVectorOps.vectIndexOf(varInputs, varName);
        if ( pos == -1 ) return null;
        
        OiilActionInputElement aie = (OiilActionInputElement)varInputs.elementAt(pos);
        return aie.getObject();
    }
}
