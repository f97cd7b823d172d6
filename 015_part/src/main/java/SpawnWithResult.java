import com.oracle.cie.common.util.StringUtil;

import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class SpawnWithResult implements OiilAction, OiilActionCloneCapable
{
    public boolean m_bSecure = false;
    public SpawnWithResult() {
    }

    /* This method returns a String containing the description of the
    * sub-action of which the instance of this class is capable.
    */
    public String getDescription(Vector inputs)
    {
      String descStr =
         OiActionFileRes.getString("SpawnWithResult_desc");
      return(descStr);
    }

   /**
    * installAction: Spawn the install command.
    * @param Vector inputs     [OiilActionInputElement]
    *                 -- OiisCompInstallation [compInstallation]
    *                        The Composite installation context.
    *
    *                 -- String [installcommand]
    *                        The command to be spawned
    *
    *                 -- String [returnCodeLocation]
    *                        A variable extracted from the installation
    *                             into which the command return code will be placed.
    *
    *
    * @param Vector outLogObjects
    * @throws OiilActionException
    *
    */
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
      Process p = null;
      Enumeration inObjs = inputs.elements();

      // A missing command makes install fail with an exception, unlike deinstall, which silently
      // does nothing.
      String command = (String)retItem(inputs,"installcommand");

      if (command == null) {
        // throw an exception!
        String exName = "InvalidInputException";
        String exString = OiActionFileRes.getString("InvalidInputException_desc");
        throw new OiilActionException(
                               exName,
                               exString);
      }

      String returnCodeLocation = (String)retItem(inputs, "returnCodeLocation");

      OiisCompInstallation compInstallation =
          (OiisCompInstallation)retItem(inputs, "compInstallation");

      // A null compInstallation is tolerated here, but doSpawn dereferences the context whenever
      // returnCodeLocation is non-empty, so that pair of inputs leads to a NullPointerException.
      OiisCompContext context =
                     compInstallation == null ? null : compInstallation.getContext();


      OiixProgressListener oListnr =
          (OiixProgressListener)retItem(inputs, "ProgressListener");

      if (oListnr != null)
      {
          String[] values  = { command };

          // m_bSecure is set by retItem whenever any input element read so far is secure, and it
          // is never reset, so once set it stays on for later calls on this instance.
          if ( m_bSecure )
            {
                // pass the first argument only to user, not passwords
                // assume passwords start after first white space
                int indexOfFirstWhiteSpace = command.indexOf(" ");
                // A command with no space is shown whole even in secure mode, since there is
                // nothing after the first token to hide.
                if (indexOfFirstWhiteSpace != -1)
                {
                    String commandToDisplayForSecure =
                        command.substring(0,indexOfFirstWhiteSpace);

                    values[0] = commandToDisplayForSecure;
                }
            }

          // The progress text is built only when a listener is supplied; the spawn itself runs
          // either way.
          String sProgMsg =
              java.text.MessageFormat.format(
                  OiActionFileRes.getString("S_SPAWN_PROG_MSG"),
                  values);

          oListnr.setStatus(sProgMsg);
      }
      doSpawn( command, returnCodeLocation, context );
    }
    /**
     * deinstallAction: Spawn the deinstall command.
     * @throws OiilDeinstallException
     *
     * @param  Vector inputs    [OiilActionInputElement]
     *
     *     -- OiisCompInstallation [compInstallation]
     *          the comp installation
     *
     *     -- String [deinstallcommand]
     *          the command to spawn
     *
     *     -- String [returnCodeLocation]
     *          the variable to which the command return code will be
     *          assigned
     *
     * @param  Vector inLogObjects
     */
    public void deinstallAction(Vector inputs, Vector inLogObjects)
                                 throws OiilDeinstallException
    {
       Process p = null;
       Enumeration inObjs = inputs.elements();
       String command = (String)retItem(inputs,"deinstallcommand");
       if (command == null)
       {
         // No deinstall command means there is nothing to undo, so the action succeeds as a no-op.
         return;
       }

       String returnCodeLocation = (String)retItem(inputs, "returnCodeLocation");

      OiisCompInstallation compInstallation =
          (OiisCompInstallation)retItem(inputs, "compInstallation");

      OiisCompContext context =
                     compInstallation == null ? null : compInstallation.getContext();
      // Any spawn failure is rethrown as a deinstall exception with the same generic name and
      // message, dropping the original cause.
      try {
        doSpawn(command, returnCodeLocation, context);
      }
      catch (OiilActionException ae) {
        // throw an exception!
        String ioName = "RuntimeException";
        String ioString = OiActionFileRes.getString("RuntimeException_desc");
        throw new OiilDeinstallException(ioName, ioString);
      }
    }

    //-------------------- no-op actions ----------------------------//
    public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
               Vector outBackupObjects) throws OiilActionException
    {
    }
    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
                Vector outLogObjects, Vector outBackupObjects)
                throws OiilDeinstallException
    {
    }

    public void undoInstallAction(Vector inputs, Vector inLogObjects,
                  Vector inBackupObjects) throws OiilUndoException
    {
    }
    public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
                Vector inBackupObjects, Vector outLogObjects)
                throws OiilUndoException
    {
    }

    public void commitInstallAction(Vector inputs, Vector inLogObjects,
                Vector inBackupObjects, Vector outLogObjects)
                throws OiilCommitException
    {
    }

    public void commitDeinstallAction(Vector inputs, Vector inLogObjects,
                Vector inBackupObjects) throws OiilCommitException
    {
    }
    public void cloneAction(Vector inputs,
                            Vector outLogObjects) throws OiilActionException
    {
      // Cloning reruns the install command with the same inputs.
      installAction(inputs, outLogObjects);
    }
       /* Returns the object of the input element named param, or null if
         * there is none; a secure element sets m_bSecure.
         */
       Object retItem(Vector inputs, String param) {
          // Inputs are matched by name; only the first element with that name is used.
          int pos = OiixVectorOps.vectIndexOf(inputs, param);
          if (pos == -1) return(null);
          OiilActionInputElement aie =
                      (OiilActionInputElement)inputs.elementAt(pos);
        if (aie.isSecure())
           {
              m_bSecure = true;
          }
          return(aie.getObject());
       }

    //
    //  Spawns the command and waits for it; if returnCodeLocation is given,
    //  the result code (or -1 on failure) is stored in that variable.
    //
    private void doSpawn(String sCommand, String returnCodeLocation, OiisCompContext context) throws OiilActionException {
      OiixSpawner spawner=new OiixSpawner();
      OiisVariable varContainer=null;
      // The return-code variable is looked up, or created as a string variable with an empty
      // value, before the command starts, so it exists even if the spawn fails to begin.
      if (!StringUtil.isNullOrEmpty(returnCodeLocation))
      {
        varContainer = context.getVariable(returnCodeLocation);
        if ( varContainer == null )
        {
          varContainer = context.createVariable(context, returnCodeLocation, "",
             OiisDataTypes.STRING.getID(), false, false, false, false);
        }
      }
      // If the process cannot be started, the variable keeps its prior or empty value; the -1
      // marker is written only for failures after start.
      try {
        spawner.beginExecute(sCommand);
      } catch (OiixSpawnException ioex) {
        // throw an exception!
        String ioName = "RuntimeException";
        String ioString = OiActionFileRes.getString("RuntimeException_desc");
        throw new OiilActionException(ioName, ioString);
      }
      try {
        spawner.awaitCompletion();
        if ( null != varContainer )
        {
          int returnCode = spawner.getResultCode();
          // The code is stored as an Integer only when the variable is typed NUMBER; otherwise as
          // text, e.g. exit status 3 becomes "3".
          varContainer.setValue(varContainer.getType() == OiisDataTypes.NUMBER.getID() ?new Integer(returnCode) : "" +returnCode);
          // Adding the variable back to the context publishes the new value for later actions.
          context.addVariable(varContainer);
        }
      } catch (OiixSpawnException | OiisVarSettingException | OiifbCancelException itse) {
        // throw an exception!
        String ioName = "RuntimeException";
        String ioString = OiActionFileRes.getString("RuntimeException_desc");
        // On a failure while waiting, or while storing the result, -1 is written so callers can
        // tell the command did not finish normally.
        if ( null != varContainer )
        {
          // Errors while recording -1 are ignored so that the original failure is still reported
          // by the exception below.
          try{
             varContainer.setValue(varContainer.getType() == OiisDataTypes.NUMBER.getID() ? new Integer(-1) : "-1");
             context.addVariable(varContainer);
          } catch(OiisVarSettingException|OiifbCancelException ex) 
          {
          }
        }
        throw new OiilActionException(ioName, ioString);
      }
    }
}
