/*
 * Removes a Windows shortcut from a program group, either on the local machine through
 * OiixFolderOps.ntRemoveItem or on cluster nodes by deleting the .lnk file under each node's
 * Common Programs folder. Every entry point reads its parameters by name from the inputs Vector
 * through retItem: groupName is optional and is normalized before removal, and itemName names the
 * shortcut. installAction does the local work and cloneAction reuses it unchanged.
 * clusterInstallAction walks the remoteNodes array in order and stops at the first remote failure.
 * The deinstall, save, undo and commit hooks are empty, so nothing is backed up or reversed.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterOps;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFolderOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * The class has no fields, so each call depends only on the inputs it is given.
 */
public class ssRemoveItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{

	/**
	 * Fills %1% with the group name, or an empty string when it is absent, and %2% with the item
	 * name. The group name is used as given here, not normalized as installAction does.
	 */
	public String getDescription(Vector inputs)
	{
		// assign substitute variables
		String[] variables = new String[2];
		String[] values = new String[2];
		variables[0] = new String("%1%");
		variables[1] = new String("%2%");
		String sFolderName = (String)retItem(inputs, "groupName");
		if (sFolderName == null)
			sFolderName = "";
		values[0] = sFolderName;
		// itemName must be present, since passing a null into new String throws
		// NullPointerException.
		values[1] = new String((String)retItem(inputs, "itemName"));

		String descStr = OiActionOiW32FoldersRes.getString("ntRemoveItem_desc");
		descStr = OiixInstantiateString.processString(descStr, variables, values);
		return descStr;
	}

	/**
	 * Cloning repeats the local removal with the same inputs and log Vector.
	 */
	public void cloneAction(java.util.Vector inputs, java.util.Vector outLogObjects) throws OiilActionException
	{
		installAction(inputs,outLogObjects);
	}

	public void installAction(java.util.Vector inputs, java.util.Vector outLogObjects) throws OiilActionException
	{
		java.util.Enumeration e=inputs.elements();

		// get group name - can be empty string or null
		String sFolderName = (String)retItem(inputs, "groupName");
		if (sFolderName == null)
			sFolderName = "";
		else
		{
			// convert group name to standard form for replace string function
			sFolderName = OiixPathOps.getStandardForm(sFolderName);
			// Doubled separators are collapsed while the path uses standard separators, so
			// "Oracle//Tools" becomes "Oracle/Tools" before it is turned back into native form.
			sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
			sFolderName = OiixPathOps.getNativeForm(sFolderName);
		}

		// get icon name
		String sItemName = (String) retItem(inputs, "itemName");

		// check if prog. listener is used and if yes, send message to listener
		OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
		// The listener is optional; without one the removal runs with no status message.
		if (oListnr != null)
		{
			// set progress message to progress listener
			String[] values = new String[1];
			values[0] = sItemName;
			// The item name is argument 0 of the resource pattern.
			String sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_REMOVEITEM_PROG_MESG"), values);
			oListnr.setStatus(sProgMsg);
		}
		// remove icon
		try
		{
			// An OiipgPlatformNotSupportedException is swallowed, so on such a platform the action
			// succeeds and removes nothing. A native failure is rethrown.
			OiixFolderOps.ntRemoveItem(sFolderName, sItemName);
		}
		catch(OiipgPlatformNotSupportedException oe)
		{}
		catch (OiilNativeException ne)
		{
			// The native error string is the key stem: a string X looks up the message under
			// "XException_desc" and reports the error id "XException".
			String st  = ne.getExceptionString();
			String str = OiActionOiW32FoldersRes.getString(st + "Exception_desc");
			throw new OiilActionException(st + "Exception", str);
		}

	}

