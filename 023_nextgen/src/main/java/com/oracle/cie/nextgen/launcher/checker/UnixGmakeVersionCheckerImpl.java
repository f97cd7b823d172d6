/*
 * Checks the gmake version in two command steps: the WHENCE command finds gmake's path, then the
 * GMAKE command runs with that path. The actual value is the first comma-separated required string
 * that appears inside any output line. The whole decision is made in getActual, since
 * meetsRequirement returns true for any input.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;
import java.util.logging.Logger;

/**
 * Checks for the gmake version on UNIX systems.
 * 
 */
public class UnixGmakeVersionCheckerImpl extends AbstractChecker {
    
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    
    protected UnixGmakeVersionCheckerImpl() {
        super();
    }
    
    public UnixGmakeVersionCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "GMAKE", "S_CHECKING_FOR_GMAKE_VERSION", null);
    }
    
    /**
     * Obtains the actual gmake version.
     * 
     * @return the first required gmake version found, or null if the actual cannot
     *          be determined.
     */
    @Override
    protected String getActual(final String required) {
        
        // Get the full path to gmake
        List<String> output = getCommandOutput("WHENCE", "gmake", false);
        if (! PlatformHelper.isUsableCommandOutput(output)) {
            LogUtils.logAndShowMsg("S_FAILED_ACTUAL", new String[] {"unknown"});
            return null;
        }
        // Only the first output line of the lookup is used as gmake's path.
        final String aoutPath = output.get(0);
        
        output = getCommandOutput(_iniKey, aoutPath, false);
        if (! PlatformHelper.isUsableCommandOutput(output)) {
            LogUtils.logAndShowMsg("S_FAILED_ACTUAL", new String[] {"unknown"});
            return null;
        }        

        // Output lines form the outer loop, so the earliest matching line wins; within a line, the
        // first listed requirement wins. For example, required "3.81,3.82" and line "GNU Make
        // 3.82" returns "3.82".
        final String arr[] = required.split(",");
        for (final String line : output) {
            for (final String req : arr) {
                if (line.indexOf(req) != -1) {
                    _logger.info("Found matching version on line: " + line);
                    return req;
                }
            }
        }
        // With no match, both failure messages are shown here before null is returned.
        LogUtils.logAndShowMsg("S_GMAKE_WRONG_VERSION_MSG", new String [] {required});
        LogUtils.logAndShowMsg("S_SFAILED");
        return null;
    }

    @Override
    protected boolean meetsRequirement(String required, Object actual) {
        return true;
    }
}
