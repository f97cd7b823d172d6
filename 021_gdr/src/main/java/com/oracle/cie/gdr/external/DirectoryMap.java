package com.oracle.cie.gdr.external;

import java.util.List;

/**
 * The directory map of a distribution: which home directory each symbol stands for.
 */
public interface DirectoryMap
{
    /**
     * In HomeInventory, a root mapping, when present, comes first with directory ".".
     */
    List<Mapping> getMappings();
}
