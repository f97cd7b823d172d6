/*
 * Declares static native methods for Oracle home lookups backed by Win32RgsQueries.dll. The static
 * block loads the library the first time the class is initialized. Its path is the
 * oracle.installer.NatLibDir property joined directly to the file name.
 */
import oracle.sysman.oii.oiil.OiilNativeException;

public class ssOiWin32RgsQueriesw32
{
    static
    {
        // No separator is inserted, so the property value must end with one.
        String toLoad = new String(System.getProperty("oracle.installer.NatLibDir") + "Win32RgsQueries.dll");
        // System.load needs an absolute path; if loading fails, the class fails to initialize.
        System.load(toLoad);
    }

    public static native String[] GetAllOracleHomes         ()
                                                                                        throws OiilNativeException;
    public static native String GetDefaultOracleHome        ()
                                                                                        throws OiilNativeException;
    public static native String GetSpecifiedOracleHome      (String oracleHomeName)
                                                                                        throws OiilNativeException;
    public static native boolean FindIfss_OracleHomeExists_w32 (String homePath)
                                                                                        throws OiilNativeException;
}
