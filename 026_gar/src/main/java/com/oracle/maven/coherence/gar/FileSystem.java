/*
 * Routes existence checks and file copies through one instance, which the packager and verifier
 * both receive.
 */
package com.oracle.maven.coherence.gar;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FileSystem
{
    public boolean exists(File f)
    {        
        return f.exists();
    }
    public void copyFile(File from, File to) throws IOException
    {
        FileUtils.copyFile(from, to);
    }
}
