/*
 * Supplies the result type for a version search; its only use of the parsed entries is to pull out
 * the version of each.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.ArtifactVersionsResult;

import java.util.List;
import java.util.Map;

/**
 * Reads the versions found by /api/search/versions.
 */
public class SearchArtifactVersionSearchResult
  extends JsonProvider<SearchArtifactVersionSearchResult.ArtifactVersionsResultImpl>
{
  public SearchArtifactVersionSearchResult()
  {
    super(ArtifactVersionsResultImpl.class);
  }

  public static class ArtifactVersionsResultImpl
    implements ArtifactVersionsResult
  {
    private List<Map<String, Object>> results;

    /**
     * Builds a new list on each call. No results gives an empty list, and an entry without
     * "version" adds the text "null" through String.valueOf.
     */
    public List<String> getResults()
    {
      List<String> versions = new java.util.ArrayList<String>();
      if (results != null)
      {
        for (Map<String, Object> result : results)
          versions.add(String.valueOf(result.get("version")));
      }
      return (versions);
    }

    @Override
    public String toString()
    {
      return (String.valueOf(results));
    }
  }
}
