package com.oracle.cie.rest.impl;

import com.oracle.cie.rest.Build;

/**
 * A build run, by name and number, with the URI the server gives it.
 */
public class BuildImpl
  implements Build
{
  private final String _name;
  private final String _number;
  /**
   * Used only by toString().
   */
  private final String _uri;

  public BuildImpl(String name, String number, String uri)
  {
    _name = name;
    _number = number;
    _uri = uri;
  }

  public String getName()
  {
    return (_name);
  }

  public String getNumber()
  {
    return (_number);
  }

  @Override
  public String toString()
  {
    // Example: name app, number 42 and URI u give app#42 (u).
    return (_name + "#" + _number + " (" + _uri + ")");
  }
}
