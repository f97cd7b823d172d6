package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.PrereqChecks;
import com.oracle.cie.nextgen.launcher.Utils;

import java.util.List;
import java.util.logging.Logger;

/**
 * Checks for the specified AIX fileset version.
 *
 */
public class AIXPatchCheckerImpl extends
		AbstractCommandPerRequirementChecker {
    
    /**
     * Shared logger name used by all the prereq checkers, so one logging configuration covers them
     * all.
     */
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    private String _logLoc;
    /**
     * Set by isValid and read by getActual and meetsRequirement, so isValid must run first for
     * each requirement.
     */
    private String _requiredFileset;
    private String _requiredVersion;
    
    /**
     * Constructor that accepts the location where the output of the
     * patch listing command is captured. The log location is presented
     * to the user if a check failure occurs.
     * 
     * @param ini The oraparam.ini object.
     * @param logLoc Absolute path where the patch listing log file was generated.
     */
    public AIXPatchCheckerImpl(final SimpleOraparamIni ini,
            final String logLoc)
    {
        super(ini, "PATCHES", "S_CHECKING_FOR_PATCHES", null);
        // Cleared because meetsRequirement and emitFinalFailedMsg report failure themselves.
        _failedMsgKey = null;
        _logLoc = logLoc;
        _choiceList = false;
    }
    
    @Override
    public PrereqChecks.PrereqResult check(final String section, final String reqSection, final String optSection) {
        // A missing or unparsable LOG_PATCHES_TO_CONSOLE value parses as false, which selects the
        // no-list checking message.
        _logToConsole = Boolean.parseBoolean(getFromIni("LOG_PATCHES_TO_CONSOLE", section, reqSection, optSection));
        if (!_logToConsole) {
            _checkingMsgKey = "S_CHECKING_FOR_PATCHES_NO_LIST";
        } else {
            _checkingMsgKey = "S_CHECKING_FOR_PATCHES";
        }
        // Kept so that emitFinalFailedMsg can look up the failure message in the same sections
        // later.
        _reqSection = reqSection;
        _optSection = optSection;
    	return check(section);
    }
    
    /**
     * Parses the required in the form of prefix:fileset:required_version
     * 
     * @param required The requirement for this platform
     * @return true if it is valid, false otherwise
     */
    @Override
    protected boolean isValid(final String required) {
    	
    	// The first field is not used, but it must be present; "a:b" or "a:b:c:d" are both
    	// rejected.
    	final String arr[] = required.split(":");
    	if (arr.length != 3) {
    		LogUtils.logAndShowMsg("S_INVALID_FILESET_FORMAT", new String [] {required});
    		return false;
    	}
    	_requiredFileset = arr[1];
    	_requiredVersion = arr[2];
    	_logger.finer("_requiredFileset=" + _requiredFileset +
    			" _requiredVersion=" + _requiredVersion);
		return true;
	}

    /**
     * Obtains the actual fileset information on the current system. Returns a List
     * object containing the output, or null if the actual cannot be determined.
     * 
     * @return List containing the command output.
     */
	@Override
	protected Object getActual(final String required) {
		// The fileset name alone is passed to the command, so the version is compared only in
		// meetsRequirement.
		final List<String> output = getCommandOutput(_iniKey, _requiredFileset, true);
		if (! PlatformHelper.isUsableCommandOutput(output)) {
			return null;
		}
		return output;
	}

	/**
	 * Checks that the requirement is met. Only the third line of the
	 * command output is inspected: leading non-digits are stripped,
	 * the version is cut at the first character that is neither a
	 * digit nor a dot, and it must be >= the required version.
	 * 
	 * @param required The required fileset version.
     * @param output The result from getActual(), a List object.
	 * @return true if the required fileset version was found
	 * and is acceptable, false otherwise.
	 */
	@Override
	protected boolean meetsRequirement(final String required, final Object output) {
		// Fewer than three lines means the fileset line is absent, which counts as not met.
		if (((List<String>)output).size() <= 2) {
			return false;
		}
		final String line3 = ((List<String>)output).get(2);
		
		String actualVersion = line3.replaceFirst("\\D*", "");
        final char chars [] = actualVersion.toCharArray();
        int index = 0;
		for (; index< chars.length; ++index) {
		    final char ch = chars[index];
		    if (! ((ch >= '0' && ch <= '9') || (ch == '.'))) {
		        // A non-digit at index 0 cannot occur after the strip unless the line held no
		        // digits; then the string is kept whole.
		        if (index > 0) {
		            actualVersion = actualVersion.substring(0, index);
		        }
		        break;
		    }
		}
		
		_logger.finer("actualVersion=" + actualVersion + " _requiredVersion=" + _requiredVersion);
		return Utils.compare(actualVersion, _requiredVersion) >= 0;
	}

    @Override
    protected void emitFinalFailedMsg(final String section) {
        // An ini-supplied message replaces both built-in messages, including the log location.
        final String msg = getFromIni("PATCHES_FAILURE_MESSAGE", section, _reqSection, _optSection);
        if (msg != null) {
            LogUtils.logMsg(msg);
        } else {
            LogUtils.logAndShowMsg("S_FAILED_PATCHES_1", new String [] {_logLoc});
            LogUtils.logAndShowMsg("S_FAILED_PATCHES_2");
        }
    }
}
