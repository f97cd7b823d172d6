package com.oracle.cie.gdr.external;

/**
 * One mapping of a directory map: a directory relative to the home and the symbols that name it.
 */
public interface Mapping
{
    /**
     * One directory may carry several symbols.
     */
    String[] getSymbols();

    String getDirectory();
}
