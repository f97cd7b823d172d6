// Stand-in for the installer host: creates file loaders.
package oracle.sysman.oii.oiio.oiiof;

public class OiiofFileLoaderFactory {
    public static OiiofFileLoader createFileLoader(String srcLoc, String tmpLoc) {
        return new OiiofFileLoader(srcLoc, tmpLoc);
    }
}
