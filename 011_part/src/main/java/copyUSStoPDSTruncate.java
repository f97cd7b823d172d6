/*
 * Installer action that reads Source, High_Level_Qual, Second_Level_Qual and Option from its
 * inputs, checks the first three, upper-cases the qualifiers and passes all four to
 * OiipuzOSops.cpUSS2PDST. Only installAction does work; clusterInstallAction and cloneAction call
 * it, and the deinstall, save, undo and commit methods are empty. Validation stops at the first
 * failure in the order directory, high-level qualifier, second-level qualifier, throwing an
 * OiilActionException built from a resource message with the offending value substituted. An
 * OiilNativeException from the native call becomes an IOException6 action exception carrying all
 * four inputs.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.osd.os390.OiipuzOSops;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Has no fields; every method depends only on the vectors passed to it.
 */
public class copyUSStoPDSTruncate implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps {

/**
 * Returns the resource text stored under copyUSStoPDST_desc without reading the inputs.
 */
public String getDescription(Vector inputs)
{
  String descStr = OiActionzOSRes.getString ("copyUSStoPDST_desc");
  return descStr;
}

/**
 * Cluster installs reuse installAction unchanged, so validation and the native call are identical.
 */
public void clusterInstallAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
installAction(inputs, outLogObjects);
}
/**
 * Performs no work, like deinstallAction.
 */
public void clusterDeinstallAction(Vector inputs, Vector outLogObjects) throws OiilDeinstallException {
}
/**
 * Cloning runs the normal install path with the clone's inputs.
 */
public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
installAction(inputs, outLogObjects);
}

public void installAction(Vector inputs, Vector outLogObjects)
   throws OiilActionException {
  // Values come from retItem by parameter name and are cast to String; an input that is not
  // present arrives here as null.
  String Source = (String)retItem(inputs, "Source");
  String High_Level_Qual = (String)retItem(inputs, "High_Level_Qual");
  String Second_Level_Qual = (String)retItem(inputs, "Second_Level_Qual");
  String Option = (String)retItem(inputs, "Option");

  // Validation runs first so that a bad directory or qualifier produces its specific message
  // before OiipuzOSops is called; the returned 0 is discarded.
  chkdir(Source);
  chkhlq(High_Level_Qual);
  chkslq(Second_Level_Qual);
  // Convert High_Level_Qual and Second_Level_Qual to upper case
  High_Level_Qual = High_Level_Qual.toUpperCase();
  // Upper-casing happens after the checks, so only the native call and the error message see the
  // converted form, e.g. 'sys1' becomes 'SYS1'.
  Second_Level_Qual = Second_Level_Qual.toUpperCase();


 try {
        // Option is forwarded unvalidated and with its case unchanged.
        OiipuzOSops.cpUSS2PDST(Source, High_Level_Qual, Second_Level_Qual, Option);
    }
 catch (OiilNativeException ex) {
// Couldn't copy all the files - report it as IOException6
   int severity = 2;
   String IExename;
   String IExstring;
   // Index i of variables pairs with index i of values: %1% source, %2% and %3% the upper-cased
   // qualifiers, %4% the option string.
   String[] variables = new String[4];
   String[] values = new String[4];

    variables[0] = new String("%1%");
    values[0] = new String(Source);
    variables[1] = new String("%2%");
    values[1] = new String(High_Level_Qual);
    variables[2] = new String("%3%");
    values[2] = new String(Second_Level_Qual);
    variables[3] = new String("%4%");
    values[3] = new String(Option);

    IExename = "IOException6";
    String IExErrString = OiActionzOSRes.getString("IOException6_desc");
    // The IOException6_desc text is filled only with the four inputs; the caught native exception
    // contributes nothing to the message.
    IExstring = OiixInstantiateString.processString(IExErrString, variables, values);

    throw new OiilActionException(IExename, IExstring, severity);
 }
}

/*
 *=================================================================
 *                    S T U B   M E T H O D S
 *=================================================================
 */

