/*
 * Installer action whose only working step is during install: it reads the session's ORACLE_HOME
 * variable, finds the inventory home at that location and calls setCRSHome(true) on it. Inputs are
 * pulled by name from the action's input vector through retItem, and every other lifecycle method
 * is empty.
 */
import java.util.Vector;

import oracle.sysman.nextgen.utils.NextGenInventoryUtil;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class setCRSHome implements OiilAction
{
    /**
     * The text comes from the resource bundle, so the inputs are not used.
     */
    public String getDescription(Vector inputs)
    {
        String descStr = OiActionFileRes.getString("setCRSHome_desc");
        return descStr;
    }
    public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
    }
    /**
     * Order: resolve the home location, post the progress status, then mark the home, so the
     * status shows even when no home is found.
     */
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
      OiicInstallSession instSession = (OiicInstallSession)retItem(inputs, "installSession");
      // Stays null when the session or its ORACLE_HOME variable is missing, and is still passed to
      // the lookup below.
      String ohLoc = null;
      if(instSession != null)
      {
        OiisVariable ohVar = instSession.getSessionVariable("ORACLE_HOME");
        if(ohVar != null)
         ohLoc = (String)ohVar.getValue();
      }
      OiiiOracleHomeInfo oHome = NextGenInventoryUtil.getHomeWithLocation(ohLoc);
      // The listener is optional, and without it no status is posted.
      OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
      if(oListnr != null)
      {
         String sProgMsg =  OiActionFileRes.getString("S_SETCRS_PROG_MSG");
         oListnr.setStatus(sProgMsg);
      }
      
      // When no home matches, install ends without a change or an exception.
      if(oHome != null)
      {         
         oHome.setCRSHome(true);
      }
    }
    /**
     * Deinstall, save, undo and commit do nothing, so the flag set during install is never
     * reversed here.
     */
    public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
    {
    }
    public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects) throws OiilActionException
    {
    }
    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects, Vector outLogObjects, Vector outBackupObjects) throws OiilDeinstallException
    {
    }
    public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilUndoException
    {
    }
    public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilUndoException
    {
    }
    public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilCommitException 
    {
    }
    public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException 
    {
    }
    // Returns the object of the named action input, or null if it is not present.
    Object retItem(Vector inputs, String param)
    {
      int pos = OiixVectorOps.vectIndexOf (inputs, param);
      if (pos == -1) return null;
      
      // The cast requires every element in the inputs to be an OiilActionInputElement.
      OiilActionInputElement aie =  (OiilActionInputElement) inputs.elementAt(pos);
      return aie.getObject();
    }

}
