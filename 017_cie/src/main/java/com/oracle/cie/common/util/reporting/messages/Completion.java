package com.oracle.cie.common.util.reporting.messages;

/**
 * The end of an operation.
 */
public class Completion extends Message {

  public Completion(String id, String text) {
    super(id, text);
  }

  public MessageType getType() {
    return MessageType.COMPLETION;
  }
}
