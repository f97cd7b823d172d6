/*
 * Supplies the result type for a GAVC search and maps each result entry to an Artifact.
 * getArtifactMap takes an entry's path, or derives one from its uri, and parses it with
 * DependencyManagementHelper. getArtifacts copies the keys of that map.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementHelper;
import com.oracle.cie.rest.GavcSearchResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the items found by /api/search/gavc; each result names its item by its storage URI
 * (BASE/api/storage/REPO/PATH), or by "path" when the server gives details.
 */
public class SearchGavcSearchResult
  extends JsonProvider<SearchGavcSearchResult.GavcSearchResultImpl>
{
  public SearchGavcSearchResult()
  {
    super(GavcSearchResultImpl.class);
  }

  public static class GavcSearchResultImpl
    implements GavcSearchResult
  {
    private List<Map> results;

    public List<Map> getResults()
    {
      // Never returns null, so getArtifactMap can loop without a check.
      return (results != null ? results : new ArrayList<Map>());
    }

    public Map<Artifact, Map> getArtifactMap()
    {
      Map<Artifact, Map> artifacts = new LinkedHashMap<Artifact, Map>();
      for (Map result : getResults())
      {
        String path = (String)result.get("path");
        if (path == null && result.get("uri") != null)
          path = String.valueOf(result.get("uri")).replaceFirst(".*/api/storage/[^/]+/", "");
        Artifact artifact = path != null ? DependencyManagementHelper.getArtifact(path) : null;
        // Entries that give no artifact are dropped. Order is kept, and a later entry with an
        // equal artifact replaces the earlier map.
        if (artifact != null)
          artifacts.put(artifact, result);
      }
      return (artifacts);
    }

    public Set<Artifact> getArtifacts()
    {
      return (new HashSet<Artifact>(getArtifactMap().keySet()));
    }

    @Override
    public String toString()
    {
      return (String.valueOf(results));
    }
  }
}
