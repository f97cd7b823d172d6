/*
 * Wraps the parsed registry of a home. Callers walk it from getDistributions down through each
 * DistributionInfo's features to their components, and each level builds fresh wrapper lists on
 * every call.
 */
package com.oracle.cie.gdr.dao.rgy;

import com.oracle.cie.gdr.xml.rgy.DistributionInfoType;
import com.oracle.cie.gdr.xml.rgy.RegistryType;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of a home (inventory/registry.xml): the distributions, feature sets and
 * components installed in it.
 */
public class Registry
{
    private final RegistryType _registry;

    public Registry(RegistryType registry)
    {
        _registry = registry;
    }

    public String getHome()
    {
        return _registry.getHome();
    }

    public List<DistributionInfo> getDistributions()
    {
        List<DistributionInfo> result = new ArrayList<DistributionInfo>();
        // A registry with no distributions element yields an empty list. Entries are returned
        // whatever their status, so callers check isInstalled themselves.
        if (_registry.getDistributions() != null)
        {
            for (DistributionInfoType distribution : _registry.getDistributions().getDistribution())
                result.add(new DistributionInfo(distribution));
        }
        return result;
    }
}
