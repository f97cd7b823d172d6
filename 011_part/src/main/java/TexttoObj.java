/*
 * Checks a source path, two qualifiers and an object name, then passes them to the native
 * OiipuzOSops.TexttoObj call. installAction reads the four string inputs from the installer's
 * input vector through retItem and validates them with the chk* helpers. It then upper-cases the
 * qualifiers, and the object name when one is given, before making the native call. A failed check
 * or a native failure becomes an OiilActionException with severity 2, whose message is built by
 * filling placeholders in a resource template. Cluster and clone installs reuse installAction, and
 * the deinstall, save, undo and commit hooks do nothing.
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
 * The class has no fields, so each call depends only on the inputs vector passed to it.
 */
public class TexttoObj
implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{
  public TexttoObj()
  {
  }

  /**
   * Returns the resource text stored under the key TexttoObj_desc; the inputs vector is not
   * consulted.
   */
  public String getDescription( Vector inputs)
  {
    String descStr;
    descStr = OiActionzOSRes.getString("TexttoObj_desc");
    return(descStr);
  }

  /**
   * A cluster install runs exactly the same validation and native call as a local install.
   */
  public void clusterInstallAction( Vector inputs,
                                    Vector outLogObjects)
  throws OiilActionException
  {
    installAction(inputs, outLogObjects);
  }

  /**
   * Empty: installAction adds nothing to outLogObjects, and none of the deinstall, save, undo or
   * commit hooks in this class act.
   */
  public void clusterDeinstallAction( Vector inputs,
                                      Vector outLogObjects)
  throws OiilDeinstallException
  {
  }

  /**
   * Cloning repeats the full install, so the same inputs must pass the checks again on the clone
   * target.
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
    // Each lookup yields null when the name is absent from inputs. The code below calls methods on
    // all four values without a null check, so every one must be supplied.
    String Source =
      (String)retItem(inputs, "Source");

    String High_Level_Qual =
      (String)retItem(inputs, "High_Level_Qual");

    String Second_Level_Qual =
      (String)retItem(inputs, "Second_Level_Qual");

    String Object =
      (String)retItem(inputs, "Object");


    // A non-empty Object selects single-file mode: Source must exist, and Object must fit the
    // 8-character limit of chkslq. An empty Object selects directory mode, where Source must be a
    // directory. For example "mymod" passes and becomes "MYMOD", while "verylongname" (12
    // characters) is rejected.
    if ((Object.length()) > 0)
    {
      chkfile(Source);
      chkslq(Object);
      // Upper-casing happens only after the length check and only in file mode; in directory mode
      // the empty string is passed on unchanged.
      Object = Object.toUpperCase();
    }
    else
    {
      chkdir(Source);
    }

    // Both qualifiers are checked before the native call, so a bad name fails with its own message
    // rather than the generic IOException6 one.
    chkhlq(High_Level_Qual);
    chkslq(Second_Level_Qual);

    // The checks above saw the values as typed; only the native call receives the upper-cased
    // forms.
    High_Level_Qual = High_Level_Qual.toUpperCase();
    Second_Level_Qual = Second_Level_Qual.toUpperCase();

    try
    {
      // The detail held in the caught exception is not carried into the thrown one; only the four
      // input values appear in the message.
      OiipuzOSops.TexttoObj(Source, High_Level_Qual, Second_Level_Qual, Object);
    }
    catch (OiilNativeException ex)
    {
      // The IOException6 template has %1% to %4% replaced by Source, the upper-cased high-level
      // and second-level qualifiers, and Object, in that order.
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
      values[3] = new String(Object);

      String exName = "IOException6";
      String errString = OiActionzOSRes.getString(exName + "_desc");

      String exString = OiixInstantiateString.processString(errString, variables, values);
      
      throw new OiilActionException(exName, exString, severity);

    }
  }


  /**
   * Empty, so nothing that installAction created is removed here.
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
   * Rejects a high-level qualifier longer than 44 characters, or one containing '/' after its
   * first character. It returns 0 otherwise, and callers ignore that value and rely only on the
   * exception. For example "ORA.TEST" (8 characters, no slash) passes, while "ora/test" has
   * indexOf('/') == 3 and is rejected.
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
      // Because the test is indexOf > 0, a '/' at position 0 does not reach this branch; only
      // later slashes do.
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
   * Rejects any name longer than 8 characters; it is used for both the second-level qualifier and
   * the Object name. "LOADLIB1" (8) passes, while "LOADLIB12" (9) throws InvalidSlqException.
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
   * File.exists() is also true for a directory, so in file mode a directory path passes this
   * check.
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
   * isDirectory() is false both for a missing path and for a plain file, and either case gives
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
   * Finds param with OiixVectorOps.vectIndexOf and returns the payload object of the element at
   * that position. It returns null when vectIndexOf reports -1.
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
