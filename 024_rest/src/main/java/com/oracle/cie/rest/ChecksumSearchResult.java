package com.oracle.cie.rest;

/**
 * The items found by a checksum search.
 */
public interface ChecksumSearchResult
{
}
