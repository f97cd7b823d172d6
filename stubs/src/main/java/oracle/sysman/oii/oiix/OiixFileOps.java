// Stand-in for the installer host: file operations (java.nio).
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiip.oiipg.OiipgInvalidLinkException;

public class OiixFileOps {
    /** Creates the file (and its parent directories) or updates its time; 0 on success. */
    public static int touchFile(String path) {
        try {
            Path p = Paths.get(path);
            if (p.getParent() != null)
                Files.createDirectories(p.getParent());
            if (Files.exists(p))
                Files.setLastModifiedTime(p, FileTime.fromMillis(System.currentTimeMillis()));
            else
                Files.createFile(p);
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** Sets the Unix mode bits (e.g. 0755) of path; 0 on success. */
    public static int changePermission(String path, int mode) {
        try {
            Files.setPosixFilePermissions(Paths.get(path), toPermissions(mode));
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** The permissions of the Unix mode bits (e.g. 0755). */
    public static Set<PosixFilePermission> toPermissions(int mode) {
        Set<PosixFilePermission> set = new TreeSet<>();
        PosixFilePermission[] all = PosixFilePermission.values(); // OWNER_READ .. OTHERS_EXECUTE
        for (int i = 0; i < 9; i++)
            if ((mode & (0400 >> i)) != 0)
                set.add(all[i]);
        return set;
    }

    /** Makes destination a symbolic link to source; 0 on success. */
    public static int createLink(String source, String destination) {
        try {
            Files.createSymbolicLink(Paths.get(destination), Paths.get(source));
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** Removes the link (or file) at path; 0 also when nothing is there. */
    public static int deleteLink(String path) {
        try {
            Files.deleteIfExists(Paths.get(path));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** True if path is a symbolic link, false if nothing is there; a plain file or directory is no link. */
    public static boolean linkExists(String path) {
        Path p = Paths.get(path);
        if (Files.isSymbolicLink(p))
            return true;
        if (Files.exists(p, LinkOption.NOFOLLOW_LINKS))
            throw new OiipgInvalidLinkException(path + " is not a link");
        return false;
    }

    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static boolean mkdirs(File dir) {
        return dir.mkdirs();
    }

    /** Creates dir and its parents, giving the new ones to owner and group where they are set. */
    public static boolean mkdirs(String dir, String owner, String group) {
        File f = new File(dir);
        List<File> made = new ArrayList<>();
        for (File d = f; d != null && !d.exists(); d = d.getParentFile())
            made.add(d);
        boolean ok = f.mkdirs();
        for (File d : made)
            setOwner(d.toPath(), owner, group);
        return ok;
    }

    /** Deletes a file or a directory tree. */
    public static boolean recdelete(File f) {
        File[] kids = Files.isSymbolicLink(f.toPath()) ? null : f.listFiles();
        if (kids != null)
            for (File k : kids)
                recdelete(k);
        return f.delete();
    }

    public static String[] getAllVolumeNames() {
        List<String> out = new ArrayList<>();
        for (File r : File.listRoots())
            out.add(r.getPath());
        return out.toArray(new String[0]);
    }

    /**
     * Copies in to out (the file destFile), then applies the octal permissions, owner, group and
     * modification time that are set.
     */
    public static void copyStreamFromJar(InputStream in, OutputStream out, String destFile, boolean append,
            boolean overwrite, String permissions, String owner, String group, long modTime,
            OiifrProgressActionListener listener) throws IOException {
        in.transferTo(out);
        out.flush();
        Path p = Paths.get(destFile);
        if (permissions != null && !permissions.isEmpty())
            Files.setPosixFilePermissions(p, toPermissions(Integer.parseInt(permissions, 8)));
        setOwner(p, owner, group);
        if (modTime > 0)
            Files.setLastModifiedTime(p, FileTime.fromMillis(modTime));
    }

    private static void setOwner(Path p, String owner, String group) {
        try {
            UserPrincipalLookupService ls = p.getFileSystem().getUserPrincipalLookupService();
            if (owner != null && !owner.isEmpty())
                Files.setOwner(p, ls.lookupPrincipalByName(owner));
            if (group != null && !group.isEmpty()) {
                GroupPrincipal g = ls.lookupPrincipalByGroupName(group);
                Files.getFileAttributeView(p, java.nio.file.attribute.PosixFileAttributeView.class).setGroup(g);
            }
        } catch (IOException | UnsupportedOperationException e) {
            // like chown, an owner this user may not give is left as it is
        }
    }
}
