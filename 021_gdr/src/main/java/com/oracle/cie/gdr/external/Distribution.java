package com.oracle.cie.gdr.external;

import java.util.Collection;

/**
 * A distribution installed in a product home.
 */
public interface Distribution
{
    /**
     * Distributions are located by exact name and version strings.
     */
    String getName();

    String getVersion();

    /** The feature sets the distribution installed. */
    Collection<FeatureSet> getFeatureSets();

    /** The directory map of the distribution; empty when its definition is not in the home. */
    DirectoryMap getDirectoryMap();
}
