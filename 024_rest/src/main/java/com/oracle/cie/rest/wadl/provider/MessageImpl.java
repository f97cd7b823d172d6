package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.CopyOrMoveResult;
import com.oracle.cie.rest.PromotionResult;

/**
 * One message of a copy, move or promotion answer: its level and text.
 */
public class MessageImpl
  implements CopyOrMoveResult.Message, PromotionResult.Message
{
  /**
   * No setters: level and message are only read here.
   */
  private String level;
  private String message;

  public String getLevel()
  {
    return (level);
  }

  public String getMessage()
  {
    return (message);
  }

  @Override
  public String toString()
  {
    // For example level "WARNING" and message "x" give "WARNING: x".
    return (level + ": " + message);
  }
}
