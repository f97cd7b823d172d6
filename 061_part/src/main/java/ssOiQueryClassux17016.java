import com.oracle.glcm.installer.common.util.NativeUtils;

public class ssOiQueryClassux17016
{

  public native String[] getUnixGroups();
  
  // Get current Group of current user
  public native String ssgetCurrentGroupOfUserux(String userName);
  //Get userId
  public native int ssgetUidux();
  //get current user Name
  public native String ssgetUidNameux();

  // Load the native library from the installer's native library directory.
  static {
       // The property value is concatenated directly, so it must end with a path separator; if
       // unset, the path begins with "null".
       String natLib = System.getProperty("oracle.installer.NatLibDir") + "libqueryUnix17016"+NativeUtils.getNativeLibraryExt();
       // System.load needs an absolute path; a failure throws UnsatisfiedLinkError during class
       // initialization, leaving this class unusable.
       System.load(natLib);
  }
}
