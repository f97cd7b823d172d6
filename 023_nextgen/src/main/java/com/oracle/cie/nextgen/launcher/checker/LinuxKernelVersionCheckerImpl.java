package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.Utils;

import java.util.logging.Logger;

/**
 * Checker for the Linux kernel version.
 * 
 * Takes the required/certified kernel versions, and compares to the
 * actual Linux kernel version.
 * 
 * Required/certified value can be a single certified version or a
 * comma-separated list.
 * 
 * Certified version format is:
 * <digits>.<digits>.<digits>
 * or
 * <digits>.<digits>.<digits>-e.<digits>
 * 
 * The actual version (os.version) is transformed into a four
 * segment version:
 * <digits>.<digits>.<digits>.<digits>
 * The errata level following "e." becomes the 4th segment; if no
 * errata level is present it is assigned the value of 0.
 * The actual is then compared with the required using Utils.compare.
 * 
 */
public class LinuxKernelVersionCheckerImpl extends AbstractChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
   
    public LinuxKernelVersionCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "KERNEL", "S_CHECKING_FOR_KERNEL", "S_INVALID_KERNEL_REQ");
    }

    @Override
    protected boolean isValid(final String required) {

         // Each entry must be three numeric segments with an optional "-e.N", for example "2.6.9"
         // or "2.6.9-e.34".
         final String regex = "(\\d+.){2}\\d+((-e.)\\d+){0,1}";
        
         final String reqs [] = required.split(",");
         for (final String version : reqs) {
             if (!version.matches(regex)) {
                 _logger.finer("Required kernel version " +
                     "does not have the format " +
                     "<digits>.<digits>.<digits> or " +
                     "<digits>.<digits>.<digits>-e.<digits>: " + version);
                 return false;
             }
         }
         return true;
    }
    
    /**
     * Obtains the actual version of the Linux kernel.
     * 
     * @return the actual version in four segments.
     */
    @Override
    protected String getActual(final String required) {
        
        // The kernel version is taken from the os.version property.
        final String version = System.getProperty("os.version");        
        return parseLinuxKernelVersion(version);
    }
    
    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {
        
        _logger.finer("required=" + required + " actual=" + actual);
        // The requirement is compared as a whole string, even if it is a comma-separated list.
        return Utils.compare((String)actual, required) >= 0;
    }
    
    // Trivial worker method to convert a kernel version
    // into a 4-segment term suitable for version comparison.
    protected String parseLinuxKernelVersion(final String version) {
        
        final String arr [] = version.split("-");
        String kernel = arr[0];
        String errata = "";
        final String suffix = arr.length > 1 ? arr[1] : null;
        if (suffix != null) {
            // suffix is in the form of e.n where n is the errata level number
            if (suffix.startsWith("e.")) {
                errata = suffix.substring(2);
                // strip off the trailing portion (eg: .el5)
                final char chars [] = errata.toCharArray();
                for (int i = 0; i < chars.length; ++i) {
                    final char ch = chars[i];
                    if (! ((ch >= '0') && (ch <= '9'))) {
                        errata = errata.substring(0, i);
                        break;
                    }
                }
            }
        }
        if ((errata.length() != 0)) {
            kernel += "." + errata;
        } else {
            kernel += "." + "0"; // provide default for 4th segment
        }
        _logger.finer("kernel: " + kernel + " version:" + version);
        return kernel;
    }
}
