/*
 * Checks a source path, two qualifiers and an optional member name, then passes them to the native
 * OiipuzOSops.cpUSS2PDSX call. installAction fetches the four string inputs from the installer's
 * vector with retItem and lets the member name choose what Source must be. It then validates both
 * qualifiers and upper-cases them before the native call. Any failed check or native failure is
 * thrown as an OiilActionException of severity 2, with a message filled in from a resource
 * template. Cluster and clone installs call installAction, and the remaining lifecycle hooks are
 * empty.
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
 * The class has no fields, so calls share no state and the result depends only on each inputs
 * vector.
 */
public class copyUSSexetoPDS
implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{
  public copyUSSexetoPDS()
  {
  }

  /**
   * The resource key is copyUSS2PDSX_desc; the inputs vector is ignored.
   */
  public String getDescription( Vector inputs)
  {
    String descStr;
    descStr = OiActionzOSRes.getString("copyUSS2PDSX_desc");
    return(descStr);
  }

  /**
   * Cluster installs follow exactly the local install path.
   */
  public void clusterInstallAction( Vector inputs,
                                    Vector outLogObjects)
  throws OiilActionException
  {
    installAction(inputs, outLogObjects);
  }

  /**
   * Empty; installAction records nothing in outLogObjects, and the deinstall, save, undo and
   * commit hooks all do nothing.
   */
  public void clusterDeinstallAction( Vector inputs,
                                      Vector outLogObjects)
  throws OiilDeinstallException
  {
  }

  /**
   * A clone repeats the install, so Source must exist in the right form on the clone target too.
   */
  public void cloneAction(  Vector inputs,
                            Vector outLogObjects)
  throws OiilActionException
  {
    installAction(inputs, outLogObjects);
  }

