package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.util.ArrayList;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * A class which maintains attributes associated with different platforms.
 *
 */
public class Platform
{

  /* Constants */
  public static final int UNIX  = -1;
  /**
   * Negative values are platform groups, not single platforms; UNKNOWN and DEFAULT_PLAT both equal
   * 0.
   */
  public static final int MS_PLATS = -3;
  public static final int ALL_PLATFORMS = -10;
  public static final int IBM_AIX = 610;
  public static final int LINUX_X86 = 46;
  public static final int LINUX_S390 = 211;
  public static final int LINUX_IA64 = 110;
  public static final int HP_IA64 = 197;
  public static final int SOLARIS_SPARC = 453;
  public static final int WINDOWS_NT_X86 = 912;
  public static final int WINDOWS_NT_IA64 = 208;
  public static final int WINDOWS_AMD64 = 233;
  public static final int WINDOWS_95 = 615;
  public static final int WINDOWS_98 = 50;
  public static final int DEC_ALPHA_NT = 601;
  public static final int SOLARIS_INTEL = 173;
  public static final int SIEMENS_NIXDORF = 467;
  public static final int SIEMENS_PYRAMID = 295;
  public static final int DIGITAL_UNIX = 87;
  public static final int SEQUENT = 198;
  public static final int UNIXWARE = 918;
  public static final int DEC_ALPHA_VMS = 913;
  public static final int DATA_GENERAL = 162;
  public static final int HP_UX = 2;
  public static final int Z_OS = 30;
  public static final int NETWARE_411 = 21;
  /**
   * NETWARE_500 is kept far above the other IDs so it does not clash with NETWARE_411.
   */
  public static final int NETWARE_500 = 10021;
  public static final int NEC_UX_4800 = 111;
  public static final int HITACHI = 90;
  public static final int SGI = 168;
  public static final int NCOS = 888;
  public static final int LINUX_SPARC64 = 525;
  public static final int UNKNOWN = 0;
  public static final int DEFAULT_PLAT = 0;


private static int s_saSupportedPlatforms[];


  /* static variables */
  static {
      ArrayList list;
      int count;
      // Runs when the class loads. It expects Commands.getSupportedPlatforms to return an
      // ArrayList of Integer; any other type fails the cast and stops the class from initialising.
      list = (ArrayList) Commands.getSupportedPlatforms();
      count = list.size();
      s_saSupportedPlatforms = new int[count];
      for (int i = 0; i < count; i++) {
	  s_saSupportedPlatforms[i] = ((Integer) list.get(i)).intValue();
      }
  }

  /**
   * 	This method returns an array of intergers, each integer representing
   *	a supported platform ID.
   * @return An array of integers, each representing an specific operating
   *			system platform.
   */

  public static int[] getPlatforms()
  {
	  // A clone is returned, so callers cannot change the shared array.
	  return(s_saSupportedPlatforms != null ? s_saSupportedPlatforms.clone() : null);
  }

    /**
     * This method returns the directory name of specified platform.
     * @param platID   Integer that specifies a platform.
     * @return The directory name of the platform.
     */
    public static String getPlatformDirectoryName(int platID)
	{
	// Both lookups hand the work to OiixPlatform, so IDs here have to match its numbering.
	return OiixPlatform.getPlatformDirectoryName(platID);
    }

  /**
   * 	Looks up a platform based on an input string
   * @param directoryName the name of the platform.
   * @return The platform ID
   */
  public static int getPlatformIDFromDirectoryName(String directoryName)
  {
	  return OiixPlatform.getPlatformIDFromDirectoryName(directoryName);
  }

}
