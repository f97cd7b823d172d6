package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.xml.dbd.MappingType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lookups on distribution definitions.
 */
public class DistributionHelper
{
    private static final DistributionHelper _instance = new DistributionHelper();

    public static DistributionHelper getInstance()
    {
        return _instance;
    }

    /**
     * The directories, relative to the home, that a symbol of the directory map stands for; "." for
     * the home itself. Empty when the symbol is not mapped.
     */
    public Collection<String> getRootDirsForSymbol(DirectoryMap directoryMap, String symbol)
    {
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
