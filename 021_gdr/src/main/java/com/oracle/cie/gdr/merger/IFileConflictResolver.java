package com.oracle.cie.gdr.merger;

/**
 * Decides conflicts when libraries are merged; a library generator holds one for its caller.
 */
public interface IFileConflictResolver
{
}
