package com.oracle.maven.coherence.gar;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.plugin.MojoFailureException;

/*
 A package is assumed to be a simplification of an application in that a single jar
 artifact is produced from the build, without any modules.  Artifact and other
 modular dependencies are copied into resources known as a "lib".
 
 */
public class GarPackager
{
    private final Logger log;
    private final FileSystem fileSystem;
    private final MetadataVerifier verifier;
    
    public GarPackager(Logger log, FileSystem fileSystem, MetadataVerifier verifier)
    {
        this.log = log;
        this.fileSystem = fileSystem;
        this.verifier = verifier;
    }
    
    public void assemble(File outputDir, Collection<Artifact> artifacts) throws MojoFailureException
    {
        
         
    	// Verify first, so a missing descriptor fails the build before anything is written to lib.
    	verifier.verify(outputDir);
        File libDir = new File(outputDir, "lib");
        copyArtifactsToLib(libDir, artifacts);
        
    }
    
    private void copyArtifactsToLib(File libDir, Collection<Artifact> deps) throws MojoFailureException
    {
        // An empty collection copies nothing. The first IOException aborts the loop, and copies
        // already made stay in lib.
        for(Artifact a : deps)
        {
            try
            {
                log.info("Copying dependency \"" + a.toString() + "\" to lib directory");
                if(isArtifactIncluded(a))
                {
                    // Each file keeps its own name, so two dependencies with the same file name
                    // land on one path.
                    fileSystem.copyFile(a.getFile(), new File(libDir, a.getFile().getName()));
                }
            }
            catch(IOException e)
            {
                 throw new MojoFailureException("Problem copying artifact", e);
            }
        }
    }

    
    
    /**
     * Only the "provided" scope is excluded. Every other scope is copied.
     */
    private boolean isArtifactIncluded(Artifact a)
    {
        if("provided".equals(a.getScope()))
        {
            return false;
        }
        return true;
    }
    
}
