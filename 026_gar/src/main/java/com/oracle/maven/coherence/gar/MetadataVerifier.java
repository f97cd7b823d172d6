/*
 * Checks that a build output directory contains the application descriptor before packaging,
 * failing the build with advice on where to place it.
 */
package com.oracle.maven.coherence.gar;

import java.io.File;

import org.apache.maven.plugin.MojoFailureException;

public class MetadataVerifier
{
    private final Logger log;
    
    private final FileSystem fileSystem;
    
    public MetadataVerifier(Logger log, FileSystem fileSystem)
    {
        this.log = log;
        this.fileSystem = fileSystem;
    }
    
    void verify(File dir) throws MojoFailureException
    {
        // For an output directory "target/classes" this checks
        // "target/classes/META-INF/coherence-application.xml".
        File configFile = new File(dir.getAbsolutePath() + "/META-INF/coherence-application.xml");
        // Only presence is checked, through the shared FileSystem; the descriptor's contents are
        // not read.
        if(!fileSystem.exists(configFile))
        {
            throw new MojoFailureException(
                    "Could not find required resource \"" + configFile.getPath() + "\" \n" +
                    "Make sure you are providing this file in your project resources.  \n" + 
                    "Typically, the source file should be located in src/main/resources/META-INF\n");
        }
    }
}
