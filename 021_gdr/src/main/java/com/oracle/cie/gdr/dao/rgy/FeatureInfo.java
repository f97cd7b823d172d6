/*
 * Reads one feature set entry of the home registry through its parsed XML type. Name and version
 * pass straight through, the installed flag compares the status, and getComponents wraps each
 * nested component entry in a new ComponentInfo on every call.
 */
package com.oracle.cie.gdr.dao.rgy;

import com.oracle.cie.gdr.xml.rgy.ComponentInfoType;
import com.oracle.cie.gdr.xml.rgy.FeatureInfoType;
import com.oracle.cie.gdr.xml.rgy.StatusType;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature set entry of the home registry, with the components it installed.
 */
public class FeatureInfo
{
    private final FeatureInfoType _feature;

    public FeatureInfo(FeatureInfoType feature)
    {
        _feature = feature;
    }

    public String getName()
    {
        return _feature.getName();
    }

    public String getVersion()
    {
        return _feature.getVersion();
    }

    public boolean isInstalled()
    {
        return _feature.getStatus() == StatusType.INSTALLED;
    }

    public List<ComponentInfo> getComponents()
    {
        List<ComponentInfo> result = new ArrayList<ComponentInfo>();
        // Without a components element the result is an empty list, not null. The list is rebuilt
        // on each call, so changes to it never reach the registry entry.
        if (_feature.getComponents() != null)
        {
            for (ComponentInfoType component : _feature.getComponents().getComponent())
                result.add(new ComponentInfo(component));
        }
        return result;
    }
}
