/*
 * Reads one component entry of the home registry through its parsed XML type. Name and version
 * pass straight through, and the installed flag is a comparison against the status value.
 */
package com.oracle.cie.gdr.dao.rgy;

import com.oracle.cie.gdr.xml.rgy.ComponentInfoType;
import com.oracle.cie.gdr.xml.rgy.StatusType;

/**
 * A component entry of the home registry.
 */
public class ComponentInfo
{
    private final ComponentInfoType _component;

    public ComponentInfo(ComponentInfoType component)
    {
        _component = component;
    }

    public String getName()
    {
        return _component.getName();
    }

    public String getVersion()
    {
        return _component.getVersion();
    }

    public boolean isInstalled()
    {
        // Any status other than INSTALLED, a null status included, reads as not installed.
        return _component.getStatus() == StatusType.INSTALLED;
    }
}
