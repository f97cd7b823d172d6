/*
 * Extracts the non-directory entries of a jar, given as a local path or an HTTP location, into a
 * destination directory as an installer action, and removes those files again on deinstall.
 * installAction and cloneAction both run commonAction, which resolves each entry against the
 * destination root, checks that it stays under that root, creates its parent directories, copies
 * its bytes through copyFileFromJar, and records the path in outLogObjects and with the install
 * session. deinstallAction walks those log entries in reverse, deletes and deregisters each file,
 * and calls deleteFile to prune parent directories left empty. A non-empty remoteNodes input
 * switches on cluster logging of copies and removals.
 */
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoader;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoaderFactory;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterLogger;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class copyJarContents implements OiilAction, OiilActionCloneCapable {

    /**
     * While false, debug() prints nothing; setting it true sends the tracing in deleteFile and
     * createDirForDest to standard output.
     */
    private final static boolean s_debug = false;
    /**
     * Key of the OiilActionInputElement written for each extracted file; deinstallAction reads
     * that element's object back as the file path.
     */
    private final static String DESTINATION = "destination";
    private static String OSGroup;
    private static String os;
    static {
        OSGroup = "## UNKNOWN ##";
        // Resolved once at class load: the current platform id is mapped to its group, and that
        // group's common name is stored in OSGroup.
        final int nPlatform = OiixPlatform.getCurrentPlatform();
        final int groupID = OiixPlatform.getPlatGroup(nPlatform);
        OSGroup = OiixPlatform.getPlatGroupCommonName(groupID);
    }

    private final static String UNIX_COMMON_NAME       = "UNIX";
    private final static String DESKTOP_COMMON_NAME    = "Desktop";
    private final static String MS_PLATS_COMMON_NAME   = "WINDOWS";

    /**
     * Substitutes %1% with the JarLoc input and %2% with the DestDir input in the resource text.
     * Both inputs must be present, because passing a null to new String throws
     * NullPointerException.
     */
    public String getDescription(Vector inputs) {
        String[] variables = new String[2];
               String[] values = new String[2];
               variables[0] = new String("%1%");
               variables[1] = new String("%2%");
               values[0] = new String((String)retItem(inputs, "JarLoc"));
               values[1] = new String((String)retItem(inputs, "DestDir"));
               String descStr = OiActionJarRes.getString("copyJarContents_desc");
               descStr = OiixInstantiateString.processString(descStr, variables, values);
        return(descStr);
    }

           /**
            * Runs the shared extraction with requireSource false. A missing local jar then only
            * logs a warning, and destination files that already exist are left in place instead of
            * being overwritten.
            */
           public void cloneAction(Vector inputs, Vector outLogObjects)
            throws OiilActionException {

            commonAction(inputs, outLogObjects, false);

       }

    /**
     * Runs the shared extraction with requireSource true, so a missing local jar fails the action
     * through the FileNotFoundException handler.
     */
    public void installAction(Vector inputs, Vector outLogObjects)
            throws OiilActionException {

    commonAction(inputs, outLogObjects, true);
    }
    /**
     * Both JarLoc and DestDir must be non-blank after trimming; otherwise NullInputException_name
     * is thrown with severity 1 before anything is opened. Errors from directory creation and
     * copying reach the caller as OiilActionException, while jar-level I/O errors are mapped in
     * the catch blocks below.
     */
    private void commonAction(Vector inputs, Vector outLogObjects, boolean requireSource) throws OiilActionException{

        String previousLogEntry = null;
            ZipInputStream zin = null;
            boolean bCluster = false;

        String jarFile = (String)retItem(inputs, "JarLoc");
        String destRoot = (String)retItem(inputs, "DestDir");

           // both the jar location and the destination must be given
        if (jarFile != null && ! jarFile.trim().equals(""))
        {
               if (destRoot != null && ! destRoot.trim().equals(""))
               {
                   // The progress listener is optional. When present, it gets a status line with
                   // the jar path filled into placeholder {0}.
                   OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
                          if (oListnr != null)
                          {
                            String [] values = new String [1];
                            values[0] = jarFile;

                            String sProgMsg =
                              MessageFormat.format(

                                OiActionJarRes.getString(
                                  "S_PROGRESS_MSG_runtime"), values);

                         oListnr.setStatus(sProgMsg);
                      }

                            String[] selectedNodes =
                          (String[])retItem(inputs, "remoteNodes");
                      // Cluster mode holds only for a non-null, non-empty remoteNodes array; a
                      // null or zero-length array keeps it false.
                      bCluster = false;     // Default
                      if(selectedNodes != null && selectedNodes.length > 0)
                            {
                      bCluster = true;
                            }

                    // Permissions specified in the jardescriptor file

                           String filePermissions = (String)retItem(inputs, "permissions");

                   // Owner.Group specified in the jardesrciptor file

                           String sOwner = (String)retItem(inputs, "owner");

                           // The permissions, owner and group values may each be null. They are
                           // passed unchanged to directory creation and to the stream copy.
                           String sGroup = (String)retItem(inputs, "group");

                    try
                    {
                        // Non-HTTP locations are treated as local files. An HTTP jar is first
                        // fetched into the scratch area, and jarFile is reassigned, so later error
                        // messages name the local copy.
                        if (! OiixPathOps.isHttpLocation(jarFile))
                        {
                            // local jar
                            if(!new File(jarFile).exists())
                            {
                                    // Clone path only: the missing source is reported as a warning
                                    // in the text log and the action ends normally.
                                    if (!requireSource)
                                    {   // for a clone, even if the source is not found,
                                        // we simply log a warning and continue with the rest of the inputs.

                                            String sDesc = OiixResourceBundle.getString("S_ACTION_SOURCE_MISSING");
                                            String[] args = new String[1];
                                            args[0] = jarFile;
                                            sDesc = MessageFormat.format(sDesc, args);
                                          String sMsg = OiixResourceBundle.getString("S_LOG_ALERT_WARNING") + " " + sDesc;
                                            OiiolTextLogger.appendText(sMsg,
                                            OiiolTextLogger.LOG_BASIC);
                                            // zin is still null here, so the finally block has
                                            // nothing to close.
                                            return;
                                    }
                                    else
                                    {   // copyJarContents is attempted during install.
                                        // the jar file needs to exist  in this case,
                                        // or else the BOM will not be complete.
                                        throw new java.io.FileNotFoundException(jarFile);
                                    }
                            } // if the local jar file does not exist

                        }
                        else
                        {
                            // remote jar
                            jarFile = getLocalCopy(jarFile);
                        }

                        // The jar is read sequentially through an 8192-byte buffer; entries are
                        // visited in stored order, one at a time.
                        zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(jarFile), 8192));

         // This reads the same ProgressListener input as above, cast to a different type. A
         // non-null listener must therefore satisfy both casts, or a ClassCastException follows.
         OiifrProgressActionListener list = (OiifrProgressActionListener) retItem(inputs,"ProgressListener");
         // Both the session and the component installation must be supplied: they are used for
         // every extracted file without a null check, so a missing one throws NullPointerException
         // at registration.
         OiicPullSession instSession = (OiicPullSession)retItem(inputs, "installSession");
         OiisCompInstallation compInstall = (OiisCompInstallation) retItem(inputs,"compInstallation");

                        /*
                         * zin retrieved from the jar file , the filename and the destination path are
                         * passed , through the copyFileFromJar method the  files are copied from
                         * the jarFile to the destination path from the corresponding jarentries
                         */
                         ZipEntry ze=null;
                          // Directory entries are skipped because createDirForDest builds each
                          // file's parent path on demand.
                          while ((ze = zin.getNextEntry()) != null) {
                            // for non-Directory entries call the copyFileFromJar
                                if(!ze.isDirectory())
                                {
                                    String sourceFile = ze.getName();
                                    String destFile;

                                    // if the source file path specified is not absolute,
                                    // then consider it as relative to the destination root.

                                    File      f = new File(sourceFile);
                                    // A relative entry name is joined to the destination root. For
                                    // example, "lib/a.jar" under "/opt/app" becomes
                                    // "/opt/app/lib/a.jar" in native form.
                                    if (! f.isAbsolute())
                                    {
                                        destFile = OiixPathOps.getNativeForm(OiixPathOps.concatPath(destRoot, sourceFile));
                                    }
                                    else
                                    // if the source file specified is an absolute path,
                                    // just use that, without concatenating with the
                                    // destination root.
                                    {
                                        destFile = OiixPathOps.getNativeForm(sourceFile);
                                    }

                                    // Containment check on normalized absolute paths.
                                    // Path.startsWith compares whole name elements, so
                                    // "/opt/application/x" is not under "/opt/app". An entry
                                    // "../etc/x" resolves to "/opt/etc/x" and is rejected, as is
                                    // an absolute entry outside the root. The IOException carries
                                    // the entry name and is reported through the IOException3
                                    // handler naming the jar.
                                    if (!new File(destFile).getAbsoluteFile().toPath().normalize()
                                          .startsWith(new File(destRoot).getAbsoluteFile().toPath().normalize()))
                                    {
                                        throw new IOException(sourceFile);
                                    }

                                    // For a clone, a file already present is logged as skipped. It
                                    // is not copied, logged or registered, so deinstall will not
                                    // remove it.
                                    if (!requireSource)
                                    {// if the call is coming from clone, then,
                                     // we check if the file exists,and
                                     // simply skip extracting any further.
                                         f = new File(destFile);
                                        if (f.exists())
                                        {
                                            String[] args = {sourceFile, destFile};
                                            String sMsg = MessageFormat.format(OiActionJarRes.getString("S_SKIPPING_FILE_EXTRACTION"), args);

                                            OiiolTextLogger.appendText(sMsg,
                                            OiiolTextLogger.LOG_BASIC);

                                            // Moving on without closeEntry is fine, because
                                            // getNextEntry closes the current entry before reading
                                            // the next one.
                                            continue;
                                        }
                                    }

                                    String whatExisted = null;
                                try {
                                    // Any IOException from directory creation, including a
                                    // cancelled mkdirs, becomes IOException6 naming the
                                    // destination file, thrown with severity 1.
                                    whatExisted = createDirForDest(destFile, sOwner, sGroup, bCluster);
                                } catch( IOException ioe )
                                {

                                    int severity = 2;
                                    String [] variables = new String [1];
                                    String [] values = new String [1];
                                    variables[0] = new String("%1%");
                                    values[0] = new String(destFile);
                                    String exName = "IOException6";
                                    String errString = OiActionJarRes.getString("IOException6_desc");
                                    String exString = OiixInstantiateString.processString(errString, variables, values);

                                    throw new OiilActionException(exName, exString, 1);
                                }

                                    // The path is recorded before the copy, so a copy that fails
                                    // still leaves its entry in outLogObjects.
                                    outLogObjects.addElement(new OiilActionInputElement(DESTINATION, destFile));


                                // Get the modification time of the input entry before calling the copyFileFromJar

                                long      modTime = ze.getTime() ;

                                // The status line shows only the entry's bare file name as {0} and
                                // the full destination as {1}.
                                if (list != null) {
                                    String sMsg = OiActionJarRes.getString("S_PROGRESS_EXTRACTING_FILE_runtime");
                                    Object[] obj = new Object[2];
                                    String sFile = OiixPathOps.getStandardForm(sourceFile);
                                    sFile = OiixPathOps.getFileName(sFile);
                                    obj[0] = sFile;
                                    obj[1] = destFile;
                                    sMsg = MessageFormat.format(sMsg, obj);
                                    list.setStatus(sMsg);
                                }

                                  // zin is positioned at the current entry, so the copy reads
                                  // exactly that entry's bytes.
                                  copyFileFromJar(zin, destFile,bCluster, filePermissions, sOwner, sGroup, modTime, list) ;
                                  zin.closeEntry(); // to close the current entry

                                  // Registration ties the file to this component installation's
                                  // id; it runs only after a successful copy.
                                  instSession.registerFile(destFile,compInstall.getCompInstallID());

                                } // if for non-directory entry

                          } // while zin has more entries

                          zin.close(); // closing the ZipInputStream

                    } catch (java.io.FileNotFoundException f) {
                             // This handler sits before the IOException one because
                             // FileNotFoundException is its subclass. It covers the install-time
                             // missing jar and a failure to open the jar file.
                             int severity = 2;
                          String [] variables = new String [1];
                          String [] values = new String [1];
                          variables[0] = new String("%1%");
                          values[0] = new String(jarFile);
                          String exName = "FileNotFoundException";
                          String errString = OiActionJarRes.getString("FileNotFoundException_desc");
                          String exString = OiixInstantiateString.processString(errString, variables, values);
                          throw new OiilActionException(exName, exString, severity);

                    } catch (java.io.IOException e) {
                             // Covers the remaining I/O failures: remote fetch errors, corrupt jar
                             // reads and rejected entry paths. All are reported against jarFile
                             // with severity 2.
                             int severity = 2;
                          String [] variables = new String [1];
                          String [] values = new String [1];
                          variables[0] = new String("%1%");
                          values[0] = new String(jarFile);
                          String exName = "IOException3";
                          String errString = OiActionJarRes.getString("IOException3_desc");
                          String exString = OiixInstantiateString.processString(errString, variables, values);
                          throw new OiilActionException(exName, exString, severity);

                    } finally {
                          try {
                            // The stream is closed on every exit path, including the clone early
                            // return and thrown exceptions; a failure to close is only printed.
                            if ( zin != null)   zin.close();
                          } catch(IOException ex){ ex.printStackTrace(); }

                    }
                } // close if for checking if destination is specified
            else
            {

             // DestDir is missing or blank.
             String exName = "NullInputException_name";
             String exStr = OiActionJarRes.getString("NullInputException_desc");
             throw new OiilActionException(exName, exStr , 1);
            }
        } // close if for checking if the jar location is specified
        else
          {

             // JarLoc is missing or blank.
             String exName = "NullInputException_name";
             String exStr = OiActionJarRes.getString("NullInputException_desc");
             throw new OiilActionException(exName, exStr , 1);
            }


    }
    /**
     * Case-insensitive membership test; a null list or a null dir yields false.
     */
    private boolean isDirInList(String dir, Vector dirList)
    {
    if (dirList!=null && dir!=null)
    {

        for (int i=0;i<dirList.size();i++)
        {
        if(((String)dirList.elementAt(i)).equalsIgnoreCase(dir))
            return true;

        }
    }
    return false;
     }
    public void deinstallAction( Vector inputs, Vector inLogObjects )
            throws OiilDeinstallException {

        // When this input is "true" in any letter case, the action returns at once and removes
        // nothing.
        String noopForRemoveAll = (String)retItem(inputs, "noopForRemoveAll");
        if (noopForRemoveAll != null && noopForRemoveAll.equalsIgnoreCase("true"))
        {
            return;
        }

        // For every file listed in the deinstall return vector .
    int size = inLogObjects.size();
    // compIdOhPair must be present. Components marked isNOHComp use the install area root as their
    // home, others the home looked up by OH index; that home is then used when deregistering each
    // file.
    OiiiCompIdOhPair deinstallIdOh = (OiiiCompIdOhPair)retItem(inputs, "compIdOhPair");
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl() ;
    OiiiInstallInventory instInv =   iac.getInstallInventory();

    OiicPullSession instSession  = (OiicPullSession)retItem(inputs,"installSession");

    String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");
    String sHomePath      = null;
    if(deinstallIdOh.getCompID().isNOHComp())
    {
        sHomePath      = iac.getAreaRoot();
    }
    else
    {
        sHomePath        =   instInv.getHomeLocation(deinstallIdOh.getOHIndex());
    }

    Object inLogObj = null;

    // Entries are processed last-to-first, the reverse of the order in which the install recorded
    // them.
    for(int i=size-1; i >= 0; i--) {
            inLogObj = inLogObjects.elementAt(i);
            // a log entry is either a single element or a vector whose first element is the file
            Object firstelem    = null;
            Vector logObjectVect = null;

            // A log entry may be a Vector, whose first element is used, or a single object. That
            // element may be the OiilActionInputElement written by commonAction or a plain String
            // path.
            if (inLogObj instanceof Vector)
            {
        logObjectVect  = (Vector ) inLogObj;
                firstelem      = logObjectVect.firstElement();
            }
            else
            {
                firstelem = inLogObj;
            }

         String destFile ;
            if (firstelem instanceof OiilActionInputElement)
            {
            OiilActionInputElement  oaie        =   (OiilActionInputElement) firstelem;
                        destFile    =   (String  )oaie.getObject();
            }
            else
            {
                    destFile    =   (String )firstelem;
            }

                File fileObj    =   new File(destFile);
                // Only files that still exist are deleted and deregistered. A failed delete throws
                // FileDeleteException with severity 2, which stops the loop and leaves
                // earlier-recorded entries untouched.
                if (fileObj.exists())
        {
                    if(! fileObj.delete() )
                    {
                        int severity = 2;
                              String [] variables = new String [1];
                              String [] values = new String [1];
                              variables[0] = new String("%1%");
                              values[0] = new String(destFile);
                              String exName = "FileDeleteException";
                              String errString = OiActionJarRes.getString("FileDeleteException_desc");
                              String exString = OiixInstantiateString.processString(errString, variables, values);
                              throw new OiilDeinstallException(exName, exString, severity);


                     }

                 iac.deregisterFile(sHomePath, destFile, deinstallIdOh.getCompID());

                }

            // Recomputed on each pass, with the same rule as in commonAction: true only for a
            // non-empty remoteNodes array.
            boolean bCluster = false;     // Default
        if(selectedNodes != null && selectedNodes.length > 0)
        {
            bCluster = true;
        }
        if(bCluster)
        {
            // Log the cmd
            OiipgClusterLogger.logRmfileCommands(destFile);
        }

        // Passing null as the stop directory lets pruning climb until it meets a non-empty
        // directory or the filesystem root. It runs even when the file was already gone.
        deleteFile(null,destFile, bCluster);

        }// for
        return;
    }

    /**
     * Removes the parent directories of fileName that are left empty,
     * walking upwards until a non-empty directory or alreadyExisted is reached.
     */

    public static void deleteFile(String alreadyExisted,String fileName, boolean bCluster) {
      // Walks upward from the file's parent. For "/opt/app/lib/a.jar" it checks "/opt/app/lib",
      // then "/opt/app", and so on, deleting each empty directory. It stops at the first non-empty
      // one, at a path equal to alreadyExisted (exact string match), or at the root. When list()
      // returns null the directory is treated as empty and a delete is attempted. If a delete
      // fails, the next parent still contains it, so the walk breaks there.
      File f = new File(fileName);

      String str = null;
      debug("In deleteFile for "+fileName+" ,directory that existed was "+alreadyExisted);

      for(str = f.getParent(); ((str != null) && (!str.equals(alreadyExisted))) ; str = f.getParent()) {
        f = new File(str);
        String listofFiles[]  = f.list();
        if(listofFiles == null || listofFiles.length ==0) {
          debug("Removing directory "+str);
          if(f.delete()) {
            // Log the cmd
            if(bCluster)
            {
            OiipgClusterLogger.logRmdirCommands(str);
            }
            debug("directory deleted"+str);
          }
        } //if
        else
        {
          break;
        } //else
      }
      return;
  }

    /**
     * Fetches a remote jar into the installer's scratch area and returns the local path.
     */
    private String getLocalCopy(String fileName) throws IOException {
        // The location is split into its parent and file name. A loader built for that parent and
        // the scratch directory from the oracle.installer.scratchPath system property then fetches
        // the file. A cancellation is rethrown as IOException, so it reaches commonAction's
        // IOException3 handler.
        String stdFn = OiixPathOps.getStandardForm(fileName);
        String srcLoc = OiixPathOps.getParentDir(stdFn);
        String srcOff = OiixPathOps.getFileName(stdFn);
        String sTempLoc = System.getProperty("oracle.installer.scratchPath");
        OiiofFileLoader fileLoader = OiiofFileLoaderFactory.createFileLoader(srcLoc, sTempLoc);
        try {
            fileName = fileLoader.getLocalCopy(srcOff);
            return(fileName);
        } catch(OiifbCancelException ie) {
            throw new IOException(ie.getMessage());
        }
    }

    /**
     * Looks up a named value in the inputs vector through the library helper. Callers cast the
     * result and null-check it where the item is optional.
     */
    private Object retItem(Vector inLogObjects, String itemWanted){
        return(OiilLibraryHelper.retItem(inLogObjects, itemWanted));
    }

    /**
     * First finds the nearest ancestor of the file that already exists and returns it, or null if
     * none exists. Then creates the whole parent path with the given owner and group. A cancel
     * during mkdirs is turned into IOException.
     */
    private String
    createDirForDest(String filename, String owner, String group, boolean bCluster) throws IOException {
      File f = new File(filename);
      File parentdir;
      String str = null;
      debug("In createDirForDest for "+filename);

      // find the closest ancestor that already exists
      String whatExisted = null;
      for(str = f.getParent(); str != null ; str = parentdir.getParent()) {
        parentdir = new File(str);
        if(parentdir.exists())  {
    whatExisted = str;
    break ;
        }
      } //

      try {
    String sParent = f.getParent();
    // it might be that the installer has been invoked from the
    // filesystem root, in which case the FileName will not have
    // a parent.
    if (sParent != null) {
        OiixFileOps.mkdirs(sParent, owner, group);
    }
    return(whatExisted);
      } catch(OiifbCancelException fc)  {
    throw new IOException(fc.getMessage());
      }
    } //createDirForDest



    /**
     * No backup support: save, undo and commit hooks all return without doing anything.
     */
    public void saveAndInstallAction( Vector inputs, Vector outLogObjects,
            Vector outBackupObjects) throws OiilActionException {

        // This action provides no backup support.

        return;
    }
    public void saveAndDeinstallAction( Vector inputs, Vector inLogObjects,
            Vector outLogObjects,  Vector outBackupObjects )
            throws OiilDeinstallException {
        return;
    }

    public void undoInstallAction(Vector inputs, Vector inLogObjects,
             Vector inBackupObjects) throws OiilUndoException {
        return;
    }

    public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
                                     Vector inBackupObjects,  Vector outLogObjects)
            throws OiilUndoException {
        return;
    }

    public void commitInstallAction( Vector inputs, Vector inLogObjects,
                                    Vector inBackupObjects,  Vector outLogObjects)
            throws OiilCommitException {
        return;
    }


    public void commitDeinstallAction( Vector inputs, Vector inLogObjects,
                                    Vector inBackupObjects) throws OiilCommitException {
        return;
    }

    /**
     * Opens the destination for writing, which creates the file or truncates an existing one. The
     * copy applies the permissions, owner, group and modification time, and the stream is closed
     * in finally. An EOFException is ignored, which covers zero-length entries. Any other
     * IOException, including a cancel, becomes IOException2 with the destination and the message,
     * at severity 2.
     */
    private void copyFileFromJar(InputStream in, String destFile,boolean bCluster, String filePermissions, String sOwner, String sGroup, long lModTime, OiifrProgressActionListener listnr) throws OiilActionException{
     // in - InputStream positioned at the jar entry to be copied

        try {
        FileOutputStream fos = new FileOutputStream(destFile);

        try
        {
            // pass in the permissions specified in
            // the jardescriptor file to the JavaIO method.

            OiixFileOps.copyStreamFromJar(in, fos, destFile, false,true, filePermissions, sOwner, sGroup, lModTime, listnr);

            if(bCluster)
            {
                // Log the cmd
                OiipgClusterLogger.logCopyFile(destFile);
            }

        }
        catch( OiifbCancelException fc )
        {
            throw new IOException(fc.getMessage()) ;
        }
        finally
        {
            // Runs even when the copy fails or is cancelled, so the output file handle is always
            // released.
            fos.close();
        }
    }
    catch( EOFException eofEx )
    {
        // This is the scenario where we have a 0 file size
        // and that generates EOF exception
    }
    catch(java.io.IOException ex )
    {
        int severity = 2;
        String [] args = new String [2];
        args[0] = destFile; args[1] = ex.getMessage();

        String exName = "IOException2";
        String errString = OiActionJarRes.getString("IOException2_desc", args);
        throw new OiilActionException(exName, errString, severity);
    }
    }



    /**
     * Prints the message only when s_debug is true; it is otherwise a no-op.
     */
    private static void debug(String s) {
    if (s_debug)
        System.out.println(s);

     return ;

    } // debug

} // copyJarContents
