package com.oracle.cie.rest.impl;

import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A repository: on a server, its base URL and name; as a cache, its directory.
 */
public class RepositoryImpl
  implements Repository
{
  private final String _name;
  private RepositoryType _type;
  private final String _baseURL;
  private final File _cacheLocation;
  private final String _username;
  private final String _password;

  public RepositoryImpl(String name, RepositoryType type, String baseURL, File cacheLocation,
                        String username, String password)
  {
    _name = name;
    _type = type;
    _baseURL = baseURL;
    _cacheLocation = cacheLocation;
    _username = username;
    _password = password;
  }

  public String getName()
  {
    return (_name);
  }

  public RepositoryType getType()
  {
    return (_type);
  }

  public void setType(RepositoryType type)
  {
    _type = type;
  }

  public String getBaseURL()
  {
    return (_baseURL);
  }

  public URL getURL()
  {
    try
    {
      return (_cacheLocation != null ? _cacheLocation.toURI().toURL() : new URL(_baseURL + "/" + _name));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException("Invalid repository URL " + _baseURL + "/" + _name, e);
    }
  }

  public File getCacheLocation()
  {
    return (_cacheLocation);
  }

  /** A repository in a directory of this machine. */
  public boolean isLocalRepository()
  {
    return (_cacheLocation != null);
  }

  public boolean isReadOnly()
  {
    return (false);
  }

  public String getUsername()
  {
    return (_username);
  }

  public String getPassword()
  {
    return (_password);
  }

  @Override
  public boolean equals(Object o)
  {
    return (o instanceof Repository && toString().equals(o.toString()));
  }

  @Override
  public int hashCode()
  {
    return (toString().hashCode());
  }

  @Override
  public String toString()
  {
    return (_cacheLocation != null ? _name + "@" + _cacheLocation.getPath() : _baseURL + "/" + _name);
  }
}
