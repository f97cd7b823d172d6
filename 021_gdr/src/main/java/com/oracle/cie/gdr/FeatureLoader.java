package com.oracle.cie.gdr;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.dependency.FeatureSelectionTarget;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads feature sets and, transitively, the feature sets they require from a metadata home, then
 * checks that every requirement is met. Subclasses change where dependencies are looked up through
 * the protected hooks; all of it runs when the loader is created.
 */
public class FeatureLoader
{
    private final MetaDataHome _metaDataHome;
    private final Set<FeatureSet> _featureSets;

    public FeatureLoader(MetaDataHome metaDataHome, Set<FeatureSetReference> featureRefs)
        throws GdrException, IOException, DataHandlerException
    {
        this(metaDataHome, featureRefs, null);
    }

    /**
     * @param featureRefs feature sets to load by reference, may be null
     * @param featureSets feature sets already loaded, may be null
     */
    public FeatureLoader(MetaDataHome metaDataHome, Set<FeatureSetReference> featureRefs, Set<FeatureSet> featureSets)
        throws GdrException, IOException, DataHandlerException
    {
        _metaDataHome = metaDataHome;
        // A given set is filled in place and is the one getFeatureSets returns. It is not copied.
        _featureSets = featureSets != null ? featureSets : new LinkedHashSet<FeatureSet>();
        // With null references, only the dependencies of the given feature sets are loaded.
        loadMetaData(featureRefs != null ? featureRefs : Collections.<FeatureSetReference>emptySet(), _featureSets);
        // Overridden hooks run from this constructor, before any subclass field initializer has
        // run.
        validate();
    }

    public MetaDataHome getMetaDataHome()
    {
        return _metaDataHome;
    }

    public Set<FeatureSet> getFeatureSets()
    {
        return _featureSets;
    }

    /** Loads the referenced feature sets into the set, then their dependencies. */
    protected void loadMetaData(Set<FeatureSetReference> featureRefs, Set<FeatureSet> featureSets)
        throws GdrException, IOException, DataHandlerException
    {
        // A feature set equal by name and version to one already in the set is not added twice.
        for (FeatureSetReference ref : featureRefs)
            featureSets.add(FeatureSetHelper.getInstance().getFeatureSet(_metaDataHome, ref.getName(), ref.getVersion()));
        try
        {
            // Nothing counts as processed yet, so the dependencies of every feature set in the
            // set, given or just read, are walked.
            addFeatureDependencies(featureSets, new LinkedHashSet<FeatureSet>(), _metaDataHome);
        }
        catch (DependencyException e)
        {
            // Dependency errors are wrapped in GdrException, one of the types this constructor
            // declares.
            throw new GdrException(e);
        }
    }

    /** Fails when a loaded feature set requires one that was not found. */
    protected void validate() throws GdrException
    {
        FeatureSelectionTarget target = new FeatureSelectionTarget(_featureSets, Collections.<FeatureSet>emptyList());
        // Dependencies are checked among the loaded feature sets. The map keys each unmet feature
        // set to its unmet references.
        Map<FeatureSet, List<DependencyRef>> unresolved = target.getUnresolvedItems();
        if (!unresolved.isEmpty())
            throw new GdrException("Unresolved feature set dependencies: " + unresolved);
    }

    /**
     * Adds the dependencies of the feature sets not yet processed, and theirs, to the set.
     *
     * @param processed feature sets whose dependencies were added already
     */
    protected void addFeatureDependencies(Set<FeatureSet> featureSets, Set<FeatureSet> processed, MetaDataHome metaDataHome)
        throws DependencyException, GdrException, IOException, DataHandlerException
    {
        // This is a breadth-first work list. A dependency newly added to the set is queued so that
        // its own dependencies are walked too.
        List<FeatureSet> todo = new ArrayList<FeatureSet>(featureSets);
        while (!todo.isEmpty())
        {
            FeatureSet fs = todo.remove(0);
            // A feature set is expanded once, however often it is reached. This stops the walk on
            // cycles between feature sets.
            if (!processed.add(fs))
                continue;
            for (DependencyRef ref : FeatureSetHelper.getInstance().getFeatureDependencies(fs))
            {
                FeatureSet dependency = getLoadedFeatureDependency(ref, featureSets, metaDataHome);
                // A dependency the hook swapped in is neither added nor queued. One already in the
                // set is not queued again. An unfound one is left for validate to report.
                if (dependency != null && !swapUpgradesFeatureSet(featureSets, dependency) && featureSets.add(dependency))
                    todo.add(dependency);
            }
        }
    }

    /**
     * Called with a dependency found that may already be in the set; true when it took the place of
     * the one there, so it is not added.
     */
    protected boolean swapUpgradesFeatureSet(Set<FeatureSet> featureSets, FeatureSet featureSet)
    {
        // The default never swaps, so every found dependency goes through the normal add.
        return false;
    }

    /**
     * The feature set that satisfies a dependency: one already loaded, else the highest matching
     * version defined in the metadata home; null when there is none.
     */
    protected FeatureSet getLoadedFeatureDependency(DependencyRef ref, Set<FeatureSet> featureSets, MetaDataHome metaDataHome)
        throws GdrException, IOException, DataHandlerException
    {
        FeatureSet loaded = FeatureSetHelper.getInstance().getFeatureDependency(ref, featureSets);
        // A feature set already loaded wins over the metadata home. With no metadata home, nothing
        // more is looked up.
        if (loaded != null || metaDataHome == null)
            return loaded;
        List<FeatureSet> defined = new ArrayList<FeatureSet>();
        // Every defined version of the name is read before the match picks among them.
        for (String version : FeatureSetHelper.getInstance().getFeatureSetVersions(metaDataHome, ref.getName()))
            defined.add(FeatureSetHelper.getInstance().getFeatureSet(metaDataHome, ref.getName(), version));
        return FeatureSetHelper.getInstance().getFeatureDependency(ref, defined);
    }
}
