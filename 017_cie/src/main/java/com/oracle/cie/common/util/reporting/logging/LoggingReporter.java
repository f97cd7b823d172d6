package com.oracle.cie.common.util.reporting.logging;

import com.oracle.cie.common.util.reporting.CommonReporter;
import com.oracle.cie.common.util.reporting.ReportLevel;
import com.oracle.cie.common.util.reporting.ReporterType;
import com.oracle.cie.common.util.reporting.ReporterTypes;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Logs each message to the java.util.logging logger of this class: at <tt>INFO</tt> when
 * reported at {@link ReportLevel#INFO} or above, else at <tt>FINE</tt>. Nothing is written to
 * the output stream.</p>
 */
public class LoggingReporter extends CommonReporter {

  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(LoggingReporter.class.getName());

  public LoggingReporter(OutputStream out) {
    super(out);
  }

  public ReporterType getType() {
    return ReporterTypes.logging;
  }

  protected String writeReportMessage(ReportLevel reportLevel, ReportMessage message) {
    // Both kinds of message share one mapping; the level decides, not the message type.
    return log(reportLevel, message);
  }

  protected String writeReport(ReportLevel reportLevel, Report report) {
    return log(reportLevel, report);
  }

  /**
   * <p>Logs the message.</p>
   * @param reportLevel The reporting level.
   * @param message The message.
   * @return <tt>null</tt>, so that nothing is written to the output stream.
   */
  private String log(ReportLevel reportLevel, ReportMessage message) {
    // Levels compare by getIntLevel, so anything at or above INFO logs at INFO and the rest at
    // FINE, which the default logging configuration does not show. A null message logs as "null".
    _log.log(reportLevel.getIntLevel() >= ReportLevel.INFO.getIntLevel() ? Level.INFO : Level.FINE, String.valueOf(message));
    return null;
  }
}
