import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Installer action that runs make on a makefile target. Install and clone run the install target;
 * deinstall runs the undo target, falling back to the install values.
 */
public class ssmakeux implements OiilAction, OiilActionCloneCapable
{
  public ssmakeux()
  {
  }

  
  /** Get the action description in a locale-specific manner.
      @return The action description. */           
  
  public String getDescription (Vector inputs)
  {
    String[] variables = new String[6];
    String[] values = new String[6];

    variables[0] = "%1%";
    variables[1] = "%2%";
    variables[2] = "%3%";
    variables[3] = "%4%";
    variables[4] = "%5%";
    variables[5] = "%6%";

    values[0] = (String)retItem(inputs, "installMakePath");
    values[1] = (String)retItem(inputs, "installMakeFileName");
    values[2] = (String)retItem(inputs, "installTarget");
    String undoMakeFileName = (String)retItem(inputs, "undoMakeFileName");
    // Optional fields become "" so the description placeholders %4% to %6% are never filled with
    // null.
    if(undoMakeFileName == null)
      undoMakeFileName = "";
    String undoTarget = (String)retItem(inputs, "undoTarget");
    if(undoTarget == null)
      undoTarget = "";
    String logFile = (String)retItem(inputs, "logFile");
    if(logFile == null)
      logFile = "";
    
    values[3] = undoMakeFileName;
    values[4] = undoTarget;
    values[5] = logFile;

    String descStr = OiActionUnixRes.getString("make_SOL_desc");
    descStr = OiixInstantiateString.processString(descStr, variables, values);

    return descStr;
  }

                  
  /** Cloning.
   *  @param inputs                     The input parameters of the action.
   *  @param outLogObjects              The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.                          
   *  @exception OiilActionException    If an error occurred during the action.
   */                  
  public void cloneAction (Vector inputs, Vector outLogObjects) 
  			throws OiilActionException
  {
    // Cloning is identical to installation.
    installAction(inputs, outLogObjects);
  }

  
  /** Installation. 
   *  @param inputs                     The input parameters of the action.
   *  @param outLogObjects              The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @exception OiilActionException    If an error occurred during the action.
   */                  
  public void installAction (Vector inputs, Vector outLogObjects) 
  				throws OiilActionException
  {
    OiixProgressListener oListnr = null;
    String               sProgMsg = null;

    String installMakePath  = (String) retItem(inputs, "installMakePath");
    String installMakeFileName = (String) retItem(inputs, "installMakeFileName");
    String installTarget = (String) retItem(inputs, "installTarget");
    String[] installArguments = (String[]) retItem(inputs, "installArguments");
    // Missing arguments become an empty array, because invokeMakefile sizes its command list from
    // the array's length.
    if(installArguments == null)
      installArguments = new String[0];
    String logFile = (String)retItem(inputs, "logFile");
    if(logFile == null)
      logFile = "";
    // "progMsg" may be null; invokeMakefile then builds a default message, but only when a
    // listener is present.
    oListnr = ( OiixProgressListener )retItem (  inputs,
                                                 "ProgressListener" );
    sProgMsg = ( String )retItem (  inputs,
                                    "progMsg" );

    try
    {
      invokeMakefile(installMakePath,
                     installMakeFileName,installTarget,installArguments,logFile, oListnr, sProgMsg);
    }
    catch ( OiilActionException oix )
    {
      throw new OiilActionException(oix.getExceptionName(),
                                    oix.getExceptionString(),
                                    oix.getExceptionSeverity());
    }
  }
  /** Deinstallation. 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The log information required to deinstall.
   *  @exception OiilDeinstallException If an error occurred during the 
   *				                        deinstall action.
   */ 
  public void deinstallAction (Vector inputs, Vector inLogObjects)
                  throws OiilDeinstallException
  {
    OiixProgressListener oListnr = null;
    String               sProgMsg = null;

    String installMakePath  = (String) retItem(inputs, "installMakePath");
    // Each undo input falls back to its install counterpart separately, so an undo target can run
    // against the install makefile.
    String installMakeFileName =
                       (String) retItem(inputs, "undoMakeFileName");
    if (installMakeFileName == null)
    {
      installMakeFileName = (String) retItem(inputs, "installMakeFileName");
    }
    String installTarget = (String) retItem(inputs, "undoTarget");
    if(installTarget == null)
    {  
      installTarget = (String) retItem(inputs, "installTarget");
    }
    oListnr = ( OiixProgressListener )retItem (  inputs,
                                                 "ProgressListener" );
    sProgMsg = ( String )retItem (  inputs,
                                    "progMsg" );
    
    String[] installArguments = (String[])retItem(inputs, "undoArguments");
    if(installArguments == null)
{    
      installArguments =  (String[])retItem(inputs, "installArguments");
      if(installArguments == null)
        installArguments = new String[0];
    }
    String logFile = (String)retItem(inputs, "logFile");
    if(logFile == null)
      logFile = "";
    try
    {
      invokeMakefile(installMakePath,
                     installMakeFileName,installTarget,installArguments,logFile, oListnr, sProgMsg);
    }
    catch ( OiilActionException oix )
    {
      // Make failures are rethrown as OiilDeinstallException with the same name, string and
      // severity.
      throw new OiilDeinstallException(oix.getExceptionName(),
                                    oix.getExceptionString(),
                                    oix.getExceptionSeverity());
    }

  }
  /** 
   *  @param inputs                     The input parameters of the action.
   *  @param outLogObjects              The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @param outBackupObjects           The information required to undo action.
   *  @exception OiilActionException    If an error occurred during the action.
   */                  
  public void saveAndInstallAction	(  Vector inputs,         
                                         Vector outLogObjects,  
                                         Vector outBackupObjects) 
  			throws OiilActionException
  {
    
  }
  /** 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The information required to install.
   *  @param outLogObjects              The log information required to deinstall.
   *  @param outBackupObjects           The information required to undo action.
   *  @exception OiilDeinstallException If an error occurred during the 
   *                                    deinstall action.
   */                  
  
