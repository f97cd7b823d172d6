package com.oracle.cie.rest;

import java.util.List;

/**
 * The messages of a build promotion.
 */
public interface PromotionResult
{
  List<Message> getMessages();

  interface Message
  {
    /**
     * The level of the message as the server gives it.
     */
    String getLevel();

    String getMessage();
  }
}
