package com.oracle.cie.gdr.external;

import java.util.List;

/**
 * A component installed in a product home.
 */
public interface Component
{
    /**
     * HomeInventory keeps one object per name and version pair.
     */
    String getName();

    String getVersion();

    /** The file maps of the component definition; empty when the definition is not in the home. */
    List<FileMap> getFileMaps();
}
