package com.oracle.cie.common.util.reporting.jaxb;

import com.oracle.cie.common.util.reporting.CommonReporter;
import com.oracle.cie.common.util.reporting.ReportLevel;
import com.oracle.cie.common.util.reporting.ReporterType;
import com.oracle.cie.common.util.reporting.ReporterTypes;
import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.OutputStream;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * <p>Writes each message as one XML element named after its type,
 * <tt>&lt;progress&gt;&lt;id&gt;...&lt;/id&gt;&lt;text&gt;...&lt;/text&gt;&lt;/progress&gt;</tt>;
 * indented over several lines when formatting is requested, else on one line. {@link JaxbReceiver} reads it back.</p>
 */
public class JaxbReporter extends CommonReporter {

  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(JaxbReporter.class.getName());

  private JAXBContext _context;

  public JaxbReporter(OutputStream out) throws JAXBException {
    super(out);
    // Same class list as JaxbReceiver; a message class missing here fails to marshal and is only
    // logged.
    _context = JAXBContext.newInstance(Message.class, Initiation.class, Progress.class, Completion.class, Report.class);
  }

  public ReporterType getType() {
    return ReporterTypes.jaxb;
  }

  protected String writeReportMessage(ReportLevel reportLevel, ReportMessage message) {
    return write(message);
  }

  protected String writeReport(ReportLevel reportLevel, Report report) {
    return write(report);
  }

  /**
   * <p>The message as XML without declaration, or <tt>null</tt> (nothing is written) if it
   * cannot be written. Unless formatted, line breaks are written as character references, so
   * that each message stays on one line.</p>
   * @param message The message.
   * @return The XML text.
   */
  private String write(ReportMessage message) {
    try {
      // A marshaller per call, because marshallers are not thread-safe; the properties below are
      // set each time.
      Marshaller marshaller = _context.createMarshaller();
      // Fragment mode omits the XML declaration, which would otherwise precede every message.
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, isFormatOutput());
      StringWriter writer = new StringWriter();
      marshaller.marshal(message, writer);
      String xml = writer.toString();
      // Done on the finished XML, so the inserted '&' is not escaped again; an XML parser reads
      // the references back as CR and LF. For example, text "a\nb" becomes <text>a&#10;b</text>.
      return isFormatOutput() ? xml : xml.replace("\r", "&#13;").replace("\n", "&#10;");
    } catch (JAXBException je) {
      _log.log(Level.WARNING, "Failed to write message " + message, je);
      return null;
    }
  }
}
