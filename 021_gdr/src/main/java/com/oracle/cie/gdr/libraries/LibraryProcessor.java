package com.oracle.cie.gdr.libraries;

import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.Mode;
import com.oracle.cie.gdr.dao.cpd.LibraryEntry;
import com.oracle.cie.gdr.installation.Installer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Locates the files of each library's entries in the home and queues the library to be written
 * by the {@link LibraryProcessorManager}.
 */
public class LibraryProcessor
{
    /**
     * @param installer the installation in progress, or null outside one
     * @param mode      the engine mode; files are located the same way in each
     */
    public static void process(LibraryTargetHolder holder, Home home, Installer installer, Mode mode) throws IOException
    {
        // Without a holder nothing is queued.
        if (holder == null)
            return;
        Path root = home.getPath();
        List<Path> files;
        // The walk stream holds open directory handles, so it is closed here.
        try (Stream<Path> walk = Files.walk(root))
        {
            // Sorting makes located files, and so Class-Path entries, come out in path order. The
            // inventory is never located.
            files = walk.filter(p -> !p.equals(root) && !p.startsWith(root.resolve(MetaDataHome.INVENTORY_DIR)))
                        .sorted().collect(Collectors.toList());
        }
        for (LibraryTarget target : holder.getLibraryTargets())
        {
            for (LibraryEntry entry : target.getEntries())
            {
                for (Path p : files)
                {
                    // Backslashes are turned into slashes so selectors see the same relative form
                    // on every platform.
                    String rel = root.relativize(p).toString().replace('\\', '/');
                    // A file that an earlier entry of this library selected is located once.
                    if (!p.equals(target.getOutput()) && entry.selects(rel, Files.isDirectory(p))
                        && target.getLocations().stream().noneMatch(l -> l.getPath().equals(rel)))
                        target.getLocations().add(new LibraryEntryLocation(entry, target, rel, null, null, home));
                }
            }
            // The target is queued even when no file was located.
            LibraryProcessorManager.add(target);
        }
    }
}
