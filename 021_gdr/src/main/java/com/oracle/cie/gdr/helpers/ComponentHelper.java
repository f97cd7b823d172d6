/*
 * Expands the variables in the locations of a component's libraries in place, through the variable
 * resolver service; callers share one instance.
 */
package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.services.VariableResolverService;
import com.oracle.cie.gdr.xml.cpd.LibraryType;

/**
 * Component definition helpers.
 */
public class ComponentHelper
{
    private static final ComponentHelper _instance = new ComponentHelper();

    public static ComponentHelper getInstance()
    {
        return _instance;
    }

    /** Resolves the variables (%NAME%, ${NAME}) in the locations of the component's libraries. */
    public void expandLibrary(Component component)
    {
        VariableResolverService vrs = VariableResolverService.getVariableResolverService();
        for (LibraryType library : component.getLibraries())
        {
            // Libraries without a location are skipped, and the expanded text replaces the stored
            // location, so a later call works on the already expanded value.
            if (library.getLocation() != null)
                library.setLocation(vrs.substitute(library.getLocation()));
        }
    }
}