	/**
	 * Nodes are handled in array order. The first registry or removal error aborts the remaining
	 * nodes, and nodes already processed stay changed.
	 */
	public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException
	{
		// get group name - can be empty string or null
		String sFolderName = (String)retItem(inputs, "groupName");
		if (sFolderName == null)
			sFolderName = "";
		else
		{
			// convert group name to standard form for replace string function
			sFolderName = OiixPathOps.getStandardForm(sFolderName);
			sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
			sFolderName = OiixPathOps.getNativeForm(sFolderName);
		}
		// get icon name
		String sItemName = (String) retItem(inputs, "itemName");
		// This is assigned inside the try. The catch always throws, so it is set by the time the
		// paths below are built.
		String sFolderLocation;
		// get list of remote nodes
		String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");		
		// remoteNodes must be present; an empty array removes nothing.
		for(int i=0;i<selectedNodes.length;i++)
		{			
			// Each node's own registry supplies its Common Programs path, so the path is resolved
			// again on every pass.
			try
			{
				// get remote reg location for common programs
				sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode(
					"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
					"Common Programs", selectedNodes[i]);
			}
			catch (OiipgRemoteOpsException oce)
			{
				throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
			}
			// With location C:\P, group Oracle and item Help this gives C:\P\Oracle\Help.lnk. With
			// an empty group the separator is still added: C:\P\\Help.lnk.
			String sItemLocation = sFolderLocation+"\\"+sFolderName+"\\"+sItemName+".lnk";
			String sfLocation = sFolderLocation+"\\"+sFolderName;
			
			//check if prog. listener is used and if yes, send message to listener
			OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
			// The message lists all selected nodes, not only the current one, so the same text is
			// sent on every pass.
			if (oListnr != null)
			{
				// generate progress message
				String sNodes = OiixFunctionOps.implodeList(selectedNodes,",");
				String[] values = new String[2];
				values[0] = sItemName;
				values[1] = sNodes;
				String sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_ITEM"), values);
				// pass the progress message to listener
				oListnr.setStatus(sProgMsg);
			}
			// remove icon		
			try
			{
				OiipgClusterOps.removeFileOnNode(selectedNodes[i], sItemLocation);
				// Skipping an empty group name keeps the removal from targeting the Common
				// Programs folder itself.
				if (sFolderName.length() > 0)
					OiipgClusterOps.removeDirOnNode(selectedNodes[i], sfLocation); 
			}
			catch (OiipgRemoteOpsException oce)
			{
				throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
			}
		}
	}

	/**
	 * The deinstall hooks are empty, so deinstalling does not restore the shortcut.
	 */
	public void clusterDeinstallAction(Vector inputs, Vector outLogObjects) throws OiilDeinstallException
	{

	}
	
	public void deinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects) throws OiilDeinstallException
	{
	
	}
		
	/**
	 * Nothing is saved as backup, and the undo and commit hooks do no work.
	 */
	public void saveAndInstallAction(java.util.Vector inputs, java.util.Vector outLogObjects, java.util.Vector outBackupObjects) throws OiilActionException
	{}

	public void saveAndDeinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects, java.util.Vector outLogObjects, 
	java.util.Vector outBackupObjects) throws OiilDeinstallException
	{}

	public void undoInstallAction(java.util.Vector inputs, java.util.Vector inLogObjects, java.util.Vector inBackupObjects) throws OiilUndoException
	{}

	public void undoDeinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects, java.util.Vector inBackupObjects, 
	java.util.Vector outLogObjects) throws OiilUndoException
	{}

	public void commitInstallAction(java.util.Vector inputs, java.util.Vector inLogObjects, java.util.Vector inBackupObjects, 
	java.util.Vector outLogObjects) throws OiilCommitException
	{}

	public void commitDeinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects, java.util.Vector inBackupObjects) throws OiilCommitException
	{}

	/**
	 * Looks up a named parameter in the inputs Vector. Each caller casts the result, so a value of
	 * another type throws ClassCastException.
	 */
	private Object retItem(Vector inputs, String param)
	{
		return(OiilLibraryHelper.retItem(inputs, param));
	}


}
