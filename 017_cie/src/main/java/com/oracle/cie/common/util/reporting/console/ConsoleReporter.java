/*
 * Formats each message as a plain text line for a CommonReporter: the level's name in brackets, a
 * space, then the message's toString. For example, a Message with id "a" and text "b", at a level
 * named INFO, becomes "[INFO] a: b".
 */
package com.oracle.cie.common.util.reporting.console;

import com.oracle.cie.common.util.reporting.CommonReporter;
import com.oracle.cie.common.util.reporting.ReportLevel;
import com.oracle.cie.common.util.reporting.ReporterType;
import com.oracle.cie.common.util.reporting.ReporterTypes;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.OutputStream;

/**
 * Writes each message as one plain text line, "[LEVEL] message".
 */
public class ConsoleReporter extends CommonReporter {

  public ConsoleReporter(OutputStream out) {
    super(out);
  }

  public ReporterType getType() {
    return ReporterTypes.console;
  }

  /**
   * The level is only printed here and never filters anything, and a null message prints as "null"
   * through string concatenation.
   */
  protected String writeReportMessage(ReportLevel reportLevel, ReportMessage message) {
    return "[" + reportLevel.getName() + "] " + message;
  }

  protected String writeReport(ReportLevel reportLevel, Report report) {
    return "[" + reportLevel.getName() + "] " + report;
  }
}
