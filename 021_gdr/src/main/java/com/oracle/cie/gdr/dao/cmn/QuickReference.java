package com.oracle.cie.gdr.dao.cmn;

/**
 * A name and version that identify a distribution, feature set or component.
 * Equal when both name and version are equal, so it serves as a map key.
 */
public class QuickReference
{
    private final String _name;
    private final String _version;

    public QuickReference(String name, String version)
    {
        _name = name;
        _version = version;
    }

    public String getName()
    {
        return _name;
    }

    public String getVersion()
    {
        return _version;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof QuickReference))
            return false;
        QuickReference r = (QuickReference)o;
        return equal(_name, r._name) && equal(_version, r._version);
    }

    private static boolean equal(String a, String b)
    {
        // A null part equals only null, so references lacking a name or version still compare.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals, with null parts hashing as 0. For example, ("a", null) hashes to
        // "a".hashCode() * 31.
        return (_name == null ? 0 : _name.hashCode()) * 31 + (_version == null ? 0 : _version.hashCode());
    }

    @Override
    public String toString()
    {
        // Prints "name:version", the same form FeatureSet prints.
        return _name + ":" + _version;
    }
}
