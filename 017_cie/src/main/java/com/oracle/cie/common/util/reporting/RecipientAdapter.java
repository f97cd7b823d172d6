package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;

/**
 * <p>Implements the <tt>Recipient</tt> interface with empty
 * method implementations. The pattern use is to allow
 * <tt>Recipient</tt> implementations that have no interest in a
 * <tt>Message</tt> type to not have to provide an implementation
 * for that callback.</p>
 * @see Recipient
 */
public class RecipientAdapter implements Recipient {

  /**
   * {@inheritDoc}
   * 
   * The received method will do absolutely nothing.
   */
  @Override
  public void received(Message message) {
  }

  /**
   * {@inheritDoc}
   * 
   * The received method will do absolutely nothing.
   */
  @Override
  public void received(Initiation initiation) {
  }

  /**
   * {@inheritDoc}
   * 
   * The received method will do absolutely nothing.
   */
  @Override
  public void received(Progress progress) {
  }

  /**
   * {@inheritDoc}
   * 
   * The received method will do absolutely nothing.
   */
  @Override
  public void received(Completion completion) {
  }

  /**
   * {@inheritDoc}
   * 
   * The received method will do absolutely nothing.
   */
  @Override
  public void received(Report report) {
  }

}
