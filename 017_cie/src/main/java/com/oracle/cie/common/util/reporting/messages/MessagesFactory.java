/*
 * Builds plain messages of type MESSAGE; the id may be null.
 */
package com.oracle.cie.common.util.reporting.messages;

/**
 * Creates report messages.
 */
public class MessagesFactory {

  public static Message getMessage(String id, String text) {
    return new Message(id, text);
  }
}
