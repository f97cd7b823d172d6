// Stand-in for the installer host: Windows native calls (the home registry). Not available here: every call throws OiilNativeException.
package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiil.OiilNativeException;

public class OiipwWin32NativeCalls {
    private static OiilNativeException none() {
        return new OiilNativeException("NotSupported");
    }

    public static String[] GetAllOracleHomes() {
        throw none();
    }

    public static String[] GetAllOracleHomeNames() {
        throw none();
    }
}
