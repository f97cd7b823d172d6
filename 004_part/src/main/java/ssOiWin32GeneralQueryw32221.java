/*
 * Java side of a native Windows library. The static block loads the library once, when the class
 * initializes, and the native methods below are bound to it; any instantiation by the w32 queries
 * triggers that load.
 */
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiix.OiixPlatform;

public class ssOiWin32GeneralQueryw32221
{

   static
    {
        String sDllName="Win32EnvQ221.dll";
        // these platform ids use the 64-bit library
        if (OiixPlatform.getCurrentPlatform() == 208 || OiixPlatform.getCurrentPlatform() == 233)
            sDllName = "Win64EnvQ221.dll";
        // The file name is appended directly to the "oracle.installer.NatLibDir" property value,
        // so that directory value must end with a path separator.
        String toLoad = new String (System.getProperty("oracle.installer.NatLibDir") + sDllName);
        System.load(toLoad);
    }


    public native String GetEnv(String name);

    public native String GetCurDir ();

    public native String[] GetVolumeList () throws OiilNativeException;

    public native long GetDriveFreeSpace (String drive);

    public native int GetAvailablePhysicalMemory ();

    public native int GetTotalPhysicalMemory();

}
