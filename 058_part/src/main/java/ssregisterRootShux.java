import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisRootShVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;

/**
 * Class to handle registering a root.sh file with the installer.
 *
 **/
public class ssregisterRootShux implements OiilAction, OiilActionCloneCapable
{
    // Begin OiilAction

    /**
     * Get the description of the task represented by this Action.
     *
     * @param  inputs Vector of inputs to this Action
     *
     * @return String representing the description of this Action
     */
    public String getDescription(Vector inputs)
    {
        // The description is fixed text and does not depend on the inputs vector.
        return OiActionUnixRes.getString("registerRootsh_desc");
    }

    /**
     * Perform a pass through simulation of the Action while gathering output logger objects
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  out_LoggerObjs
     *         Vector with which logger objects should be appended to
     *
     * @exception OiilActionException
     *      If exceptions occur while cloning. Implementors of this Interface
     *      are encouraged to support a clone pass for proper operation.
     */
    public void cloneAction(Vector inputs, Vector out_LoggerObjs) throws OiilActionException
    {
        // The clone pass does exactly what a normal install does, so a cloned home also gets
        // root.sh registered and ROOTSH_STATUS set.
        installAction(inputs, out_LoggerObjs);
    }

    /**
     * Perform the installation of this Action
     *
     * @param inputs
     *        Vector of inputs to this Action
     *
     * @param out_LoggerObjs
     *        Vector with which logger objects should be appended to
     *
     * @exception OiilActionException
     *          If exceptions occur while installing. If this Action call returns
     *          an exception and Oiil is returned, then Oiil also
     *          performs an undo opertion for this Action.
     */
    public void installAction(Vector inputs, Vector out_LoggerObjs) throws OiilActionException
    {

        // Stays null when the "requiredBeforeConfig" input is absent, and null is then treated as
        // false below.
        Boolean bExecuteBeforeConfig = null;


        OiicPullSession instSession = (OiicPullSession) retItem(inputs, "installSession");
        String sRootshFile = (String)retItem(inputs,"rootShLocation");
        bExecuteBeforeConfig = (Boolean)retItem(inputs,"requiredBeforeConfig");
        // Registration comes before the status update, but a failure to set ROOTSH_LOCATION is
        // only logged inside registerRootsh, so the status is still written afterwards.
        registerRootsh(sRootshFile,instSession);

        //Update the Oiif Stateobjects: 3 when root.sh is required before configuration, 1 otherwise
        int iRootShStatus;
        // Both null and Boolean.FALSE give status 1; only an explicit Boolean.TRUE gives status 3.
        if(bExecuteBeforeConfig != null && bExecuteBeforeConfig.booleanValue()) {
            iRootShStatus = 3;
        }
        else {
            iRootShStatus = 1;
        }

        // The cast assumes the session context stores ROOTSH_STATUS as an OiisRootShVar; any other
        // type makes this line throw ClassCastException.
        OiisRootShVar oRootShVar=
            (OiisRootShVar)instSession.getSessionContext().getVariable("ROOTSH_STATUS");
        try {
            // The raw code 3 or 1 is not stored directly; getRootShStatusValue maps it to the
            // value the variable keeps, and that result is boxed for setValue.
            oRootShVar.setValue(new Integer(oRootShVar.getRootShStatusValue(iRootShStatus)));
         }
        catch (OiifbCancelException okToCatch) {
            //NO-OP
        }
        catch (OiisVarSettingException vEx) {
            //NO-OP
        }
     }

    /**
     * Perform the installation of this Action, and gather output logger objects and output
     * backup objects
     *
     * @param inputs
     *        Vector of inputs to this Action
     *
     * @param out_LoggerObjs
     *        Vector with which logger objects should be appended to
     *
     * @param out_BackupObjs
     *        Vector with which backup objects should be appended to
     *
     * @exception OiilActionException
     *      If exceptions occur while installing and/or saving. If this
     *      Action call returns an exception and Oiil is returned, then
     *      Oiil also performs an undo opertion for this Action.
     */
    public void saveAndInstallAction(Vector inputs, Vector out_LoggerObjs, Vector out_BackupObjs) throws OiilActionException
    {
    }

    /**
     * Perform the deinstallation for this Action
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects that were output for this Action
     *
     * @exception OiilDeinstallException
     *      If exceptions occur while deinstalling. The deinstall operation is
     *      orthogonal with the install and saveAndInstall operation, so if
     *      the deinstall operation returns with an exception, Oiil does not
     *      call the undoDeistallAction
     */
    public void deinstallAction(Vector inputs, Vector in_LoggerObjs) throws OiilDeinstallException
    {
    }

