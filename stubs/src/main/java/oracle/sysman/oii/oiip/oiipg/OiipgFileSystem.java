// Stand-in for the installer host: volumes and permissions of the file system.
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.sysman.oii.oiix.OiixFileOps;

public class OiipgFileSystem {
    /** The root of the volume that holds path ("/" here). */
    public String getVolumeName(String path) {
        File f = new File(path).getAbsoluteFile();
        while (f.getParentFile() != null)
            f = f.getParentFile();
        return f.getPath();
    }

    public DirectoryDrive[] getDirectoryDrives() {
        File[] roots = File.listRoots();
        DirectoryDrive[] out = new DirectoryDrive[roots.length];
        for (int i = 0; i < roots.length; i++)
            out[i] = new DirectoryDrive(roots[i].getPath());
        return out;
    }

    /** True if both locations name the same file or directory. */
    public static boolean areLocsSame(String loc1, String loc2) {
        try {
            return new File(loc1).getCanonicalFile().equals(new File(loc2).getCanonicalFile());
        } catch (IOException e) {
            return new File(loc1).getAbsoluteFile().equals(new File(loc2).getAbsoluteFile());
        }
    }

    /** Sets the mode of path from an octal text such as "755". */
    public static void setPermissions(String path, String octal) throws IOException {
        int m;
        try {
            m = Integer.parseInt(octal, 8);
        } catch (NumberFormatException e) {
            throw new IOException("bad permissions " + octal);
        }
        Files.setPosixFilePermissions(Paths.get(path), OiixFileOps.toPermissions(m));
    }
}
