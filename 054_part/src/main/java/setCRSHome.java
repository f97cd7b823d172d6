/*
 * An installer action that marks one inventory Oracle home as the CRS home during install. The
 * caller passes inputs as a Vector of action input elements. retItem finds an element by name and
 * unwraps its object, and installAction uses it to get the install session and an optional
 * progress listener. installAction reads the session's ORACLE_HOME value and finds the inventory
 * home at that location. It sends a status message to the listener if one is present, then sets
 * the flag. The other lifecycle hooks have empty bodies.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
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
	 * @see oracle.sysman.oii.oiil.OiilAction#getDescription(Vector)
	 */
	public String getDescription(Vector inputs) 
	{
		// The text comes from a resource key and does not depend on the inputs.
		String descStr = OiActionFileRes.getString("setCRSHome_desc");
		return descStr;
	}

	public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException 
	{
	}

	/**
	 * Marks the Oracle home of the current install session as the CRS home.
	 */
	public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException 
	{
		// The inputs give no session if none was supplied; then ohLoc stays null.
		OiicInstallSession instSession = (OiicInstallSession) retItem(inputs, "installSession");
		String ohLoc = null;

		if (instSession != null)
		{
			OiisVariable ohVar = instSession.getSessionVariable("ORACLE_HOME");

			if (ohVar != null)
			{
				// The value is cast to String, so the variable must hold the location as text.
				ohLoc = (String) ohVar.getValue();
			}
		}

		// The inventory comes from the static area control, not from the session.
		OiiiInstallAreaControl oAreaControl = (OiiiInstallAreaControl) OiiiInstallAreaControl.getInventoryAreaControl();
		OiiiInstallInventory oInventory = (OiiiInstallInventory) oAreaControl.getInstallInventory();
		OiiiOracleHomeInfo oHome = (OiiiOracleHomeInfo) oInventory.getHomeWithLocation(ohLoc);


	    // The listener is optional; without one, the flag is still set but no status is shown.
	    OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

	    if (oListnr != null)
	    {
			String sProgMsg = OiActionFileRes.getString("S_SETCRS_PROG_MSG");
			oListnr.setStatus(sProgMsg);
	    }
	    oHome.setCRSHome(true);
	}

	/**
	 * These hooks do nothing, so nothing here clears the flag that installAction sets.
	 */
	public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException 
	{

	}

	public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects)  throws OiilActionException 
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

	public void commitInstallAction(Vector inputs, Vector installLogObjects, Vector installBackupObjects, Vector outLogObjects) throws OiilCommitException 
	{

	}

	public void commitDeinstallAction(Vector inputs, Vector deinstallLogObjects, Vector deinstallBackupObjects) throws OiilCommitException
	{
		
	}


	/**
	 * Returns the object of the input element named param, or null if there is none.
	 */
	Object retItem(Vector inputs, String param)
	{
		Object result = null;
		// Returns -1 when no element matches, which makes this method return null.
		int pos = OiixVectorOps.vectIndexOf(inputs, param);

		if (pos == -1)
		{
			return (result);
		}

		// The cast requires the matched element to be an OiilActionInputElement.
		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);


		result = aie.getObject();

		return (result);
	}

}
