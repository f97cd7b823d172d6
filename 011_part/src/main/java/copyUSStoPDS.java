/*
 * Installer action that reads four named inputs (Source, High_Level_Qual, Second_Level_Qual,
 * Suffix), validates the first three, upper-cases the two qualifiers and hands all four to
 * OiipuzOSops.cpUSStoPDS. installAction holds the only real work: clusterInstallAction and
 * cloneAction delegate to it, while every deinstall, save, undo and commit method is empty. The
 * checks run in a fixed order (source directory, high-level qualifier, second-level qualifier),
 * and the first one that fails throws an OiilActionException whose text is a resource message with
 * the bad value filled in. A native failure during the call is turned into an IOException6 action
 * exception the same way.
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
 * Declares no fields, so each call works only on the inputs vector it receives and instances share
 * no state between calls.
 */
public class copyUSStoPDS implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps {


/**
 * Returns the resource text stored under copyUSStoPDS_desc; the inputs vector is not consulted.
 */
public String getDescription(Vector inputs)
{
  String descStr = OiActionzOSRes.getString ("copyUSStoPDS_desc");
  return descStr;
}

/**
 * A cluster install runs exactly the same validation and native call as a single-node install.
 */
public void clusterInstallAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
installAction(inputs, outLogObjects);
}
/**
 * Performs no work, matching deinstallAction.
 */
public void clusterDeinstallAction(Vector inputs, Vector outLogObjects) throws OiilDeinstallException {
}
/**
 * Cloning repeats installAction with the clone's inputs, so the same checks and error messages
 * apply.
 */
public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
installAction(inputs, outLogObjects);
}

public void installAction(Vector inputs, Vector outLogObjects)
   throws OiilActionException {
  // Each value is looked up by name through retItem and cast to String; a name absent from the
  // vector yields null rather than an error from the lookup.
  String Source = (String)retItem(inputs, "Source");
  String High_Level_Qual = (String)retItem(inputs, "High_Level_Qual");
  String Second_Level_Qual = (String)retItem(inputs, "Second_Level_Qual");
  String Suffix = (String)retItem(inputs, "Suffix");

  // The checks run before the native call so that a bad source or qualifier is reported with its
  // own message instead of reaching OiipuzOSops; each returns 0 when it returns at all, and the
  // result is ignored.
  chkdir(Source);
  chkhlq(High_Level_Qual);
  chkslq(Second_Level_Qual);
  // Convert High_Level_Qual and Second_Level_Qual to upper case
  High_Level_Qual = High_Level_Qual.toUpperCase();
  // The checks saw the value as entered; only the upper-cased form reaches the native call, e.g.
  // 'oracle' is passed as 'ORACLE'.
  Second_Level_Qual = Second_Level_Qual.toUpperCase();


 try {
        // Suffix is passed exactly as supplied, with no case change or validation.
        OiipuzOSops.cpUSStoPDS(Source, High_Level_Qual, Second_Level_Qual, Suffix);
    }
 catch (OiilNativeException ex) {
// Couldn't copy all the files.
// Report it as IOException6
   int severity = 2;
   String IExename;
   String IExstring;
   // The placeholders %1% to %4% pair by index with source, both qualifiers and suffix, so the
   // message shows the qualifiers in the upper-cased form actually passed to the native call.
   String[] variables = new String[4];
   String[] values = new String[4];

    variables[0] = new String("%1%");
    values[0] = new String(Source);
    variables[1] = new String("%2%");
    values[1] = new String(High_Level_Qual);
    variables[2] = new String("%3%");
    values[2] = new String(Second_Level_Qual);
    variables[3] = new String("%4%");
    values[3] = new String(Suffix);

    IExename = "IOException6";
    String IExErrString = OiActionzOSRes.getString("IOException6_desc");
    // Only the four input values are placed into the IOException6_desc text; nothing from the
    // caught native exception appears in the message.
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
 * Empty like the other methods in this block, so no backup objects are produced and the undo and
 * commit methods have nothing to act on.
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
 * Rejects a high-level qualifier that is longer than 44 characters or contains '/' after its first
 * character; 44 characters passes, 45 throws InvalidHlqException with the value as %1%.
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
// The test is indexOf > 0: 'A/B' gives 1 and is rejected, while a value whose only '/' is at index
// 0 gives 0 and passes.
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
 * Limits the second-level qualifier to 8 characters: 'ORAHOME1' passes, while 'ORAHOME12' at 9
 * throws InvalidSlqException. No character check is made here.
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
 * Requires Source to name an existing directory; a plain file and a missing path both make
 * isDirectory false and raise InvalidSourceException with the path as %1%.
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
 * Finds the named parameter's position with OiixVectorOps.vectIndexOf and returns the object held
 * by the OiilActionInputElement at that position, or null when vectIndexOf reports -1.
 */
private Object retItem(Vector inputs, String param)
{
  int pos = OiixVectorOps.vectIndexOf(inputs, param);
  if (pos == -1) return null;
  OiilActionInputElement aie = ((OiilActionInputElement)inputs.elementAt(pos));
  return aie.getObject();
}

}
