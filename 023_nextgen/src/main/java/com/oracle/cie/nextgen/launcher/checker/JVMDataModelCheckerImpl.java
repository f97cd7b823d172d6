/*
 * Checks the JVM's data model, read from the sun.arch.data.model system property, against a fixed
 * value given at construction. An ini value that parses as false ends the check at once as a
 * success with a not-required message. A missing value, or one that parses as true, goes to the
 * inherited check, which relies on getActual and meetsRequirement.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PrereqChecks;

/**
 * Checks that the JVM runs with the given data model (e.g. 64 bit) when the
 * ini key (e.g. JAVA_USE_64BIT) is true.
 */
public class JVMDataModelCheckerImpl extends AbstractChecker {

    private final String _dataModel;
    private final String _notRequiredMsgKey;

    public JVMDataModelCheckerImpl(final SimpleOraparamIni ini,
                                   final String dataModel,
                                   final String iniKey,
                                   final String checkingMsgKey,
                                   final String notRequiredMsgKey) {
        super(ini, iniKey, checkingMsgKey, null);
        _dataModel = dataModel;
        _notRequiredMsgKey = notRequiredMsgKey;
    }

    @Override
    public PrereqChecks.PrereqResult check(final String section) {
        final String required = getFromIni(section, _iniKey);
        // Boolean.parseBoolean is true only for "true" in any case, so a value such as "yes"
        // counts as false and skips the check.
        if (required != null && !Boolean.parseBoolean(required)) {
            LogUtils.logAndShowMsg(_checkingMsgKey, required);
            LogUtils.logAndShowMsg(_notRequiredMsgKey);
            return PrereqChecks.PrereqResult.PREREQ_SUCCESS;
        }
        return super.check(section);
    }

    @Override
    protected Object getActual(final String required) {
        return System.getProperty("sun.arch.data.model");
    }

    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {
        // Calling equals on the configured model makes this return false, rather than throw, when
        // the property is absent and actual is null.
        return _dataModel.equals(actual);
    }
}
