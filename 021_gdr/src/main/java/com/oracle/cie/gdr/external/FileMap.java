package com.oracle.cie.gdr.external;

/**
 * A file map of a component: the files laid down under one directory symbol.
 */
public interface FileMap
{
    /**
     * The symbol is resolved through a distribution's directory map.
     */
    String getSymbol();

    boolean isPackaged();
}
