/*
 * Looks up a distribution definition by name and version through DistributionHelper and wraps it
 * in a DistributionLoader bound to the same metadata home. A missing definition becomes a
 * GdrException instead of a loader over null.
 */
package com.oracle.cie.gdr;

import com.oracle.cie.gdr.helpers.DistributionHelper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.dbd.DistributionType;

/**
 * Reads distribution definitions from a metadata home.
 */
public class DistributionLoaderFactory
{
    public static DistributionLoader getDistributionLoader(MetaDataHome metaDataHome, String name, String version)
        throws GdrException
    {
        DistributionType def = DistributionHelper.getInstance().getDistributionDefinition(metaDataHome, name, version);
        if (def == null)
            throw new GdrException("No definition of distribution " + name + " " + version + " in " + metaDataHome);
        return new DistributionLoader(metaDataHome, def);
    }
}
