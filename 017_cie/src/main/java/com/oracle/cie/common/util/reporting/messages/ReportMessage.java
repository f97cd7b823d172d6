package com.oracle.cie.common.util.reporting.messages;

import com.oracle.cie.common.util.reporting.ReportingException;

/**
 * A message handed to reporters. Escaping replaces the message indicator character in its
 * texts, so a receiver cannot take the text for a message boundary; unescaping restores it.
 */
public interface ReportMessage {

  /**
   * Reporters filter by this; each message class returns its own constant.
   */
  MessageType getType();

  void escape() throws ReportingException;

  void unescape() throws ReportingException;
}
