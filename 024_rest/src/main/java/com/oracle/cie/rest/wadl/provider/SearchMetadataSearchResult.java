/*
 * Supplies the result type for a property search; the parsed entries stay raw maps and are only
 * shown through toString.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.MetadataSearchResult;

import java.util.List;
import java.util.Map;

/**
 * Reads the items found by /api/search/prop.
 */
public class SearchMetadataSearchResult
  extends JsonProvider<SearchMetadataSearchResult.MetadataSearchResultImpl>
{
  public SearchMetadataSearchResult()
  {
    super(MetadataSearchResultImpl.class);
  }

  public static class MetadataSearchResultImpl
    implements MetadataSearchResult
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
