/*
 * Unmarshals the XML text of one message with a JAXB context that knows the plain message and its
 * four subclasses. The root element name (message, initiation, progress, completion or report)
 * picks the class that is built. The context is built once per receiver and an unmarshaller once
 * per call.
 */
package com.oracle.cie.common.util.reporting.jaxb;

import com.oracle.cie.common.util.reporting.CommonReceiver;
import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * <p>Reads the XML messages that {@link JaxbReporter} writes.</p>
 */
public class JaxbReceiver extends CommonReceiver {

  private JAXBContext _context;

  public JaxbReceiver(InputStream in) throws JAXBException {
    this(in, null);
  }

  public JaxbReceiver(InputStream in, String messageIndicator) throws JAXBException {
    super(in, messageIndicator);
    // Building the context can fail, which is why both constructors declare JAXBException; a root
    // element outside these five classes cannot be read.
    _context = JAXBContext.newInstance(Message.class, Initiation.class, Progress.class, Completion.class, Report.class);
  }

  protected ReportMessage readReportMessage(String text) throws Exception {
    // A fresh unmarshaller per call keeps calls independent, since JAXB contexts may be shared
    // across threads but unmarshallers may not.
    return (ReportMessage)_context.createUnmarshaller().unmarshal(new StringReader(text));
  }
}
