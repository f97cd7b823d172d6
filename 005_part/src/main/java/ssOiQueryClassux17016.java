/*
 * Declares native user and group queries, bound by loading a platform library at class
 * initialization.
 */
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;

public class ssOiQueryClassux17016 {
	public native String ssgetCurrentGroupOfUserux(String loginName);
	public native String[] getUnixGroups();
	public native String ssgetUidNameux();
	public native int ssgetUidux();
	static {
             // Concatenates without a separator, e.g. NatLibDir "/d/" gives "/d/libqueryUnix17016"
             // plus the extension.
             String toLoad = ((((System.getProperty("oracle.installer.NatLibDir") + "lib") +
                       "queryUnix") + "17016") +
                       OiipgBootstrap.getNativeLibraryExt());

             // Provide the fully qualified path name of the library to System.load()
             System.load(toLoad);
	}
	
}
