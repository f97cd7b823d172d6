import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Action used to change permissions of the given file/directory. 
 * <pre>
 * 			Input parameters: 
 * 				source - The full path to the file/directory whose permissions are to be changed  
 * 				permissions - The permissions to be set as a String.
 * 			Output data:
 * 					None.
 * </pre>
 */

public class sschangePermissionsux implements OiilAction, OiilActionCloneCapable
{ 
	/** This returns an internationalized description of the Action.
	* This also takes a Vector of input parameters since the description can be parametrized.
	*/
	public String getDescription(java.util.Vector inputs) {
		String variables[] = new String[2];
		String values[] = new String[2];
		String descStr;

		variables[0] = new String("%1%");
		variables[1] = new String("%2%");
		values[0] = new String((String)retItem(inputs, "source"));
		values[1] = new String((String)retItem(inputs, "permissions"));
		descStr = OiActionUnixRes.getString("changePermissions_desc");
		descStr = oracle.sysman.oii.oiix.OiixInstantiateString.processString(descStr, variables, values);
		return descStr;
	}
	
	/** 
	* This implements the clone mechanism for the additional set of tasks that need to be performed by an action.
	* Same as install.
	*/
	public void cloneAction(java.util.Vector inputs, java.util.Vector outLogObjects) throws oracle.sysman.oii.oiil.OiilActionException {
		installAction(inputs, outLogObjects);
	}
	
	/** 
	* This implements the install mechanism for the additional set of tasks that need to be performed by an action.
	*/
	public void installAction(java.util.Vector inputs, java.util.Vector outLogObjects) throws oracle.sysman.oii.oiil.OiilActionException {
		String source, permissions;
		OiixProgressListener oListnr = null;

		source = (String)retItem(inputs, "source");
		permissions = (String)retItem(inputs, "permissions");
		oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
		try {
			// Any nonzero result is a failure, including -1 for empty permissions. It produces an
			// exception with severity 1, lower than the severity 2 used for a missing file.
			if (changePerm(source, permissions, oListnr) != 0)
			{
				int severity = 1;
				String exName;
				String errString;
				String exString;
				String variables[] = new String[2];
				String values[] = new String[2];
				
				variables[0] = new String("%source%");
				values[0] = new String(source);
				variables[1] = new String("%permissions%");
				values[1] = new String(permissions);

				exName = "ChangePermissionsException";
				errString = OiActionUnixRes.getString("ChangePermissionsException_desc");
				exString = oracle.sysman.oii.oiix.OiixInstantiateString.processString(errString, variables, values);
				throw new OiilActionException(exName, exString, severity);
			}
		}
		catch (OiilActionException oix)
		{
			// This rebuilds the exception with the same name, message and severity, including the
			// one thrown just above and any from changePerm.
			throw new OiilActionException(oix.getExceptionName(), oix.getExceptionString(), oix.getExceptionSeverity());
		}
	}

	/** 
	* This implements the deinstall mechanism for the additional set of tasks that need to be performed by an action.
	*/
	public void deinstallAction(java.util.Vector inputs, java.util.Vector inLogObjects) throws oracle.sysman.oii.oiil.OiilDeinstallException {
		// Nothing to be done now for this class!
	}
	
	/** 
	* This implements the install mechanism for the additional set of tasks that need to be performed by an action that needs a save.
	*/
	public void saveAndInstallAction(Vector inputs, final Vector outLogObjects, final Vector outBackupObjects) throws oracle.sysman.oii.oiil.OiilActionException {
		// Nothing to be done now for this class!
	}
	
	/** 
	* This implements the deinstall mechanism for the additional set of tasks that need to be performed by an action that needs a save.
	*/
	public void saveAndDeinstallAction(Vector inputs, final Vector inLogObjects, final Vector outLogObjects, Vector outBackupObjects) throws oracle.sysman.oii.oiil.OiilDeinstallException {
		// Not Required for this class
	}
	
	/** 
	* This implements the install mechanism for the additional set of tasks that need to be performed by an action to Rollback/UNDO the operations this Component performed.
 	*/
	public void undoInstallAction(Vector inputs, Vector inLogObjects, final Vector inBackupObjects) throws oracle.sysman.oii.oiil.OiilUndoException {
		// Nothing to be done now for this class
	}
	
