/*
 * Lists an artifact's versions by browsing the version folders beneath its group path through
 * RestHandler.getFolderInfo rather than through a search call, and filters them with a wildcard.
 */
package com.oracle.cie.rest.impl;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.common.util.Wildcard;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.rest.FolderInfo;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestHandler;
import com.oracle.cie.rest.RestHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.TreeSet;

/**
 * Helpers over a REST handler.
 */
public class RestHelperImpl
  implements RestHelper
{
  /**
   * The handler supplied through RestFactory.getRestHelper.
   */
  private final RestHandler _restHandler;

  public RestHelperImpl(RestHandler restHandler)
  {
    _restHandler = restHandler;
  }

  /**
   * The versions of an artifact, read from the version folders under GROUP/PATH/NAME; with a
   * version pattern (wildcards * and ?) only those that match it.
   */
  public static Collection<Version> getVersionsUsingFolderInfo(RestHandler restHandler,
                                                               Repository repository,
                                                               String groupId,
                                                               String artifactName,
                                                               String version)
    throws RestException, IOException
  {
    // The TreeSet keeps versions sorted by Version's ordering and drops duplicates.
    Collection<Version> versions = new TreeSet<Version>();
    // Dots in the group become slashes, so group com.example with name tools gives
    // com/example/tools; false asks for null rather than failure when the folder is missing.
    FolderInfo folderInfo =
      restHandler.getFolderInfo(repository, groupId.replace('.', '/') + "/" + artifactName, false);
    // A missing folder yields an empty collection.
    if (folderInfo != null)
    {
      // A null or blank pattern lets every folder count; otherwise the pattern is trimmed first.
      Wildcard wildcard = StringUtil.isNullOrEmpty(version, true) ? null : new Wildcard(version.trim());
      for (String folder : folderInfo.getFolders())
      {
        // Each matching folder name is parsed as a Version; for example, pattern 1.2.* keeps 1.2.0
        // and 1.2.5 but not 1.3.0.
        if (wildcard == null || wildcard.matches(folder))
          versions.add(DependencyManagementFactory.getInstance().getVersion(folder));
      }
    }
    return (versions);
  }
}
