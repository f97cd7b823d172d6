/*
 * Reports the free space of the scratch location given at construction, in megabytes, for the
 * inherited numeric comparison, and records the figure in the inherited _act field.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

/**
 * Checks the free space, in megabytes, of the scratch (temp) location.
 */
public class UnixTempCheckerImpl extends AbstractLongChecker {

    private final String _scratchLoc;

    public UnixTempCheckerImpl(final SimpleOraparamIni ini, final String scratchLoc) {
        super(ini, "TEMP_SPACE", "S_CHECKING_FOR_TEMP_SPACE", "S_INVALID_TEMP_SPACE_REQ");
        _actualMsgKey = "S_ACTUAL_TEMP";
        _scratchLoc = scratchLoc;
    }

    @Override
    protected Object getActual(final String required) {
        final long free = PlatformHelper.getDiskFree(_scratchLoc);
        // A negative result means the free space could not be read, so no value is returned and
        // _act is left unchanged.
        if (free < 0) {
            return null;
        }
        // Integer division truncates, so a free value of 1,572,864 gives 1.
        _act = free / (1024 * 1024);
        return Long.toString(_act);
    }
}
