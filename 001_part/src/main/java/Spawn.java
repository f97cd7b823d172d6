import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Spawn a child process.
 */
public class Spawn implements OiilAction, OiilActionCloneCapable
{
    /**
     * Set by retItem once any secure input is read and never reset, so it stays true for all later
     * calls on this instance.
     */
    public boolean m_bSecure = false;

    /**
     * Return the description of this action.
     *
     * @arg inputs        input vector to determined parameters
     *                associated with this action.
     */
    public String getDescription(Vector inputs) {
   String descStr = OiActionFileRes.getString("Spawn_desc");
   return descStr;
    }	

    /**
     * Clone the specified action.
     *
     * @arg inputs        input vector to determined parameters
     *                    associated with this action.
     * @arg outLogObjects data to be persisted for the logical
     *                    representation of the action.
     */
    public void cloneAction(Vector inputs, Vector outLogObjects)
   throws OiilActionException
    {
	//Cloning simply execute install action
	installAction(inputs, outLogObjects);
    }

    /**
     * Runs the install command.
     *
     * @arg inputs        Input vector to determine parameters
     *                    associated with this command
     * @arg outLogObjects The list of objects and their atributes.
     * 
     * Below shows the list of input objects:
     * ----------------------------------------------------------------------------
     * Object Name  object Comparison    Type of Obj          Description
     * ------------------------------------------------------------
     * installcommand java.lang.String Y  Command to be executed (used for install)
     * WaitForCompletion java.lang.Boolean Y  true to wait otherwise fire and forget)
     * ProgressListener  OiixProgressListener  Y   Listener to report progress
     */
    public void installAction(Vector inputs, Vector outLogObjects) 
   throws OiilActionException
    {
   Process p = null;

   // Extract the command that we will execute from the inputs vector
   inputs.elements();
   // Reading the command can itself set m_bSecure, so this lookup must happen before the progress
   // message is built.
   String command = (String) retItem(inputs, "installcommand");

   // If null, then throw
   if (command == null) {
      String exName = "InvalidInputException";
      String exString = OiActionFileRes.getString("InvalidInputException_desc");
      throw new OiilActionException(exName, exString);
   }

   // Determine if we wait for completion or not
   Boolean bSync = (Boolean) retItem(inputs, "WaitForCompletion");
   // A missing WaitForCompletion input means wait for the child process to finish.
   if (bSync == null) {
	   // assume completion
	   bSync = new Boolean(true);
   }

   // Get the progress listener
   OiixProgressListener oListnr = (OiixProgressListener) 
	retItem(inputs, "ProgressListener");
   // The status message is only formatted and sent when a listener was supplied.
   if (oListnr != null) {
       String sProgMsg;
       String[] values = new String[1];
       values[0] = command;

       // For secure inputs show only the program, not its arguments
       if (m_bSecure) {
	   // Only the text before the first space is shown, so "tool -p secret" displays "tool"; a
	   // command with no space is shown whole.
	   int indexOfFirstWhiteSpace = command.indexOf(" ");
	   if (indexOfFirstWhiteSpace != -1) {
	       String commandToDisplayForSecure = command.substring(0, indexOfFirstWhiteSpace);
	       values[0] = commandToDisplayForSecure;
	   }
       }

       // The command is passed as a MessageFormat argument, so braces or quotes inside it are not
       // parsed as format syntax.
       sProgMsg = MessageFormat.format(OiActionFileRes.getString("S_SPAWN_PROG_MSG"), 
				       values);
       oListnr.setStatus(sProgMsg);
   }

   doSpawn(command, bSync);
    }

    /**
     * Runs the deinstall command.
     *
     * @arg inputs          Input vector to determine parameters
     *                        associated with this command
     * @arg inLogObjects  The list of objects and their atributes.
     * 
     * Below shows the list of input objects:
     * ----------------------------------------------------------------------------
     * Object Name  object Comparison    Type of Obj          Description
     * ------------------------------------------------------------
     * deinstallcommand java.lang.String Y  Command to be executed (used for deinstall)
     */
   public void deinstallAction(Vector inputs, Vector inLogObjects)
      throws OiilDeinstallException
    {
   Process p = null;

   // Extract the command that we will execute from the inputs vector
   inputs.elements();
   // A secure deinstall command also sets m_bSecure, which then affects later install progress
   // messages.
   String command = (String) retItem(inputs, "deinstallcommand");

   // If null, there is nothing to run
   if (command == null) {
      // A missing deinstall command is treated as nothing to run and succeeds without spawning.
      return;
   }

   // Determine if we wait for completion or not
   Boolean bSync = (Boolean) retItem(inputs, "WaitForCompletion");
   if (bSync == null) {
	   // assume completion
	   bSync = new Boolean(true);
   }
   // Spawn failures are rethrown as OiilDeinstallException so the method keeps its declared
   // exception type; the original cause is not carried over.
   try {
       doSpawn(command, bSync);
   } catch (OiilActionException ae) {
	String ioName = "RuntimeException";
	String ioString = OiActionFileRes.getString("RuntimeException_desc");
	throw new OiilDeinstallException(ioName, ioString);
    }
    }

