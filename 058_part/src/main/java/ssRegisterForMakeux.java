import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisIdentifierOps;
import oracle.sysman.oii.oiis.OiisRelinkActions;
import oracle.sysman.oii.oiis.OiisRelinkInfo;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class is used to make entries in the makefile to be used
 * for actions requiring a make, during the install session.
 */
public class ssRegisterForMakeux implements OiilAction, OiilActionCloneCapable
{

    /**
     * Filled on the first call that reaches the escaping branch and reused after that. This
     * assumes ORACLE_HOME keeps the same value for the lifetime of this action object.
     */
    private String m_sEscapedWinOH;

    /**
     * Returns a string for description.
     */
    public String getDescription(Vector inputs)
    {
        return OiActionUnixRes.getString("registerForMake_desc");
    }

       /**
    * Method cloneAction.
    * @param inputs
    * @param outLogObjects
    */
   public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      installAction(inputs, outLogObjects);
   }

    /**
     * Returns an argument after replacing the value of ORACLE_HOME with %ORACLE_HOME%
     * and parameterizing the variables available in the context
     * @param sArg
     * @return the parameterized argument
     */
    public String parameterizeArgument(String sArg, OiisCompContext oContext)
    {
        // First replace the ORACLE_HOME
        OiisVariable oOHVar = oContext.getVariable("ORACLE_HOME");
    // When the context has no ORACLE_HOME variable, the argument goes unchanged to general
    // parameterization.
    String sArgBuf = sArg;
    if (oOHVar != null)
    {
      String sOHValue = oOHVar.getValue().toString();
            String sVarName = "ORACLE_HOME";
            String sSub = '%' + sVarName + '%';
        // Runs before general parameterization, so a literal home path inside an argument becomes
        // a %ORACLE_HOME% reference.
        sArgBuf = OiisIdentifierOps.replaceAll(sArg, sOHValue, sSub);

            if(OiixPlatform.isPlatInGroup(-3, OiixPlatform.getCurrentPlatform())) {
                // To handle the case where ORACLE_HOME value has '\' character in it,
                // get the escaped oraclehome: ORACLE_HOME with every '\' replaced with '\\'
                // then replace the escaped home in the string to get the parameterized string.
                if (m_sEscapedWinOH == null) {
                    // Example: a home of C:\app\oh becomes C:\\app\\oh, which matches arguments
                    // that already carry doubled backslashes.
                    m_sEscapedWinOH = OiisIdentifierOps.replaceAll(sOHValue, "\\", "\\\\");
                }
                // Runs on the result of the first replacement, so plain occurrences and escaped
                // occurrences are both parameterized.
                sArgBuf = OiisIdentifierOps.replaceAll(sArgBuf, m_sEscapedWinOH, sSub);
            }
    }

        // Then the remaining variables
        return OiisIdentifierOps.parameterizeString(sArgBuf,oContext);
    }

    /**
     * Install action.
     * @param inputs is a Vector.
     * @param outLogObjects is a Vector.
     * @throws OiilActionException
     */
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
        String[] paramArguments = null;
        OiiiCompInstallID cid = null;

        // This action may run only in action phases 1 and 2
        OiicPullSession instSession = (OiicPullSession) retItem(inputs, "installSession");
        if (null != instSession)
        {
            int currentPhase = instSession.getActionsPhaseWCDE().getCurrentPhase();
            // The phase is checked only when an installSession input is present. Without one, the
            // action is registered in any phase.
            if (((currentPhase != 1) &&
               (currentPhase != 2)))
            {
                String exName = OiActionUnixRes.getString("WrongPhaseException_name");
                String exDesc = OiActionUnixRes.getString("WrongPhaseException_desc");
                throw new OiilActionException(exName, exDesc);
            }
        }

        String installMakePath =  (String)retItem(inputs, "installMakePath");
        String installMakeFileName = (String)retItem(inputs, "installMakeFileName");
        String installTarget = (String)retItem(inputs,"installTarget");
        String[] installArguments = (String[])retItem(inputs, "installArguments");
        // A missing installArguments becomes an empty array, so the length check below and the
        // relink entry never see null.
        if (installArguments == null)
        {
            installArguments = new String[0];
        }

        try
        {
            OiisCompInstallation compInstall = (OiisCompInstallation)retItem(inputs, "compInstallation");
            // Without compInstallation, cid stays null and the arguments are not parameterized.
            if (compInstall != null)
            {
                cid = compInstall.getCompInstallID();
                int len = installArguments.length;
                if (len > 0)
                {   
                    paramArguments = new String[len];
                    for (int i =0; i < len; i++)
                    {
                         // Every argument uses the same component context. An exception here drops
                         // the whole parameterized array.
                         paramArguments[i] = parameterizeArgument(installArguments[i], compInstall.getContext());
                    }
                }
            }

            // This is skipped if an exception is thrown above, so paramArguments can still be null
            // when the entry is built.
            if (paramArguments == null)
            {
                paramArguments = new String[0];
            }
        }
        catch (Exception e)
        {
            // The exception is only logged, and registration continues with whatever values were
            // gathered.
            String sMsg = e.getMessage();
            OiiolTextLogger.appendText(sMsg);
        }
        String logFile = (String)retItem(inputs,"logFile");
        if (logFile == null)
        {
            // An empty log file name stands in for a missing one, so the entry never holds null
            // here.
            logFile = "";
        }

        String progMsg = (String)retItem(inputs,"progMsg");
        // It is installation, so no need to set the flag for deleting the makefile
        // Also no need to delete the target
        OiisRelinkInfo newObj = new OiisRelinkInfo();
        newObj.setMakePath(installMakePath);
        newObj.setMakeFileName(installMakeFileName);
        newObj.setTarget(installTarget);
        newObj.setArguments(installArguments);
        newObj.setParamArguments(paramArguments);
        newObj.setLogFileName(logFile);
        newObj.setProgMsg(progMsg);
        newObj.setCID(cid);
        // Registers one relink entry for this single target. The entry is queued here, not run.
        OiisRelinkActions.add(newObj);
    }

    /**
     * Deinstall action.
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @throws OiilDeinstallException
     */
    public void deinstallAction(Vector inputs, Vector inLogObjects)
        throws OiilDeinstallException
    {
        String[] paramArguments = null;

        String installMakePath =  (String)retItem(inputs, "installMakePath");
        // Deinstall prefers the undo makefile and falls back to the install makefile.
        String installMakeFileName = (String)retItem(inputs, "undoMakeFileName");

        if (installMakeFileName == null)
        {
            installMakeFileName = (String)retItem(inputs, "installMakeFileName");
        }

        String installTarget = (String)retItem(inputs,"undoTarget");
        // A missing undoTarget becomes an empty target, not null.
        if (installTarget == null)
            installTarget = "";

        // Arguments follow the same fallback: undoArguments first, then installArguments, then an
        // empty array.
        String[] installArguments = (String[])retItem(inputs, "undoArguments");
        if (installArguments == null)
        {
            installArguments = (String[])retItem(inputs, "installArguments");
            if (installArguments == null)
            {
                installArguments = new String[0];
            }

        }

        try
        {
            OiisCompContext compContext = (OiisCompContext)retItem(inputs, "compContext");
            OiiiCompIdOhPair cIdOh = (OiiiCompIdOhPair) retItem(inputs, "compIdOhPair");
            // The component ID is set on the shared context before parameterizing. Without both
            // inputs, the arguments stay unparameterized.
            if ((compContext != null) && (cIdOh != null))
            {
                compContext.setCompID(cIdOh.getCompID());
                int len = installArguments.length;
                if (len > 0)
                {
                    paramArguments = new String[len];
                    for (int i =0; i < len; i++)
                    {
                        paramArguments[i] = parameterizeArgument(installArguments[i], compContext);
                    }
                }
            }

            if (paramArguments == null)
            {
                paramArguments = new String[0];
            }
        }
        catch (Exception e)
        {
            String sMsg = e.getMessage();
            OiiolTextLogger.appendText(sMsg);
        }

        String logFile = (String)retItem(inputs,"logFile");
        if (logFile == null)
        {
            logFile = "";
        }

        OiisRelinkInfo newObj = new OiisRelinkInfo();
        newObj.setMakePath(installMakePath);
        newObj.setMakeFileName(installMakeFileName);
        newObj.setTarget(installTarget);
        newObj.setArguments(installArguments);
        newObj.setParamArguments(paramArguments);
        newObj.setLogFileName(logFile);
        // Only the deinstall entry asks for the makefile to be backed up. It sets no progress
        // message and no component install ID.
        newObj.setBackUpMakeFile(true);
        OiisRelinkActions.add(newObj);
    }

    /**
     * Save and install action.
     * There will be no such action for Unix for this case
     * @param inputs is a Vector.
     * @param outLogObjects is a Vector.
     * @param outBackupObjects is a Vector.
     * @throws OiilActionException
     */
    public void saveAndInstallAction(Vector inputs, Vector outLogObjects,Vector outBackupObjects)
        throws OiilActionException
    {
    }

    /**
     * Save and deinstall action.
     * There will be no such action for Unix for this case
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @param outLogObjects is a Vector.
     * @param outBackupObjects is a Vector.
     * @throws OiilDeinstallException
     */
    public void saveAndDeinstallAction(Vector inputs,
        Vector inLogObjects,
        Vector outLogObjects,
        Vector outBackupObjects)
        throws OiilDeinstallException
    {
    }

    /**
     * Undo install action.
     * There will be no such action for Unix for this case
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @param inBackupObjects is a Vector.
     * @throws OiilUndoException
     */
    public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects)
        throws OiilUndoException
    {
    }

    /**
     * Undo deinstall action.
     * There will be no such action for Unix for this case
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @param inBackupObjects is a Vector.
     * @param outLogObjects is a Vector.
     * @throws OiilUndoException
     */
    public void undoDeinstallAction(Vector inputs,
        Vector inLogObjects,
        Vector inBackupObjects,
        Vector outLogObjects)
        throws OiilUndoException
    {
    }


    /**
     * Commit install action.
     * There will be no such action for Unix.
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @param inBackupObjects is a Vector.
     * @param outLogObjects is a Vector.
     * @throws OiilCommitException
     */
    public void commitInstallAction(Vector inputs,
        Vector inLogObjects,
        Vector inBackupObjects,
        Vector outLogObjects)
        throws OiilCommitException
    {
    }

    /**
     * Commit deinstall action.
     * There will be no such action for Unix
     * @param inputs is a Vector.
     * @param inLogObjects is a Vector.
     * @param inBackupObjects is a Vector.
     * @throws OiilCommitException
     */
    public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects)
        throws OiilCommitException
    {
    }

    /**
     *  Returns the object of the input element with the given name, or null if there is none.
     */
    private Object retItem(Vector inputs, String param)
    {
        // Finds the input element by name. Any later element with the same name is never seen.
        int pos = OiixVectorOps.vectIndexOf(inputs, param);

        if (pos == -1)
        {
            return null;
        }

        // The cast assumes every element of inputs is an OiilActionInputElement.
        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);

        return aie.getObject();
    }
}
