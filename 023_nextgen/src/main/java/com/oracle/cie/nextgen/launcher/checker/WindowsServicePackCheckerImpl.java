/*
 * Checks the Windows service pack level by stripping non-digits from both the installed and the
 * required value and comparing the digits with Utils.compare. A requirement of 6a is also met when
 * the 6a hotfix is present.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.Utils;

/**
 * Checks the installed Windows service pack level (e.g. requirement 2
 * against "Service Pack 3"); requirement 6a is met by the 6a hotfix.
 */
public class WindowsServicePackCheckerImpl extends AbstractChecker {

    public WindowsServicePackCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "SERVICE_PACK", "S_CHECKING_FOR_SERVICE_PACK", null);
    }

    @Override
    protected Object getActual(final String required) {
        final String sp = PlatformHelper.getServicePack();
        // A missing service pack becomes an empty string, which meetsRequirement treats as unmet.
        return sp == null ? "" : sp;
    }

    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {
        if (required.trim().equalsIgnoreCase("6a") && PlatformHelper.isServicePack6a()) {
            return true;
        }
        // Non-digits are removed, so "Service Pack 3" gives "3", and a required "6a" without the
        // hotfix reduces to "6".
        final String act = ((String) actual).replaceAll("\\D", "");
        return !act.isEmpty() && Utils.compare(act, required.replaceAll("\\D", "")) >= 0;
    }
}
