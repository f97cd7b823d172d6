package com.oracle.cie.rest;

import java.util.List;

/**
 * The child folders and files of a repository folder.
 */
public interface FolderInfo
{
  /**
   * Names of the child folders; RestHelperImpl reads each one as a version of an artifact.
   */
  List<String> getFolders();

  List<String> getFiles();
}
