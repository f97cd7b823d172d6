package com.oracle.cie.gdr.external;

/**
 * A patch applied to an Oracle home.
 */
public interface Patch
{
    String getPatchId();
}
