/*
 * Turns the JSON array of the repository list into Repository objects. readFrom replaces the
 * superclass's reading: it parses the stream into a list of string maps and builds one Repository
 * per element through RestFactory. It then wraps the array in MyRepositoryDetailList, which only
 * hands that array back.
 */
package com.oracle.cie.rest.wadl.provider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;
import com.oracle.cie.rest.RestFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/**
 * Reads the repository list of /api/repositories: key, type and URL of each repository.
 */
public class RepositoryDetailsList
  extends JsonProvider<RepositoryDetailsList.MyRepositoryDetailList>
{
  public RepositoryDetailsList()
  {
    super(MyRepositoryDetailList.class);
  }

  @Override
  public MyRepositoryDetailList readFrom(Class<MyRepositoryDetailList> type, Type genericType,
                                         Annotation[] annotations, MediaType mediaType,
                                         MultivaluedMap<String, String> httpHeaders,
                                         InputStream entityStream)
    throws IOException
  {
    // Each element is read as a flat string map, and the array keeps the element order, so
    // repositories[i] comes from element i.
    List<Map<String, String>> details =
      MAPPER.readValue(entityStream, new TypeReference<List<Map<String, String>>>() { });
    Repository[] repositories = new Repository[details.size()];
    for (int i = 0; i < repositories.length; i++)
    {
      Map<String, String> d = details.get(i);
      // The type is upper-cased before valueOf, so "local" becomes LOCAL. A missing type, or one
      // that names no constant, throws. The last two factory arguments are null.
      repositories[i] = RestFactory.getRepository(d.get("key"), RepositoryType.valueOf(d.get("type").toUpperCase()),
                                                  d.get("url"), null, null);
    }
    return (new MyRepositoryDetailList(repositories));
  }

  public static class MyRepositoryDetailList
  {
    private final Repository[] _repositories;

    MyRepositoryDetailList(Repository[] repositories)
    {
      _repositories = repositories;
    }

    public Repository[] getRepositories()
    {
      return (_repositories);
    }
  }
}
