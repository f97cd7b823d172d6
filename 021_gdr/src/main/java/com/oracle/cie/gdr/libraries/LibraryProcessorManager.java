/*
 * Keeps a static queue of library targets, filled by add from LibraryProcessor and drained by
 * processLibraries, which writes one jar per target in queue order. Plain jars carry only a
 * manifest whose Class-Path lists the located files. Merged jars copy the contents of each located
 * jar instead and get no Class-Path.
 */
package com.oracle.cie.gdr.libraries;

import com.oracle.cie.gdr.xml.cpd.AttributeType;
import com.oracle.cie.gdr.xml.cpd.LibraryLibraryType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Writes the queued libraries: a jar whose manifest carries the library's attributes and a
 * Class-Path of the located files (relative to the jar), or, for a merged jar, the entries of the
 * located jars (the first of a name wins) under the library's manifest.
 */
public class LibraryProcessorManager
{
    /**
     * Shared by all callers; both add and processLibraries lock on the class.
     */
    private static final List<LibraryTarget> _targets = new ArrayList<LibraryTarget>();

    static synchronized void add(LibraryTarget target)
    {
        _targets.add(target);
    }

    public static synchronized void processLibraries() throws IOException
    {
        try
        {
            for (LibraryTarget target : _targets)
                write(target);
        }
        finally
        {
            // Clearing in finally empties the queue even when a write fails, so the targets after
            // a failed one are dropped, not retried.
            _targets.clear();
        }
    }

    private static void write(LibraryTarget target) throws IOException
    {
        Path out = target.getOutput();
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        // Set before the library's attributes, so a library attribute with the same name replaces
        // it.
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        if (target.getLibrary().getManifest() != null)
        {
            for (AttributeType a : target.getLibrary().getManifest().getAttribute())
                main.putValue(a.getName(), a.getValue());
        }
        boolean merged = target.getLibrary().getType() == LibraryLibraryType.MERGED_JAR;
        if (!merged)
        {
            StringBuilder cp = new StringBuilder();
            for (LibraryEntryLocation loc : target.getLocations())
            {
                Path file = loc.getHome().getPath().resolve(loc.getFullPath());
                // Paths are made relative to the jar's directory and joined with spaces and
                // forward slashes: for out home/lib/foo.jar and file home/modules/a.jar the entry
                // is ../modules/a.jar.
                cp.append(cp.length() == 0 ? "" : " ").append(out.getParent().relativize(file).toString().replace('\\', '/'));
            }
            // With no located files, no Class-Path attribute is written.
            if (cp.length() > 0)
                main.put(Attributes.Name.CLASS_PATH, cp.toString());
        }
        // Missing parent directories of the output jar are created first.
        Files.createDirectories(out.getParent());
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out), manifest))
        {
            if (merged)
            {
                // The set is shared by all located jars, so for each entry name the first jar in
                // location order wins.
                Set<String> names = new HashSet<String>();
                for (LibraryEntryLocation loc : target.getLocations())
                    copyEntries(loc.getHome().getPath().resolve(loc.getFullPath()), jar, names);
            }
        }
    }

    private static void copyEntries(Path from, JarOutputStream jar, Set<String> names) throws IOException
    {
        try (JarFile in = new JarFile(from.toFile()))
        {
            for (JarEntry e : java.util.Collections.list(in.entries()))
            {
                // Source manifests are skipped because the jar already has the library's manifest.
                if (e.getName().equalsIgnoreCase(JarFile.MANIFEST_NAME) || !names.add(e.getName()))
                    continue;
                // Only the entry name is carried over, not the source entry's other metadata.
                jar.putNextEntry(new JarEntry(e.getName()));
                try (InputStream is = in.getInputStream(e))
                {
                    is.transferTo(jar);
                }
                jar.closeEntry();
            }
        }
    }
}
