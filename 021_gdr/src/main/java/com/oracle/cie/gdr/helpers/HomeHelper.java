/*
 * Answers questions about an installed home: which components and feature sets are installed,
 * which feature sets its installation depends on (including ones satisfied by chained federated
 * homes), whether a directory is a legacy home, and which federated homes a legacy marker file
 * lists. The feature-set methods combine a distribution's installed feature sets with a catalog of
 * all feature sets, then close over dependencies through FeatureSetHelper by recursing in
 * getFeatureSetDependencies. Federated resolution subclasses FeatureLoader inline and gathers
 * matches through its overridden hooks into a local set. The legacy checks look only at files
 * under inventory/ContentsXML and read the federated marker as a properties file under a shared
 * lock.
 */
package com.oracle.cie.gdr.helpers;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.gdr.ComponentLoader;
import com.oracle.cie.gdr.DistributionTarget;
import com.oracle.cie.gdr.FeatureLoader;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.Mode;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.dao.lbm.LabelMap;
import com.oracle.cie.gdr.nio.NioHelper;
import com.oracle.cie.gdr.services.ServiceHolder;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class HomeHelper
{  
    /**
     * Builds a ComponentLoader in deinstall mode over the distribution's feature sets and
     * directory map, with no label map, and returns its components grouped by feature set.
     */
    public static Map<FeatureSet, Collection<Component>> getInstalledComponents(DistributionTarget installedDistribution, ServiceHolder serviceHolder, MetaDataHome metaDataHome)
        throws GdrException, IOException, DataHandlerException
    {
        ComponentLoader _componentLoader =
            new ComponentLoader(metaDataHome,
                                serviceHolder,
                                Mode.DEINSTALL,
                                installedDistribution.getFeatureSets(),
                                installedDistribution.getDirectoryMap(),
                                null,
                                (LabelMap)null);
        
        return _componentLoader.getComponentsMap();
    }
    
    /**
     * The result is the installed feature sets, each swapped for the catalog's equal entry when
     * that entry carries upgrades, plus every feature set reachable from them through catalog
     * dependencies.
     */
    public static Set<FeatureSet> getInstalledFeaturesets(DistributionTarget installedDistribution,
            FeatureSetHelper featureHelper, Set<FeatureSet> allFeaturesets)
            throws GdrException, IOException, DataHandlerException
    {
        Set<FeatureSet> installed = new HashSet<>();
        // Dependencies go into this separate set rather than straight into installed, because
        // adding to installed while the loop below iterates over it would throw
        // ConcurrentModificationException.
        Set<FeatureSet> dependant = new HashSet<>();
        
        // Prefer the complete feature set when it carries upgrades.
        List<FeatureSet> compFeaturesets = new ArrayList<FeatureSet>(allFeaturesets);
        for(FeatureSet featureset : installedDistribution.getInstalledFeatureSets()) {
            // indexOf matches by equals, so the catalog entry may be a different object; when it
            // is absent or not an upgrade, the installed object itself is kept.
            int index = compFeaturesets.indexOf(featureset);
            if(index > -1) {
                FeatureSet completeFeatureSet = compFeaturesets.get(index);
                if(completeFeatureSet.isUpgrades()) {
                    featureset = completeFeatureSet;
                }
            }
            installed.add(featureset);
        }

        // Collect the dependencies of the installed feature sets.
        for(FeatureSet featureSet : installed)  {
            // For example, if only A is installed, A depends on B and B on C, this call adds B and
            // then C to dependant.
            getFeatureSetDependencies(featureSet, allFeaturesets, installed, dependant, featureHelper);
        }
       
        installed.addAll(dependant);

        return installed;
    }
    
    /**
     * Returns clones of feature sets that the current feature sets depend on but that are found
     * only in chained federated homes; for a null or non-federated home, or a null or empty input
     * set, nothing is collected.
     */
    public static Set<FeatureSet> getFederatedFeatureDependencies(Home home, Set<FeatureSet> currentHomeFeatureSets)
            throws GdrException, IOException, DataHandlerException
    {
        final Set<FeatureSet> federatedDeps = new HashSet<>();
        
        if(home != null && home.isFederatedHome() && currentHomeFeatureSets != null && !currentHomeFeatureSets.isEmpty())
        {
            // federated home needs to load all the features.
            home.disableLazyLoad();
            
            // Without installed distributions the metadata home stays null.
            MetaDataHome metaDataHome = null;
            if(!home.getInstalledDistributions().isEmpty())
            {
                metaDataHome = home.getMetaDataHome();
            }
            // The loader object is not kept; what matters here is only what its overridden hooks
            // below add to federatedDeps, which the anonymous class captures.
            new FeatureLoader(metaDataHome, null, new HashSet(currentHomeFeatureSets))
            {

                // Empty override, so this loader performs no validation step.
                @Override
                protected void validate() throws GdrException
                {
    
                }

                @Override
                protected void loadMetaData(final Set<FeatureSetReference> featuresRefs, final Set<FeatureSet> features) throws GdrException, IOException, DataHandlerException
                {
                    try
                    {
                        // Dependencies are resolved starting from a fresh empty set;
                        // DependencyException is rewrapped so the hook keeps its GdrException
                        // signature.
                        addFeatureDependencies(features, new HashSet<FeatureSet>(), getMetaDataHome());
                    }
                    catch (DependencyException e)
                    {
                        throw new GdrException(e);
                    }
                }

                @Override
                protected boolean swapUpgradesFeatureSet(Set<FeatureSet> featureSets, FeatureSet featureSet)
                {
                    // Merges upgrade information into the equal feature set already held instead
                    // of replacing it; returns true only when such an entry exists and the found
                    // feature set has upgrades.
                    boolean swap = false;
                    
                    FeatureSet existingFeatureSet = null;
                    // Linear scan with equals, because the matching element itself is needed, not
                    // just whether it is present.
                    for(FeatureSet feature : featureSets)
                    {
                        if(feature.equals(featureSet))
                        {
                            existingFeatureSet = feature;
                            break;
                        }
                    }
                    
                    if(existingFeatureSet != null)
                    {
                        Collection<FeatureSet> existingFeatureUpgrades = existingFeatureSet.getUpgrades();
                        Collection<FeatureSet> foundFeatureUpgrades = featureSet.getUpgrades();
                        
                        if(foundFeatureUpgrades != null)
                        {
                            // An existing entry without upgrades takes the found collection as is;
                            // otherwise each found upgrade is added one by one.
                            if(existingFeatureUpgrades == null)
                            {
                                existingFeatureSet.setUpgrades(foundFeatureUpgrades);
                            }
                            else
                            {
                                for(FeatureSet upgrade : foundFeatureUpgrades)
                                {
                                    existingFeatureSet.addUpgrades(upgrade);
                                }
                            }
                            swap = true;
                        }
                    }
                    
                    return swap;
                }

                // Looks the ref up first among the home's own installed features, and searches the
                // installed distributions of every chained federated home only when that fails.
                @Override
                protected FeatureSet getLoadedFeatureDependency(DependencyRef ref, Set<FeatureSet> featureSets, MetaDataHome metaDataHome)
                        throws GdrException, IOException, DataHandlerException
                {   
                    // Get the installed features dependencies for this ref.
                    FeatureSet featureSet =
                            FeatureSetHelper
                                    .getInstance(metaDataHome != null ? metaDataHome.getClassLoader() : null)
                                    .getFeatureDependency(ref, home.getInstalledFeatures());
                    
                    // If it is not found locally, then check chained federated homes.
                    if(featureSet == null) {
                        List<FeatureSet> matchingFeatureSets = new ArrayList<FeatureSet>();
                        for(Home federatedHome : home.getChainedFederatedHomes(false)) {
                            for(DistributionTarget distributionTarget : federatedHome.getInstalledDistributions()) {
                                FeatureSet foundFeatureSet =
                                        FeatureSetHelper.
                                            getInstance(federatedHome.getClassLoader()).
                                                getFeatureDependency(ref, distributionTarget.getInstalledFeatureSets());
                                
                                if(foundFeatureSet != null) {
                                    matchingFeatureSets.add(foundFeatureSet);
                                }
                            }
                        }
                        // Among several federated matches the first is kept unless a later one has
                        // upgrades where the current has none, or strictly more upgrades; e.g.
                        // matches with null, 2 and 2 upgrades pick the second, since the third
                        // only ties.
                        if(!matchingFeatureSets.isEmpty()) {
                            for(FeatureSet matchingFeatureSet : matchingFeatureSets) {
                                if(featureSet == null) {
                                    featureSet = matchingFeatureSet;
                                    continue;
                                }
                                Collection<FeatureSet> upgrades1 = featureSet.getUpgrades();
                                Collection<FeatureSet> upgrades2 = matchingFeatureSet.getUpgrades();
                                if((upgrades1 == null && upgrades2 != null) ||
                                    (upgrades1 != null && upgrades2 != null && upgrades2.size() > upgrades1.size())) {
                                    featureSet = matchingFeatureSet;
                                }
                            }
                            // Only matches found in federated homes are recorded; a local hit is
                            // returned to the loader but not added to federatedDeps.
                            if(featureSet != null) {
                                federatedDeps.add(featureSet);
                            }
                        }
                    }
                    
                    return featureSet;
                }
            }; 
        }
        
        // When the federated branch was skipped, federatedDeps is still empty here.
        return FeatureSetHelper.getInstance().getClonedExternalFeatures(federatedDeps);
    }
    
    /**
     * A null collection yields an empty set; dummy feature sets repeated across distributions
     * collapse by equals.
     */
    public static Set<FeatureSet> getExternalDummyFeatures(Collection<DistributionTarget>  distributionTargets)
    {
        Set<FeatureSet> externalDummyFeatures = new HashSet<>();
        
        if(distributionTargets != null)
        {
            for(DistributionTarget distributionTarget : distributionTargets)
            {
                externalDummyFeatures.addAll(distributionTarget.getDummyExternalFeatureSets());
            }
        }
        
        return externalDummyFeatures;
    }

    /**
     * Merges repeated installed feature sets: the first occurrence is kept, a later equal entry
     * that is an upgrade folds its upgrades and home upgrades into it, and a later equal entry
     * that is not an upgrade is dropped.
     */
    private static Set<FeatureSet> getFeatures(DistributionTarget installedDists)
        throws GdrException
    {
        List<FeatureSet> installed = new ArrayList<FeatureSet>();
        List<FeatureSet> copied = new ArrayList<FeatureSet>();

        for(FeatureSet featureSet : installedDists.getInstalledFeatureSets()) {
            int index = installed.indexOf(featureSet);
            if(index > -1) {
                if(featureSet.isUpgrades()) {
                    FeatureSet existing = installed.get(index);
                    // The first time an entry must change, it is replaced by a copy, so upgrades
                    // land on the copy and the distribution's own object stays unchanged; later
                    // merges reuse that copy.
                    if(!copied.contains(existing)) {
                        FeatureSet copy = existing.copy();

                        copied.add(copy);
                        // Removing and re-adding moves the copy to the end of the list, which has
                        // no effect on the result because the list becomes a HashSet.
                        installed.remove(index);
                        installed.add(copy);
                        existing = copy;
                    }

                    // Update Upgrades.
                    Collection<FeatureSet> upgrades = featureSet.getUpgrades();
                    if(upgrades != null) {
                        for(FeatureSet upgraded : upgrades) {
                            existing.addUpgrades(upgraded);
                        }
                    }

                    // Update Home Upgrades.
                    upgrades = featureSet.getUpgradesInHome();
                    if(upgrades != null) {
                        for(FeatureSet upgraded : upgrades) {
                            existing.addUpgradesInHome(upgraded);
                        }
                    }
                }
            }
            else {
                installed.add(featureSet);
            }
        }
        return new HashSet<FeatureSet>(installed);
    }
    
    /**
     * Depth-first walk that records each resolved dependency before recursing into it, so a cycle
     * or a shared dependency is visited only once; unresolved (null) and already-installed
     * dependencies are skipped.
     */
    private static void getFeatureSetDependencies(FeatureSet featureset,
            Set<FeatureSet> allFeaturesets, Set<FeatureSet> installedFeaturesets,
            Set<FeatureSet> dependencyFeaturesets, FeatureSetHelper featureHelper)
            throws GdrException, IOException, DataHandlerException
    {
        for(DependencyRef depRef : featureHelper.getFeatureDependencies(featureset))  {
            FeatureSet dependency = featureHelper.getFeatureDependency(depRef, allFeaturesets);
            if(dependency != null && !installedFeaturesets.contains(dependency) && 
                !dependencyFeaturesets.contains(dependency)) {
                dependencyFeaturesets.add(dependency);
                getFeatureSetDependencies(dependency, allFeaturesets, installedFeaturesets, dependencyFeaturesets, featureHelper);
            }
        }
    }

    public static boolean isLegacyHome(File directory) {
        return isLegacyHome(NioHelper.getInstance().getPath(directory));
    }

    /**
     * True only for an existing directory that is not a valid current-format home yet contains
     * inventory/ContentsXML/comps.xml.
     */
    public static boolean isLegacyHome(Path directory) {
        return
            !Home.isValidHome(directory) && directory != null &&
            Files.isDirectory(directory) &&
            Files.isDirectory(directory.resolve("inventory").resolve("ContentsXML")) &&
            Files.exists(directory.resolve("inventory").resolve("ContentsXML").resolve("comps.xml"));
    }

    public static boolean isLegacyFederatedHome(File homeDir) {
        return isLegacyFederatedHome(NioHelper.getInstance().getPath(homeDir));
    }

    /**
     * The presence of the marker file inventory/ContentsXML/federated alone decides the result;
     * its contents are not read.
     */
    public static boolean isLegacyFederatedHome(Path homeDirPath) {
        return Files.exists(homeDirPath.resolve("inventory").resolve("ContentsXML").resolve("federated"));
    }

    public static List<String> getLegacyProductFamilies(File homeDir) throws IOException {
        return getLegacyProductFamilies(NioHelper.getInstance().getPath(homeDir));
    }

    /**
     * Returns an empty list when there is no marker; otherwise splits FEDERATED_ORACLE_HOMES on
     * commas without trimming, so "h1,h2" gives ["h1", "h2"] while "h1, h2" keeps the space before
     * "h2".
     */
    public static List<String> getLegacyProductFamilies(Path homeDirPath) throws IOException {
        List<String> federatesHomes = new ArrayList<String>();

        Path fohMarker = homeDirPath.resolve("inventory").resolve("ContentsXML").resolve("federated");
        if(Files.exists(fohMarker)) {

            Properties properties = new Properties();
            try (
                FileChannel channel = FileChannel.open(fohMarker, StandardOpenOption.READ);
                FileLock lock = channel.lock(0, Long.MAX_VALUE, true);
            ) {
                // Channel and lock are both released when the try block ends, before the property
                // value is split.
                properties.load(Channels.newInputStream(channel));
            }

            for(String foh : properties.getProperty("FEDERATED_ORACLE_HOMES").split(",")) {
                federatesHomes.add(foh);
            }
        }

        return federatesHomes;
    }

    /**
     * Reads the same marker and property with the same locking as getLegacyProductFamilies and
     * builds the list the same way.
     */
    public static List<String> getFederatesHomesForLegacyHome(Path homeDirPath) throws IOException {
        List<String> federatesHomes = new ArrayList<String>();

        Path fohMarker = homeDirPath.resolve("inventory").resolve("ContentsXML").resolve("federated");
        if(Files.exists(fohMarker)) {

            Properties properties = new Properties();
            try (
                FileChannel channel = FileChannel.open(fohMarker, StandardOpenOption.READ);
                FileLock lock = channel.lock(0, Long.MAX_VALUE, true);
            ) {
                properties.load(Channels.newInputStream(channel));
            }

            for(String foh : properties.getProperty("FEDERATED_ORACLE_HOMES").split(",")) {
                federatesHomes.add(foh);
            }
        }

        return federatesHomes;
    }
}
