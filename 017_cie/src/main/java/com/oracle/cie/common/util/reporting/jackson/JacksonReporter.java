package com.oracle.cie.common.util.reporting.jackson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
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
 * <p>Writes each message as one JSON object, <tt>{"type":"PROGRESS","id":...,"text":...}</tt>;
 * indented over several lines when formatting is requested. {@link JacksonReceiver} reads it back.</p>
 */
public class JacksonReporter extends CommonReporter {

  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(JacksonReporter.class.getName());

  /**
   * Serialises through the public getters, so the JSON fields are type, id and text, the names
   * JacksonReceiver reads.
   */
  private ObjectMapper _mapper = new ObjectMapper();

  public JacksonReporter(OutputStream out) {
    super(out);
  }

  public ReporterType getType() {
    return ReporterTypes.jackson;
  }

  /**
   * The level is not written; only the message's type, id and text are.
   */
  protected String writeReportMessage(ReportLevel reportLevel, ReportMessage message) {
    return write(message);
  }

  protected String writeReport(ReportLevel reportLevel, Report report) {
    return write(report);
  }

  /**
   * <p>The message as JSON, or <tt>null</tt> (nothing is written) if it cannot be written.</p>
   * @param message The message.
   * @return The JSON text.
   */
  private String write(ReportMessage message) {
    try {
      // Pretty printing spreads a message over several lines; the compact form keeps it on one.
      return isFormatOutput() ? _mapper.writerWithDefaultPrettyPrinter().writeValueAsString(message)
                              : _mapper.writeValueAsString(message);
    } catch (JsonProcessingException jpe) {
      // Logged rather than thrown, so one unwritable message does not stop reporting.
      _log.log(Level.WARNING, "Failed to write message " + message, jpe);
      return null;
    }
  }
}
