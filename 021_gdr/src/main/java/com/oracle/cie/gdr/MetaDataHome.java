package com.oracle.cie.gdr;

import java.io.File;
import java.nio.file.Path;

/**
 * Where a home keeps its gdr metadata: the inventory directory of the home (registry,
 * distributions/, featuresets/, components/). Equal when the metadata directory is the same.
 */
public class MetaDataHome
{
    public static final String INVENTORY_DIR = "inventory";

    private final Path _homePath;

    public MetaDataHome(Path homePath)
    {
        // Different spellings of one path give equal instances with equal hashes.
        _homePath = homePath.toAbsolutePath().normalize();
    }

    /** The metadata directory. */
    public Path getGdrMetaDataHomePath()
    {
        return _homePath.resolve(INVENTORY_DIR);
    }

    /** The home whose metadata this is. */
    public File getSrchome()
    {
        return _homePath.toFile();
    }

    /** The class loader the metadata's classes load with. */
    public ClassLoader getClassLoader()
    {
        // Every home uses the same loader: the one that loaded this library.
        return MetaDataHome.class.getClassLoader();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof MetaDataHome && ((MetaDataHome)o)._homePath.equals(_homePath);
    }

    @Override
    public int hashCode()
    {
        return _homePath.hashCode();
    }

    @Override
    public String toString()
    {
        // Prints the inventory directory, as error messages show it.
        return getGdrMetaDataHomePath().toString();
    }
}
