/*
 * Runs the native OiipuzOSops.Delete operation on a data set named by two qualifiers and a member
 * name read from the action's input vector. installAction reads the three values through retItem,
 * validates the qualifiers with chkhlq and then chkslq, upper-cases them and makes the call; clone
 * and cluster installs run the same path. No defaults are applied, so an empty qualifier is passed
 * on as empty. A native failure becomes an OiilActionException whose message names all three
 * values.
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

public class Delete implements
        OiilAction, OiilActionCloneCapable, OiilActionClusterOps {

  /**
   * Returns the localised text for the copyUSStoPDS_desc key through OiActionzOSRes, preferring a
   * _runtime variant when one exists.
   */
  public String getDescription(Vector inputs) {
    String descStr = OiActionzOSRes.getString("copyUSStoPDS_desc");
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
    // All three inputs must be present, because retItem returns null for a missing key. The
    // qualifiers are dereferenced by the checks and the member is copied into the error message.
    String High_Level_Qual = (String) retItem(inputs, "High_Level_Qual");
    String Second_Level_Qual = (String) retItem(inputs, "Second_Level_Qual");
    String Member = (String) retItem(inputs, "Member");

    // chkhlq runs first, so when both qualifiers are invalid the error reported is
    // InvalidHlqException.
    chkhlq(High_Level_Qual);
    chkslq(Second_Level_Qual);

    // Only the qualifiers are upper-cased; Member reaches OiipuzOSops.Delete exactly as supplied.
    High_Level_Qual = High_Level_Qual.toUpperCase();
    Second_Level_Qual = Second_Level_Qual.toUpperCase();

    try {
      OiipuzOSops.Delete(High_Level_Qual, Second_Level_Qual, Member);
    }
    catch (OiilNativeException ex) {
      // The IOException6 template receives the upper-cased qualifiers as %1% and %2% and the
      // member as %3%, and is then thrown with severity 2.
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
      throws OiilDeinstallException {

  }

  public void saveAndInstallAction(Vector inputs,
                                   Vector outLogObjects,
                                   Vector outBackupObjects)
      throws OiilActionException {

  }

  public void saveAndDeinstallAction(Vector inputs,
                                     Vector inLogObjects,
                                     Vector outLogObjects,
                                     Vector outBackupObjects)
      throws OiilDeinstallException {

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
      throws OiilUndoException {

  }

  public void commitInstallAction(Vector inputs,
                                  Vector inLogObjects,
                                  Vector inBackupObjects,
                                  Vector outLogObjects)
      throws OiilCommitException {

  }

  public void commitDeinstallAction(Vector inputs,
                                    Vector inLogObjects,
                                    Vector inBackupObjects)
      throws OiilCommitException {

  }

  /**
   * Rejects a high-level qualifier longer than 44 characters, or one that fails the slash test,
   * with InvalidHlqException at severity 2 and %1% set to the value. 44 characters pass and 45
   * fail, and an empty string passes both tests. Callers ignore the 0 return value.
   */
  private int chkhlq(String High_Lvl_Qual) throws OiilActionException {
    if (High_Lvl_Qual.length() > 44) {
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
      throw new OiilActionException(exName, exString, severity);
    }

    if (High_Lvl_Qual.indexOf('/') > 0) {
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
      throw new OiilActionException(exName, exString, severity);
    }

    return 0;
  }

  /**
   * Allows at most 8 characters: "PARMLIB" (7) passes, while "PARMLIBXX" (9) throws
   * InvalidSlqException with %1% set to the value.
   */
  private int chkslq(String Second_Lvl_Qual) throws OiilActionException {
    if (Second_Lvl_Qual.length() > 8) {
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
      throw new OiilActionException(exName, exString, severity);
    }

    return 0;
  }

  /**
   * Returns the object wrapped by the input at the position OiixVectorOps.vectIndexOf reports for
   * param, or null when that position is -1. The element must be an OiilActionInputElement.
   */
  private Object retItem(Vector inputs, String param) {
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if (pos == -1) {
      return null;
    }
    else {
      OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(
          pos);
      return aie.getObject();
    }
  }
}
