/*
 * Checks the os.arch system property against a comma-separated ini list of allowed processor
 * names.
 */
package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

/**
 * Checks that the processor type is one of a comma-separated list
 * (e.g. x86_64,amd64).
 */
public class UnixProcessorCheckerImpl extends AbstractChecker {

    public UnixProcessorCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "PROCESSOR", "S_CHECKING_FOR_PROCESSOR", null);
    }

    @Override
    protected Object getActual(final String required) {
        return System.getProperty("os.arch");
    }

    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {
        // Entries are trimmed but compared case-sensitively, so "x86_64, amd64" matches amd64
        // while "AMD64" does not; a null actual matches nothing.
        for (final String req : required.split(",")) {
            if (req.trim().equals(actual)) {
                return true;
            }
        }
        return false;
    }
}
