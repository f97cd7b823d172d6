package com.oracle.cie.gdr.services;

import java.util.Map;
import java.util.Set;

/**
 * The services and settings a load runs with: target platforms and locales, and variables.
 */
public class ServiceHolder
{
    /**
     * The variables are stored in the variable resolver service; platforms and locales are not
     * used to filter file maps here.
     */
    public ServiceHolder(Set<Integer> platforms, Set<Integer> locales, Map<String, String> properties)
    {
        // Called for its effect on the resolver service with these properties; the returned
        // service is not kept.
        VariableResolverService.getVariableResolverService(properties);
    }

    public VariableResolverService getVariableResolverService()
    {
        // The static service is returned, not one held by this holder.
        return VariableResolverService.getVariableResolverService();
    }
}
