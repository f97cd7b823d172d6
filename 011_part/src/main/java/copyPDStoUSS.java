/*
 * Checks a destination directory and two dataset qualifiers, then passes them with a suffix to the
 * native OiipuzOSops.cpPDStoUSS call. installAction pulls the four string inputs out of the
 * installer's vector with retItem and checks Dest, then the high-level and then the second-level
 * qualifier. It upper-cases both qualifiers before the native call. Suffix is neither checked nor
 * upper-cased. Every failure is reported as an OiilActionException of severity 2 with a message
 * built from a resource template. Only install, cluster install and clone do any work.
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
 * The class has no fields; all state lives in the vectors passed to each call.
 */
public class copyPDStoUSS
implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{
  public copyPDStoUSS()
  {
  }

  /**
   * Returns the resource string under the key copyPDStoUSS_desc, whatever inputs holds.
   */
  public String getDescription( Vector inputs)
  {
    String descStr;
    descStr = OiActionzOSRes.getString("copyPDStoUSS_desc");
    return(descStr);
  }

  /**
   * A cluster install runs the same steps as a local install.
   */
  public void clusterInstallAction( Vector inputs,
                                    Vector outLogObjects)
  throws OiilActionException
  {
    installAction(inputs, outLogObjects);
  }

  /**
   * Empty, like the other deinstall, save, undo and commit hooks below; installAction writes no
   * log or backup objects for them to use.
   */
  public void clusterDeinstallAction( Vector inputs,
                                      Vector outLogObjects)
  throws OiilDeinstallException
  {
  }

  /**
   * A clone runs the full install again, so Dest must already be a directory on the clone target.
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
    // retItem yields null for a name missing from inputs. Dest and both qualifiers are used below
    // without a null check, so they must be present.
    String Dest =
      (String)retItem(inputs, "Dest");

    String High_Level_Qual =
      (String)retItem(inputs, "High_Level_Qual");

    String Second_Level_Qual =
      (String)retItem(inputs, "Second_Level_Qual");

    String Suffix =
      (String)retItem(inputs, "Suffix");

      // Dest is checked first, so a missing destination directory is reported before any qualifier
      // problem.
      chkdir(Dest);
      
      // A qualifier over 44 characters, or with '/' after its first character, stops the action
      // here. For example "ORACLE.V1" passes.
      chkhlq(High_Level_Qual);
      // The second-level qualifier is limited to 8 characters: "SAMPLIB" (7) passes, while
      // "SAMPLIB99" (9) fails.
      chkslq(Second_Level_Qual);

      // Case is changed only after validation; the native call sees the upper-cased forms.
      High_Level_Qual = High_Level_Qual.toUpperCase();
      Second_Level_Qual = Second_Level_Qual.toUpperCase();

    try
    {
      // Suffix reaches the native call exactly as supplied, with no check or case change.
      OiipuzOSops.cpPDStoUSS(High_Level_Qual, Second_Level_Qual, Dest, Suffix);
    }
    catch (OiilNativeException ex)
    {
      // The message fills %1% to %4% in the IOException6 template with the upper-cased qualifiers,
      // Dest and Suffix, in that order; the caught exception's own detail is dropped.
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[4];
      values = new String[4];

      variables[0] = new String("%1%");
      values[0] = new String(High_Level_Qual);

      variables[1] = new String("%2%");
      values[1] = new String(Second_Level_Qual);

      variables[2] = new String("%3%");
      values[2] = new String(Dest);

      variables[3] = new String("%4%");
      values[3] = new String(Suffix);

      String exName = "IOException6";
      String errString = OiActionzOSRes.getString(exName + "_desc");
      String exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
  }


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
   * Throws InvalidHlqException when the qualifier is longer than 44 characters or contains '/'
   * after position 0. It returns 0 otherwise, and callers ignore that value; only the exception
   * matters.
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
   * Names longer than 8 characters throw InvalidSlqException; lengths 0 to 8 pass.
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
   * Fails with InvalidDestException unless Dest names an existing directory; a plain file or a
   * missing path both fail.
   */
  private int chkdir(String Dest)
  throws OiilActionException
  {
    String        exName;
    String        errString;
    String        exString;

    File file = new File(Dest);

    if ( !file.isDirectory() )
    {
      int severity = 2;
      String[] variables;
      String[] values;

      variables = new String[1];
      values = new String[1];

      variables[0] = new String("%1%");
      values[0] = new String(Dest);
      exName = "InvalidDestException";
      errString = OiActionzOSRes.getString(exName + "_desc");

      exString = OiixInstantiateString.processString(errString, variables, values);

      throw new OiilActionException(exName, exString, severity);
    }
    return(0);
  }

  /**
   * Returns the payload of the inputs element that OiixVectorOps.vectIndexOf locates for param, or
   * null when the lookup gives -1.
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
