package com.oracle.cie.gdr.installation;

import com.oracle.cie.gdr.DistributionTarget;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;

import java.io.File;
import java.util.Set;

/**
 * A distribution installation in progress, as the install session hands it to actions and
 * queries.
 */
public interface Installer
{
    DistributionTarget getDistribution();

    File getHomeDir();

    Set<FeatureSet> getSelectedFeatures();

    Set<Component> getComponents(FeatureSet featureSet);
}
