/*
 * Verifies HP-UX filesets one comma-separated entry at a time, each entry in the form
 * fileset:version, inside the per-entry loop of its base class. For each entry, isValid splits it
 * and stores the two halves in instance fields. Then getActual runs the FILESETS command for that
 * fileset, and meetsRequirement scans the output for the version. The fields carry state between
 * these calls, so the calls must run in that order for the same entry.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;

/**
 * Checks for the specified HP-UX fileset versions (entries fileset:version).
 */
public class HPFilesetCheckerImpl extends AbstractCommandPerRequirementChecker {

    private String _fileset;
    private String _version;

    public HPFilesetCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "FILESETS", "S_CHECKING_FOR_FILESETS", null);
    }

    @Override
    protected boolean isValid(final String required) {
        // Exactly one colon is accepted: "pkg:1.0" passes, while "pkg" or "pkg:1:2" is reported
        // and that entry fails.
        final String arr[] = required.split(":");
        if (arr.length != 2) {
            LogUtils.logAndShowMsg("S_INVALID_FILESET_FORMAT", required);
            return false;
        }
        _fileset = arr[0];
        _version = arr[1];
        return true;
    }

    @Override
    protected Object getActual(final String required) {
        final List<String> output = getCommandOutput(_iniKey, _fileset, true);
        return PlatformHelper.isUsableCommandOutput(output) ? output : null;
    }

    @Override
    protected boolean meetsRequirement(final String required, final Object output) {
        for (final String line : (List<String>) output) {
            // This is a plain substring test, so version 11.31 matches any output line that
            // contains that text anywhere.
            if (line.contains(_version)) {
                return true;
            }
        }
        LogUtils.logAndShowMsg("S_CHECK_FOR_FILESET_FAILED", _fileset, _version);
        return false;
    }
}
