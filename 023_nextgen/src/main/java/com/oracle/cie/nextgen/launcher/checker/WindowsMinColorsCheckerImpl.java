/*
 * Reports the display's color count on Windows for the inherited numeric comparison, deriving it
 * from the bits per pixel.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

/**
 * Checks the number of display colors on Windows.
 */
public class WindowsMinColorsCheckerImpl extends AbstractLongChecker {

    public WindowsMinColorsCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "MIN_DISPLAY_COLORS", "S_CHECKING_FOR_DISP_COL", "S_INVALID_DISP_COL_REQ");
    }

    @Override
    protected Object getActual(final String required) {
        // The color count is 2 raised to the bits per pixel, so 16 bits gives 65,536 and 24 bits
        // gives 16,777,216; the result is kept in _act.
        _act = Math.round(Math.pow(2.0, PlatformHelper.getWindowsDisplayBitsPerPixel()));
        return Long.toString(_act);
    }
}
