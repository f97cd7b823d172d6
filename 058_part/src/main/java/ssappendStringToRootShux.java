import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisRootShVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;

/**
 * Action used to append the String to rootsh. Called with the given file/machine
 * and from the given location.
 * 
 * <pre>
 * 			Input parameters:
 * 				 	stringToAppend - The String to be appended to rootsh
 * 			Output data:
 * 					None.
 * </pre>
 */

public class ssappendStringToRootShux implements OiilAction,
		OiilActionCloneCapable {

	/**
	 * This returns an internationalized description of the Action. This also
	 * takes a Vector of input parameters since the description can be
	 * parametrized.
	 */
	public String getDescription(Vector inputs) {
		String variables[] = new String[1];
		String values[] = new String[1];
		String descStr;

		variables[0] = new String("%1%");
		values[0] = new String((String) retItem(inputs, "stringToAppend"));
		descStr = OiActionUnixRes.getString("appendStringToRootSh_desc");
		descStr = oracle.sysman.oii.oiix.OiixInstantiateString
				.processString(descStr, variables, values);
		return descStr;
	}

	/**
	 * This implements the clone mechanism for the additional set of tasks that
	 * need to be performed by an action. Same as install.
	 */
	public void cloneAction(Vector inputs, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilActionException {
		installAction(inputs, outLogObjects);
	}

	/**
	 * This implements the install mechanism for the additional set of tasks
	 * that need to be performed by an action.
	 */
	public void installAction(Vector inputs, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilActionException {
		// Unlike the file variant, clone runs the same path as install, so there is no tolerance
		// for missing input.
		Boolean bExecuteBeforeConfig = null;
		OiicPullSession instSession;
		OiisCompInstallation compInstall;

		instSession =
				(OiicPullSession)retItem(inputs, "installSession");
        compInstall = (OiisCompInstallation)retItem(inputs, "compInstallation");
		bExecuteBeforeConfig =
				(Boolean)retItem(inputs, "requiredBeforeConfig");

		// Without an install session there is no root script location, so the action quietly does
		// nothing.
		if (instSession == null)
			return;

		String fileName = instSession.getPgActionsPhase().getRootShLocation();
		String stringToAppend = (String) retItem(inputs, "stringToAppend");
	    // Only the target path is converted to the platform separator, since the appended text is
	    // written as given.
	    fileName = fileName.replace('/', File.separatorChar) ;

		StringBuffer tempBuff = new StringBuffer();
		// A line separator is always added, so consecutive appended strings land on separate
		// lines. For example, "echo a" becomes "echo a" plus the separator.
		tempBuff.append(stringToAppend).append(
				java.lang.System.getProperty("line.separator"));
		String bufferToWrite = new String(tempBuff);
		String[] selectedNodes = (String[])(Object[])retItem(inputs, "remoteNodes"); 

		try {
			// FileWriter uses the platform default encoding, unlike the byte copy in the file
			// variant.
			FileWriter fw = new FileWriter(fileName, true); // true for append
			BufferedWriter bw = new BufferedWriter(fw);

			if (instSession.isDebugMode() == true) {
				OiiiCompInstallID cid = compInstall.getCompInstallID();
				bw.write("\n#The following script is added by:"
						+ cid.getName() + ":" + cid.getVersion().getVerString() + "\n");
			}

			bw.write(bufferToWrite);

			if (instSession.isDebugMode() == true) {
				OiiiCompInstallID cid = compInstall.getCompInstallID();
				bw.write("\n#The above script is added by:" + cid.getName()
						+ ":" + cid.getVersion().getVerString() + "\n");
			}

			// Closing the BufferedWriter flushes it and closes the FileWriter beneath it. The
			// explicit fw.close() afterwards has no further effect.
			bw.close();
			fw.close();
		} catch (IOException ex) {
			int severity = 2;
			String exName;
			String errString;
			String args[] = { fileName, ex.getMessage() };

			// This error carries the file name and the underlying message, through the
			// IOException2_desc resource with arguments.
			exName = "IOException2";
			errString = OiActionUnixRes.getString("IOException2_desc", args);
			throw new OiilActionException(exName, errString, severity);
		}

		// Now change the rootsh status to correspond to this component
		int iRootShStatus;
		// A null requiredBeforeConfig means status 1, the same as false.
		if (bExecuteBeforeConfig != null && bExecuteBeforeConfig == true)
			iRootShStatus = 3;
		else
			iRootShStatus = 1;

		// Now set rootsh status based on the above.
		OiisRootShVar oRootShVar =
				(OiisRootShVar) compInstall.getContext().getVariable(
						"ROOTSH_STATUS");
		// Failures to set ROOTSH_STATUS are swallowed, and the appended text is kept.
		try {
			oRootShVar.setValue(new Integer(oRootShVar
					.getRootShStatusValue(iRootShStatus)));
		} catch (oracle.sysman.oii.oiif.oiifb.OiifbCancelException ex) {
		} catch (OiisVarSettingException ex) {
		}

		/*
		 * Log the file if it needs to be kept in
		 * cluster log file
		 */
		if (selectedNodes != null && selectedNodes.length > 0) {
			// Only selected remote nodes cause the root script to be recorded in the cluster log.
			OiipgClusterLogger.logCopyFile(fileName);
		}
		
		return;
	}

	/**
	 * This implements the deinstall mechanism for the additional set of tasks
	 * that need to be performed by an action. Nothing to be done here.
	 */
	public void deinstallAction(Vector inputs, Vector inLogObjects)
			throws oracle.sysman.oii.oiil.OiilDeinstallException {
	}

	/**
	 * This implements the install mechanism for the additional set of tasks
	 * that need to be performed by an action that needs a save. Nothing to be
	 * done here.
	 */
	public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
			Vector outBackupObjects)
			throws oracle.sysman.oii.oiil.OiilActionException {
	}

	/**
	 * This implements the deinstall mechanism for the additional set of tasks
	 * that need to be performed by an action that needs a save. Nothing to be
	 * done here.
	 */
	public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
			Vector outLogObjects, Vector outBackupObjects)
			throws oracle.sysman.oii.oiil.OiilDeinstallException {
	}

	/**
	 * This implements the install mechanism for the additional set of tasks
	 * that need to be performed by an action to Rollback/UNDO the operations
	 * this Component performed. Nothing to be done here.
	 */
	public void undoInstallAction(Vector inputs, Vector inLogObjects,
			Vector inBackupObjects)
			throws oracle.sysman.oii.oiil.OiilUndoException {
	}

	/**
	 * This implements the deinstall mechanism for the additional set of tasks
	 * that need to be performed by an action to Rollback/UNDO the operations
	 * this Component performed. Nothing to be done here.
	 */
	public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
			Vector inBackupObjects, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilUndoException {
	}

	/**
	 * This implements the install mechanism for the additional set of tasks
	 * that need to be performed during Commit. Nothing to be done here.
	 */
	public void commitInstallAction(Vector inputs, Vector inLogObjects,
			Vector inBackupObjects, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilCommitException {
	}

	/**
	 * This implements the deinstall mechanism for the additional set of tasks
	 * that need to be performed during Commit. Nothing to be done here.
	 */
	public void commitDeinstallAction(Vector inputs, Vector inLogObjects,
			Vector inBackupObjects)
			throws oracle.sysman.oii.oiil.OiilCommitException {
	}

	/**
	 * Goes through the given Vector and returns the Object corresponding to
	 * the key.
	 */
	Object retItem(Vector inputs, String param) {
		return oracle.sysman.oii.oiil.OiilLibraryHelper.retItem(inputs, param);
	}
}