  public void saveAndDeinstallAction	(  Vector inputs,         
                                         Vector inLogObjects,  
                                         Vector outLogObjects,
                                         Vector outBackupObjects)
                  throws OiilDeinstallException
  {
  }
  
  /** 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @param inBackupObjects            The information required to undo action.
   *  @exception OiilUndoException      If an error occurred during the undo.
   */                  
public void undoInstallAction (  	Vector inputs, 
                                        Vector inLogObjects,
                                        Vector inBackupObjects)
                  throws OiilUndoException
  {
  }


/** 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The information required to deinstall.
   *  @param inBackupObjects            The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @param outLogObjects              The backup information required to 
   *                                    undo action.
   *  @exception OiilUndoException      If an error occurred during the undo 
   *                                    action.
   */                  
public void undoDeinstallAction (  	Vector inputs,         
                                        Vector inLogObjects,
                                        Vector inBackupObjects,
                                        Vector outLogObjects)
                  throws OiilUndoException
  {
  }

/** 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @param inBackupObjects            The information required to undo action.
   *  @param outLogObjects		The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @exception OiilCommitException  If an error occurred during the commit 
   *                                  action.
   */                  
public void commitInstallAction	(  	Vector inputs,         
                                        Vector inLogObjects,
                                        Vector inBackupObjects,
                                        Vector outLogObjects)
                  throws OiilCommitException
  {

  }
  /** 
   *  @param inputs                     The input parameters of the action.
   *  @param inLogObjects               The information to be logged. If this 
   *                                    action is being used as part of cloning,
   *                                    these objects will be made available
   *                                    to resurrection actions.
   *  @param inBackupObjects            The information required to undo action.
   *  @exception OiilCommitException  If an error occurred during the commit 
   *                                  action.
   */                  
public void commitDeinstallAction	(  	Vector inputs,         
                                        Vector inLogObjects,
                                        Vector inBackupObjects)
                  throws OiilCommitException
  {

  }


  /**
   * Returns null when the name is missing, which callers rely on for defaults.
   */
  private Object retItem(Vector inputs, String param)
  {
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if (pos == -1)
      return null;

    OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
    return aie.getObject();
  }

