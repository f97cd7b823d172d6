package com.oracle.cie.rest;

import com.oracle.cie.rest.impl.ArtifactoryRestHandlerConfigImpl;
import com.oracle.cie.rest.impl.ArtifactoryRestHandlerImpl;
import com.oracle.cie.rest.impl.RepositoryImpl;
import com.oracle.cie.rest.impl.RestHelperImpl;

import java.io.File;

/**
 * Entry point to the repository REST client.
 */
public class RestFactory
{
  public static RestHandlerConfig getRestHandlerConfig()
  {
    // The same shared instance on every call, so settings changed through it are shared too.
    return (ArtifactoryRestHandlerConfigImpl.getInstance());
  }

  public static RestHandler getRestHandler()
  {
    // A new handler on each call.
    return (new ArtifactoryRestHandlerImpl());
  }

  public static RestHelper getRestHelper(RestHandler restHandler)
  {
    return (new RestHelperImpl(restHandler));
  }

  /**
   * A repository given by location: a URL (http, https) names a server repository, its last path
   * segment the repository name unless one is given; anything else is a cache directory.
   */
  public static Repository getRepository(String name, String location, String username, String password)
  {
    // Only these two exact, case-sensitive prefixes make a server repository.
    if (location.startsWith("http://") || location.startsWith("https://"))
      return (getRepository(name, RepositoryType.REMOTE, location, username, password));
    return (getRepository(name, RepositoryType.CACHE, location, username, password));
  }

  /**
   * A repository of the given type: for CACHE the location is its directory, else the URL of the
   * repository (base URL and name) or, with a name given, the base URL.
   */
  public static Repository getRepository(String name, RepositoryType type, String location, String username,
                                         String password)
  {
    if (type.isCache())
    {
      // A file: URI is turned into its path; any other string is used as a file path as it stands.
      File dir = new File(location.startsWith("file:") ? java.net.URI.create(location).getPath() : location);
      // Without a name, the directory's last segment names the repository.
      return (new RepositoryImpl(name != null ? name : dir.getName(), type, null, dir.getAbsoluteFile(),
                                 username, password));
    }
    String url = location.replaceAll("/+$", "");
    String baseURL = url;
    if (name == null)
    {
      name = url.substring(url.lastIndexOf('/') + 1);
      baseURL = url.substring(0, url.lastIndexOf('/'));
    }
    else if (url.endsWith("/" + name))
      baseURL = url.substring(0, url.length() - name.length() - 1);
    return (new RepositoryImpl(name, type, baseURL, null, username, password));
  }
}
