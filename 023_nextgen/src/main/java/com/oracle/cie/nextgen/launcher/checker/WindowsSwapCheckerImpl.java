/*
 * Reports the Windows swap size from PlatformHelper.getSwap for the inherited numeric comparison,
 * storing the raw figure in _act.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

/**
 * Checks the swap (paging file) size on Windows.
 */
public class WindowsSwapCheckerImpl extends AbstractLongChecker {

    public WindowsSwapCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "SWAP_SPACE", "S_CHECKING_FOR_SWAP_SPACE", "S_INVALID_SWAP_SPACE_REQ");
        _actualMsgKey = "S_ACTUAL_SWAP";
    }

    @Override
    protected Object getActual(final String required) {
        _act = PlatformHelper.getSwap();
        // A negative figure means the size could not be read, so null is returned, though _act
        // still holds the negative value.
        return _act < 0 ? null : Long.toString(_act);
    }
}
