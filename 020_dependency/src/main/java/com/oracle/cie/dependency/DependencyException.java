package com.oracle.cie.dependency;

/**
 * The dependencies of a selection cannot be satisfied.
 */
public class DependencyException extends Exception
{
  public DependencyException(String message)
  {
    super(message);
  }

  public DependencyException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public DependencyException(Throwable cause)
  {
    // The message defaults to the cause's toString.
    super(cause);
  }
}
