/*
 * Maps the JSON fields uri and buildsNumbers into BuildRunsImpl, which turns each run entry into
 * its number.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.BuildRuns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads the runs of a build (/api/build/NAME): each run's URI is "/" and its number.
 */
public class BuildBuildRuns
  extends JsonProvider<BuildBuildRuns.BuildRunsImpl>
{
  public BuildBuildRuns()
  {
    super(BuildRunsImpl.class);
  }

  public static class BuildRunsImpl
    implements BuildRuns
  {
    private String uri;
    private List<Map<String, Object>> buildsNumbers;

    public Collection<String> getBuildNumbers()
    {
      Collection<String> numbers = new ArrayList<String>();
      // A missing list gives an empty collection.
      if (buildsNumbers != null)
      {
        // For example, a run with uri /42 gives 42; only one leading slash is removed, and a run
        // without a uri gives the text null.
        for (Map<String, Object> run : buildsNumbers)
          numbers.add(String.valueOf(run.get("uri")).replaceFirst("^/", ""));
      }
      return (numbers);
    }

    public String getURI()
    {
      return (uri);
    }
  }
}
