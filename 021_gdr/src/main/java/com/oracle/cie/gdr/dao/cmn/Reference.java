package com.oracle.cie.gdr.dao.cmn;

/**
 * A reference by name and version to a feature set or distribution, as the metadata names them.
 */
public class Reference extends QuickReference
{
    public Reference(String name, String version)
    {
        // Equality comes from QuickReference, so a Reference equals a FeatureSetReference with the
        // same name and version.
        super(name, version);
    }
}
