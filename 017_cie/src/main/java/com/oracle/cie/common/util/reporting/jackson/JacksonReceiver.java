/*
 * Turns the JSON text of one message back into a report message. The text is parsed to a tree, the
 * id and text fields are taken as strings, and the type field picks the Message subclass to build.
 * The mapper is the only state and is reused for every call.
 */
package com.oracle.cie.common.util.reporting.jackson;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.oracle.cie.common.util.reporting.CommonReceiver;
import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.MessageType;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.InputStream;

/**
 * <p>Reads the JSON messages that {@link JacksonReporter} writes.</p>
 */
public class JacksonReceiver extends CommonReceiver {

  private ObjectMapper _mapper = new ObjectMapper();

  public JacksonReceiver(InputStream in) {
    this(in, null);
  }

  public JacksonReceiver(InputStream in, String messageIndicator) {
    super(in, messageIndicator);
  }

  protected ReportMessage readReportMessage(String text) throws Exception {
    JsonNode node = _mapper.readTree(text);
    // path never returns null, so a missing id or text field yields a null value rather than an
    // exception; textValue also gives null for non-string values such as numbers.
    String id = node.path("id").textValue();
    String messageText = node.path("text").textValue();
    // A missing or unknown type throws IllegalArgumentException: the text is no message.
    switch (MessageType.valueOf(node.path("type").asText())) {
      case INITIATION: return new Initiation(id, messageText);
      case PROGRESS: return new Progress(id, messageText);
      case COMPLETION: return new Completion(id, messageText);
      case REPORT: return new Report(id, messageText);
      // The MESSAGE type reaches this default branch and yields a plain Message.
      default: return new Message(id, messageText);
    }
  }
}
