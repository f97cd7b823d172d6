/*
 * Adapts the generic SelectionTarget to feature sets. The base class drives selection over a graph
 * of TVertex and TEdge objects; this subclass supplies the selectable and installed items, the
 * candidates for each dependency, the implicit conflicts, an item ordering, a rule for choosing
 * among several candidates, and the exceptions thrown on failure. A dependency matches a feature
 * set of the same name whose version FeatureSetHelper.matchesVersion accepts, and when several
 * match, the one ranked highest by the item comparator is chosen.
 */
package com.oracle.cie.gdr.dependency;

import com.oracle.cie.dependency.DefaultOrResolver;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.EKey;
import com.oracle.cie.dependency.OrResolver;
import com.oracle.cie.dependency.SelectionTarget;
import com.oracle.cie.dependency.TEdge;
import com.oracle.cie.dependency.TVertex;
import com.oracle.cie.dependency.VKey;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Feature selection over a set of feature sets: a dependency names a feature set by name and an
 * exact version or version ranges; two versions of one feature set conflict.
 */
public class FeatureSelectionTarget extends SelectionTarget<FeatureSet>
{
    private final List<FeatureSet> _featureSets;
    private final List<FeatureSet> _installed;

    /**
     * @param featureSets all feature sets that can be selected
     * @param installed   those already installed
     */
    public FeatureSelectionTarget(Collection<FeatureSet> featureSets, Collection<FeatureSet> installed)
    {
        // Both collections are copied first, so later changes to the caller's collections do not
        // reach this target.
        _featureSets = new ArrayList<FeatureSet>(featureSets);
        _installed = new ArrayList<FeatureSet>(installed);
        init();
        setSelectableItems(_featureSets);
    }

    /** The graph vertex of a feature set, or null when it is not one of this target's items. */
    public TVertex getVertex(FeatureSet featureSet)
    {
        // _vertexMap is inherited from SelectionTarget; the key is the FeatureSet object itself.
        return _vertexMap.get(featureSet);
    }

    protected List<FeatureSet> getItems()
    {
        return _featureSets;
    }

    protected List<FeatureSet> getItems(FeatureSet item, DependencyRef dep)
    {
        // Every item with the dependency's name and an accepted version is a candidate, the
        // depending item included. An empty list means nothing satisfies the dependency.
        List<FeatureSet> matches = new ArrayList<FeatureSet>();
        for (FeatureSet fs : _featureSets)
        {
            if (fs.getName().equals(dep.getName()) && FeatureSetHelper.matchesVersion(fs.getVersion(), dep))
                matches.add(fs);
        }
        return matches;
    }

    /** Other versions of the same feature set. */
    protected List<FeatureSet> getImplicitConflicts(FeatureSet item)
    {
        List<FeatureSet> conflicts = new ArrayList<FeatureSet>();
        for (FeatureSet fs : _featureSets)
        {
            // Only the name must agree, so foo 1.0 and foo 2.0 conflict with each other, while foo
            // and bar never do; equals keeps the item itself out of its own list.
            if (fs.getName().equals(item.getName()) && !fs.equals(item))
                conflicts.add(fs);
        }
        return conflicts;
    }

    protected List<FeatureSet> getExistingItems()
    {
        return _installed;
    }

    protected Comparator<FeatureSet> getItemComparator()
    {
        return new Comparator<FeatureSet>()
        {
            public int compare(FeatureSet a, FeatureSet b)
            {
                // Items are ordered by name first, then by the version objects
                // DependencyManagementFactory builds from the version strings.
                int c = a.getName().compareTo(b.getName());
                return c != 0 ? c : DependencyManagementFactory.getInstance().getVersion(a.getVersion())
                                      .compareTo(DependencyManagementFactory.getInstance().getVersion(b.getVersion()));
            }
        };
    }

    /** Several feature sets satisfy a dependency: the highest version among the candidates. */
    protected OrResolver getDefaultOrResolver(FeatureSet parent, DependencyRef dep)
    {
        return new DefaultOrResolver<FeatureSet>(parent, dep)
        {
            public boolean isResolvable()
            {
                TEdge best = null;
                for (TEdge e : getSelCandidates())
                {
                    // Only a strictly greater candidate replaces best, so on a tie the first
                    // candidate seen stays. For example, candidates x 1.0, x 3.0 and x 2.0 leave x
                    // 3.0 selected.
                    if (best == null || getItemComparator().compare(item(e), item(best)) > 0)
                        best = e;
                }
                // With no candidates best stays null, setSelected receives null, and the
                // dependency is reported as not resolvable.
                setSelected(best);
                return best != null;
            }
        };
    }

    private static FeatureSet item(TEdge e)
    {
        // The destination vertex's key carries the item, and the cast holds because this target's
        // items are all FeatureSet.
        return (FeatureSet)e.getDest().getKey().getItem();
    }

    protected void throwSelectionConflictException(Collection<TVertex> unresolvedPrereqs,
                                                   Collection<TVertex> selfConflicts,
                                                   Collection<TVertex> prereqsConflictingWithInstalled,
                                                   Collection<TVertex> installedConflicts)
        throws DependencyException
    {
        // The four vertex groups travel in the exception as well as in the message, so callers can
        // read them without parsing text.
        throw new FeatureSelectionConflictException("Feature set selection conflicts: unresolved " + unresolvedPrereqs
                                                    + ", conflicting " + selfConflicts + ", conflicting with installed "
                                                    + prereqsConflictingWithInstalled + ", installed conflicts "
                                                    + installedConflicts,
                                                    unresolvedPrereqs, selfConflicts,
                                                    prereqsConflictingWithInstalled, installedConflicts);
    }

    protected void throwUndeterministicSelectionException(Collection<TVertex> unresolvedOrs,
                                                          DirectedGraph<VKey, TVertex, EKey, TEdge> graph)
        throws DependencyException
    {
        throw new DependencyException("The selection cannot be decided for " + unresolvedOrs);
    }

    protected void throwDependencyException(ErrorType t, Throwable e) throws DependencyException
    {
        // The error type goes into the message, and the original failure is kept as the cause.
        throw new DependencyException("Feature set selection failed: " + t, e);
    }
}
