package com.oracle.cie.gdr.helpers;

/**
 * Regenerates what an update patch invalidates in a home; handed to the patch handler, which is
 * implemented by the patch tool.
 */
public class RegenerationHelper
{
}
