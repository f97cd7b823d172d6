/*
 * Removes a Windows startup shortcut, either locally through OiixFolderOps.ntRemoveStartupItem or
 * on cluster nodes by deleting the .lnk file under each node's Common Startup folder. Parameters
 * are read by name from the inputs Vector through retItem: groupName is optional and is
 * normalized, and itemName names the shortcut. installAction does the local removal and
 * cloneAction delegates to it. clusterInstallAction handles the remoteNodes array in order and
 * aborts on the first remote error. The deinstall, save, undo and commit hooks are empty, so
 * nothing is backed up or rolled back.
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
 * The class has no fields, so each call works only from the inputs passed to it.
 */
public class ssRemoveStartupItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{

	/**
	 * Reads the same ntRemoveItem_desc resource as ordinary item removal. It fills %1% with the
	 * raw group name, or an empty string when that is null, and %2% with the item name.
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
		// itemName must be present, because new String on a null value throws
		// NullPointerException.
		values[1] = new String((String)retItem(inputs, "itemName"));

		String descStr = OiActionOiW32FoldersRes.getString("ntRemoveItem_desc");
		descStr = OiixInstantiateString.processString(descStr, variables, values);
		return descStr;
	}

	/**
	 * A clone repeats the local removal with the same inputs.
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
			// Separators are collapsed in standard form, so "Oracle//Tools" becomes
			// "Oracle/Tools", and the result is then converted back to native form.
			sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
			sFolderName = OiixPathOps.getNativeForm(sFolderName);
		}

		// get icon name
		String sItemName = (String) retItem(inputs, "itemName");

		// check if prog. listener is used and if yes, send message to listener
		OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
		// Without a listener no status text is built and the removal still runs.
		if (oListnr != null)
		{
			// set progress message to progress listener
			String[] values = new String[1];
			values[0] = sItemName;
			// The item name fills argument 0 of the startup progress pattern.
			String sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_REMOVESTARTUPITEM_PROG_MESG"), values);
			oListnr.setStatus(sProgMsg);
		}

		// remove startup icon
		try
		{
			// An unsupported platform is ignored, so the action succeeds and removes nothing. A
			// native error is rethrown as an action error.
			OiixFolderOps.ntRemoveStartupItem(sFolderName, sItemName);
		}
		catch(OiipgPlatformNotSupportedException oe)
		{}
		catch (OiilNativeException ne)
		{
			// The native error string forms both keys: a string X reads the text "XException_desc"
			// and reports the id "XException".
			String st  = ne.getExceptionString();
			String str = OiActionOiW32FoldersRes.getString(st + "Exception_desc");
			throw new OiilActionException(st + "Exception", str);
		}

	}

	/**
	 * Nodes are processed in array order. An error on any node stops the loop, and earlier nodes
	 * keep their changes.
	 */
	public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException
	{
		// get group name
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
		String sItemName = (String) retItem(inputs, "itemName");

		// This is set inside the try, whose catch always throws, so it holds a value by the time
		// it is used below.
		String sFolderLocation;
		// get list of remote nodes
		String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");		
		// remoteNodes must be supplied; an empty array leaves every node untouched.
		for(int i=0;i<selectedNodes.length;i++)
		{			
			// Each node's registry supplies that node's own Common Startup path.
			try
			{
				// get remote reg location for common startup
				sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode(
					"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
					"Common Startup", selectedNodes[i]);
			}
			catch (OiipgRemoteOpsException oce)
			{
				throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
			}
			// With location C:\S, group Oracle and item Agent this gives C:\S\Oracle\Agent.lnk.
			// With an empty group the separator is kept, giving C:\S\\Agent.lnk.
			String sItemLocation = sFolderLocation+"\\"+sFolderName+"\\"+sItemName+".lnk";
			String sfLocation = sFolderLocation+"\\"+sFolderName;
			
			//check if prog. listener is used and if yes, send message to listener
			OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
			// The listener is fetched on every pass, and the message names every selected node, so
			// identical text is sent once per node.
			if (oListnr != null)
			{
				// generate progress message
				String sNodes = OiixFunctionOps.implodeList(selectedNodes,",");
				String[] values = new String[2];
				values[0] = sItemName;
				values[1] = sNodes;
				String sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_STARTUPITEM"), values);
				// pass the progress message to listener
				oListnr.setStatus(sProgMsg);
			}
			// remove icon		
			try
			{
				OiipgClusterOps.removeFileOnNode(selectedNodes[i], sItemLocation);
				// The directory is deleted only after the shortcut inside it, so it can be empty
				// when removed. Without a group name there is no folder of our own to delete.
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
	 * The deinstall hooks are empty, so a removed startup shortcut is not recreated.
	 */
	public void clusterDeinstallAction(Vector inputs, Vector outLogObjects) throws OiilDeinstallException{}
		
	public void deinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects) throws OiilDeinstallException
	{}

	/**
	 * No backup is recorded, and the undo and commit hooks do no work.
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
	 * Fetches a named parameter from the inputs Vector. The callers cast the result, so a wrongly
	 * typed value raises ClassCastException.
	 */
	private Object retItem(Vector inputs, String param)
	{
		return(OiilLibraryHelper.retItem(inputs, param));
	}


}
