package com.oracle.cie.gdr.libraries;

import java.util.ArrayList;
import java.util.List;

/**
 * The libraries of one feature set's components.
 */
public class LibraryTargetHolder
{
    private final List<LibraryTarget> _targets = new ArrayList<LibraryTarget>();

    /**
     * A live, mutable list that is filled in component and library order.
     */
    public List<LibraryTarget> getLibraryTargets()
    {
        return _targets;
    }
}
