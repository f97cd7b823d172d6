/*
 * Maps the builds array of the answer into BuildsImpl, whose getBuildNames derives names from each
 * entry's uri.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.Builds;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads the build list of /api/build: each build's URI is "/" and its name.
 */
public class BuildBuilds
  extends JsonProvider<BuildBuilds.BuildsImpl>
{
  public BuildBuilds()
  {
    super(BuildsImpl.class);
  }

  public static class BuildsImpl
    implements Builds
  {
    private List<Map<String, Object>> builds;

    public Collection<String> getBuildNames()
    {
      Collection<String> names = new ArrayList<String>();
      if (builds != null)
      {
        // Strips one leading slash, then URL-decodes as UTF-8, so /my%20build becomes my build; a
        // missing list gives an empty collection.
        for (Map<String, Object> build : builds)
          names.add(URLDecoder.decode(String.valueOf(build.get("uri")).replaceFirst("^/", ""), StandardCharsets.UTF_8));
      }
      return (names);
    }
  }
}
