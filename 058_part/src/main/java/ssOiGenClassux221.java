import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;

/**
 * Thin Java front for native file and make helpers of the installer. Each instance method goes
 * straight to the native library that the static block loads.
 */
public class ssOiGenClassux221
{
    static {
        // The library path is built by plain concatenation, so the NatLibDir property has to end
        // with a path separator. If the property is unset, the path starts with the text "null".
        String toLoad = System.getProperty("oracle.installer.NatLibDir")
                + "libactionUnix221" + OiipgBootstrap.getNativeLibraryExt();
        // System.load wants an absolute path. Its failure throws from class initialization, so no
        // method of this class can be used after that.
        System.load(toLoad);
    }

    /**
     *  Creates a symlink to a target (if it exists) in a location specified (provided the location exists).
     *
     * @param link       location where the symlink has to be placed
     * @param target    target file for which a symlink has to be created
     *
     * @return  0 in success
     */
    public native int createLinkFunction(String link, String target);

    /**
     *  Tries to touch the file.  If it exists, it touches the file. If it does not exist, a new file is created
     *  with default permissions.
     *
     * @param fileName   The file to be touched
     *
     * @return  0 in success
     */
    public native int touchFileFunction(String fileName);

    /**
     *  Executes make from the location makeFileLoc of the target
     *  in the makefile.
     *
     * @param makeFileLoc    Location of the makefile
     * @param target         Target to be executed
     *
     * @return  0 in success
     */
    public native int executeMakeFile(String makeFileLoc, String target);

    /**
     *  Delete a symlink in a location specified (provided the link exists & is a symlink).
     *
     * @param link       Symlink to be deleted
     *
     * @return  0 in success
     */
    public native int deleteLink(String link);

    /**
     *  If a file exists in the specified location, returns the file status
     *
     * @param fileName Name (with/without path) of the file.
     *
     * @return int     The file status.
     *                 Success = file exists. (> 0)
     *                 Failure = file does not exist. (negative)
     *
     * The implementation is as-follows:
     * - If file does not exist
     *   return -1;
     *   Otherwise,
     *   - Check if the file is a regular file
     *     return 1 if it is a regular file
     *   - Check if the file is a symbolic link
     *     return 2 if it is a symlink
     *   - Check if the file is a directory
     *     return 3 if it is a directory.
     *
     */
    public native int linkExists(String fileName);

    /**
     *  If a link exists in the specified location, returns its status
     *
     * @param linkName Name (with/without path) of the link.
     *
     * @return boolean True if there is a valid symbolic link
     *                 False otherwise
     *
     */
    public native boolean validLinkExists(String linkName);

    /**
     *  Testing
     */
    public static void main(String [ ] argv)  throws Exception
    {
        // With no arguments, only the usage text is printed and nothing native is called.
        if (argv.length > 0)
        {
            ssOiGenClassux221 sysClass = new ssOiGenClassux221();

            String sCommand = argv[0];

            // Any first argument other than "linkExists" is ignored silently. The loop starting at
            // index 1 prints one status line for each remaining argument.
            if (argv[0].equals("linkExists"))
            {
                for (int i = 1; i < argv.length; i++)
                {
                    System.out.println("Link:" + argv[i] + ":" + sysClass.linkExists(argv[i]));
                }
            }
        }
        else
        {
            System.out.println("Usage:");
            System.out.println("linkExists [<link>]+: Tests if the links provided on command line exist or not");
        }
    }
}
