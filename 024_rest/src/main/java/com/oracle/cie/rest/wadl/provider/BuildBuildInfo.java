/*
 * Jackson maps the answer's uri and buildInfo fields into BuildInfoImpl, and the nested build
 * record stays a raw map.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.BuildInfo;

import java.util.Map;

/**
 * Reads the record of one build run (/api/build/NAME/NUMBER).
 */
public class BuildBuildInfo
  extends JsonProvider<BuildBuildInfo.BuildInfoImpl>
{
  public BuildBuildInfo()
  {
    super(BuildInfoImpl.class);
  }

  public static class BuildInfoImpl
    implements BuildInfo
  {
    private String uri;
    private Map<String, Object> buildInfo;

    @Override
    public String toString()
    {
      return (uri + " " + buildInfo);
    }
  }
}