public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
}
/**
 * Empty like the rest of this block: no backups are recorded, so there is nothing for undo or
 * commit to process.
 */
public void saveAndInstallAction(Vector inputs, Vector outLogObjects,Vector outBackupObjects) throws OiilActionException {
}

public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects, Vector outLogObjects, Vector outBackupObjects) throws OiilDeinstallException {
}

public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilUndoException {
}

public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilUndoException {
}

public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilCommitException {
}

public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException {
}

/**
 * A high-level qualifier over 44 characters is rejected, as is one with '/' beyond its first
 * character; exactly 44 characters passes, 45 throws InvalidHlqException with %1% set to the
 * value.
 */
private int chkhlq(String High_Lvl_Qual) throws OiilActionException {
if (High_Lvl_Qual.length() > 44) { 
   int severity = 2;
   String IExename;
   String IExstring;
   String[] variables = new String[1];
   String[] values = new String[1];
    variables[0] = new String("%1%");
    values[0] = new String(High_Lvl_Qual);
    IExename = "InvalidHlqException";
    String IExErrString = OiActionzOSRes.getString("InvalidHlqException_desc");
    IExstring = OiixInstantiateString.processString(IExErrString, variables, values);

    throw new OiilActionException(IExename, IExstring, severity);
}

// indexOf > 0 means 'X/Y' (index 1) fails, while a '/' found only at index 0 gives 0 and does not
// trigger this branch.
if (High_Lvl_Qual.indexOf('/') > 0) { 
   int severity = 2;
   String IExename;
   String IExstring;
   String[] variables = new String[1];
   String[] values = new String[1];
    variables[0] = new String("%1%");
    values[0] = new String(High_Lvl_Qual);
    IExename = "InvalidHlqException";
    String IExErrString = OiActionzOSRes.getString("InvalidHlqException_desc");
    IExstring = OiixInstantiateString.processString(IExErrString, variables, values);
    throw new OiilActionException(IExename, IExstring, severity);
}
 return 0;
}

/**
 * Only length is checked: 8 characters such as 'ORAHOME1' pass, and 9 throw InvalidSlqException
 * with the value as %1%.
 */
private int chkslq(String Second_Lvl_Qual) throws OiilActionException {
if (Second_Lvl_Qual.length() > 8) { 
   int severity = 2;
   String IExename;
   String IExstring;
   String[] variables = new String[1];
   String[] values = new String[1];

    variables[0] = new String("%1%");
    values[0] = new String(Second_Lvl_Qual);

    IExename = "InvalidSlqException";
    String IExErrString = OiActionzOSRes.getString("InvalidSlqException_desc");
    IExstring = OiixInstantiateString.processString(IExErrString, variables, values);

    throw new OiilActionException(IExename, IExstring, severity);
}
 return 0;
}

/**
 * Throws InvalidSourceException unless Source is an existing directory; both a regular file and a
 * missing path make isDirectory false.
 */
private int chkdir(String Source) throws OiilActionException {
File f = new File(Source);

if (!(f.isDirectory()) ) { 
   int severity = 2;
   String IExename;
   String IExstring;
   String[] variables = new String[1];
   String[] values = new String[1];
    variables[0] = new String("%1%");
    values[0] = new String(Source);
    IExename = "InvalidSourceException";
    String IExErrString = OiActionzOSRes.getString("InvalidSourceException_desc");
    IExstring = OiixInstantiateString.processString(IExErrString, variables, values);
    throw new OiilActionException(IExename, IExstring, severity);
   }
return 0;
}

/**
 * Locates the parameter by name with OiixVectorOps.vectIndexOf; on -1 it returns null, otherwise
 * the object held by the OiilActionInputElement at that index.
 */
private Object retItem(Vector inputs, String param)
{
  int pos = OiixVectorOps.vectIndexOf(inputs, param);
  if (pos == -1) return null;
  OiilActionInputElement aie = ((OiilActionInputElement)inputs.elementAt(pos));
  return aie.getObject();
}

}
