/*
 * Reads one distribution entry of the home registry through its parsed XML type. Name and version
 * pass straight through, the installed flag compares the status, and getFeatures wraps each nested
 * feature entry in a new FeatureInfo on every call.
 */
package com.oracle.cie.gdr.dao.rgy;

import com.oracle.cie.gdr.xml.rgy.DistributionInfoType;
import com.oracle.cie.gdr.xml.rgy.FeatureInfoType;
import com.oracle.cie.gdr.xml.rgy.StatusType;

import java.util.ArrayList;
import java.util.List;

/**
 * A distribution entry of the home registry, with the feature sets it installed.
 */
public class DistributionInfo
{
    private final DistributionInfoType _distribution;

    public DistributionInfo(DistributionInfoType distribution)
    {
        _distribution = distribution;
    }

    public String getName()
    {
        return _distribution.getName();
    }

    public String getVersion()
    {
        return _distribution.getVersion();
    }

    public boolean isInstalled()
    {
        // Only INSTALLED counts; any other status, or none, reads as not installed.
        return _distribution.getStatus() == StatusType.INSTALLED;
    }

    public List<FeatureInfo> getFeatures()
    {
        List<FeatureInfo> result = new ArrayList<FeatureInfo>();
        // A missing features element yields an empty list, never null. Each call builds a new list
        // of new wrappers, so callers may change it freely.
        if (_distribution.getFeatures() != null)
        {
            for (FeatureInfoType feature : _distribution.getFeatures().getFeature())
                result.add(new FeatureInfo(feature));
        }
        return result;
    }
}
