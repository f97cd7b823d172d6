package com.oracle.cie.gdr.external;

/**
 * A patch applied to a product home.
 */
public interface Patch
{
    /**
     * The patch id is the only identity this interface exposes.
     */
    String getPatchId();
}