  public void installAction( Vector inputs,
                             Vector outLogObjects)
  throws OiilActionException
  {
    // A name absent from inputs comes back as null. All four values are dereferenced below without
    // a check, so each must be supplied, even if empty.
    String Source =
      (String)retItem(inputs, "Source");

    String High_Level_Qual =
      (String)retItem(inputs, "High_Level_Qual");

    String Second_Level_Qual =
      (String)retItem(inputs, "Second_Level_Qual");

    String Member =
      (String)retItem(inputs, "Member");


    // A non-empty Member means single-file mode: Source must exist, and Member must be at most 8
    // characters. An empty Member means directory mode, where Source must be a directory. For
    // example Member "prog1" passes and becomes "PROG1"; "program123" (10 characters) is rejected.
    if (Member.length() > 0)
    {
      chkfile(Source);
      chkslq(Member);
      // Upper-casing happens only after the length check; in directory mode Member stays the empty
      // string.
      Member = Member.toUpperCase();
    }
    else
    {
      chkdir(Source);
    }

      // Both qualifiers are checked before anything native runs, so bad names get their own
      // messages rather than IOException6.
      chkhlq(High_Level_Qual);
      chkslq(Second_Level_Qual);

      // The checks ran on the values as typed; only the native call sees the upper-cased forms.
      High_Level_Qual = High_Level_Qual.toUpperCase();
      Second_Level_Qual = Second_Level_Qual.toUpperCase();

    try
    {
      // When Member is empty, the native call receives the empty string for it.
      OiipuzOSops.cpUSS2PDSX(Source, High_Level_Qual, Second_Level_Qual, Member);
    }
    catch (OiilNativeException ex)
    {
      // The IOException6 template has %1% to %4% replaced by Source, the upper-cased qualifiers
      // and Member, in that order. The caught exception's detail is not included.
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[4];
      values = new String[4];

      variables[0] = new String("%1%");
      values[0] = new String(Source);

      variables[1] = new String("%2%");
      values[1] = new String(High_Level_Qual);

      variables[2] = new String("%3%");
      values[2] = new String(Second_Level_Qual);

      variables[3] = new String("%4%");
      values[3] = new String(Member);

      String exName = "IOException6";
      String errString = OiActionzOSRes.getString(exName + "_desc");
      String exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
  }


  /**
   * Empty, so nothing copied by installAction is removed.
   */
  public void deinstallAction(  Vector inputs,
                                Vector inLogObjects)
  throws OiilDeinstallException
  {
  }

  public void saveAndInstallAction( Vector inputs,
                                    Vector outLogObjects,
                                    Vector outBackupObjects)
  throws OiilActionException
  {
  }

  public void saveAndDeinstallAction( Vector inputs,
                                      Vector inLogObjects,
                                      Vector outLogObjects,
                                      Vector outBackupObjects)
  throws OiilDeinstallException
  {
  }

  public void undoInstallAction( Vector inputs,
                                 Vector inLogObjects,
                                 Vector inBackupObjects)
  throws OiilUndoException
  {
  }

  public void undoDeinstallAction(  Vector inputs,
                                    Vector inLogObjects,
                                    Vector inBackupObjects,
                                    Vector outLogObjects)
  throws OiilUndoException
  {
  }

  public void commitInstallAction(  Vector inputs,
                                    Vector inLogObjects,
                                    Vector inBackupObjects,
                                    Vector outLogObjects)
  throws OiilCommitException
  {
  }

  public void commitDeinstallAction( Vector inputs,
                                     Vector inLogObjects,
                                     Vector inBackupObjects)
  throws OiilCommitException
  {
  }

  /**
   * Rejects a high-level qualifier longer than 44 characters or containing '/' after the first
   * character. For example "abc/def" gives indexOf('/') == 3 and throws InvalidHlqException. The
   * returned 0 is ignored by callers.
   */
  private int chkhlq(String High_Lvl_Qual)
  throws OiilActionException
  {
    String        exName;
    String        errString;
    String        exString;

    if (High_Lvl_Qual.length() > 44)
    {
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(High_Lvl_Qual);
      exName = "InvalidHlqException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);
      
      throw new OiilActionException(exName, exString, severity);

    }
    else
    if((High_Lvl_Qual.indexOf('/')) > 0 )
    {
      // Reached only for a '/' at index 1 or later; a slash at index 0 passes this check.
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(High_Lvl_Qual);
      exName = "InvalidHlqException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
      return(0);
  }

  /**
   * Shared 8-character limit for the second-level qualifier and the Member name; length 8 passes
   * and length 9 throws InvalidSlqException.
   */
  private int chkslq(String Second_Lvl_Qual)
  throws OiilActionException
  {
    String        exName;
    String        errString;
    String        exString;


    if (Second_Lvl_Qual.length() > 8)
    {
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(Second_Lvl_Qual);
      exName = "InvalidSlqException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
    return(0);
  }

  /**
   * In file mode, exists() also accepts a directory path, so a directory passes this check.
   */
  private int chkfile(String Source)
  throws OiilActionException
  {
    String        exName;
    String        errString;
    String        exString;

    File file = new File(Source);

    if ( !file.exists() )
    {
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(Source);
      exName = "InvalidSourceException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
    return(0);
  }

  /**
   * In directory mode, a missing path and a plain file both fail isDirectory() and give
   * InvalidSourceException.
   */
  private int chkdir(String Source)
  throws OiilActionException
  {
    String        exName;
    String        errString;
    String        exString;

    File file = new File(Source);

    if ( !file.isDirectory() )
    {
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(Source);
      exName = "InvalidSourceException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
    return(0);
  }

  /**
   * Uses OiixVectorOps.vectIndexOf to locate param and returns that element's payload via
   * getObject. It returns null for a position of -1.
   */
  private Object retItem(Vector  inputs,
                         String  param)
  {
    int                     pos;
    OiilActionInputElement  aie;

      pos = OiixVectorOps.vectIndexOf(inputs,param);
      if (pos == -1) return(null);
      aie = (OiilActionInputElement)inputs.elementAt(pos);

    return(aie.getObject());
  }
}
