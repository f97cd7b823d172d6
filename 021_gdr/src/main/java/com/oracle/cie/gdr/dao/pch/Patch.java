/*
 * Holds the parsed patch definition given to the constructor in a final field.
 */
package com.oracle.cie.gdr.dao.pch;

import com.oracle.cie.gdr.xml.pch.PatchDefType;

/**
 * A patch definition (patch-def).
 */
public class Patch
{
    private final PatchDefType _patch;

    public Patch(PatchDefType patch)
    {
        _patch = patch;
    }
}
