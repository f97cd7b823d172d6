package com.oracle.cie.common.util.reporting;

/**
 * A reporter, receiver or message could not do its work.
 */
public class ReportingException extends Exception {

  /**
   * Keeps the cause, so the underlying failure stays in the stack trace.
   */
  public ReportingException(String message, Throwable cause) {
    super(message, cause);
  }
}
