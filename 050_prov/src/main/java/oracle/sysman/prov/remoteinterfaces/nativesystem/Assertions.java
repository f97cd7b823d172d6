package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.io.File;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/**
 * Argument checks of the remote interfaces; each failure is a FatalException.
 */
public class Assertions
{
  private static final String RES = "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes";

  /** A name (node, file, plug-in) must be given and not blank. */
  public static void assertName(String name) throws FatalException
  {
    // trim removes surrounding white space, so a name made only of spaces fails just like null.
    if (name == null || name.trim().length() == 0)
      throw new FatalException("PROV-16001", OiixResourceBundle.getString(RES, "PROV-16001"));
  }

  /** A home must be given and be an existing directory. */
  public static void assertHome(String home) throws FatalException
  {
    assertName(home);
    // Checked on this host only; nothing is looked up on a remote node.
    if (!new File(home).isDirectory())
      throw new FatalException("PROV-16000", OiixResourceBundle.getString(RES, "PROV-16000", new String[] { home }));
  }

  /** A list of names must hold at least one name, and each must be given. */
  public static void assertList(String[] names) throws FatalException
  {
    if (names == null || names.length == 0)
      throw new FatalException("PROV-16001", OiixResourceBundle.getString(RES, "PROV-16001"));
    // Stops at the first blank entry and reports it with the same id as an empty list.
    for (int i = 0; i < names.length; i++)
      assertName(names[i]);
  }

  /** The path must name an existing file or directory on this host. */
  public static void validatePath(String path) throws FatalException
  {
    assertName(path);
    // exists accepts files and directories alike, unlike assertHome, which needs a directory.
    if (!new File(path).exists())
      throw new FatalException("PROV-16000", OiixResourceBundle.getString(RES, "PROV-16000", new String[] { path }));
  }
}
