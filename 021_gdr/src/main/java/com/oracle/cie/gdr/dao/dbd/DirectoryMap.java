package com.oracle.cie.gdr.dao.dbd;

import com.oracle.cie.gdr.xml.dbd.DirectoryMapType;
import com.oracle.cie.gdr.xml.dbd.MappingType;

import java.util.ArrayList;
import java.util.List;

/**
 * The directory map of a distribution definition: the root mapping names the home itself, each
 * other mapping a directory relative to it.
 */
public class DirectoryMap
{
    private final DirectoryMapType _directoryMap;

    public DirectoryMap(DirectoryMapType directoryMap)
    {
        // Null is accepted. The getters then return empty lists.
        _directoryMap = directoryMap;
    }

    /** The symbols of the root mapping, the home directory itself. */
    public List<String> getRootSymbols()
    {
        List<String> result = new ArrayList<String>();
        // The result is a new list, so callers may change it without touching the definition.
        if (_directoryMap != null && _directoryMap.getRootMapping() != null)
            result.addAll(_directoryMap.getRootMapping().getSymbol());
        return result;
    }

    public List<MappingType> getMappings()
    {
        List<MappingType> result = new ArrayList<MappingType>();
        if (_directoryMap != null)
            result.addAll(_directoryMap.getMapping());
        return result;
    }
}
