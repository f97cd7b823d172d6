package com.oracle.cie.gdr.patch;

/**
 * Supplies the string substitution environment of a patch to the patch handler.
 */
public interface StringSubsEnvHandler
{
}
