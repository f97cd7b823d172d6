/*
 * Marks the start of an operation, bound to an initiation element for JAXB, and reports the type
 * INITIATION.
 */
package com.oracle.cie.common.util.reporting.messages;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The start of an operation.
 */
@XmlRootElement(name = "initiation")
public class Initiation extends Message {

  /** For JAXB. */
  private Initiation() {
  }

  public Initiation(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.INITIATION;
  }
}
