package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.xml.cpd.FileMapType;

/**
 * A file map of a component definition: the files laid down under one directory symbol.
 */
public class FileMap
{
    private final FileMapType _fileMap;

    public FileMap(FileMapType fileMap)
    {
        _fileMap = fileMap;
    }

    public String getSymbol()
    {
        return _fileMap.getSymbol();
    }

    public boolean isPackaged()
    {
        return _fileMap.isPackaged();
    }
}
