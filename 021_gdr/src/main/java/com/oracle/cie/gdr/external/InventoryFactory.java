package com.oracle.cie.gdr.external;

import com.oracle.cie.gdr.external.impl.HomeInventory;
import com.oracle.cie.gdr.helpers.RegistryHelper;

import java.io.File;
import java.io.IOException;

/**
 * Entry point to the inventory of a product home.
 */
public class InventoryFactory
{
    /**
     * Reads what is installed in the home from its registry (inventory/registry.xml).
     *
     * @throws InventoryException when the home is not a directory or its registry cannot be read
     */
    public static OracleHomeInventory getOracleHomeInventory(File oracleHome) throws InventoryException
    {
        // A missing or non-directory home is rejected before any registry read.
        if (oracleHome == null || !oracleHome.isDirectory())
            throw new InventoryException("The product home does not exist: " + oracleHome);
        try
        {
            // The inventory is built once here, so later registry changes are not seen.
            return new HomeInventory(oracleHome,
                                     RegistryHelper.getInstance().getRegistry(new File(oracleHome, RegistryHelper.REGISTRY_FILE)));
        }
        catch (IOException e)
        {
            // Only IOException is wrapped, with the home path kept in the message.
            throw new InventoryException("Unable to read the inventory of " + oracleHome, e);
        }
    }
}
