/*
 * Marks the end of an operation, bound to a completion element for JAXB, and reports the type
 * COMPLETION.
 */
package com.oracle.cie.common.util.reporting.messages;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The end of an operation.
 */
@XmlRootElement(name = "completion")
public class Completion extends Message {

  /** For JAXB. */
  private Completion() {
  }

  public Completion(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.COMPLETION;
  }
}
