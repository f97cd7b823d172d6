package com.oracle.cie.rest;

/**
 * The items found by a property search.
 */
public interface MetadataSearchResult
{
}
