/*
 * Turns a comma-separated name:version list into trimmed two-element arrays and rejects blank
 * input and malformed entries.
 */
package com.oracle.cie.repository.common;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Parsing of repository settings.
 */
public class RepositoryUtils
{
  /**
   * Parses "name:version,name:version" into name/version pairs.
   *
   * @throws RepositoryCommonException for an entry without both name and version
   */
  public static Collection<String[]> parseNameVersionString(String nameVersions) throws RepositoryCommonException
  {
    Collection<String[]> result = new ArrayList<String[]>();
    // Blank or null input is an error, not an empty result.
    if (StringUtil.isNullOrEmpty(nameVersions, true))
      throw new RepositoryCommonException("Unable to parse null/empty name:version string.");
    for (String entry : nameVersions.split(","))
    {
      String[] nv = entry.trim().split(":");
      // For example " web : 1.0 " yields {"web","1.0"}, while "web:" splits into one part and
      // "a:b:c" into three, so both throw.
      if (nv.length != 2 || nv[0].trim().isEmpty() || nv[1].trim().isEmpty())
        throw new RepositoryCommonException("Invalid name:version entry \"" + entry + "\" in " + nameVersions);
      result.add(new String[] { nv[0].trim(), nv[1].trim() });
    }
    return result;
  }
}
