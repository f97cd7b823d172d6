package com.oracle.cie.gdr.external;

import java.util.Collection;

/**
 * A feature set installed in a product home.
 */
public interface FeatureSet
{
    /**
     * In HomeInventory, name and version together identify a feature set.
     */
    String getName();

    String getVersion();

    /** The components the feature set installed. */
    Collection<Component> getComponents();
}