    /**
     * Perform the deinstallation for this Action
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects that were output for this Action
     *
     * @param  out_LoggerObjs
     *         Vector with which logger objects should be appended to
     *
     * @param  out_BackupObjs
     *         Vector with which backup objects should be appended to
     *
     * @exception OiilDeinstallException
     *      If exceptions occur while deinstalling. The deinstall operation is
     *      orthogonal with the install and saveAndInstall operation, so if
     *      the deinstall operation returns with an exception, Oiil does not
     *      call the undoSaveAndDeistallAction
     */
    public void saveAndDeinstallAction(Vector inputs, Vector in_LoggerObjs, Vector out_LoggerObjs, Vector out_BackupObjs) throws OiilDeinstallException
    {
    }

    /**
     * Perform the undo for this Action (in case exceptions occur while calling
     * installAction)
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects associated with this Action
     *
     * @param  in_BackupObjs
     *         Vector of backup objects associated with this Action
     *
     * @exception OiilUndoException
     *      If exceptions occur while undoing the changes made by installAction.
     */
    public void undoInstallAction(Vector inputs, Vector in_LoggerObjs, Vector in_BackupObjs) throws OiilUndoException
    {
    }

    /**
     * Perform the undo for this Action (in case exceptions occur while calling
     * deinstallAction)
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects associated with this Action
     *
     * @param  in_BackupObjs
     *         Vector of backup objects associated with this Action
     *
     * @param  out_BackupObjs
     *         Vector with which output objects should be appended to
     *
     * @exception OiilUndoException
     *      If exceptions occur while undoing the changes.
     */

    public void undoDeinstallAction(Vector inputs, Vector in_LoggerObjs, Vector in_BackupObjs, Vector out_BackupObjs) throws OiilUndoException
    {
    }

    /**
     * Peform any resource clean-up during install
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects associated with this Action
     *
     * @param  in_BackupObjs
     *         Vector of backup objects associated with this Action
     *
     * @param  out_LoggerObjs
     *         Vector with which logger objects should be appended to
     *
     * @exception OiilCommitException
     *      If exceptions occur while committing the resources installed by
     *      this Action.
     */
    public void commitInstallAction(Vector inputs, Vector in_LoggerObjs, Vector in_BackupObjs, Vector out_LoggerObjs) throws OiilCommitException
    {
    }

    /**
     * Peform any resource clean-up during deinstall
     *
     * @param  inputs
     *         Vector of inputs to this Action
     *
     * @param  in_LoggerObjs
     *         Vector of logger objects associated with this Action
     *
     * @param  out_BackupObjs
     *         Vector of backup objects associated with this Action
     *
     * @exception OiilCommitException
     *      If exceptions occur while committing the resources deinstalled by
     *      this Action.
     */
    public void commitDeinstallAction(Vector inputs, Vector in_LoggerObjs, Vector out_BackupObjs) throws OiilCommitException
    {
    }

        // End OiilAction

        // Begin private functions

        /**
     * Convenience function to retrieve an object from the input vector.
     *
     * @param  Vector vec, String sItem
     *
     * @return object corresponding to string in vector
     */
    private Object retItem(Vector vec, String sItem)
    {
        // Looks up a named input from the action's input vector through the shared library helper;
        // callers cast the result to the type they expect.
        return OiilLibraryHelper.retItem(vec, sItem);
    }



    /**
     * Register the passed in location of root.sh into the session context
     * @param  String sRootshFile, OiicPullSession instSession
     *
     * @return none
     */

    public void registerRootsh(String sRootshFile, OiicPullSession instSession)
    {
        try {
            // instSession must be non-null; a null session throws NullPointerException here, and
            // that exception is not among the ones caught below.
            OiicSessionContext oSessionContext = instSession.getSessionContext() ;
            OiisVariable oVar = oSessionContext.getVariable("ROOTSH_LOCATION") ;
            oVar.setValue(sRootshFile) ;
        }
        catch(OiisVarSettingException e) {
            // A setting failure is only logged, so installAction carries on and never sees an
            // OiilActionException for it.
            OiiolTextLogger.appendException(e) ;
        }
        catch(OiifbCancelException e) {
            // A cancel during the set is treated the same way: logged and swallowed, with no
            // rethrow.
            OiiolTextLogger.appendException(e) ;
        }
    }


}
