package com.oracle.cie.gdr;

import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;

import java.util.Collection;
import java.util.Set;

/**
 * A distribution an installer works on, or one installed in a home.
 */
public interface DistributionTarget
{
    String getName();

    String getVersion();

    /**
     * Each call may wrap the definition anew. The installed distributions of a Home give an empty
     * map when no definition is found.
     */
    DirectoryMap getDirectoryMap();

    /** All feature sets of the distribution. */
    Set<FeatureSet> getFeatureSets();

    /** The feature sets of the distribution that are installed. */
    Collection<FeatureSet> getInstalledFeatureSets();

    /** Feature sets the distribution names as external: placeholders without definitions. */
    Collection<FeatureSet> getDummyExternalFeatureSets();
}
