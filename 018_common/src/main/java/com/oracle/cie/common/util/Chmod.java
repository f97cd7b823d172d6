/*
 * Turns an octal mode string into a set of PosixFilePermission values and applies it to one file
 * or, when recursion is on, to everything beneath a directory as well, reporting success as a
 * single boolean.
 */
package com.oracle.cie.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

/**
 * Sets POSIX permissions from an octal mode such as "755".
 */
public class Chmod {

    /**
     * Indexed by bit position: bit 0 (value 1) is others execute and bit 8 (value 0400) is owner
     * read, following the rwx order within each octal digit.
     */
    private static final PosixFilePermission[] BITS = {
        PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
        PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
        PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ };

    /**
     * @return false if the mode is not octal, the file is missing or the file system has no
     *         POSIX permissions
     */
    public static boolean chmod(String path, String mode, boolean recursive) {
        int bits;
        try {
            // Radix 8 rejects the digits 8 and 9. "755" parses to 493 and sets bits 0, 2, 3, 5, 6,
            // 7 and 8: owner rwx, group rx, others rx. Bits above 8, such as the 4 in "4755", are
            // ignored by the loop.
            bits = Integer.parseInt(mode, 8);
        } catch (NumberFormatException e) {
            return false;
        }
        Set<PosixFilePermission> perms = EnumSet.noneOf(PosixFilePermission.class);
        for (int i = 0; i < BITS.length; i++) {
            if ((bits & (1 << i)) != 0) perms.add(BITS[i]);
        }
        return chmod(new File(path), perms, recursive);
    }

    private static boolean chmod(File file, Set<PosixFilePermission> perms, boolean recursive) {
        if (!file.exists()) return false;
        boolean ok = true;
        // Children are changed before the directory itself, so a mode that drops owner execute on
        // the directory does not block the walk into it.
        if (recursive && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // The &= keeps the loop going after a failed child, so every child is still tried,
                // but the overall result becomes false.
                for (File child : children) ok &= chmod(child, perms, true);
            }
        }
        try {
            Files.setPosixFilePermissions(file.toPath(), perms);
        } catch (IOException | UnsupportedOperationException e) {
            return false;
        }
        return ok;
    }
}
