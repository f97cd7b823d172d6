/*
 * Invokes the native OiipuzOSops.Listcat operation for a data set named by two qualifiers and a
 * member name taken from the action's input vector. installAction gathers the values with retItem,
 * passes the qualifiers through chkhlq and chkslq in that order, upper-cases them and makes the
 * call; clone and cluster installs reuse this path. No values are defaulted. A native failure is
 * rethrown as an OiilActionException carrying all three names.
 */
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

public class Listcat implements
        OiilAction, OiilActionCloneCapable, OiilActionClusterOps {

  public String getDescription(Vector inputs) {
    // Returns the localised Listcat_desc text, or its _runtime variant when the bundle defines
    // one.
    String descStr = OiActionzOSRes.getString("Listcat_desc");
    return descStr;
  }

  public void clusterInstallAction(Vector inputs, Vector outLogObjects)
      throws OiilActionException {
    installAction(inputs, outLogObjects);
  }

  public void clusterDeinstallAction(Vector inputs, Vector outLogObjects)
      throws OiilDeinstallException {

  }

  public void cloneAction(Vector inputs, Vector outLogObjects)
      throws OiilActionException {
    installAction(inputs, outLogObjects);
  }

  public void installAction(Vector inputs, Vector outLogObjects)
      throws OiilActionException {
    // Each key must exist in inputs, because a missing one comes back as null from retItem. The
    // qualifiers are then dereferenced by the checks, and Member by the error path.
    String High_Level_Qual = (String)retItem(inputs, "High_Level_Qual");
    String Second_Level_Qual = (String)retItem(inputs, "Second_Level_Qual");
    String Member = (String)retItem(inputs, "Member");

    // Both checks run before any native work, and the high-level qualifier is reported first when
    // both are bad.
    chkhlq(High_Level_Qual);
    chkslq(Second_Level_Qual);

    // Member is left in the caller's case; only the two qualifiers are upper-cased before the
    // native call.
    High_Level_Qual = High_Level_Qual.toUpperCase();
    Second_Level_Qual = Second_Level_Qual.toUpperCase();


   try {
      OiipuzOSops.Listcat(High_Level_Qual,Second_Level_Qual,Member);
    }
    catch(OiilNativeException ex) {
      // Builds an IOException6 message at severity 2 with %1%, %2% and %3% bound to the
      // upper-cased qualifiers and the member.
      int severity = 2;
      String[] variables = new String[3];
      String[] values = new String[3];
      variables[0] = new String("%1%");
      values[0] = new String(High_Level_Qual);
      variables[1] = new String("%2%");
      values[1] = new String(Second_Level_Qual);
      variables[2] = new String("%3%");
      values[2] = new String(Member);

      String exName = "IOException6";
      String errString = OiActionzOSRes.getString("IOException6_desc");
      String exString = OiixInstantiateString.processString(errString,
          variables, values);
      throw new OiilActionException(exName, exString, severity);
    }
  }


  public void deinstallAction(Vector inputs, Vector inLogObjects)
      throws OiilDeinstallException{

  }

  public void saveAndInstallAction(Vector inputs,
                                   Vector outLogObjects,
                                   Vector outBackupObjects)
      throws OiilActionException{

  }

  public void saveAndDeinstallAction(Vector inputs,
                                     Vector inLogObjects,
                                     Vector outLogObjects,
                                     Vector outBackupObjects)
      throws OiilDeinstallException{

  }

  public void undoInstallAction(Vector inputs,
                                Vector inLogObjects,
                                Vector inBackupObjects)
      throws OiilUndoException {

  }

  public void undoDeinstallAction(Vector inputs,
                                  Vector inLogObjects,
                                  Vector inBackupObjects,
                                  Vector outLogObjects)
      throws OiilUndoException{

  }

  public void commitInstallAction(Vector inputs,
                                  Vector inLogObjects,
                                  Vector inBackupObjects,
                                  Vector outLogObjects)
      throws OiilCommitException{

  }

  public void commitDeinstallAction(Vector inputs,
                                    Vector inLogObjects,
                                    Vector inBackupObjects)
      throws OiilCommitException{

  }


  /**
   * Throws InvalidHlqException at severity 2, with %1% set to the value, for a qualifier over 44
   * characters or one that fails the slash test. A 45-character value fails, while an empty value
   * passes. Callers ignore the 0 result.
   */
  private int chkhlq(String High_Lvl_Qual)
    throws OiilActionException  {
    if(High_Lvl_Qual.length() > 44) {
      //High level qualifier too long
      int severity = 2;
      String[] variables = new String[1];
      String[] values = new String[1];
      variables[0] = new String("%1%");
      values[0] = new String(High_Lvl_Qual);

      String exName = "InvalidHlqException";
      String errString = OiActionzOSRes.getString("InvalidHlqException_desc");
      String exString = OiixInstantiateString.processString(errString,
          variables, values);
      throw new OiilActionException(exName,exString, severity);
    }

    if(High_Lvl_Qual.indexOf('/') > 0) {
      //High level qualifier contains invalid character
      int severity = 2;
      String[] variables = new String[1];
      String[] values = new String[1];
      variables[0] = new String("%1%");
      values[0] = new String(High_Lvl_Qual);

      String exName = "InvalidHlqException";
      String errString = OiActionzOSRes.getString("InvalidHlqException_desc");
      String exString = OiixInstantiateString.processString(errString,
          variables, values);
      throw new OiilActionException(exName,exString, severity);
    }

    return 0;
  }

  /**
   * A second qualifier of up to 8 characters passes. At 9 or more it throws InvalidSlqException
   * with the value as %1%.
   */
  private int chkslq(String Second_Lvl_Qual)
    throws OiilActionException  {
    if(Second_Lvl_Qual.length() > 8) {
      //Second level qualifier too long
      int severity = 2;
      String[] variables = new String[1];
      String[] values = new String[1];
      variables[0] = new String("%1%");
      values[0] = new String(Second_Lvl_Qual);

      String exName = "InvalidSlqException";
      String errString = OiActionzOSRes.getString("InvalidSlqException_desc");
      String exString = OiixInstantiateString.processString(errString,
          variables, values);
      throw new OiilActionException(exName,exString, severity);
    }

    return 0;
  }


  /**
   * Looks up param with OiixVectorOps.vectIndexOf and returns null for -1. Otherwise it casts the
   * element at that position to OiilActionInputElement and returns its wrapped object.
   */
  private Object retItem(Vector inputs, String param) {
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if(pos == -1) return null;
    else {
      OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(
          pos);
      return aie.getObject();
    }
  }
}
