package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;
import java.util.logging.Logger;

/**
 * Checks for the specified bundle version.
 *
 */
public class HPBundleCheckerImpl extends
		AbstractCommandPerRequirementChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    private String _bundleName;
    private String _bundleVersion;
    
    public HPBundleCheckerImpl(final SimpleOraparamIni ini)
    {
        // A null invalid-requirement key is passed, so the log call in isValid receives a null
        // key.
        super(ini, "BUNDLE", "S_CHECKING_FOR_BUNDLE", null);
        _failedMsgKey = "S_CHECK_FOR_BUNDLE_FAILED";
    }
    
    /**
     * Parses the required string into the bundle name and
     * bundle version.
     * 
     * @param required The requirement for this platform
     * @return true if it is valid, false otherwise
     */
    @Override
    protected boolean isValid(final String required) {
        
    	final String arr[] = required.split(":");
    	// Exactly one colon is required, for example "B6848BA:B.11.23".
    	if (arr.length != 2) {
    		LogUtils.logAndShowMsg(_invalidRequirementMsgKey, new String [] {required});
    		return false;
    	}
    	_bundleName = arr[0];
    	_bundleVersion = arr[1];
        return true;
    }
    
    /**
     * Obtains the actual bundle information on the current system. Returns a List
     * object containing the output, or null if the actual cannot be determined.
     * 
     * @return List containing the command output.
     */
    @Override
    protected Object getActual(final String required) {
    	// Only the bundle name is passed to the command; the version is matched against its output
    	// afterwards.
    	final List<String> output = getCommandOutput(_iniKey, _bundleName, true);
    	if (! PlatformHelper.isUsableCommandOutput(output)) {
        	return null;
    	}
    	return output;
    }

    /**
     * Checks that the requirement is met: some line of the command
     * output must contain the required bundle version.
     * 
     * @param required The required bundle version.
     * @param output The result from getActual(), a List object.
     * @return true if the required bundle version was found,
     * false otherwise.
     */
    @Override
    protected boolean meetsRequirement(final String required, final Object output) {
    	for (String line : (List<String>)output) {
    		// This is a substring match, so required "1.0" also matches a line with "11.0.2".
    		if (line.contains(_bundleVersion)) {
        		return true;
    		}
    	}
		// Failure is reported here, once per unmet bundle, with the name and the version.
		LogUtils.logAndShowMsg(_failedMsgKey, new String [] {_bundleName, _bundleVersion });
    	return false;
    }
}
