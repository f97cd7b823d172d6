package com.oracle.cie.gdr.dao.dbd;

import com.oracle.cie.gdr.dao.cmn.QuickReference;

/**
 * A reference from a distribution to one of its feature sets, by name and version.
 */
public class FeatureSetReference extends QuickReference
{
    public FeatureSetReference(String name, String version)
    {
        // Equal to any QuickReference with the same name and version, whatever its subclass.
        super(name, version);
    }
}
