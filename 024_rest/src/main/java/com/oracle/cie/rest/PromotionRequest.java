package com.oracle.cie.rest;

import java.util.Properties;

/**
 * A build promotion to send to the repository server.
 */
public interface PromotionRequest
{
  void setSourceRepo(String sourceRepo);

  void setTargetRepo(String targetRepo);

  void setStatus(String status);

  void setComment(String comment);

  /**
   * A comma in a value separates several values, as PromotionRequestImpl splits them.
   */
  void setProperties(Properties properties);

  void setCopy(boolean copy);

  void setDryRun(boolean dryRun);
}
