/*
 * One step of an operation, bound to a progress element for JAXB, and reports the type PROGRESS.
 */
package com.oracle.cie.common.util.reporting.messages;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A step of an operation.
 */
@XmlRootElement(name = "progress")
public class Progress extends Message {

  /** For JAXB. */
  private Progress() {
  }

  public Progress(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.PROGRESS;
  }
}
