/*
 * Allocates a z/OS data set from two name qualifiers and a set of allocation attributes read from
 * the action's input vector. installAction reads each named input through retItem and validates or
 * defaults the qualifiers with chkhlq and chkslq. It then upper-cases the choice-type attributes
 * with fallbacks and passes everything to OiipuzOSops.Allocate in one call. Cluster and clone
 * requests run the same install path, and a native failure becomes an OiilActionException whose
 * message names both qualifiers.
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

public class Allocate implements
        OiilAction, OiilActionCloneCapable, OiilActionClusterOps {

  /**
   * Returns the localised text for Allocate_desc, which OiActionzOSRes.getString resolves by
   * preferring a _runtime variant of the key.
   */
  public String getDescription(Vector inputs) {
    String descStr = OiActionzOSRes.getString("Allocate_desc");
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

    // Space-separated lists of accepted words: a normalised value is kept only when indexOf finds
    // it in the matching list, otherwise the field falls back to its default.
    String Disp_types = "MOD NEW OLD SHR";
    String Cat_types = "CATALOG DELETE KEEP UNCATALOG";
    String Dsn_types = "LIBRARY PDS HFS";
    String Dsorg_types = "PS PO DA";

    // Every key read here must be present in inputs, because retItem returns null for a missing
    // key and the qualifier, Disp, Catalog, Volume, Unit, Dsntype and DsOrg values are
    // dereferenced below. Dir, Space, SSpace and the remaining attributes go to the native call
    // unchanged. The keys Blksz and DsOrg are spelled differently from their local variables.
    String High_Level_Qual = (String) retItem(inputs, "High_Level_Qual");
    String Second_Level_Qual = (String) retItem(inputs, "Second_Level_Qual");
    String Disp = (String) retItem(inputs, "Disp");
    String Catalog = (String) retItem(inputs, "Catalog");
    String Dir = (String) retItem(inputs, "Dir");
    String Space = (String) retItem(inputs, "Space");
    String SSpace = (String) retItem(inputs, "SSpace");
    String Volume = (String) retItem(inputs, "Volume");
    String Unit = (String) retItem(inputs, "Unit");
    String Blksize = (String) retItem(inputs, "Blksz");
    String Lrecl = (String) retItem(inputs, "Lrecl");
    String Dsorg = (String) retItem(inputs, "DsOrg");
    String Recfm = (String) retItem(inputs, "Recfm");
    String Recfma = (String) retItem(inputs, "Recfma");
    String Dsntype = (String) retItem(inputs, "Dsntype");
    String Storclas = (String) retItem(inputs, "Storclas");
    String Mgmtclas = (String) retItem(inputs, "Mgmtclas");
    String Dataclas = (String) retItem(inputs, "Dataclas");

    // An empty high-level qualifier takes a built-in default and skips chkhlq, so only a
    // caller-supplied value is checked against the length and character rules.
    if (High_Level_Qual.length() == 0) {
      High_Level_Qual = "ORACLE.V10G";
    }
    else {
      chkhlq(High_Level_Qual);
    }

    // An empty second qualifier becomes AUTHLOAD; any supplied value must pass chkslq's
    // eight-character limit.
    if (Second_Level_Qual.length() == 0) {
      Second_Level_Qual = "AUTHLOAD";
    }
    else {
      chkslq(Second_Level_Qual);
    }

    // Disp is upper-cased before the lookup, so "shr" becomes "SHR" and is kept, while "XYZ" is
    // not in Disp_types and becomes "NEW", as does an empty value.
    if (Disp.length() > 0) {
      Disp = Disp.toUpperCase();
      if (Disp_types.indexOf(Disp) == -1) {
        Disp = "NEW";
      }
    }
    else {
      Disp = "NEW";
    }

    if (Catalog.length() > 0) {
      Catalog = Catalog.toUpperCase();
      if (Cat_types.indexOf(Catalog) == -1) {
        Catalog = "CATALOG";
      }
    }
    else {
      Catalog = "CATALOG";
    }

    // Volume and Unit get fixed defaults only when empty and are never checked against a list;
    // whatever the caller gives is upper-cased and passed on.
    if (Volume.length() == 0) {
      Volume = "BAD";
    }
    Volume = Volume.toUpperCase();

    if (Unit.length() == 0) {
      Unit = "3390";
    }
    Unit = Unit.toUpperCase();

    // Dsntype and Dsorg follow the Disp pattern, defaulting to LIBRARY and PO when they are empty
    // or not found in their lists.
    if (Dsntype.length() > 0) {
      Dsntype = Dsntype.toUpperCase();
      if (Dsn_types.indexOf(Dsntype) == -1) {
        Dsntype = "LIBRARY";
      }
    }
    else {
      Dsntype = "LIBRARY";
    }

    if (Dsorg.length() > 0) {
      Dsorg = Dsorg.toUpperCase();
      if (Dsorg_types.indexOf(Dsorg) == -1) {
        Dsorg = "PO";
      }
    }
    else {
      Dsorg = "PO";
    }

    // Upper-casing comes after chkhlq and chkslq. Those checks test only length and the slash, so
    // case does not affect validation.
    High_Level_Qual = High_Level_Qual.toUpperCase();
    Second_Level_Qual = Second_Level_Qual.toUpperCase();

    try {
      OiipuzOSops.Allocate(High_Level_Qual, Second_Level_Qual, Disp,
                           Catalog, Dir, Space, SSpace, Volume,
                           Unit, Blksize, Lrecl, Dsorg, Recfm,
                           Recfma, Dsntype, Storclas, Mgmtclas, Dataclas);
    }
    catch (OiilNativeException ex) {
      // Each native failure gets severity 2 and the IOException6 template.
      // OiixInstantiateString.processString replaces %1% and %2% in that template with the
      // upper-cased qualifiers.
      int severity = 2;
      String[] variables = new String[2];
      String[] values = new String[2];
      variables[0] = new String("%1%");
      values[0] = new String(High_Level_Qual);
      variables[1] = new String("%2%");
      values[1] = new String(Second_Level_Qual);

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
   * Throws InvalidHlqException at severity 2, with %1% set to the value, when the qualifier is
   * longer than 44 characters or fails the slash test. A 44-character value passes and a
   * 45-character one is rejected. Callers ignore the 0 return value.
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

    if (High_Lvl_Qual.indexOf("/") > 0) {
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
   * Rejects a second qualifier longer than 8 characters with InvalidSlqException, with %1% set to
   * the value. "ABCDEFGHI" (9 characters) fails and "AUTHLOAD" (8) passes. Callers ignore the 0
   * return value.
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
   * param, or null when that position is -1. The element there must be an OiilActionInputElement,
   * or the cast fails.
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
