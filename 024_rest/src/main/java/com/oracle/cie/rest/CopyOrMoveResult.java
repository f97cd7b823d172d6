package com.oracle.cie.rest;

import java.util.List;

/**
 * The messages of a copy or move on the repository server.
 */
public interface CopyOrMoveResult
{
  /**
   * Each message pairs a level with its text.
   */
  List<Message> getMessages();

  interface Message
  {
    String getLevel();

    String getMessage();
  }
}
