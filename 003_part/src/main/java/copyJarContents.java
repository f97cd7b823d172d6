/*
 * Extracts every file entry of a jar into a destination root, creating missing parent directories
 * with the given owner and group, and applying the given permissions and each entry's modification
 * time to the extracted files. The jar can be a local path or an HTTP location; an HTTP jar is
 * first fetched into the scratch directory. installAction and cloneAction share commonAction:
 * install treats a missing local jar as an error, while clone logs a warning for it and leaves
 * files that already exist alone. Each written path is added to outLogObjects under the
 * "destination" key, and deinstallAction later reads those entries back to delete the files and
 * prune emptied directories. When remote nodes are given, copies and removals are also recorded
 * through the cluster logger.
 */
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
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
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This action expands a jar file in the oracle target home path and assigns
 * the owner, group and permissions to each file.  The cluster nodes are remembered
 * to create automatic Remote copy command.
 * The Uninstall method for this action removes all the extracted files.
 */
public class copyJarContents implements OiilAction, OiilActionCloneCapable
{
   /**
    * Key under which each extracted path is stored in outLogObjects; deinstallAction reads the
    * path back from these elements.
    */
   private static final String DESTINATION = "destination";

   //OS common group name
   private static String OSGroup = "## UNKNOWN ##";

   /**
    * Resolves the current platform's common group name once, when the class loads, replacing the
    * placeholder value of OSGroup.
    */
   static
   {
      int nPlatform = OiixPlatform.getCurrentPlatform();
      int groupID = OiixPlatform.getPlatGroup(nPlatform);
      OSGroup = OiixPlatform.getPlatGroupCommonName(groupID);
   }

   public copyJarContents()
   {
   }

   public String getDescription(Vector inputs)
   {
      // %1% is filled with JarLoc and %2% with DestDir; OiActionJarRes looks up the "_runtime"
      // variant of this "_desc" key first.
      String[] variables =
      {
         "%1%", "%2%"
      };

      String[] values =
      {
         (String) retItem(inputs, "JarLoc"), (String) retItem(inputs, "DestDir")
      };

      String descStr = OiActionJarRes.getString("copyJarContents_desc");
      return OiixInstantiateString.processString(descStr, variables, values);
   }

