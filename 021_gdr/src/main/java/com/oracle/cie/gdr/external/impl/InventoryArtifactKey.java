package com.oracle.cie.gdr.external.impl;

import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.rest.Repository;

/**
 * Cache key of an inventory artifact: where it comes from (a metadata home or a repository), its
 * name and its version.
 */
class InventoryArtifactKey
{
    private final Object _source;
    private final String _name;
    private final String _version;

    InventoryArtifactKey(MetaDataHome metaDataHome, String name, String version)
    {
        this((Object)metaDataHome, name, version);
    }

    InventoryArtifactKey(Repository repository, String name, String version)
    {
        this((Object)repository, name, version);
    }

    private InventoryArtifactKey(Object source, String name, String version)
    {
        _source = source;
        _name = name;
        _version = version;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof InventoryArtifactKey))
            return false;
        InventoryArtifactKey k = (InventoryArtifactKey)o;
        return _source.equals(k._source) && _name.equals(k._name) && _version.equals(k._version);
    }

    @Override
    public int hashCode()
    {
        return (_source.hashCode() * 31 + _name.hashCode()) * 31 + _version.hashCode();
    }
}
