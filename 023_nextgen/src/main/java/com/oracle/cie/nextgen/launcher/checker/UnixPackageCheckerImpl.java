package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.Utils;

import java.util.List;

/**
 * Checks that the listed packages are installed. Each entry is a package
 * name, optionally followed by ":" and its lowest acceptable version; the
 * PACKAGES command prints the installed version of the package it is given.
 */
public class UnixPackageCheckerImpl extends AbstractCommandPerRequirementChecker {

    /**
     * Both fields are set by isValid for the current entry. A null _version means no minimum
     * version.
     */
    private String _package;
    private String _version;

    public UnixPackageCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "PACKAGES", "S_CHECKING_FOR_PACKAGES", null);
    }

    @Override
    protected boolean isValid(final String required) {
        final String arr[] = required.split(":");
        // Accepts name or name:version; a:b:c and :1.0 are rejected. "name:" splits into one part,
        // so it is taken as having no version.
        if (arr.length > 2 || arr[0].isEmpty()) {
            LogUtils.logAndShowMsg("S_INVALID_PACKAGE_REQ", required);
            return false;
        }
        _package = arr[0];
        _version = arr.length > 1 ? arr[1] : null;
        return true;
    }

    @Override
    protected Object getActual(final String required) {
        final List<String> output = getCommandOutput(_iniKey, _package, true);
        // Only the first output line is used; if it is blank, the package is treated as not
        // installed.
        if (!PlatformHelper.isUsableCommandOutput(output) || output.get(0).trim().isEmpty()) {
            LogUtils.logAndShowMsg("S_CHECK_FOR_PACKAGE_FAILED", _package);
            return null;
        }
        return output;
    }

    @Override
    protected boolean meetsRequirement(final String required, final Object output) {
        // With no version given, being installed is enough.
        if (_version == null) {
            return true;
        }
        // drop an epoch ("1:") and keep the leading dotted digits, e.g. 2.36-9 gives 2.36
        final String actual = ((List<String>) output).get(0).trim()
            .replaceFirst("^\\d+:", "").replaceFirst("[^0-9.].*$", "");
        // The entry is met when the installed version is at or above the required one. An actual
        // that begins with a non-digit reduces to an empty string before this comparison.
        if (Utils.compare(actual, _version) >= 0) {
            return true;
        }
        LogUtils.logAndShowMsg("S_CHECK_FOR_PACKAGE_VERSION_FAILED", _package, _version, actual);
        return false;
    }
}
