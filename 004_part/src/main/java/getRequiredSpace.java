/*
 * Install query that reports how much space the install session needs on the volume holding a
 * given drive. It resolves "driveName" to a volume name and looks that volume up in the dependency
 * engine's required-space list. It then divides the total, rounding up, and returns the result as
 * an Integer.
 */
import java.io.File;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiio.oiiod.OiiodVolumeInfo;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getRequiredSpace implements OiilDescQuery
{
   public getRequiredSpace()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("getRequiredSpace_desc");
        return descStr;
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
		long lReqSpace = 0L;
		double divideBy = 1024;
    	
		String drive = (String) retItem(inputs, "driveName");
		// The "driveName" input must be present, since its value is trimmed before use.
		drive = drive.trim();
		OiicPullSession instSession = (OiicPullSession) retItem(inputs, "installSession");

		//get the volume name of the drive
		OiipgFileSystem fileSystem = new OiipgFileSystem();
		String volumeName = fileSystem.getVolumeName(drive);
		// On Windows, where File.separator is "\", both "C:" and "C:\" end up as "C:\" before they
		// become the lookup key.
		if (!volumeName.endsWith(File.separator))
			volumeName = volumeName + File.separator;

		List volume_space_mapping = instSession.getDepEngine().getRequiredSpace(false);
		OiiodVolumeInfo oVolInfo = new OiiodVolumeInfo(volumeName);
		
		// A volume that is not in the list leaves lReqSpace at 0, so the query then returns 0.
		int idx = OiixVectorOps.vectIndexOf(volume_space_mapping, oVolInfo);
		if (idx != -1)
		{
			 oVolInfo = (OiiodVolumeInfo)volume_space_mapping.get(idx);
			 lReqSpace = oVolInfo.getTotalRequiredSpace(true);
		}

		Boolean returnInMegaBytes = (Boolean) retItem(inputs, "returnInMegaBytes");
		// A missing "returnInMegaBytes" input counts as false and keeps the divisor at 1024.
		if (returnInMegaBytes != null && returnInMegaBytes.booleanValue() == true)
			divideBy *= 1024;
		// The long is divided as a double and rounded up. For 1536 the result is 1536/1024 = 1.5,
		// returned as 2; with the megabyte flag it is 1536/1048576, about 0.0015, returned as 1.
		int retVal = (int) Math.ceil(lReqSpace/divideBy);

		return new Integer(retVal);
    }
    
    /**
     * Returns the object held by the input element matching param, or null when there is none.
     */
    Object retItem(Vector inputs, String param)
    {
    		int pos = OiixVectorOps.vectIndexOf(inputs,param);
    		if (pos == -1) return null;
    		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
    		return aie.getObject();
    }
}
