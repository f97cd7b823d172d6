// Stand-in for the installer host: facts the installer's launcher knows.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgBootstrap {
    /** The file name extension of native libraries here (".so", ".dll", ".dylib"). */
    public static String getNativeLibraryExt() {
        String lib = System.mapLibraryName("x");
        return lib.substring(lib.lastIndexOf('.'));
    }
}
