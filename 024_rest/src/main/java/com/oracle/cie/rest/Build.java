package com.oracle.cie.rest;


/**
 * A build run recorded by the repository server.
 */
public interface Build
{
  String getName();

  /**
   * The build number is text, and as strings 10 sorts before 9.
   */
  String getNumber();
}
