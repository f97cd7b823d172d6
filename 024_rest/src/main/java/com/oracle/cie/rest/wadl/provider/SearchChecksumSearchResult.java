/*
 * Supplies the result type for a checksum search; the parsed entries stay raw maps and are only
 * shown through toString.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.ChecksumSearchResult;

import java.util.List;
import java.util.Map;

/**
 * Reads the items found by /api/search/checksum.
 */
public class SearchChecksumSearchResult
  extends JsonProvider<SearchChecksumSearchResult.ChecksumSearchResultImpl>
{
  public SearchChecksumSearchResult()
  {
    super(ChecksumSearchResultImpl.class);
  }

  public static class ChecksumSearchResultImpl
    implements ChecksumSearchResult
  {
    private List<Map<String, Object>> results;

    @Override
    public String toString()
    {
      // Gives "null" when no results were set.
      return (String.valueOf(results));
    }
  }
}
