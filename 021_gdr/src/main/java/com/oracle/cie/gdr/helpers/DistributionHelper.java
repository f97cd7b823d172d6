package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.dbd.DistributionType;
import com.oracle.cie.gdr.xml.dbd.MappingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Distribution definitions (distributions/NAME_VERSION.xml in a metadata home) and lookups on them.
 */
public class DistributionHelper
{
    public static final String DISTRIBUTIONS_DIR = "distributions";

    /**
     * The single shared instance; this class keeps no state of its own.
     */
    private static final DistributionHelper _instance = new DistributionHelper();

    public static DistributionHelper getInstance()
    {
        return _instance;
    }

    /** @return the distribution definition in the metadata home, or null when it has none */
    public DistributionType getDistributionDefinition(MetaDataHome metaDataHome, String name, String version) throws GdrException
    {
        File def = metaDataHome.getGdrMetaDataHomePath().resolve(DISTRIBUTIONS_DIR)
                               .resolve(GdrHelper.getFormattedNameVersion(name, version) + ".xml").toFile();
        return def.isFile() ? GdrHelper.unmarshal(def, DistributionType.class) : null;
    }

    /**
     * The directories, relative to the home, that a symbol of the directory map stands for; "." for
     * the home itself. Empty when the symbol is not mapped.
     */
    public Collection<String> getRootDirsForSymbol(DirectoryMap directoryMap, String symbol)
    {
        // The root symbols come first as "." and then the mapped directories in map order. A
        // symbol that is both root and mapped yields several entries.
        Collection<String> dirs = new ArrayList<String>();
        if (directoryMap.getRootSymbols().contains(symbol))
            dirs.add(".");
        for (MappingType mapping : directoryMap.getMappings())
        {
            if (mapping.getSymbol().contains(symbol))
                dirs.add(mapping.getDirectory());
        }
        return dirs;
    }
}
