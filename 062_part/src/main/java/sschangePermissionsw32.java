/*
 * Applies an octal permission mode to a file as an installer action, and puts the earlier mode
 * back at deinstall. installAction checks the "source" and "permissions" inputs and reports
 * progress. It reads the current mode through a native helper, applies the new mode, and records
 * the old mode as a "savedPermissions" log element. deinstallAction reads that element back from
 * the log vector and applies it again to the same source. All inputs are found by name through
 * retItem, and errors become installer exceptions whose text comes from OiActionGeneralRes.
 */
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class sschangePermissionsw32 implements OiilAction,
OiilActionCloneCapable
{

   /**
    * Builds a readable description by putting the source path in %1% and the mode string in %2% of
    * the "changePermissions_desc" resource text.
    */
   public String getDescription(Vector inputs)
   {

      String variables[] = new String[2];
      String values[] = new String[2];

      variables[0] = new String("%1%");
      variables[1] = new String("%2%");
      values[0] = new String((String)retItem(inputs, "source"));
      values[1] = new String((String)retItem(inputs, "permissions"));

      String descStr = OiActionGeneralRes.getString("changePermissions_desc");

      descStr = OiixInstantiateString.processString(descStr, variables, values);

      return descStr;

   } 

   /**
    * Cloning does the same work as a fresh install, including saving the old mode to
    * outLogObjects.
    */
   public void cloneAction(Vector inputs, Vector outLogObjects)
   throws OiilActionException
   {

      installAction(inputs, outLogObjects);

   } 

   public void installAction(Vector inputs, Vector outLogObjects)
   throws OiilActionException
   {

      String source = (String)retItem(inputs, "source");
      String permissions = (String)retItem(inputs, "permissions");

      // Missing and empty inputs are both rejected before any file is touched, so no permissions
      // are changed or logged.
      if  ( (permissions == null) || permissions.equals("")
      || (source == null) || source.equals("") )  
      {

         //throw error

         int severity = 1;

         String exName = "InvalidInputException";
         String exString =
            OiActionGeneralRes.getString("InvalidInputException_desc");

            throw new OiilActionException(exName, exString, severity);
      } 

      OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs,
      "ProgressListener");

      // A progress listener is optional; with none supplied, no status message is sent.
      if (oListnr != null)
      {

         String values[] = {source};
         String sProgMsg =
            MessageFormat.format(OiActionGeneralRes.getString(
         "S_CHANGEPERMISSION_PROG_MSG"), values);
         oListnr.setStatus(sProgMsg);
      } 

      // Converts the path to native form before both the save and the change, so both act on the
      // same file.
      source = OiixPathOps.getNativeForm(source);


      // Save permissions for backup

      int nsavedPermissions = -1;

      // If the native library behind ssOiGeneralClassw32221 cannot be linked, the error is
      // swallowed and nsavedPermissions stays -1. The change still happens, but nothing is logged
      // for deinstall to restore.
      try
      {
         ssOiGeneralClassw32221 sysClass =  new ssOiGeneralClassw32221();
         nsavedPermissions = sysClass.getPermissions(source);

      } 
      catch(java.lang.UnsatisfiedLinkError e)
      {}
      changePermissions(source, permissions);

      // Only the low nine bits (owner, group and other rwx) are kept. For example, a saved value
      // of octal 100755 (33261) masks to 493, which deinstall writes back as "755".
      if (nsavedPermissions != -1)
      {
         nsavedPermissions = (nsavedPermissions & 0x1ff);

         outLogObjects.addElement(new OiilActionInputElement(
         "savedPermissions", new Integer(nsavedPermissions)));
      } 

      return;

   }  // end of installAction()



   private void changePermissions(String source, String permissions)
   throws OiilActionException
   {

      File file = new File(source);

      // A missing file gives a severity 2 error, with the path in %fileName%, instead of the
      // severity 1 used for bad input.
      if (!file.exists())
      {

         int severity = 2;

         String[] variables = new String[1];
         String[] values = new String[1];
         variables[0] = new String("%fileName%");
         values[0] = new String(source);

         String exName = "FileNotFoundException";

         String errString =
            OiActionGeneralRes.getString("FileNotFoundException_desc");

            String exString = OiixInstantiateString.processString(
         errString, variables, values);

         throw new OiilActionException(exName, exString, severity);
      } 

      int nPerm = 420;
      try
      {
         // Parses the mode as base 8, then keeps only nine bits. "4755" parses to 2541 and masks
         // to 493, so "755" is applied and the setuid bit is dropped. A non-octal string such as
         // "9a" is reported as invalid input.
         Integer numPerm = Integer.valueOf(permissions, 8);
         nPerm = numPerm.intValue();
         nPerm &= 0x1ff;

      } 
      catch(NumberFormatException ne)
      {
         //throw error


         int severity = 1;

         String exName = "InvalidInputException";

         String exString = OiActionGeneralRes.getString(
         "InvalidInputException_desc");

         throw new OiilActionException(exName, exString, severity);

      } 



      try
      {
         // The mode is passed to OiipgFileSystem as an octal string rebuilt from the masked value,
         // not as the raw input.
         OiipgFileSystem.setPermissions(source, Integer.toOctalString(nPerm));
      } 

      catch(java.io.IOException ioe)
      {

         // Form the exception to be thrown
         OiilActionException ex = formChangePermissionsException(source,
         permissions, ioe.getMessage());
         // The exception text uses the caller's original permissions string, not the masked value.
         throw ex;
      } 
   } 

   /**
    * Restores the mode saved by installAction. With no "savedPermissions" element, for example
    * after the native read failed, nothing is changed.
    */
   public void deinstallAction(Vector inputs, Vector inLogObjects)
   throws OiilDeinstallException
   {

      Integer nsavedPermissions = (Integer)retItem(inLogObjects,
      "savedPermissions");

      String source = (String)retItem(inputs,"source");


      // The OiilDeinstallException thrown inside is caught by this outer handler along with any
      // other Exception. A failed restore is therefore logged as SEVERE rather than passed to the
      // caller.
      try
      {

         if (nsavedPermissions != null)
         {

            try
            {
               int nPerm = nsavedPermissions.intValue();
               OiipgFileSystem.setPermissions(source,
               Integer.toOctalString(nPerm));
            } 

            catch(IOException ioe)
            {

               int severity = 1;

               String[] variables = new String[3];
               String[] values = new String[3];
               variables[0] = "%source%";
               values[0] = source;
               variables[1] = "%permissions%";
               values[1] = nsavedPermissions.toString();
               variables[2] = "%error%";
               values[2] = ioe.getMessage();

               String exName = "ChangePermissionsException";

               String errString = OiActionGeneralRes.getString(
               "ChangePermissionsException_desc");

               String exString = OiixInstantiateString.processString(
               errString, variables, values);

               throw new OiilDeinstallException(exName, exString, severity);
            } 
         } 
      } 
      catch (Exception e)
      {
         OiiolTextLogger.appendText(
         "Unexpected error in reverting permissions " + source,Level.SEVERE);
         OiiolTextLogger.appendException(e);
      } 
   } 


   /**
    * These save, undo and commit phases are empty, so the only rollback is the restore done in
    * deinstallAction.
    */
   public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
   Vector outBackupObjects)
   throws OiilActionException
   {}
   public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
   Vector outLogObjects, Vector outBackupObjects)
   throws OiilDeinstallException
   {}
   public void undoInstallAction(Vector inputs, Vector inLogObjects,
   Vector inBackupObjects)
   throws OiilUndoException
   {}
   public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
   Vector inBackupObjects, Vector outLogObjects)
   throws OiilUndoException
   {}
   public void commitInstallAction(Vector inputs, Vector inLogObjects,
   Vector inBackupObjects, Vector outLogObjects)
   throws OiilCommitException
   {}
   public void commitDeinstallAction(Vector inputs, Vector inLogObjects,
   Vector inBackupObjects)
   throws OiilCommitException
   {}


   /**
    * Finds the element whose name matches param and returns its payload, or null when the name is
    * absent. Callers cast the result to the type they expect.
    */
   Object retItem(Vector inputs, String param)
   {

      int pos = OiixVectorOps.vectIndexOf(inputs, param);
      if (pos ==  - 1)
         return null;

      OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(
      pos);
      return aie.getObject();

   } 


   /**
    * Builds, but does not throw, a severity 1 error that fills %source%, %permissions% and
    * %error%, so the caller decides where to throw it.
    */
   OiilActionException formChangePermissionsException(String source,
   String permissions,
   String errorString)
   {

      int severity = 1;

      String[] variables = new String[3];
      String[] values = new String[3];

      variables[0] = "%source%";
      values[0] = source;
      variables[1] = "%permissions%";
      values[1] = permissions;
      variables[2] = "%error%";
      values[2] = errorString;

      String exName = "ChangePermissionsException";


      String exceptionString = OiActionGeneralRes.getString(
      "ChangePermissionsException_desc");

      String exString = OiixInstantiateString.processString(
      exceptionString, variables, values);

      return new OiilActionException(exName, exString, severity);
   } 

}
