package com.oracle.cie.gdr.dao.ftr;

import com.oracle.cie.common.dao.jaxb.JaxbDataHandler;
import com.oracle.cie.dependency.DependencyHolder;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A feature set definition (feature-set-def); its dependencies drive feature selection. A feature
 * set whose definition lists compatible features upgrades them; the upgraded feature sets found
 * are recorded on it. Equal by name and version.
 */
public class FeatureSet implements DependencyHolder
{
    private final FeatureSetDefType _featureSet;
    /**
     * Both stay null until something is recorded, and their getters return null, not empty.
     */
    private Collection<FeatureSet> _upgrades;
    private Collection<FeatureSet> _upgradesInHome;

    public FeatureSet(FeatureSetDefType featureSet)
    {
        _featureSet = featureSet;
    }

    public FeatureSetDefType getFeatureSetDef()
    {
        return _featureSet;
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

    /** Whether the definition names feature sets this one upgrades. */
    public boolean isUpgrades()
    {
        // A compatibility element without features does not count as upgrading.
        return _featureSet.getCompatibility() != null && !_featureSet.getCompatibility().getFeature().isEmpty();
    }

    /** @return the upgraded feature sets found, or null when none was recorded */
    public Collection<FeatureSet> getUpgrades()
    {
        return _upgrades;
    }

    public void setUpgrades(Collection<FeatureSet> upgrades)
    {
        // Keeps its own list. Null clears what was recorded.
        _upgrades = upgrades == null ? null : new ArrayList<FeatureSet>(upgrades);
    }

    public void addUpgrades(FeatureSet upgrade)
    {
        if (_upgrades == null)
            _upgrades = new ArrayList<FeatureSet>();
        // Duplicates by name and version are ignored, and the first-seen order is kept.
        if (!_upgrades.contains(upgrade))
            _upgrades.add(upgrade);
    }

    /** @return the upgraded feature sets installed in the home, or null when none was recorded */
    public Collection<FeatureSet> getUpgradesInHome()
    {
        return _upgradesInHome;
    }

    public void addUpgradesInHome(FeatureSet upgrade)
    {
        if (_upgradesInHome == null)
            _upgradesInHome = new ArrayList<FeatureSet>();
        if (!_upgradesInHome.contains(upgrade))
            _upgradesInHome.add(upgrade);
    }

    /** A copy with its own upgrade lists, over the same definition. */
    public FeatureSet copy()
    {
        FeatureSet copy = new FeatureSet(_featureSet);
        // setUpgrades copies the list and keeps null as null.
        copy.setUpgrades(_upgrades);
        if (_upgradesInHome != null)
            copy._upgradesInHome = new ArrayList<FeatureSet>(_upgradesInHome);
        return copy;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares the "name:version" text. A placeholder built from name and version alone equals
        // the full definition.
        return o instanceof FeatureSet && toString().equals(o.toString());
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals. Upgrade lists do not count, so they may change while the feature
        // set is in a hash set.
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return getName() + ":" + getVersion();
    }
}