  /**
   * Runs "<make> -f <makefile> <targets...> <args...>" from the makefile's directory and restores
   * the previous working directory afterwards. A null make path, null makefile name or blank
   * target returns silently, doing nothing.
   */
  private void invokeMakefile (String installMakePath, 
                                String installMakeFileName, 
                                String installTarget, 
                                String[] installArguments,
                                String logFile,
                                OiixProgressListener oListnr, 
                                String sProgMsg)
               			throws OiilActionException
  {
    String makeFileLoc = null;
    String makeFileName = null;

    if (installMakePath == null)
    {
      return;
    }
    // Only a make path that contains '/' is checked for existence. A bare name is passed through
    // unchecked.
    if(installMakePath.indexOf('/') != -1)
    {
    
        File f1 = new File(installMakePath);
        if (!f1.exists())
        {
          int severity = 1;
          
            String[] variables = new String[1];
            String[] values = new String[1];

            variables[0] = new String("%makePath%");
            values[0] = new String(installMakePath);
            
            String exName = "MakeNotFoundException";
            String errString =  OiActionUnixRes.getString("MakeNotFoundException_desc");
            String exString = 
              OiixInstantiateString.processString(errString,variables, values);
            
            throw new OiilActionException(exName, exString, severity);
        
        }
    }
    
    if(installMakeFileName == null)
    {
  	return;
    }
    
    File f2 = new File(installMakeFileName);
    // The makefile is checked before the target test, so a missing makefile fails even when the
    // target is blank.
    if (!f2.exists())
    {
      int severity = 1;
          
      String[] variables = new String[1];
      String[] values = new String[1];

      variables[0] = "%makeFileName%";
      values[0] = installMakeFileName;
            
      String exName = "MakefileNotFoundException";
      String errString =  OiActionUnixRes.getString("MakefileNotFoundException_desc");
      String exString = 
      OiixInstantiateString.processString(errString,variables, values);
            
      throw new OiilActionException(exName, exString, severity);
        
    }
    
    
    if ( installTarget == null || installTarget.trim().equals ( "") )
    {
      return;
    }
    // Pop status message
    if ( oListnr != null )
    {
      if ( sProgMsg == null )
      {
        String[] values = { f2.getName(), 
                            installTarget 
                          };
        sProgMsg = MessageFormat.format(
                 OiActionUnixRes.getString("make_progress"), values);
      }
      oListnr.setStatus(sProgMsg);
    }
    
    // save current working directory
    String curWD = OiixEnvironmentOps.getCurrentWorkingDir();
    // If the current directory cannot be read, it changes to user.dir and reads it again. When
    // user.dir is also null, curWD stays null and is still used for the restore in finally.
    if(curWD == null)
    {
      String userDir = System.getProperty("user.dir");
      if(userDir != null)
      {
        if(OiixEnvironmentOps.changeDir(userDir) != 0)
        {
          int             severity = 1;
          String          exName, sError;
          exName = "ChangeDirException";
          sError =
            OiActionUnixRes.getString( "ChangeDirException_desc" );
          throw new OiilActionException( exName, sError, severity ); 
        }
        curWD = OiixEnvironmentOps.getCurrentWorkingDir();
        if(curWD == null)
        {
          int             severity = 1;
          String          exName, sError;
          exName = "GetDirException";
          sError =
            OiActionUnixRes.getString( "GetDirException_desc" );
          throw new OiilActionException( exName, sError, severity );
        }
      } 
    }
    // chdir to the makefile's directory and invoke make with make arguments
    File f = new File(installMakeFileName);
    // The makefile name should contain a directory part: getParent() returns null for a bare name,
    // and that null is passed to changeDir.
    makeFileLoc = f.getParent();
    makeFileName = f.getName();
    if(OiixEnvironmentOps.changeDir(makeFileLoc) != 0)
    {
      int             severity = 1;
          String          exName, sError;
          exName = "ChangeDirException";
          sError =
            OiActionUnixRes.getString( "ChangeDirException_desc" );
          throw new OiilActionException( exName, sError, severity ); 
    }
    
    int retVal = -1;
    // for log file
    StringBuffer buf = new StringBuffer();
    // buf is only a readable command line written to the head of the log file. The command
    // actually run is cmdArr.
    buf.append(installMakePath);
    buf.append(" -f ");
    buf.append(makeFileName);
    FileOutputStream logStream = null;
    
    if(logFile == null)
      logFile = "";

    List oCmdArray = new ArrayList(4+installArguments.length);
    oCmdArray.add(installMakePath);
    oCmdArray.add("-f");
    // The full makefile path is passed to -f. Only the log line uses the bare file name.
    oCmdArray.add(installMakeFileName);
    // Several targets can be given in one string separated by spaces. For example, "clean install"
    // becomes two make arguments.
    String[] asTargets = OiixFunctionOps.explodeString(installTarget," ");
    for(int i=0; i<asTargets.length; i++)
      {
        buf.append(" ");
        buf.append(asTargets[i]);
        oCmdArray.add(asTargets[i]);
      }
    for(int i=0; i<installArguments.length; i++)
     {
       buf.append(" ");
       buf.append(installArguments[i]);
       oCmdArray.add(installArguments[i]);
     }
    // This appends a path separator, not a newline, after the logged command.
    buf.append(File.separator);
    String[] cmdArr = new String[oCmdArray.size()];
    oCmdArray.toArray(cmdArr);
    try
    {
      try
      {
        if( !(logFile.equals("")) )
        {
          try
          {
            File logf = new File(logFile);
            String par = logf.getParent();
            if(par != null)
            {
	      File parFile = new File(logf.getParent());
              OiixFileOps.mkdirs(parFile);
            }
            // The log is appended to when the file already exists and created fresh otherwise.
            logStream = new FileOutputStream(logFile,
                                      logf.exists());
            logStream.write(buf.toString().getBytes());
            String sLogMsg = 
              OiActionUnixRes.getString("MakefileLogLocation" );
            String[] args =
		{ OiixPathOps.getNativeCanonicalPath(logFile)};
            OiiolTextLogger.appendText(
                                    MessageFormat.format(sLogMsg, args));
          }
          catch(IOException e)
          {
            // An unwritable log is reported and skipped rather than failing the action. Make then
            // runs with a null log stream.
            String sError =
              OiActionUnixRes.getString( "MakeInaccessibleLogLocation" );
            String[] args =
                { OiixPathOps.getNativeCanonicalPath(logFile), e.getMessage()};
            String sExDesc = MessageFormat.format(sError, args);
            OiiolTextLogger.appendText(sExDesc);
            logFile = "";
          }
        }
        OiixSpawner proc = new OiixSpawner(logStream, logStream);
        proc.execute(cmdArr);
        retVal = proc.getResultCode();
      }
      catch(OiixSpawnException spe)
      {
        // A spawn failure is only printed. retVal stays -1, so finally reports it as a make
        // failure.
        spe.printStackTrace();
      }
    }
    finally
    {
      // change back to old dir now
      if(OiixEnvironmentOps.changeDir(curWD) == 0)
      {
        // The make failure is thrown before the log stream is closed, so on that path the stream
        // is not closed.
        if(retVal != 0)
        {
          // make failed
          int             severity = 1;
          String          exName, sError, sExDesc;
          exName = "MakefileException";
          sError =
            OiActionUnixRes.getString( "MakefileException_desc" );
          String logLocation = 
            OiiolTextLogger.getCurLogFileName();
          // The message shows the installer's current log file, not the make logFile.
          String sArgs[] = { installTarget, installMakeFileName, logLocation};
          sExDesc = MessageFormat.format(sError, sArgs);
          throw new OiilActionException( exName, sExDesc, severity );
        }
        try
        {
          if(logStream != null)
            logStream.close();
        }
        catch(IOException ioe)
        {
          ioe.printStackTrace();
        }
      }
      else
      {
        int             severity = 1;
        String          exName, sError;
          exName = "ChangeDirException";
          sError =
            OiActionUnixRes.getString( "ChangeDirException_desc" );
          throw new OiilActionException( exName, sError, severity );     
      }
    }
    

  
  }

}
