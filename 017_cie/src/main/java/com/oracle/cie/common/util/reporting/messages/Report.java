/*
 * A summary report, bound to a report element for JAXB, and reports the type REPORT.
 */
package com.oracle.cie.common.util.reporting.messages;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A summary report.
 */
@XmlRootElement(name = "report")
public class Report extends Message {

  /** For JAXB. */
  private Report() {
  }

  public Report(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.REPORT;
  }
}
