package com.oracle.cie.rest;


/**
 * What a repository knows of a file: where to download it, its size and checksums.
 */
public interface FileInfo
{
  /**
   * Size of the file as the repository reports it; downloads take it as their expected size.
   */
  long getSize();

  Checksum getChecksum();

  String getDownloadUri();

  Repository getRepository();

  void setRepository(Repository repository);
}
