package com.oracle.cie.nextgen.common.inputs.impl;

/**
 * An inputs (options or variables) description could not be read or built.
 */
public class InputHandlerException extends Exception {

  public InputHandlerException(String message) {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause, e.g. a provider lookup error.
   */
  public InputHandlerException(String message, Throwable cause) {
    super(message, cause);
  }
}
