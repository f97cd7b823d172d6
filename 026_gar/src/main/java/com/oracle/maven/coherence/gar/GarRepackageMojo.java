package com.oracle.maven.coherence.gar;

import com.tangosol.io.pof.generator.GarPofConfigGenerator;
import com.tangosol.io.pof.generator.PofConfigGenerator;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.project.MavenProject;
import org.apache.maven.project.MavenProjectHelper;

/**
 * Assemble an application package artifact. Repackages the artifact created by
 * the <tt>package</tt> phase with an optional Coherence for Grid Archive POF
 *
 * @goal gar-packaging
 * @phase package
 * @requiresDependencyResolution runtime
 */
public class GarRepackageMojo extends AbstractMojo
{

    /**
     * The Maven Project Object.
     *
     * @parameter expression="${project}"
     * @required
     * @readonly
     */
    private MavenProject project;

    /**
     * The Maven Project Object Helper.
     *
     * @component
     */
    private MavenProjectHelper projectHelper;

    /**
     * Flag to control generation of POF config on <tt>repackage</tt>.
     *
     * @parameter expression="false" default-value="false"
     */
    private boolean generatePof;

    /**
     * Repackage the project artifact as a .gar, optionally generating POF configuration.
     *
     */
    public void execute() throws MojoExecutionException, MojoFailureException
    {
        File f = project.getArtifact().getFile();
        // Only a trailing ".jar" is swapped: target/app-1.0.jar becomes target/app-1.0.gar. Other
        // names keep their path unchanged.
        File toFile = new File(f.getAbsolutePath().replaceFirst("\\.jar$", ".gar"));

        try
        {
            if (generatePof == false)
            {
                getLog().info("Skipping POF config generation");

                // The main artifact becomes the .gar copy, and the original jar is attached as a
                // secondary artifact of type "jar".
                FileUtils.copyFile(f, toFile);
                project.getArtifact().setFile(toFile);

                projectHelper.attachArtifact(project, "jar", f);
            }
            else
            {
                // The generator reads from this temporary copy, so its input is separate from the
                // toFile it writes. The copy is removed when the JVM exits.
                File preFile = File.createTempFile("preprocessed", ".gar");
                FileUtils.forceDeleteOnExit(preFile);
                FileUtils.copyFile(f, preFile);
                // The main artifact is the generated toFile; the generated output also replaces f
                // below.
                project.getArtifact().setFile(toFile);

                getLog().info("Processing " + preFile.getAbsolutePath() + " to POF config generated " + toFile.getAbsolutePath());

                PofConfigGenerator.Dependencies deps = new PofConfigGenerator.Dependencies()
                        .setPathRoot(Collections.singletonList(preFile.getAbsolutePath()))
                        .setOutputPath(toFile.getAbsolutePath());

                String sPrevious = null;

                try
                {
                    // setProperty returns the earlier value, so the finally block can restore it
                    // exactly. The level is lowered only while the generator runs.
                    sPrevious = System.setProperty("tangosol.coherence.log.level", "0");

                    PofConfigGenerator generator = new GarPofConfigGenerator(deps);

                    generator.generate();

                    // f is deleted and then refilled from the generated archive, so the attached
                    // "jar" artifact carries the POF configuration.
                    FileUtils.forceDelete(f);
                    FileUtils.copyFile(toFile, f);

                    projectHelper.attachArtifact(project, "jar", f);
                }
                finally
                {
                    // With no earlier value the property is cleared rather than left set in the
                    // shared build JVM.
                    sPrevious = sPrevious == null
                            ? System.clearProperty("tangosol.coherence.log.level")
                            : System.setProperty("tangosol.coherence.log.level", sPrevious);
                }
            }
        }
        catch (IOException e)
        {
            throw new MojoFailureException("Couldn't rename jar artifact in target directory");
        }
    }
}
