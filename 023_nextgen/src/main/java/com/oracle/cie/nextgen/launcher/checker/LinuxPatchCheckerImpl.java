package com.oracle.cie.nextgen.launcher.checker;

import java.util.ArrayList;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

/**
 * Patch checker for Linux: the Unix patch check, whose patch list is not
 * compared on this platform.
 */
public class LinuxPatchCheckerImpl extends UnixPatchCheckerImpl {

    public LinuxPatchCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, null);
    }

    /** No command lists Linux patches: the actual list is empty. */
    @Override
    protected Object getActual(String reqStr) {
        // A new empty list is returned on each call and never null, so the actual value is never
        // reported missing.
        return new ArrayList<String>();
    }
}
