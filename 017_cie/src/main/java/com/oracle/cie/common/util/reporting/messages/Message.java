/*
 * Holds an optional id and a text, and is the base that the other message kinds extend, each
 * overriding only the type. JAXB reads and writes the two fields directly as id and text elements.
 * Escaping and unescaping change both fields in place, swapping the message indicator string for
 * its escape and back.
 */
package com.oracle.cie.common.util.reporting.messages;

import com.oracle.cie.common.util.reporting.Reporting;
import com.oracle.cie.common.util.reporting.ReportingException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A text message with an optional id.
 */
@XmlRootElement(name = "message")
@XmlAccessorType(XmlAccessType.FIELD)
public class Message implements ReportMessage {
  @XmlElement(name = "id")
  private String _id;
  @XmlElement(name = "text")
  private String _text;

  /** For JAXB, which creates the message before it sets the fields. */
  protected Message() {
  }

  public Message(String id, String text) {
    _id = id;
    _text = text;
  }

  public MessageType getType() {
    return MessageType.MESSAGE;
  }

  public String getId() {
    return _id;
  }

  public String getText() {
    return _text;
  }

  public void escape() throws ReportingException {
    // Null fields stay null, and every occurrence of the indicator is replaced, not just the
    // first.
    _id = replace(_id, Reporting.MESSAGE_INDICATOR_STRING, Reporting.MESSAGE_INDICATOR_ESCAPE);
    _text = replace(_text, Reporting.MESSAGE_INDICATOR_STRING, Reporting.MESSAGE_INDICATOR_ESCAPE);
  }

  public void unescape() throws ReportingException {
    _id = replace(_id, Reporting.MESSAGE_INDICATOR_ESCAPE, Reporting.MESSAGE_INDICATOR_STRING);
    _text = replace(_text, Reporting.MESSAGE_INDICATOR_ESCAPE, Reporting.MESSAGE_INDICATOR_STRING);
  }

  private static String replace(String s, String from, String to) {
    return s == null ? null : s.replace(from, to);
  }

  public String toString() {
    // With an id, for example "a" and text "done", this gives "a: done"; without an id it gives
    // only the text, or "null" when the text is null too.
    return _id == null ? String.valueOf(_text) : _id + ": " + _text;
  }
}
