package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

/**
 * Checks the operating system version against a comma-separated list
 * of certified versions.
 * 
 * Unix vs. Linux vs. other platforms
 * Linux is a special case -- each certified version has the form
 * vendor-version, and the actual is the first certified entry that
 * matches the system.
 * 
 * For other Unix platforms the actual version comes from the OS
 * version command, falling back to the os.version property.
 * For non-Unix platforms the os.version property is used.
*/
public class CertifiedVersionCheckerImpl extends AbstractChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    /**
     * Holds the detected version, or on AIX the matching requirement entry once meetsRequirement
     * succeeds.
     */
    protected String _actual;
    
    public CertifiedVersionCheckerImpl(final SimpleOraparamIni ini,
                                       final String oskey) {
        super(ini, oskey, "S_CHECKING_FOR_OS_VERSION", "S_INVALID_OS_VERSION_REQ");
    }

    /**
     * Verifies the required is in the correct format.
     * Tests for dash (-) on linux
     * Anything goes on other platforms
     * 
     * @param required The requirement for this platform
     * @return true if it is valid, false otherwise
     */
    @Override
    protected boolean isValid(final String required) {
        
        final String reqs [] = required.split(",");
        for (final String version : reqs) {
            // A dash must exists when running on linux
            if (PlatformHelper.isLinux()) {
                // Entries are not trimmed here, so " OEL-5" passes; getActualVersion trims them
                // before splitting.
                if (version.indexOf("-") == -1) {
                    return false;
                }
            }
            // Anything goes on all other platforms
        }
        return true;
    }
    
    /**
     * Obtains the actual operating system version.
     * 
     * @return the actual version, or null if the actual cannot
     *          be determined.
     */
    @Override
    protected Object getActual(final String required) {

        _actual = getActualVersion(required);
        if (_actual == null) {
            LogUtils.logAndShowMsg("S_SFAILED");
        }
        return _actual;
    }

    /**
     * For platforms other than AIX, the actual must be found exactly in the
     * comma-separated list of required values.
     *
     * For AIX, the required and actual match is true if...
     * - the actual major level equals a required major level
     * - and the actual maintenance level >= that required maintenance level
     *
     * @param required The required value
     * @param actual The actual value
     * @return True if the condition satisfies the requirement,
     * false otherwise.
     */
    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {

        // Sanity check
        if (! (actual instanceof String)) {
            return false;
        }

        if (PlatformHelper.isAIX()) {
            String aixMajor;
            String reqAIXMajor;
            int aixMinor;
            int reqAIXMinor;
            // "7100-03" gives major "7100" and level 3; no dash or a non-numeric level counts as
            // level 0.
            String arr2[] = ((String)actual).split("-");
            aixMajor = arr2[0];
            aixMinor = 0;
            if (arr2.length > 1) {
                try {
                    aixMinor = Integer.parseInt(arr2[1]);
                }
                catch (final NumberFormatException e) {
                    // Use default value of 0.
                }
            }
            final String reqs [] = required.split(",");
            for (String req : reqs) {
                arr2 = req.trim().split("-");
                reqAIXMajor = arr2[0];
                reqAIXMinor = 0;
                if (arr2.length > 1) {
                    try {
                        reqAIXMinor = Integer.parseInt(arr2[1]);
                    }
                    catch (final NumberFormatException e) {
                        // Use default value of 0.
                    }
                }
                // For example, actual 7100-04 meets 7100-03, but 6100-09 does not, because the
                // major levels must be equal.
                if (reqAIXMajor.equals(aixMajor) && (aixMinor >= reqAIXMinor)) {
                    // Replaces the detected version so that the log shows the requirement entry
                    // that matched.
                    _actual = req; // we will log that we found a usable version
                    return true;
                }
            }
        }
        else {
            // All platforms except for AIX
            final String reqs [] = required.split(",");
            for (final String req : reqs) {
                // This is an exact string match after trimming the requirement only, so "5.10"
                // does not match "5.10.1".
                if (req.trim().equals(actual)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Obtains the actual version of the operating system. On Linux it
     * returns the first matching certified version, on other Unix
     * platforms the OS version command result, and otherwise the
     * os.version property.
     * 
     * @param certifiedVersions A comma-separated list of certified versions.
     * @return The operating system version, or null if it cannot
     * be obtained.
     */
    protected String getActualVersion(final String certifiedVersions) {
        _logger.finer("getActualVersion: certifiedVersions=" + certifiedVersions);
        String actual = null;
        if (PlatformHelper.isUnix()) {
            final String unixVersion = getUnixVersionForIni();
            _logger.finer("unixVersion: " + unixVersion);
            if (PlatformHelper.isLinux()) {
                final String arr[] = certifiedVersions.split(",");
                for (String cert : arr) {
                    cert = cert.trim();                

                    // isValid has ensured a dash exists on Linux; an entry such as "x-" would
                    // still fail at arr2[1] or at charAt(0).
                    final String[] arr2 = cert.trim().split("-");
                    final String linuxVendor = arr2[0];
                    final String linuxVersion = arr2[1];
                    final char initial = linuxVersion.charAt(0);
                    
                    // Use new-style certified version if the certified version
                    // begins with a number
                    final boolean useNewCheck = (initial >= '0' && initial <= '9');

                    // check old or new style version based on format of certified version
                    if (useNewCheck) {
                        if (linuxVersion.equals(unixVersion)) {
                            actual = cert;
                            // The first matching entry wins, so the order of the list decides
                            // which certified version is reported.
                            break;
                        }
                    } else {
                        // old style: the vendor release file must exist
                        final String vendorFile = String.format("/etc/%1$s-release", linuxVendor);
                        final File f = new File(vendorFile);
                        if (f.exists()) {
                            actual = cert;
                            break;
                        }
                    }
                }
            } else {
                actual = unixVersion;
            }
        } else {
            actual = System.getProperty("os.version");
        }
        _logger.finer("Actual OS version: " + actual);
        return actual;
    }

    public String getActual () {
    	return _actual;
    }

    /**
     * Determines the OS version string, defaulting to the os.version
     * property. Linux, AIX and OSF parse the OS version command output.
     * 
     * @return The actual O/S version, or null.
     */
    protected String getUnixVersionForIni() {
        String unixVersion = System.getProperty("os.version");
        if (PlatformHelper.isSolaris()) {
            // Solaris uses the os.version property without running a command
            return unixVersion;
        }
        // Every fallback below returns os.version, so a missing or failing command never yields
        // null from here.
        String cmd = PlatformHelper.getCommand("OSVERSION_CMD");
        if (!PlatformHelper.isExecutable(cmd)) {
            return unixVersion;
        }
        _logger.finer("Executing OS version command=" + cmd);
        List<String> output = PlatformHelper.getCommandOutputInEnglish(cmd);
        if (! PlatformHelper.isUsableCommandOutput(output)) {
            _logger.finer("Command output not usable, using default value: " + unixVersion);
            return unixVersion;
        }
        String line1 = output.get(0);
        if (PlatformHelper.isLinux()) {
            // Skip over everything up to :
            final int idx = line1.indexOf(":");
            // Keeps the text after the first colon, for example "Release: 7.9" gives "7.9";
            // without a colon, os.version stays.
            if (idx != -1) {
                unixVersion = line1.substring(idx+1).trim();
            }
        }
        else if (PlatformHelper.isAIX()) {
            // A dash means the output already includes the maintenance level, in the form
            // meetsRequirement splits.
            if (line1.indexOf("-") != -1) {
                unixVersion = line1;
            }
            else {
                // no maintenance level in the output; use the second
                // version command and keep only its digits
                cmd = PlatformHelper.getCommand("OSVERSION_CMD2");
                if (!PlatformHelper.isExecutable(cmd)) {
                    return unixVersion;
                }
                _logger.finer("Executing OS version command=" + cmd);
                output = PlatformHelper.getCommandOutputInEnglish(cmd);
                if (! PlatformHelper.isUsableCommandOutput(output)) {
                    return unixVersion;
                }
                line1 = output.get(0);
                // All non-digits are dropped, so "7.1" becomes "71".
                unixVersion = line1.replaceAll("\\D", "");
            }
        }
        else if (PlatformHelper.isOSF()) {
            final String arr[] = line1.split("\\s+");
            // Takes the fourth whitespace-separated field, and only when it exists.
            if (arr.length > 3) {
                unixVersion = arr[3];
            }
        }
        return unixVersion;
    }

    /**
     * Intercept end of check, to override the FAILURE message.
     * 
     * @param oskey
     */
    @Override
    protected void emitFinalFailedMsg(String oskey) {
        // Always shown; the ini message below is added only when configured.
        LogUtils.logAndShowMsg("S_SFAILED_ON_NEWLINE");
        // override FAILURE message
        final String msg = getFromIni(oskey, "CERTIFIED_VERSION_FAILURE_MESSAGE");
        if (msg != null) {
            LogUtils.logMsg(msg);
        }
    }
}
