package com.oracle.cie.gdr;

/**
 * The mode a distribution engine runs in.
 */
public enum Mode
{
    INSTALL,
    DEINSTALL,
    PACKAGE_SHIPHOME;

    /**
     * @return true when the engine packages a shiphome instead of changing a home.
     */
    public boolean isPackagingMode()
    {
        // INSTALL and DEINSTALL both change a home.
        return this == PACKAGE_SHIPHOME;
    }
}
