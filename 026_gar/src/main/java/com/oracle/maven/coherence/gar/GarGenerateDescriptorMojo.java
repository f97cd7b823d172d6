package com.oracle.maven.coherence.gar;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;

/**
 * Placeholder goal for application descriptor generation.
 *
 * @description Logs a message for application descriptor generation; no descriptor is written
 * @goal gen-gar-descriptor
 * @phase compile
 * @requiresDependencyResolution runtime
 */
public class GarGenerateDescriptorMojo extends AbstractMojo
{
    /**
     * Only logs a message. No descriptor is written, so package-gar still needs
     * META-INF/coherence-application.xml in the project resources.
     */
    public void execute() throws MojoExecutionException
    {
        getLog().info( "Generate Descriptor" );
    }
}
