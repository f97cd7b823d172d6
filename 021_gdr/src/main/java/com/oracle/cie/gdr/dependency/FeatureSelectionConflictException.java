package com.oracle.cie.gdr.dependency;

import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.TVertex;

import java.util.Collection;

/**
 * A feature selection that cannot be made, with the vertices that stand in its way.
 */
public class FeatureSelectionConflictException extends DependencyException
{
    private final Collection<TVertex> _unresolvedPrereqs;
    private final Collection<TVertex> _selfConflicts;
    private final Collection<TVertex> _prereqsConflictingWithInstalled;
    private final Collection<TVertex> _installedConflicts;

    public FeatureSelectionConflictException(String message,
                                             Collection<TVertex> unresolvedPrereqs,
                                             Collection<TVertex> selfConflicts,
                                             Collection<TVertex> prereqsConflictingWithInstalled,
                                             Collection<TVertex> installedConflicts)
    {
        super(message);
        _unresolvedPrereqs = unresolvedPrereqs;
        _selfConflicts = selfConflicts;
        _prereqsConflictingWithInstalled = prereqsConflictingWithInstalled;
        _installedConflicts = installedConflicts;
    }

    /** Prerequisites no feature set satisfies. */
    public Collection<TVertex> getUnresolvedPrereqs()
    {
        return _unresolvedPrereqs;
    }

    /** Conflicts among the feature sets being selected. */
    public Collection<TVertex> getSelfConflicts()
    {
        return _selfConflicts;
    }

    /** Prerequisites that conflict with installed feature sets. */
    public Collection<TVertex> getPrereqsConflictingWithInstalled()
    {
        return _prereqsConflictingWithInstalled;
    }

    /** Installed feature sets in the way of the selection. */
    public Collection<TVertex> getInstalledConflicts()
    {
        return _installedConflicts;
    }
}
