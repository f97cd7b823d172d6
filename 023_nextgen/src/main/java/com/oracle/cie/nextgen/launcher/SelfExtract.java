package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.util.JarHelper;
import com.oracle.cie.common.util.ManifestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

/**
 * Provides the functionality to extract files from a Jar file and write them out
 * to the local file system
 */
public class SelfExtract {

    private final static Logger _logger = Logger.getLogger("com.oracle.cie");

    /**
     * Extract all files in the Executable Jar from within the given path
     * 
     * @param dir destination directory
     * @param jarEntry jar entry from which to extract
     *
     * @throws Exception if Self-extraction fails
     * 
     * @return success (true) or failure (false)
     */
    public static boolean extract(String dir, String jarEntry) throws Exception
    {
        String runningJar = ManifestInfo.getRunningJarName(SelfExtract.class);
        return extract( runningJar, dir, jarEntry );
    }

    /**
     * Extracts the given entry of a Jar, or all files below it if the entry
     * is a directory.
     * 
     * @param jar path of the Jar
     * @param dir destination directory
     * @param jarEntry jar entry from which to extract
     *
     * @throws Exception if Self-extraction fails
     * 
     * @return success (true) or failure (false)
     */
    public static boolean extract( String jar, String dir, String jarEntry ) throws Exception
    {
        ArrayList<JarEntry> extractEntries = new ArrayList<JarEntry>();

        JarHelper jarHelper;
        try {
            // jarHelper is assigned only inside this try. Every failure path in it returns, so the
            // helper is always set when it is used below.
            jarHelper = new JarHelper(jar, 0);

            JarFile jarFile = jarHelper.getJar();
            JarEntry rootJarEntry = jarFile.getJarEntry(jarEntry);
            if ( rootJarEntry == null ) {
                return false;
            }
            if ( rootJarEntry.isDirectory()) {
                Enumeration<JarEntry> entries = jarHelper.getJar().entries();
                while ( entries.hasMoreElements() ) {
                    JarEntry je = entries.nextElement();
                    String entryName = je.getName();
                    // The check is a plain prefix match. An entry name without a trailing slash
                    // would also match sibling paths that share the prefix.
                    if (!entryName.startsWith(jarEntry)) {
                        continue;
                    }
                    // Only file entries are collected. Directories are assumed to be created when
                    // their files are extracted.
                    if (!je.isDirectory())
                    {
                        extractEntries.add(je);
                    }
                }
            } else {
                extractEntries.add(rootJarEntry);
            }
        }
        catch ( Exception e ) {
            _logger.finer("Error accessing jar: "+jar+", exception "+e);
            return false;
        }
        
        // A directory entry that contains no files counts as a failure.
        if ( extractEntries.isEmpty() ) {
            return false;
        }

        try
        {
            extract(jarHelper, dir, extractEntries);
        }
        catch (Exception e) {
            throw e;
        }

        return true;
    }

    /**
     * Extracts each of the given entries into the destination directory.
     * 
     * @param jarHelper helper for the Jar being extracted
     * @param dir destination directory
     * @param entries list of entries to extract
     * 
     * @return success (true) or failure (false)
     * 
     * @throws Exception if Self-extraction fails
     */
    private static boolean extract(JarHelper jarHelper, String dir, ArrayList<JarEntry> entries)
    throws Exception
    {
        for ( JarEntry je : entries )
        {
          // make sure current entry and output file are at the start
          jarHelper.resetCurrent();

          // The full entry name, including the directory prefix, is kept under dir. For example,
          // an entry lib/a.jar extracted into /tmp lands at /tmp/lib/a.jar.
          File dest = new File(dir, je.getName());

          _logger.finer("Doing extract dir=" + dir + " entry=" + je.getName() + " dest=" + dest.getAbsolutePath());
          jarHelper.extract(je, dest);
        }

        return true;
    }
}
