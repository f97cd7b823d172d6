package com.oracle.cie.common.util.reporting.messages;

/**
 * A step of an operation.
 */
public class Progress extends Message {

  public Progress(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.PROGRESS;
  }
}
