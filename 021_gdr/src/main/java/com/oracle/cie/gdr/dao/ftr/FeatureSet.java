package com.oracle.cie.gdr.dao.ftr;

import com.oracle.cie.common.dao.jaxb.JaxbDataHandler;
import com.oracle.cie.dependency.DependencyHolder;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

/**
 * A feature set definition (feature-set-def); its dependencies drive feature selection.
 * Equal by name and version.
 */
public class FeatureSet implements DependencyHolder
{
    private final FeatureSetDefType _featureSet;

    public FeatureSet(FeatureSetDefType featureSet)
    {
        _featureSet = featureSet;
    }

    public String getName()
    {
        return _featureSet.getName();
    }

    public String getVersion()
    {
        return _featureSet.getVersion();
    }

    /** @return the dependencies element, or null when the feature set has none */
    public Dependency getDependency()
    {
        return _featureSet.getDependencies() == null ? null
            : new Dependency(new JaxbDataHandler(_featureSet.getDependencies(), "dependencies"));
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof FeatureSet && toString().equals(o.toString());
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return getName() + ":" + getVersion();
    }
}
