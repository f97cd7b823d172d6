package com.oracle.cie.common.util.reporting.messages;

/**
 * A summary report.
 */
public class Report extends Message {

  public Report(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.REPORT;
  }
}