	/** 
	* This implements the deinstall mechanism for the additional set of tasks that need to be performed by an action to Rollback/UNDO the operations this Component performed.
	*/
	public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector outBackupObjects, Vector outLogObjects) throws oracle.sysman.oii.oiil.OiilUndoException {
		// Nothing to be done now for this class
	}
	
	/** 
	* This implements the install mechanism for the additional set of tasks that need to be performed during Commit.
	*/
	public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws oracle.sysman.oii.oiil.OiilCommitException {
		// Nothing to be done now for this class
	}
	
	/** 
	* This implements the deinstall mechanism for the additional set of tasks that need to be performed during Commit.
	*/
	public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws oracle.sysman.oii.oiil.OiilCommitException {
		// Nothing to be done now for this class
	}

	/**
	* Goes through the given Vector and returns the Object corresponding to the key.
	*/
	Object retItem(Vector inputs, String param)
	{
		// This returns null for an absent key, and the caller then sees a null source or
		// permissions.
		int pos = oracle.sysman.oii.oiix.OiixVectorOps.vectIndexOf(inputs, param);
		if (pos == -1)
			return null;
		OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
		return aie.getObject();
	}

	/**
	* Applies octal permissions directly; anything else is passed to chmod.
	* Returns -1 if no permissions were given.
	*/
	private int changePerm(String source, String permissions, oracle.sysman.oii.oiix.OiixProgressListener oListnr)
	throws OiilActionException
	{
		// Null or empty permissions skip all work and return -1, which installAction treats as
		// failure.
		if (permissions != null && !permissions.equals(""))
		{
			if (oListnr != null) {
				String values[] = { source } ;
				String sProgMsg = java.text.MessageFormat.format(
				OiActionUnixRes.getString("changePermissions_progress") , values);
				oListnr.setStatus(sProgMsg);
			}

			File f1 = new java.io.File(source);
			// The existence check comes first, so a missing path gives a file-not-found error
			// rather than a chmod or permission-change failure.
			if (f1.exists() == false) {
				int severity = 2;
				String exName;
				String errString;
				String exString;
				String variables[] = new String[1];
				String values[] = new String[1];
				
				variables[0] = new String("%fileName%");
				values[0] = new String(source);

				exName = "FileNotFoundException";
				errString = OiActionUnixRes.getString("FileNotFoundException_desc");
				exString = oracle.sysman.oii.oiix.OiixInstantiateString.processString(errString, variables, values);
				throw new OiilActionException(exName, exString, severity);
			}
			int nPerm = 420;
			try
			{
				// Parsing uses base 8, so "755" becomes 493 and "644" becomes 420. A symbolic mode
				// such as "u+x" fails to parse and goes to chmod.
				Integer numPerm = Integer.valueOf(permissions, 8);
				nPerm = numPerm.intValue();
			}
			catch (NumberFormatException ne)
			{
				return runChmod(permissions, source);
			}
			// A numeric mode is applied through OiixFileOps without starting a process.
			return oracle.sysman.oii.oiix.OiixFileOps.changePermission(source, nPerm);
		}
		return -1;
	}

	/**
	* Runs chmod with the given mode and path as separate arguments and returns its exit status.
	*/
	private int runChmod(String permissions, String source)
	{
		try
		{
			// Mode and path are passed as separate arguments with no shell involved, so spaces or
			// shell characters in the path are not interpreted.
			ProcessBuilder pb = new ProcessBuilder("chmod", permissions, source);
			// Merging stderr into stdout means a single drain loop is enough to keep the child
			// from blocking on a full pipe.
			pb.redirectErrorStream(true);
			Process p = pb.start();
			// Closing stdin right away tells chmod that no input will follow.
			p.getOutputStream().close();
			InputStream is = p.getInputStream();
			byte[] buf = new byte[1024];
			while (is.read(buf) != -1) {
				// discard output
			}
			is.close();
			// The exit status of chmod is returned, and zero means success to installAction.
			return p.waitFor();
		}
		catch (IOException ioe)
		{
			// A failure to start the process is reported as -1, the same as the no-permissions
			// result.
			return -1;
		}
		catch (InterruptedException ie)
		{
			// Restoring the interrupt flag lets callers further up still see the interruption.
			Thread.currentThread().interrupt();
			return -1;
		}
	}
}
