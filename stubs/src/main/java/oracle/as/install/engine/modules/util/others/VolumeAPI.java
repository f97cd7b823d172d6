// Stand-in for the install engine's Windows volume query (oracle.as.install.engine): needs a Windows native library, which this machine lacks.
package oracle.as.install.engine.modules.util.others;

public class VolumeAPI {

    /** Throws as the native call does where its library is missing; the callers treat that as "not FAT". */
    public static String GetDriveType(String drive) {
        throw new UnsatisfiedLinkError("VolumeAPI native library is only available on Windows");
    }
}
