import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisRootShVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;

/**
 * Action used to append a file to rootsh. Called with the given file/machine
 * and from the given location.
 * 
 * <pre>
 * 			Input parameters:
 * 				 	source - The full path to the file being copied.
 * 					installSession - Self explanatory
 * 					compInstallation - Self explanatory
 * 					remoteNodes - Remote nodes array, where to copy the rootsh
 * 					requiredBeforeConfig - If the rootsh to be appended needs to run before config tools.
 * 			Output data:
 * 					None.
 * </pre>
 */

public class ssappendFileToRootShux implements OiilAction,
		OiilActionCloneCapable {
	private OiicPullSession m_oPullSession = null; /* The current install session. */
	private OiisCompInstallation m_oCompInstall = null;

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
		values[0] = new String((String) retItem(inputs, "source"));
		descStr = OiActionUnixRes.getString("appendFileToRootSh_desc");
		descStr = oracle.sysman.oii.oiix.OiixInstantiateString
				.processString(descStr, variables, values);
		return descStr;
	}

	/**
	 * This implements the clone mechanism for the additional set of tasks that
	 * need to be performed by an action. A missing source file is tolerated
	 * here if the rootsh file already exists.
	 */
	public void cloneAction(Vector inputs, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilActionException {
		commonAction(inputs, outLogObjects, false);
	}

	/**
	 * This implements the install mechanism for the additional set of tasks
	 * that need to be performed by an action. The source file is required.
	 */
	public void installAction(Vector inputs, Vector outLogObjects)
			throws oracle.sysman.oii.oiil.OiilActionException {
		commonAction(inputs, outLogObjects, true);
	}

	/**
	 * This is common to both install and clone.
	 */
	private void commonAction(Vector inputs, Vector outLogObjects,
			boolean requireSource)
			throws oracle.sysman.oii.oiil.OiilActionException {
		Boolean bExecuteBeforeConfig = null;
		String sourceFile = (String) retItem(inputs, "source");
		m_oPullSession = (OiicPullSession) retItem(inputs, "installSession");

		m_oCompInstall = (OiisCompInstallation) retItem(inputs, "compInstallation");
		bExecuteBeforeConfig = (Boolean) retItem(inputs, "requiredBeforeConfig");
		String destFile = m_oPullSession.getPgActionsPhase().getRootShLocation();
		// Paths may be given with '/' and are converted to the platform separator. On Unix this
		// leaves them unchanged.
		sourceFile = sourceFile.replace('/', File.separatorChar);
		destFile = destFile.replace('/', File.separatorChar) ;
		// The double cast lets an Object[] element pass through to String[]. The cast fails at
		// runtime unless the stored array's actual type is String[].
		String[] selectedNodes = (String[])(Object[])retItem(inputs, "remoteNodes"); 

		// Append source to destination
		try {
			// Appending happens before the status update, so a failed copy leaves ROOTSH_STATUS
			// untouched. A missing source is tolerated only on the clone path, where requireSource
			// is false.
			copyTheFile(sourceFile, destFile, requireSource);
		} catch (OiilActionException ex) {
			// This rethrows a new exception carrying the same name, message and severity as the
			// one from copyTheFile.
			throw new OiilActionException(ex.getExceptionName() , ex.getExceptionString() , ex.getExceptionSeverity() );
		}

		// Now change the rootsh status to correspond to this component
		int iRootShStatus;
		// A null requiredBeforeConfig counts as false. Auto-unboxing happens only after the null
		// check, so a missing input cannot throw here.
		if (bExecuteBeforeConfig != null && bExecuteBeforeConfig == true) {
			// Status code 3 is chosen when the appended script must run before config tools, and 1
			// otherwise. Either code is then translated by getRootShStatusValue.
			iRootShStatus = 3;
		} else {
			iRootShStatus = 1;
		}

		// Now set rootsh status based on the above.
		OiisRootShVar oRootShVar = (OiisRootShVar) m_oCompInstall.getContext().getVariable("ROOTSH_STATUS");
		// Cancel and variable-setting failures are swallowed, so the file append stands even if
		// the status is not recorded.
		try {
			oRootShVar.setValue(new Integer(oRootShVar.getRootShStatusValue(iRootShStatus)));
		} catch (OiifbCancelException ex) {
		} catch (OiisVarSettingException ex) {
		}

		/*
		 * Log the file if it needs to be kept in
		 * cluster log file
		 */
		if (selectedNodes != null && selectedNodes.length > 0) {
			OiipgClusterLogger.logCopyFile(destFile); 
		}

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
			Vector inBackupObjects) throws oracle.sysman.oii.oiil.OiilUndoException {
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
	 * Appends sourceFile to destFile. A missing source is only tolerated when
	 * requireSource is false and destFile already exists.
	 */
	private void copyTheFile(String sourceFile, String destFile,
			boolean requireSource)
			throws oracle.sysman.oii.oiil.OiilActionException {
		try {
			FileInputStream in = null;
			try {
				in = new FileInputStream(sourceFile);
			} catch (FileNotFoundException ex) {
				// When the source is missing, the clone path returns with a logged warning if the
				// root script already exists. If the script does not exist, it throws an
				// IOException, which is reported with both paths.
				if (requireSource == false) {
					if (new File(destFile).exists() == true) {
						String sDesc = oracle.sysman.oii.oiix.OiixResourceBundle
								.getString("S_ACTION_SOURCE_MISSING");
						String[] args = new String[1];
						args[0] = sourceFile;
						sDesc = java.text.MessageFormat.format(sDesc, args);
						String sMsg = oracle.sysman.oii.oiix.OiixResourceBundle
								.getString("S_LOG_ALERT_WARNING")
								+ " " + sDesc;
						oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.appendText(
								sMsg, oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.LOG_BASIC);
						// Returning here leaves the destination unchanged and ROOTSH_STATUS is
						// still updated by the caller.
						return; // exit happily;
					}
					throw new IOException();
				}
				// On the install path, a missing source is rethrown and reported through the
				// FileNotFoundException message, which names only the source.
				throw ex; // quit abruptly
			}
			// Opening in append mode (true) keeps content already placed by earlier actions. The
			// file is created if it is absent.
			FileOutputStream fos = new FileOutputStream(destFile, true);
			// Create buffered stream for i/o
			BufferedInputStream bis = new BufferedInputStream(in);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			int byteRead;
			// In debug mode, marker comment lines naming the component and its version bracket the
			// appended content. This lets each part of the script be traced to its source.
			if (m_oPullSession.isDebugMode() == true) {
				OiiiCompInstallID cid = m_oCompInstall.getCompInstallID();
				bos.write(("\n#The following script is added by:"
						+ cid.getName() + ":" + cid.getVersion().getVerString() + "\n")
						.getBytes());
			}
			// The copy is done byte by byte over buffered streams, so no encoding conversion takes
			// place.
			while ((byteRead = bis.read()) != -1)
				bos.write(byteRead);
			if (m_oPullSession.isDebugMode() == true) {
				OiiiCompInstallID cid = m_oCompInstall.getCompInstallID();
				bos.write(("\n#The above script is added by:" + cid.getName()
						+ ":" + cid.getVersion().getVerString() + "\n").getBytes());
			}

			// Flushing before closing fos pushes the buffered bytes into the file. Closing fos
			// alone would bypass the BufferedOutputStream buffer.
			bos.flush();
			// Close opened files.
			fos.close();
			in.close();

		} catch (FileNotFoundException f) {
			// Severity 2 is used for both file errors, the same value the other actions use for
			// I/O failures.
			int severity = 2;
			String exName;
			String errString;
			String exString;
			String variables[] = new String[1];
			String values[] = new String[1];

			// The message template substitutes %fileName% with the source path.
			variables[0] = new String("%fileName%");
			values[0] = new String(sourceFile);

			exName = "FileNotFoundException";
			errString = OiActionUnixRes.getString("FileNotFoundException_desc");
			exString = oracle.sysman.oii.oiix.OiixInstantiateString
					.processString(errString, variables, values);
			throw new OiilActionException(exName, exString, severity);
		} catch (IOException ex) {
			int severity = 2;
			String exName;
			String errString;
			String exString;
			String variables[] = new String[2];
			String values[] = new String[2];

			// The IOException message template takes %1% as the source and %2% as the destination.
			variables[0] = new String("%1%");
			values[0] = new String(sourceFile);
			variables[1] = new String("%2%");
			values[1] = new String(destFile);

			exName = "IOException";
			errString = OiActionUnixRes.getString("IOException_desc");
			exString = oracle.sysman.oii.oiix.OiixInstantiateString
					.processString(errString, variables, values);
			throw new OiilActionException(exName, exString, severity);
		}
	}

	/**
	 * Goes through the given Vector and returns the Object corresponding to the
	 * key.
	 */
	private Object retItem(Vector inputs, String param) {
		// This returns null when the key is absent. Callers that cast or dereference the result
		// depend on the input being supplied.
		return oracle.sysman.oii.oiil.OiilLibraryHelper.retItem(inputs, param);
	}

}
