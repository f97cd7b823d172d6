package com.oracle.maven.coherence.gar;

import java.io.File;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.project.MavenProject;

/**
 * Assemble an application package directory.
 *
 * @description Verifies the application descriptor in the build output
 *              directory and copies the project's non-provided dependencies
 *              into its lib directory
 * @goal package-gar
 * @phase package
 * @requiresDependencyResolution runtime
 */

public class GarPackageMojo extends AbstractMojo
{

    /**
     * The Maven Project Object.
     *
     * @parameter expression="${project}"
     * @required
     * @readonly
     */
    private MavenProject project;

    public void execute() throws MojoExecutionException, MojoFailureException
    {
        
    	// Collaborators are built fresh on every execution. Verification runs inside assemble
    	// before anything is copied.
    	Logger log = new Logger(getLog());
    	FileSystem fileSystem = new FileSystem();
    	MetadataVerifier metadataVerifier = new MetadataVerifier(log, fileSystem);
    	GarPackager packager = new GarPackager(log, fileSystem, metadataVerifier);
        // The descriptor and lib directory both sit in the build output directory, for example
        // target/classes/lib. The artifacts are the runtime-resolved dependency set.
        packager.assemble(new File(project.getBuild().getOutputDirectory()), project.getArtifacts());
    }
    
}
