package com.oracle.cie.gdr.deinstallation;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.TVertex;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.dao.rgy.DistributionInfo;
import com.oracle.cie.gdr.dao.rgy.FeatureInfo;
import com.oracle.cie.gdr.dao.rgy.Registry;
import com.oracle.cie.gdr.dependency.FeatureSelectionConflictException;
import com.oracle.cie.gdr.dependency.FeatureSelectionTarget;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;
import com.oracle.cie.gdr.helpers.RegistryHelper;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


/**
 * The deinstallation of one distribution from a home. The home's registry names the installed
 * distributions and feature sets; the feature set definitions of its metadata home give their
 * dependencies.
 */
public class DistributionDeInstallationSession
{
    private final File _home;
    private final QuickReference _distribution;

    public DistributionDeInstallationSession(File home, QuickReference distribution)
    {
        _home = home;
        _distribution = distribution;
    }

    /**
     * Checks that the distribution is installed and that no feature set of another installed
     * distribution needs one of the feature sets only this distribution installed.
     *
     * @throws FeatureSelectionConflictException naming, as installed conflicts, the feature sets
     *         of other distributions that depend on this one
     */
    public void validateDeInstallation() throws GdrException, DependencyException, IOException, DataHandlerException
    {
        MetaDataHome metaDataHome = Home.getHome(_home.toPath()).getMetaDataHome();
        Registry registry = RegistryHelper.getInstance().getRegistry(new File(_home, RegistryHelper.REGISTRY_FILE));
        Set<FeatureSet> removed = new LinkedHashSet<FeatureSet>();
        Set<FeatureSet> remaining = new LinkedHashSet<FeatureSet>();
        // Entries that are not installed are skipped entirely, so their feature sets count neither
        // as removed nor as remaining.
        boolean found = false;
        for (DistributionInfo dist : registry.getDistributions())
        {
            if (!dist.isInstalled())
                continue;
            // Name and version must both match exactly. Several matching registry entries are all
            // treated as the target.
            boolean target = dist.getName().equals(_distribution.getName())
                             && dist.getVersion().equals(_distribution.getVersion());
            found |= target;
            for (FeatureInfo feature : dist.getFeatures())
            {
                if (feature.isInstalled())
                    (target ? removed : remaining).add(FeatureSetHelper.getInstance().getFeatureSet(metaDataHome, feature.getName(), feature.getVersion()));
            }
        }
        if (!found)
            throw new GdrException("Distribution " + _distribution + " is not installed in " + _home);
        // A feature set that another installed distribution also installed stays in the home, so
        // it is not counted as removed.
        removed.removeAll(remaining);

        List<FeatureSet> all = new ArrayList<FeatureSet>(remaining);
        all.addAll(removed);
        // Neither target has installed items, so checks see only feature-set prerequisites and
        // never clashes with the home's current state.
        FeatureSelectionTarget without = new FeatureSelectionTarget(remaining, Collections.<FeatureSet>emptyList());
        FeatureSelectionTarget with = new FeatureSelectionTarget(all, Collections.<FeatureSet>emptyList());
        List<TVertex> dependents = new ArrayList<TVertex>();
        // A remaining feature set counts as a dependent only when it resolves with the removed
        // sets and fails without them. One that fails both ways is already unsatisfied and is not
        // blamed on this distribution.
        for (FeatureSet fs : remaining)
        {
            if (!selects(without, fs) && selects(with, fs))
                dependents.add(with.getVertex(fs));
        }
        // Dependents go in the installed-conflicts slot; the other three categories are empty.
        if (!dependents.isEmpty())
            throw new FeatureSelectionConflictException("Distribution " + _distribution + " is needed by the installed feature sets "
                                                        + dependents,
                                                        Collections.<TVertex>emptyList(), Collections.<TVertex>emptyList(),
                                                        Collections.<TVertex>emptyList(), dependents);
    }

    /** Whether the feature set can be selected with its prerequisites among the target's items. */
    private static boolean selects(FeatureSelectionTarget target, FeatureSet fs)
    {
        // The same target is reused for every feature set, so an earlier selection must not carry
        // over.
        target.clearSelection();
        try
        {
            target.selectWithPrerequisites(fs, true);
            return true;
        }
        catch (DependencyException e)
        {
            // Any dependency failure, not only a conflict, counts as not selectable.
            return false;
        }
    }
}
