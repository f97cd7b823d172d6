import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Class to touch a file.
 *
 **/
public class sstouchFileux implements OiilAction, OiilActionCloneCapable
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
        String sDesc;
        String[] oiixVars = new String[1];
        String[] oiixValues = new String[1];

        oiixVars[0] = new String("%1%");
        // Throws NullPointerException if the "source" input is missing, because new String(null)
        // is rejected.
        oiixValues[0] = new String((String)retItem(inputs,"source"));

        sDesc = OiActionUnixRes.getString("touchFile_desc");
        //Instantiate the string with the given parameter values
        sDesc = OiixInstantiateString.processString(sDesc,oiixVars,oiixValues);
        return sDesc;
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
        // The clone pass touches the file for real, with the same logging and errors as an
        // install.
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
        String source = (String)retItem(inputs, "source");
        OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

        try {

            // check if the dir exists.
            File tFile = new File (source);
            // getParent is null for a bare file name with no directory part; the directory step is
            // then skipped and the file goes in the working directory.
            String parDir = tFile.getParent();
            if (parDir != null) {
                File parDirFile = new File(parDir);
                if ( !parDirFile.exists() ){
                    // Missing parent directories are created first so the FileOutputStream below
                    // can open the file.
                    OiixFileOps.mkdirs(parDirFile);
                }
            }

            // An existing file is left as it is here, because opening a FileOutputStream on it
            // would empty it; only a missing file is created as a zero-length file.
            if ( !tFile.exists() ) {
                try {
                    FileOutputStream fos = new FileOutputStream(source);
                    fos.close();
                }
                catch (IOException ioe) {
                    // A creation failure is only printed; touchFile below is still tried and is
                    // what decides whether the action fails.
                    ioe.printStackTrace();
                }
            }
            //needed to log the touched file for remote nodes
            String [] selectedNodes = (String[])retItem(inputs,"remoteNodes");
            int touchRet=0;
            // Any nonzero return from OiixFileOps.touchFile counts as failure and is reported as
            // permission denied, whatever the real cause.
            if ( (touchRet=touchFile(source,oListnr))!= 0) {
                int severity;
                String exName;
                String exString;
                String errString;
                String[] oiixVars = new String[1];
                String[] oiixValues = new String[1];
                // Severity 2 is the value passed for this failure; its meaning is defined by
                // OiilActionException.
                severity = 2;
                oiixVars[0] = new String("%fileName%");
                oiixValues[0] = new String(source);
                exName = "TouchPermissionDeniedException";
                errString = OiActionUnixRes.getString("TouchPermissionDeniedException_desc");
                exString = OiixInstantiateString.processString(errString,oiixVars,oiixValues);
                throw new OiilActionException(exName,exString,severity);
            }
            //log the touched file if there are remote nodes specified
            if ( (selectedNodes!= null) && (selectedNodes.length>0) )
                OiipgClusterLogger.logCopyFile(source);
        }
        catch (OiilActionException oiilae) {
            // The caught exception is rebuilt from its name, text and severity, so the original
            // stack trace is lost; only OiilActionException passes through this catch.
            throw new OiilActionException(oiilae.getExceptionName(), oiilae.getExceptionString(),oiilae.getExceptionSeverity());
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
        // Looks up a named input from the action's input vector through the shared library helper.
        return OiilLibraryHelper.retItem(vec, sItem);
    }

    //********************************************************/
    //********************************************************/
    //****************** Other methods ***********************/
    //********************************************************/
    //********************************************************/


    private int touchFile (String source, OiixProgressListener oListnr)
        throws OiilActionException
    {
        if (oListnr!=null) {
            String [] values = new String[1];
            values[0] = source;
            // The cast to Object[] makes the array be used as the argument list, so {0} in the
            // resource text becomes the path.
            String sProgMsg = MessageFormat.format(
                                                   OiActionUnixRes.getString("touchFile_progress"),
                                                   (Object[]) values);
            oListnr.setStatus(sProgMsg);
        }
        int retVal = OiixFileOps.touchFile (source);
        return retVal;
    }
}
