package com.oracle.cie.gdr.external;

import java.util.Collection;

/**
 * What is installed in one product home.
 */
public interface OracleHomeInventory
{
    /**
     * HomeInventory leaves out any distribution whose registry status is not installed.
     */
    Collection<Distribution> getInstalledDistributions();

    /** The installed distributions that include the feature set. */
    Collection<Distribution> getInstalledDistributions(FeatureSet featureSet);

    /** The installed distributions that include the component. */
    Collection<Distribution> getInstalledDistributions(Component component);

    Collection<Component> getInstalledComponents();

    /** @return the installed feature set, or null when none of that name and version is installed */
    FeatureSet getInstalledFeatureSet(String name, String version) throws InventoryException;

    /**
     * In HomeInventory, this is true exactly when getInstalledFeatureSet returns non-null.
     */
    boolean isFeatureSetinstalled(String name, String version) throws InventoryException;
}
