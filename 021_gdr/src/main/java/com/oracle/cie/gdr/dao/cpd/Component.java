package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.services.RepositoryService;
import com.oracle.cie.gdr.xml.cpd.ComponentDefType;
import com.oracle.cie.gdr.xml.cpd.FileMapType;
import com.oracle.cie.gdr.xml.cpd.LibraryType;

import java.util.ArrayList;
import java.util.List;

/**
 * A component definition (component-def).
 */
public class Component
{
    private final ComponentDefType _component;
    /**
     * Null until set. It is not part of the definition.
     */
    private RepositoryService _repositoryService;
    private String _gdrVersion;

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

    /** The repository service that retrieved the component's repository artifacts, or null. */
    public RepositoryService getRepositoryService()
    {
        return _repositoryService;
    }

    public void setRepositoryService(RepositoryService repositoryService)
    {
        _repositoryService = repositoryService;
    }

    /** @return the component type, or null when the definition gives none */
    public String getType()
    {
        return _component.getType();
    }

    /** Records the version of the gdr library that packaged the component. */
    public void setGdrVersion(String gdrVersion)
    {
        _gdrVersion = gdrVersion;
    }

    /** The libraries the component defines. */
    public List<LibraryType> getLibraries()
    {
        // A definition without a libraries element gives an empty list, never null.
        return _component.getLibraries() == null ? new ArrayList<LibraryType>() : _component.getLibraries().getLibrary();
    }

    public List<FileMap> getFileMaps()
    {
        // New wrappers on each call, in the definition's order.
        List<FileMap> result = new ArrayList<FileMap>();
        for (FileMapType fileMap : _component.getFileMap())
            result.add(new FileMap(fileMap));
        return result;
    }
}
