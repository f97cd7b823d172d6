/*
 * Reads the running JVM's version, home and vendor system properties and normalises home and
 * vendor. It then stores them, with the name of the home directory, under four fixed keys in the
 * task's namespace.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.io.File;

@TaskDescription
public class DetectJdkTask extends AbstractSilentTask {

    public void execute() throws TaskExecutionException {
        
        String javaVersion = System.getProperty("java.version");
        String javaHome = System.getProperty("java.home");
        String javaVendor = System.getProperty("java.vendor");

        if (javaVendor.indexOf(' ') != -1) {
            // Keeps only the vendor's first word, so "Oracle Corporation" becomes "Oracle".
            javaVendor = javaVendor.substring(0, javaVendor.indexOf(' '));
        }

        if (javaVendor.equals("Hewlett-Packard")) {
            javaVendor = "HP";
        }

        // A home ending in jre, in any case, moves up to its parent, so /opt/jdk/jre becomes
        // /opt/jdk.
        if (javaHome.substring(javaHome.length() -3).equalsIgnoreCase("jre")) {
            javaHome = javaHome.substring(0, javaHome.lastIndexOf(File.separator));
        }
        
        // Takes the last path segment of the adjusted home, so /opt/jdk gives jdk.
        String javaDirectory = javaHome.substring(javaHome.lastIndexOf(File.separator) + 1);
        
        if (_log.isDebugEnabled()) {
            _log.debug("Setting Java Variables:");
            _log.debug("JAVA_HOME=" + javaHome);
            _log.debug("JDKDirectory=" + javaDirectory);
            _log.debug("JDKVersion=" + javaVersion);
            _log.debug("JAVA_VENDOR=" + javaVendor);
        }
        
        // set values into objectstore
        _context.storeObject(_namespace, "JAVA_HOME", javaHome);
        _context.storeObject(_namespace, "JDKDirectory", javaDirectory);
        _context.storeObject(_namespace, "JDKVersion", javaVersion);
        _context.storeObject(_namespace, "JAVA_VENDOR", javaVendor);
       
    }

}
