/*
 * Pairs a parsed distribution definition with the metadata home it was read from and turns it into
 * the objects callers use. The directory map is wrapped anew on each call. Each call to
 * getFeatureLoader gathers the non-external feature set references of every group and passes them
 * to a new FeatureLoader, which loads them and their dependencies from the same home and validates
 * them while it is being built.
 */
package com.oracle.cie.gdr;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.dbd.DistributionType;
import com.oracle.cie.gdr.xml.dbd.FeatureSetGroupType;
import com.oracle.cie.gdr.xml.dbd.FeatureSetRefType;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A distribution definition (distributions/NAME_VERSION.xml in a metadata home): its directory
 * map and the feature sets of its groups that are not external.
 */
public class DistributionLoader
{
    private final MetaDataHome _metaDataHome;
    private final DistributionType _distribution;

    /**
     * Package-private, so instances come from DistributionLoaderFactory, which has already turned
     * a null definition into an exception.
     */
    DistributionLoader(MetaDataHome metaDataHome, DistributionType distribution)
    {
        _metaDataHome = metaDataHome;
        _distribution = distribution;
    }

    public DirectoryMap getDirectoryMap()
    {
        return new DirectoryMap(_distribution.getDirectoryMap());
    }

    /** Loads the distribution's feature sets with their dependencies. */
    public FeatureLoader getFeatureLoader() throws GdrException, IOException, DataHandlerException
    {
        // The LinkedHashSet keeps group-then-entry order and drops repeats, because references are
        // equal by name and version; the same name:version listed in two groups is loaded once.
        Set<FeatureSetReference> refs = new LinkedHashSet<FeatureSetReference>();
        for (FeatureSetGroupType group : _distribution.getFeatureSetGroup())
        {
            for (FeatureSetRefType ref : group.getFeatureSet())
            {
                // External references are skipped here; Home's installed distributions turn them
                // into placeholder feature sets instead.
                if (!ref.isExternal())
                    refs.add(new FeatureSetReference(ref.getName(), ref.getVersion()));
            }
        }
        return new FeatureLoader(_metaDataHome, refs);
    }
}