   public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      // With requireSource false, a missing local jar only logs a warning, and entries whose
      // destination file already exists are skipped.
      commonAction(inputs, outLogObjects, false);
   }

   public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      // With requireSource true, a missing local jar raises the FileNotFoundException error below.
      commonAction(inputs, outLogObjects, true);
   }

   private void commonAction(Vector inputs, Vector outLogObjects, boolean requireSource) throws OiilActionException
   {
      ZipInputStream zin = null;
      boolean bCluster=false;

      String jarFile = (String) retItem(inputs, "JarLoc");
      String destRoot = (String) retItem(inputs, "DestDir");

      // A blank or whitespace-only JarLoc or DestDir is rejected with severity 1 before any file
      // is touched.
      if ((jarFile == null) || (jarFile.trim().equals("")) ||
          (destRoot == null) || (destRoot.trim().equals("")))
      {
         String exName = "NullInputException_name";
         String exStr = OiActionJarRes.getString("NullInputException_desc");
         throw new OiilActionException(exName, exStr, 1);
      }

      OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

      if (oListnr != null)
      {
         String[] values =
         {
            jarFile
         };

         String sProgMsg = OiActionJarRes.getString("S_PROGRESS_MSG_runtime", values);
         oListnr.setStatus(sProgMsg);
      }

      String[] selectedNodes = (String[]) retItem(inputs,"remoteNodes");
      // Any non-empty remoteNodes array turns on cluster logging for every copied file and created
      // directory path passed on below.
      if(selectedNodes != null && selectedNodes.length > 0)
      {
        bCluster=true;
      }

      String filePermissions = (String) retItem(inputs,"permissions");
      String sOwner          = (String) retItem(inputs,"owner");
      String sGroup          = (String) retItem(inputs,"group");

      try
      {
         // A local path must exist. An HTTP location is downloaded instead, and jarFile is
         // replaced by the local copy, so later error messages name the downloaded path.
         if(!OiixPathOps.isHttpLocation(jarFile))
         {
            if(!(new File(jarFile)).exists())
            {
               if(!requireSource)
               {
                  //Display message that .jar source does not exist
                  String[] args = {jarFile};
                  String sDesc = OiixResourceBundle.getString("S_ACTION_SOURCE_MISSING",args);
                  String sMsg = OiixResourceBundle.getString("S_LOG_ALERT_WARNING") + " " + sDesc;
                  OiiolTextLogger.appendText(sMsg);
                  return;
               }
               else
               {
                  // This is caught below and reported with severity 2, naming the jar.
                  throw new FileNotFoundException(jarFile);
               }
            }

         }
         else
         {
            jarFile = getLocalCopy(jarFile);
         }

         zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(jarFile), 8192));

         // This reads the same "ProgressListener" input as oListnr, cast to the listener type that
         // copyStreamFromJar takes.
         OiifrProgressActionListener list = (OiifrProgressActionListener) retItem(inputs, "ProgressListener");
         ZipEntry ze = null;

         while ((ze = zin.getNextEntry()) != null)
         {
            // Directory entries are skipped, so directories appear only as parents of files,
            // through createDirForDest.
            if (!ze.isDirectory())
            {
               String sourceFile = ze.getName();

               String destFile;
               // Relative entry names are joined to destRoot and absolute names are used as they
               // are. For example, entry "lib/a.jar" with destRoot "/u01/home" gives
               // "/u01/home/lib/a.jar".
               if (!(new File(sourceFile)).isAbsolute())
               {
                  destFile = OiixPathOps.getNativeForm(OiixPathOps.concatPath(destRoot, sourceFile));
               }
               else
               {
                  destFile = OiixPathOps.getNativeForm(sourceFile);
               }

               // Both paths are made absolute and normalized before the prefix test, so an entry
               // such as "../x", or an absolute name outside destRoot, raises an IOException. The
               // outer handler turns it into IOException3 for the whole jar, and files written
               // before it remain.
               if (!new File(destFile).getAbsoluteFile().toPath().normalize()
                     .startsWith(new File(destRoot).getAbsoluteFile().toPath().normalize()))
               {
                  throw new IOException(sourceFile);
               }

               if (!requireSource)
               {
                  // If this is reinstall, and the file is already there
                  // then skip the extraction.
                  File f = new File(destFile);
                  if (f.exists())
                  {
                     String[] args = {sourceFile, destFile};
                     String sMsg = OiActionJarRes.getString("S_SKIPPING_FILE_EXTRACTION", args);
                     OiiolTextLogger.appendText(sMsg);
                     continue;
                  }
               }

               try
               {
                  // Parents are created before the file is recorded or written; a failure here
                  // becomes IOException6 naming destFile, with severity 1.
                  createDirForDest(destFile, sOwner, sGroup, bCluster);
               }
               catch (IOException ioe)
               {
                  String[] variables =
                     {
                  "%1%"
                  };

                  String[] values =
                     {
                     destFile
                  };

                  String exName = "IOException6";
                  String errString = OiActionJarRes.getString("IOException6_desc");
                  String exString = OiixInstantiateString.processString(errString, variables, values);
                  throw new OiilActionException(exName, exString, 1);
               }

               // The path is recorded before the copy, so a file whose copy then fails is still in
               // the log that deinstallAction walks.
               outLogObjects.addElement(new OiilActionInputElement(DESTINATION, destFile));

               // ZipEntry.getTime returns -1 when the entry carries no time; the value is passed
               // unchanged to copyStreamFromJar.
               long modTime = ze.getTime();


               if (list != null)
               {
                  // The progress text shows only the entry's base file name next to the full
                  // destination path.
                  String sFile = OiixPathOps.getStandardForm(sourceFile);
                  sFile = OiixPathOps.getFileName(sFile);

                  String[] obj =
                  {
                     sFile, destFile
                  };

                  String sMsg = OiActionJarRes.getString("S_PROGRESS_EXTRACTING_FILE_runtime", obj);
                  list.setStatus(sMsg);
               }

               copyFileFromJar(zin, destFile, bCluster, filePermissions, sOwner, sGroup, modTime, list);
               // Closing the entry positions zin at the next entry for getNextEntry.
               zin.closeEntry();
            }
         }

         zin.close();
      }
      catch (FileNotFoundException f)
      {
         // FileNotFoundException is a subclass of IOException, so it has to be caught first; both
         // handlers report severity 2 and name the jar.
         int severity = 2;

         String[] variables =
         {
            "%1%"
         };

         String[] values =
         {
            jarFile
         };

         String exName = "FileNotFoundException";
         String errString = OiActionJarRes.getString("FileNotFoundException_desc");

         String exString = OiixInstantiateString.processString(errString, variables, values);

         throw new OiilActionException(exName, exString, severity);
      }
      catch (IOException exx)
      {
         int severity = 2;

         String[] variables =
         {
            "%1%"
         };

         String[] values =
         {
            jarFile
         };

         String exName = "IOException3";
         String errString = OiActionJarRes.getString("IOException3_desc");

         String exString = OiixInstantiateString.processString(errString, variables, values);

         throw new OiilActionException(exName, exString, severity);
      }
      finally
      {
         // The finally block also runs on the early return and on thrown errors; a failure to
         // close is only logged, so it never replaces the exception already being thrown.
         try
         {
            if (zin != null)
               zin.close();
         }
         catch (IOException ioe)
         {
            OiiolTextLogger.appendException(ioe);
         }
      }
   }

   public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
     //
     // Nothing to do when the flag requests a no-op for remove-all
     //
     String noopForRemoveAll = (String) retItem(inputs, "noopForRemoveAll");
     // The value "true", in any letter case, skips all removal for this action.
     if (noopForRemoveAll!=null &&
         noopForRemoveAll.equalsIgnoreCase("true")) {
       return;
     }

      int         size          = inLogObjects.size();
      String []   selectedNodes = (String[])retItem(inputs, "remoteNodes");

      // Walking from the last entry removes files in the reverse of their extraction order.
      for (int i = size - 1; i >=0; i--)
      {
         Object          inLogObj  = inLogObjects.elementAt(i);
         Object          firstelem = null;
         Vector          logObjectVect = null;
         String          destFile;

         // A log entry is either a Vector whose first element holds the path, or that element
         // itself. The element is an OiilActionInputElement, as installAction writes, or a plain
         // String.
         if (inLogObj instanceof Vector)
         {
            logObjectVect = (Vector)inLogObj;
            firstelem     = logObjectVect.firstElement();
         }
         else
         {
            firstelem = inLogObj;
         }

         if (firstelem instanceof OiilActionInputElement)
         {
            OiilActionInputElement oaie = (OiilActionInputElement)  firstelem;
            destFile = (String) oaie.getObject();
         }
         else
         {
            destFile = (String) firstelem;
         }


         // Remove the file that is pointed to
         File   f = new File(destFile);

         if (f.exists())
         {
            // A file that exists but cannot be deleted stops the loop with severity 2, so entries
            // earlier in the log are not processed.
            if (!f.delete())
            {
               int    severity = 2;
               String [] variables = {"%1%"};
               String [] values    = {destFile};
               String exName      = "FileDeleteException";

               String errString   = OiActionJarRes.getString("FileDeleteException_desc");
               String exString    = OiixInstantiateString.processString(errString, variables, values);


               throw new OiilDeinstallException(exName, exString, severity);
            }
         }

         boolean bCluster=false;
         if (selectedNodes != null && selectedNodes.length > 0)
         {
           bCluster =true;
         }

         // The remote removal command is logged even when the local file was already absent.
         if (bCluster)
         {
           OiipgClusterLogger.logRmfileCommands(destFile);
         }

         // Passing null as the stop directory lets the walk climb toward the filesystem root until
         // it reaches a non-empty directory.
         deleteFile(null, destFile, bCluster);
     }
   }

 /**
 * Walks up from the parent of the given file and deletes each
 * empty directory, stopping at the first non-empty directory
 * or at the directory named by alreadyExisted.
 */
 public static void deleteFile(String alreadyExisted, String fileName, boolean bCluster) {
  File f = new File(fileName);
  String str = null;
  File parentdir;
  debug("In deleteFile for " + fileName + " ,directory that existed was " + alreadyExisted);
  str = f.getParent();
  // For example, after "/h/lib/x.jar" is removed, if /h/lib is empty and /h holds other files,
  // /h/lib is deleted and the walk stops at /h.
  while ((str != null) && (!str.equals(alreadyExisted)))
  {
    parentdir = new File(str);
    String[] listofFiles = parentdir.list();
    // A null listing, which list() returns for a path that is not a readable directory, does not
    // stop the walk: deletion is still attempted and the walk moves on to the parent.
    if (listofFiles != null) {
      if (listofFiles.length != 0)//the directory is not empty therefore break
        break;
    }
      debug("Removing directory " + str);
      // Only a successful delete is logged as a remote rmdir command; after a failed delete the
      // walk still moves up to the parent.
      if (parentdir.delete()) { //Only attempt to delete empty directory
         if (bCluster)  OiipgClusterLogger.logRmdirCommands(str);
         debug("directory deleted" + str);
      }
      str = parentdir.getParent();

 }
}

   /**
    * Splits the location into its parent directory and file name, and has a file loader copy that
    * file into the scratch directory; the returned local path replaces the jar location. A cancel
    * is rethrown as IOException, which commonAction reports as IOException3.
    */
   private String getLocalCopy(String fileName) throws IOException
   {
      String stdFn     = OiixPathOps.getStandardForm(fileName);
      String srcLoc    = OiixPathOps.getParentDir(stdFn);
      String srcOff    = OiixPathOps.getFileName(stdFn);
      String sTempLoc  = System.getProperty("oracle.installer.scratchPath");

      OiiofFileLoader fileLoader = OiiofFileLoaderFactory.createFileLoader(srcLoc,sTempLoc);

      try
      {
         fileName = fileLoader.getLocalCopy(srcOff);
      }
      catch (OiifbCancelException ie)
      {
         throw (new IOException(ie.getMessage()));
      }

      return (fileName);
   }

   /**
    * Nothing is backed up during install, so the undo and commit methods below have nothing to act
    * on either.
    */
   public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects) throws OiilActionException
   {
      //Don't do anything
   }

   public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects, Vector outLogObjects, Vector outBackupObjects) throws OiilDeinstallException
   {
      //Don't do anything
   }

   public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilUndoException
   {
      //Don't do anything
   }

   public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilUndoException
   {
      //Don't do anything
   }

   public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilCommitException
   {
      //Don't do anything
   }

   public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException
   {
      //Don't do anything
   }

   /**
    * copyFileFromJar
    * This utility copies the specified file from JAR file to the target location
    * specified. It also updates the progress listener.
      @param in: InputStream
         The stream object which reads from jar file
      @param destFile: String
         The file extracted from jar file is written to this location
      @param bCluster: boolean
         Flag to determine if its a remote install
    * @throws OiilActionException
    */
   private void copyFileFromJar(InputStream in,
                                String destFile,
                                boolean bCluster,
                                String filePermissions,
                                String sOwner,
                                String sGroup,
                                long lModTime,
                                OiifrProgressActionListener listnr
                               )
   throws OiilActionException
   {
      // copyStreamFromJar writes the current entry from in to destFile and applies the
      // permissions, owner, group and modification time. Only fos is closed here, which leaves the
      // shared zip stream open for the next entry. An EOFException is caught ahead of IOException,
      // since it is a subclass, and ends the copy without an error.
      try
      {
         FileOutputStream fos = new FileOutputStream(destFile);


         try
         {
            OiixFileOps.copyStreamFromJar(in, fos, destFile, false, true, filePermissions, sOwner, sGroup, lModTime, listnr);
            if(bCluster)
              {
                // The cluster copy command is logged only after the write succeeds.
                OiipgClusterLogger.logCopyFile(destFile);
              }
         }
         catch (OiifbCancelException ie)
         {
            // A cancel becomes an IOException, so it is reported as IOException2, with destFile
            // and the cancel message as arguments.
            throw (new IOException(ie.getMessage()));
         }
         finally
         {
            fos.close();
         }
      }
      catch (EOFException ee)
      {
         //No need to throw an exception
      }
      catch (IOException ex)
      {
         int    severity    = 2;
         String [] args = {destFile,ex.getMessage()};
         String exName      = "IOException2";
         String errString   = OiActionJarRes.getString("IOException2_desc",args);

         throw new OiilActionException(exName, errString, severity);
      }
   }



   /*
    * Returns an item from the Vector.  If the Vector does
    * not contain the key, then returns null.
    */
   private Object retItem(Vector inputs, String param)
   {
      // Returns null when inputs holds no item for param, which the callers test for.
      return(OiilLibraryHelper.retItem(inputs, param));
   }


   /**
    * createDirForDest
    * This method finds the nearest existing parent of the file name being
    * copied from the JAR file and then creates the missing parent directories.
    *
    * @param filename: String (filename absolute path)
    * @throws IOException
    * @return The nearest existing ancestor directory name, or null if none exists.
    */
   private String createDirForDest(String filename, String owner, String group, boolean bCluster) throws IOException
   {
      File f = new File(filename);
      String str = null;
      File parentdir;
      debug("In createDirForDest for " + filename);
      str = f.getParent();
      // This finds the nearest existing ancestor. For example, for "/h/a/b/f" where only /h
      // exists, str ends as "/h"; it ends as null when no ancestor exists.
      while (str != null)
      {
         parentdir = new File(str);
         if (parentdir.exists())
         {
            break;
         }
         else
         {
            str = parentdir.getParent();
         }
      }

      /*Create file as per the parent directory name */
       try {
          String sParent = f.getParent();
          if (sParent != null) {
            // All missing directories up to the immediate parent are created in one call, with the
            // given owner and group; a cancel is rethrown as IOException.
            OiixFileOps.mkdirs(sParent,owner,group);
          }
       }
       catch(OiifbCancelException fc) {
        throw new IOException(fc.getMessage());
       }

      return (str);
   }

   private static void debug(String msg)
   {
      // Messages are logged at FINER level, prefixed with the action name.
      OiiolTextLogger.appendText("ACTION copyJarContents::" + msg, Level.FINER);
   }
}
