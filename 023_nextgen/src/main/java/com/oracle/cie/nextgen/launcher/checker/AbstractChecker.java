package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.PrereqChecks;

import java.util.List;
import java.util.logging.Logger;

/**
 * Base class of the prerequisite checkers. A check reads the requirement
 * stored under the checker's key in an oraparam.ini section, validates it,
 * obtains the actual value of this system and compares the two, showing
 * the progress on the console.
 */
public abstract class AbstractChecker {

    /**
     * Shared by every checker. Only missing requirements and missing commands are logged here, at
     * finer level.
     */
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    /** The oraparam.ini. */
    protected SimpleOraparamIni _ini;
    /** Key of the requirement in the ini; also the key of the command in platformhelper.properties. */
    protected String _iniKey;
    /** Message shown when the check starts; gets the requirement. */
    protected String _checkingMsgKey;
    /** Message shown when the requirement is not valid; gets the requirement. */
    protected String _invalidRequirementMsgKey;
    /** Message shown when the requirement is not met. */
    protected String _failedMsgKey = "S_SFAILED";
    /** Message showing the actual value; gets the actual. */
    protected String _actualMsgKey = "S_ACTUAL";
    /** Required and optional sections, searched after the checked one. */
    protected String _reqSection;
    protected String _optSection;
    protected boolean _logToConsole = true;
    protected boolean _choiceList = true;

    /**
     * Leaves every field null, so a subclass must set the ini and key before check; with no ini,
     * check returns NO_PREREQ_RUN.
     */
    protected AbstractChecker() {
    }

    protected AbstractChecker(final SimpleOraparamIni ini,
                              final String iniKey,
                              final String checkingMsgKey,
                              final String invalidRequirementMsgKey) {
        _ini = ini;
        _iniKey = iniKey;
        _checkingMsgKey = checkingMsgKey;
        _invalidRequirementMsgKey = invalidRequirementMsgKey;
    }

    /**
     * Checks the requirement of the given section.
     *
     * @return NO_PREREQ_RUN if the section holds no requirement for this
     * checker, PREREQ_SUCCESS if it is met, REQUIRED_FAIL otherwise.
     */
    public PrereqChecks.PrereqResult check(final String section) {
        // The requirement is read from the checked section only; reqSection and optSection are
        // consulted only for the failure message.
        final String required = getFromIni(section, _iniKey);
        if (required == null) {
            _logger.finer("No requirement " + _iniKey + " in section " + section);
            return PrereqChecks.PrereqResult.NO_PREREQ_RUN;
        }
        // The start message comes before validation, so an invalid requirement is still shown with
        // it.
        LogUtils.logAndShowMsg(_checkingMsgKey, required);
        if (!isValid(required)) {
            if (_invalidRequirementMsgKey != null) {
                LogUtils.logAndShowMsg(_invalidRequirementMsgKey, required);
            }
            // An invalid requirement counts as a failure, not as a skipped check.
            return PrereqChecks.PrereqResult.REQUIRED_FAIL;
        }
        final Object actual = getActual(required);
        // When the actual value cannot be determined, the check fails without the final failed
        // message or the ini's failure text.
        if (actual == null) {
            return PrereqChecks.PrereqResult.REQUIRED_FAIL;
        }
        // A List actual value, such as command output, is not shown through the actual-value
        // message.
        if (!(actual instanceof List)) {
            LogUtils.logAndShowMsg(_actualMsgKey, actual.toString());
        }
        if (meetsRequirement(required, actual)) {
            LogUtils.logAndShowMsg("S_SPASSED");
            return PrereqChecks.PrereqResult.PREREQ_SUCCESS;
        }
        emitFinalFailedMsg(section);
        return PrereqChecks.PrereqResult.REQUIRED_FAIL;
    }

    /**
     * Checks the given section; reqSection and optSection are searched for
     * the settings of the check that the section lacks.
     */
    public PrereqChecks.PrereqResult check(final String section,
                                           final String reqSection,
                                           final String optSection) {
        // Kept in the fields, so later calls to check(section) on this checker reuse them.
        _reqSection = reqSection;
        _optSection = optSection;
        return check(section);
    }

    /**
     * @return true if the requirement has the form the checker expects.
     */
    protected boolean isValid(final String required) {
        return true;
    }

    /**
     * @return the actual value of this system, or null if it cannot be determined.
     */
    protected abstract Object getActual(final String required);

    /**
     * @return true if the actual value meets the requirement.
     */
    protected abstract boolean meetsRequirement(final String required, final Object actual);

    /**
     * Shows the failure, followed by the ini's own failure message for
     * this check (key &lt;iniKey&gt;_FAILURE_MESSAGE) if it has one.
     */
    protected void emitFinalFailedMsg(final String section) {
        // A subclass can set _failedMsgKey to null to suppress the generic failure line.
        if (_failedMsgKey != null) {
            LogUtils.logAndShowMsg(_failedMsgKey);
        }
        // For key X, X_FAILURE_MESSAGE is looked up in the checked section first, then the
        // required one, then the optional one.
        final String msg = getFromIni(_iniKey + "_FAILURE_MESSAGE", section, _reqSection, _optSection);
        if (msg != null) {
            // Only logged, not shown on the console like the other messages.
            LogUtils.logMsg(msg);
        }
    }

    /**
     * @return the value of key in section, or null.
     */
    protected String getFromIni(final String section, final String key) {
        // A null section, such as an unset reqSection, yields null instead of failing.
        if (_ini == null || section == null) {
            return null;
        }
        return _ini.get(section, key);
    }

    /**
     * @return the value of key in the first of section, reqSection and
     * optSection that holds it, or null.
     */
    protected String getFromIni(final String key, final String section,
                                final String reqSection, final String optSection) {
        // The key comes first here, unlike in getFromIni(section, key).
        String value = getFromIni(section, key);
        if (value == null) {
            value = getFromIni(reqSection, key);
        }
        if (value == null) {
            value = getFromIni(optSection, key);
        }
        return value;
    }

    /**
     * Runs the command platformhelper.properties names under iniKey.
     */
    protected List<String> getCommandOutput(final String iniKey) {
        return getCommandOutput(iniKey, false);
    }

    /**
     * @param english run the command in the C locale.
     */
    protected List<String> getCommandOutput(final String iniKey, final boolean english) {
        return getCommandOutput(iniKey, null, english);
    }

    /**
     * Runs the command named under iniKey with arg appended.
     *
     * @return the output lines, or null if there is no command for this platform.
     */
    protected List<String> getCommandOutput(final String iniKey, final String arg,
                                            final boolean english) {
        String cmd = PlatformHelper.getCommand(iniKey);
        if (cmd == null) {
            _logger.finer("No command " + iniKey + " for this platform");
            return null;
        }
        if (arg != null) {
            // The argument is appended after one space without quoting, so "cmd" with "-x" runs
            // "cmd -x".
            cmd = cmd + " " + arg;
        }
        return english ? PlatformHelper.getCommandOutputInEnglish(cmd)
                       : PlatformHelper.getCommandOutput(cmd, null);
    }
}
