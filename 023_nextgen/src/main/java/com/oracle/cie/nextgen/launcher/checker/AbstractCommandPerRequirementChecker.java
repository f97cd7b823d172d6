package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PrereqChecks;

/**
 * Base class of checkers whose requirement is a comma-separated list:
 * each entry is validated, looked up with its own command run and
 * compared on its own. The check passes when every entry is met.
 */
public abstract class AbstractCommandPerRequirementChecker extends AbstractChecker {

    protected AbstractCommandPerRequirementChecker(final SimpleOraparamIni ini,
                                                   final String iniKey,
                                                   final String checkingMsgKey,
                                                   final String invalidRequirementMsgKey) {
        super(ini, iniKey, checkingMsgKey, invalidRequirementMsgKey);
    }

    /**
     * Returns NO_PREREQ_RUN when the section has no value for the key. Entries are split on commas
     * and trimmed. String.split drops trailing empty entries, but an empty entry between two
     * commas still reaches isValid.
     */
    @Override
    public PrereqChecks.PrereqResult check(final String section) {
        final String required = getFromIni(section, _iniKey);
        if (required == null) {
            return PrereqChecks.PrereqResult.NO_PREREQ_RUN;
        }
        LogUtils.logAndShowMsg(_checkingMsgKey, required);
        boolean met = true;
        // every entry is checked so that all unmet ones are reported
        for (String req : required.split(",")) {
            req = req.trim();
            // isValid must run first for each entry. Subclasses parse the entry there into fields
            // that getActual and meetsRequirement then read.
            if (!isValid(req)) {
                met = false;
                continue;
            }
            final Object actual = getActual(req);
            // A null actual value counts as unmet, and meetsRequirement is then not called.
            if (actual == null || !meetsRequirement(req, actual)) {
                met = false;
            }
        }
        if (met) {
            LogUtils.logAndShowMsg("S_SPASSED");
            return PrereqChecks.PrereqResult.PREREQ_SUCCESS;
        }
        emitFinalFailedMsg(section);
        return PrereqChecks.PrereqResult.REQUIRED_FAIL;
    }
}
