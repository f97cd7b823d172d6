package com.oracle.cie.gdr.dao.ftr;

import com.oracle.cie.gdr.xml.ftr.ComponentRefType;

/**
 * A feature set's reference to one of its components, by name and version.
 */
public class ComponentReference
{
    /**
     * There is no equals here. Two references to one component stay distinct in sets, unlike
     * QuickReference.
     */
    private final ComponentRefType _ref;

    public ComponentReference(ComponentRefType ref)
    {
        _ref = ref;
    }

    public String getName()
    {
        return _ref.getName();
    }

    public String getVersion()
    {
        return _ref.getVersion();
    }
}