    /**
     * Execute the spawn
     */
    private void doSpawn(String sCommand, Boolean bWaitForCompletion)
   throws OiilActionException {
   OiixSpawner spawner = new OiixSpawner();
   try {
       // Start and wait failures both map to the same "RuntimeException" name and message, so
       // callers cannot tell which step failed.
       spawner.beginExecute(sCommand);
   } catch (OiixSpawnException ioex) {
	String ioName = "RuntimeException";
	String ioString = OiActionFileRes.getString("RuntimeException_desc");
	throw new OiilActionException(ioName, ioString);
   }
   // When not waiting, the method returns once the process has started, and its outcome is never
   // checked here.
   if (bWaitForCompletion != null && bWaitForCompletion.booleanValue()) {
      try {
         spawner.awaitCompletion();
      } catch (OiixSpawnException itse) {
	  String ioName = "RuntimeException";
	  String ioString = OiActionFileRes.getString("RuntimeException_desc");
	  throw new OiilActionException(ioName, ioString);
      }
   }
    }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                    associated with this action.
     * @arg outLogObjects data to be persisted for the logical
     *                    representation of the action.
     * @arg outBackupObjects data to be used to rollback/commit a
     *                       previous successful installAction()
     */
   public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
				    Vector outBackupObjects) 
      throws OiilActionException {
       return;
   }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                    associated with this action.
     * @arg inLogObjects data to be persisted for the logical
     *                    representation of the action.
     * @arg outLogObjects data to be persisted for the logical
     *                    representation of the action.
     * @arg outBackupObjects data to be used to rollback/commit a
     *                       previous successful installAction()
     */
   public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
				      Vector outLogObjects, Vector outBackupObjects) 
      throws OiilDeinstallException {
       return;
   }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                    associated with this action.
     * @arg inLogObjects  The list of objects and their atributes.
     *                    
     * @arg inBackupObjects The list of objects to use in the undo.
     */
   public void undoInstallAction(Vector inputs, Vector inLogObjects,
          Vector inBackupObjects)
      throws OiilUndoException {
       return;
   }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                    associated with this action.
     * @arg inLogObjects  The list of objects and their atributes.
     *                    
     * @arg inBackupObjects The list of objects to use in the undo.
     * @arg outLogObjects The list of objects and their atributes.
     */
   public void undoDeinstallAction(Vector inputs, Vector inLogObjects, 
				     Vector inBackupObjects, Vector outLogObjects)
      throws OiilUndoException {
       return;
   }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                      associated with this action.
     * @arg inLogObjects  The list of objects and their atributes.
     *                    
     * @arg inBackupObjects The list of objects to use in the commit.
     * @arg outLogObjects The list of objects and their atributes.
     */
   public void commitInstallAction(Vector inputs, Vector inLogObjects,
           Vector inBackupObjects, Vector outLogObjects) 
      throws OiilCommitException {
       return;
   }

    /**
     * Does nothing for this action.
     *
     * @arg inputs        input vector to determined parameters
     *                      associated with this action.
     * @arg inLogObjects  The list of objects and their atributes.
     *                    
     * @arg inBackupObjects The list of objects to use in the commit.
     */
   public void commitDeinstallAction(Vector inputs, Vector inLogObjects,
             Vector inBackupObjects) 
      throws OiilCommitException {
       return;
   }

   /**
    * Returns the value of the named input, or null if absent; marks this
    * action secure when that input is secure.
    */
   Object retItem(Vector inputs, String param) {
      // An input that is absent yields null, and callers treat null as "not supplied".
      int pos = OiixVectorOps.vectIndexOf(inputs, param);
      if (pos == -1) {
	 return null;
      }
      // Every element in the inputs vector is assumed to be an OiilActionInputElement; anything
      // else throws ClassCastException.
      OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
      if (aie.isSecure()) {
	  m_bSecure = true;
      }
      return aie.getObject();
   }
}
