package com.oracle.cie.common.util.reporting.messages;

/**
 * The start of an operation.
 */
public class Initiation extends Message {

  public Initiation(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.INITIATION;
  }
}
