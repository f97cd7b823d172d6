/*
 * Install query that reads the "installSession" input and takes the session's selected top-level
 * component. It returns the name of that component's dependency mode, or an empty string for
 * component types 4 and 2.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisDepInfo;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getInstallType implements OiilDescQuery
{
   public getInstallType()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getInstallType_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        // The inputs must carry an "installSession" entry, because retItem returns null when it is
        // absent.
        OiicPullSession oSession = (OiicPullSession) retItem(inputs, "installSession");
        OiiiCompInstallID cid = oSession.getSelTopLevelCompID();
        // For these two types the method returns "" before getCompInstall is consulted.
        if (cid.getCompType()==4
           || cid.getCompType()==2)
            return "";
        OiisDepInfo tidInfo = oSession.getCompInstall(cid).getDepInfo();
        return tidInfo.getDepModeName();
    }
    
    /**
     * Finds the position of the entry matching param in inputs and unwraps the object held by the
     * OiilActionInputElement there. Returns null when no entry matches.
     */
    Object retItem(Vector inputs, String param)
    {
    		int pos = OiixVectorOps.vectIndexOf(inputs,param);
    		if (pos == -1) return null;
    		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
    		return aie.getObject();
    }
}
