package com.oracle.cie.gdr;

import com.oracle.cie.gdr.dao.dbd.DirectoryMap;

/**
 * A distribution an installer works on.
 */
public interface DistributionTarget
{
    String getName();

    String getVersion();

    DirectoryMap getDirectoryMap();
}
