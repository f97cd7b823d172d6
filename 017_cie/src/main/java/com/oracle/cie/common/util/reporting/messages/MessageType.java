package com.oracle.cie.common.util.reporting.messages;

/**
 * The kinds of report messages, by which reporters filter.
 */
public enum MessageType {
  /**
   * JacksonReceiver parses these names with valueOf, so renaming a constant breaks reading.
   */
  MESSAGE, INITIATION, PROGRESS, COMPLETION, REPORT
}
