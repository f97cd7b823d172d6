package com.oracle.cie.rest;


/**
 * The checksums of a repository file.
 */
public interface Checksum
{
  /**
   * Only the MD5 value is exposed.
   */
  String getMD5Checksum();
}
