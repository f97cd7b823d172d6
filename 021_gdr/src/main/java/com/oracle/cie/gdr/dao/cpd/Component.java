package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.xml.cpd.ComponentDefType;
import com.oracle.cie.gdr.xml.cpd.FileMapType;

import java.util.ArrayList;
import java.util.List;

/**
 * A component definition (component-def).
 */
public class Component
{
    private final ComponentDefType _component;

    public Component(ComponentDefType component)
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

    /** @return the component type, or null when the definition gives none */
    public String getType()
    {
        return _component.getType();
    }

    public List<FileMap> getFileMaps()
    {
        List<FileMap> result = new ArrayList<FileMap>();
        for (FileMapType fileMap : _component.getFileMap())
            result.add(new FileMap(fileMap));
        return result;
    }
}
