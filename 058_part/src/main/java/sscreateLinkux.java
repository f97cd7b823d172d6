import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgInvalidLinkException;
import oracle.sysman.oii.oiip.oiipg.OiipgLinkAccessException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Installer action that creates a link from "destination" to "source" and removes it again on
 * deinstall. Only install, clone and deinstall do work; the save, undo and commit hooks are empty.
 */
public class sscreateLinkux implements OiilAction, OiilActionCloneCapable
{
  public sscreateLinkux()
  {
  }


  /** Get the action description in a locale-specific manner.
      @return The action description. */           
  public String getDescription (Vector inputs)
  {
    // Both arrays are filled positionally, so %1% is paired with the source and %2% with the
    // destination.
    String[] variables = new String[2];
    String[] values = new String[2];

    variables[0] = new String("%1%");
    variables[1] = new String("%2%");

    // If "source" or "destination" is absent, retItem returns null and new String(null) throws
    // NullPointerException, so both inputs must be present.
    values[0] = new String((String) retItem(inputs, "source"));
    values[1] = new String((String) retItem(inputs, "destination"));

    String descStr = OiActionUnixRes.getString("createLink_desc");
    descStr = OiixInstantiateString.processString(descStr, variables, values);

    return descStr;
  }

                  
  /** Cloning. 
   *  An existing link at the destination is always overwritten.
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
    // Cloning always passes true, which forces overwriting an existing link whatever
    // "overwriteExistingLink" says.
    commonAction ( inputs, outLogObjects, true);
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
    // Installation passes false, so the "overwriteExistingLink" input decides, and overwriting is
    // the default when that input is absent.
    commonAction ( inputs, outLogObjects, false);
  }
  
  /**
   * Shared body of install and clone. It creates the link, registers the destination with the
   * install session, and logs it for remote nodes when any are selected.
   */
  public void commonAction (Vector inputs, Vector outLogObjects, boolean bOverwriteLink) 
  				throws OiilActionException
  {
    String source = (String) retItem(inputs, "source");
    String destination = (String) retItem(inputs, "destination");
                                          
    Boolean bOverwrite = (Boolean) retItem(inputs, "overwriteExistingLink");
    Boolean bOverwriteDir = (Boolean) retItem(inputs, "overwriteExistingDir");
    // A missing overwrite flag means overwrite. A true bOverwriteLink overrides even an explicit
    // FALSE input.
    if ((bOverwrite==null) || bOverwriteLink)
    {
      bOverwrite=Boolean.TRUE;
    }
    // Directory removal is opt-in: without the input, an existing directory at the destination is
    // kept.
    if ( bOverwriteDir==null )
    {
      bOverwriteDir=Boolean.FALSE;
    }
    
    String[] selectedNodes  = (String[]) retItem(inputs,"remoteNodes");

    OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");

    try
    {
      // A nonzero result means the link call failed after every pre-check passed. Pre-check
      // failures arrive as OiilActionException instead.
      int iRet = createLink(source, destination, bOverwrite, bOverwriteDir, oListnr );

      if (iRet != 0)
      {
        // Severity 1 is used here, while the missing-source and deinstall delete failures use 2.
        int severity = 1;
        
        String [] variables = new String[2];
        String [] values = new String[2];

        variables[0] = new String("%source%");
        values[0] = new String(source);
        variables[1] = new String("%destination%");
        values[1] = new String(destination);
        
        String exName = "LinkException";
        String errString = 
          OiActionUnixRes.getString("LinkException_desc");
        String exString = 
          OiixInstantiateString.processString(errString,variables, values);
      
        throw new OiilActionException(exName, exString, severity);

      }

      // Register the destination file with the install session.
      OiicPullSession instSession = (OiicPullSession)retItem(inputs, "installSession");
      // Registration happens only after the link exists, so a failed link never reaches the
      // session. Both "installSession" and "compInstallation" must be present, or this throws
      // NullPointerException.
      OiisCompInstallation compInstall = (OiisCompInstallation)retItem(inputs, "compInstallation");
      instSession.registerFile( destination, compInstall.getCompInstallID() );

    }
    catch ( OiilActionException oix )
    {
      // The exception is rebuilt from its name, string and severity rather than rethrown, so the
      // original stack trace is not carried on.
      throw new OiilActionException(oix.getExceptionName(),
                                    oix.getExceptionString(),
                                    oix.getExceptionSeverity());
    }
    // Record the link for the remote cluster nodes.
    if ( selectedNodes != null && selectedNodes.length > 0 )
    {
      // The cluster log is written only after a successful link and registration, because any
      // failure above has already thrown.
      OiipgClusterLogger.logCopyFile(destination);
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
    // Removes the link at "destination", then deregisters it from the inventory and records the
    // removal for remote nodes.
    String destination = (String) retItem(inputs, "destination");

    File f = new File(destination);

    String[] selectedNodes  = (String[]) retItem(inputs,"remoteNodes");

    // The link is deleted first. If deletion fails, the throw below leaves the inventory
    // registration untouched.
    int iRet = OiixFileOps.deleteLink(destination);

    if (iRet != 0)
    {
      // A delete failure here is reported with severity 2.
      int severity = 2;
        
      String[] variables = new String[1];
      String[] values = new String[1];

      variables[0] = new String("%fileName%");
      values[0] = new String(destination);
        
      String exName = "FileDeleteException";
      String errString = 
          OiActionUnixRes.getString("FileDeleteException_desc");
      String exString = 
          OiixInstantiateString.processString(errString,variables, values);
      
      throw new OiilDeinstallException(exName, exString, severity);

    }

    // Deregister the removed file from its home (or the area root for
    // components without an Oracle home).
    OiiiCompIdOhPair deinstallIdOh = (OiiiCompIdOhPair)retItem(inputs, "compIdOhPair");
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    OiiiInstallInventory instInv = iac.getInstallInventory();

    String sHomePath = null;

    // Components without an Oracle home are registered under the install area root. All others use
    // the location of their home index.
    if (deinstallIdOh.getCompID().isNOHComp())
    {
      sHomePath = iac.getAreaRoot();
    }
    else
    {
      sHomePath = instInv.getHomeLocation(deinstallIdOh.getOHIndex());
    }
    // Deregistration uses the same component ID that decided which home path applies.
    iac.deregisterFile(sHomePath, destination, deinstallIdOh.getCompID());

    // Record the removal for the remote cluster nodes.
    if ((selectedNodes != null && selectedNodes.length > 0) )
    {
      OiipgClusterLogger.logRmfileCommands(destination);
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
   * Looks up a named input. The result is null when the name is absent, and callers rely on that
   * for their defaults.
   */
  private Object retItem(Vector inputs, String param)
  {
    return OiilLibraryHelper.retItem(inputs, param);
  }

   /**
    * Returns 0 when the link is created. It throws OiilActionException when the source is missing,
    * the destination cannot be checked, a link exists but may not be replaced, or it cannot be
    * deleted. Any other nonzero value comes from the final link call.
    */
   private int createLink (String source, 
                          String destination, 
                          Boolean overwriteExistingLink,
                          Boolean overwriteExistingDir,
                          OiixProgressListener oListnr)
                          throws OiilActionException
  {

    String sExName, sError, sExDesc;


    // Pop status message
    if ( oListnr != null )
    {
      // Progress text uses MessageFormat, so the resource string must use {0} for the source and
      // {1} for the destination.
      String[] values = { source, destination };
      String sProgMsg = MessageFormat.format(
                 OiActionUnixRes.getString("createLink_progress"), values);
      oListnr.setStatus(sProgMsg);
    }
    
    File f1 = new File(source);
    // A relative source counts as present if it resolves against the destination's directory. For
    // example, source "lib/a.so" with destination "/opt/x/b.so" is checked as "/opt/x/lib/a.so".
    if (!f1.exists())
    {
      boolean stillOK = false;
      
      // try to find the source relative to the destination's directory

      int srcDirIndex = -1;
      int destDirIndex = -1;
      
      // A destination without '/' skips the relative check, so a missing source always fails in
      // that case.
      if ((destDirIndex = destination.lastIndexOf('/')) != -1)
      {
        // check for destination+source
        File checkFile = new File(destination.substring(0, destDirIndex)+'/'+source);
        if (checkFile.exists()) { stillOK = true; }
      }

      // The source is still passed to createLink as given. The resolved path is used only for this
      // existence check.
      if (!stillOK)
      {
        int severity = 2;
        
        String sArgs[] = {source};
        String exName =  "FileNotFoundException";
        String errString = 
            OiActionUnixRes.getString("FileNotFoundException_desc");
        String exString = MessageFormat.format(errString, sArgs);
        throw new OiilActionException(exName, exString, severity);
      }
    }

    // If requested, remove an existing directory at the destination;
    // an existing file is left alone.
    if ( overwriteExistingDir )
    {
      // Runs before the link check, so a removed directory no longer counts as an existing path
      // below.
      File destDir = new File( destination );
      if ( destDir.exists() && destDir.isDirectory() )
      {
         OiixFileOps.recdelete( destDir );
      }
    }

    boolean bPathExists = false;

    try
    {
      try
      {
        // An invalid-link error is not fatal when a plain file or directory is at the destination.
        // It is then treated as existing and goes through the overwrite rule.
        bPathExists = OiixFileOps.linkExists(destination);
      }
      catch(OiipgInvalidLinkException e)
      {
        // check to see if it exists as a file or directory
        File f = new File(destination);
        if (f.exists())
        {
          bPathExists = true;
        }
        else
        {
          // Converted so that the outer catch reports it as UnableToCheckLinkException.
          throw new OiipgLinkAccessException(e.getMessage());
        }
      }

      if (bPathExists)
      { 

        // An existing path with overwriting disabled fails here, before anything is deleted.
        if (!overwriteExistingLink.booleanValue())
        {
          
          int severity = 1;
          
          String [] variables = new String[1];
          String [] values = new String[1];

          variables[0] = new String("%fileName%");
          values[0] = new String(destination);

          sExName = "LinkExistsException";

          sError = 
          OiActionUnixRes.getString("LinkExistsException_desc");

          sExDesc = 
          OiixInstantiateString.processString(sError,variables, values);
      
          throw new OiilActionException(sExName, sExDesc, severity); 
        }

        // path exists already - delete it, and throw an exception if that fails
        int iRet = OiixFileOps.deleteLink(destination);

        if (iRet != 0)
        {
          int severity = 1;
        
          String[] variables = new String[1];
          String[] values = new String[1];

          variables[0] = new String("%fileName%");
          values[0] = new String(destination);
        
          sExName = "FileDeleteException";
          sError = OiActionUnixRes.getString("FileDeleteException_desc");

          sExDesc = 
            OiixInstantiateString.processString(sError,variables, values);
      
          throw new OiilActionException(sExName, sExDesc, severity);

        }
      }
    }
    catch (OiipgLinkAccessException e)
    {
      int severity = 1;
        
      String[] args = 
        {
          destination,
          e.getMessage()
        };
      
      sExName = "UnableToCheckLinkException";
      // This resource string takes the destination and the underlying error message as its two
      // arguments.
      sError = OiActionUnixRes.getString("UnableToCheckLinkException_desc",
                                           args);
      throw new OiilActionException(sExName, sError, severity);
    }

    int retVal = OiixFileOps.createLink(source, destination);

    if (retVal != 0)
    {
       // optionally move the existing destination aside and retry
       boolean backup =  Boolean.getBoolean("oracle.installer.createLinkBackup");
       String destinationBak = destination + ".bkp";
       if(new File(destination).exists() && backup)
       {
       		// The old destination is moved to "<destination>.bkp" for one retry. On success the
       		// backup is deleted; on failure it is renamed back, so the original is kept.
       		OiixFileOps.rename(destination,destinationBak);
       		retVal = OiixFileOps.createLink(source, destination);
       		if(retVal == 0)
       		{
         		 new File(destinationBak).delete();
              	}
         	else
         	{
               		OiixFileOps.rename(destinationBak,destination);
              	}
   	
            }
    }

    // After a failed retry this still returns the nonzero code, which commonAction turns into
    // LinkException.
    return retVal;
  }

}
