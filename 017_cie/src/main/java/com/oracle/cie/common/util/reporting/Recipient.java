package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;

/**
 * <p>A <tt>Recipient</tt> is an Object that is registered with a <tt>Receiver</tt>
 * Object.</p>
 * 
 * <p>When a report message (i.e. extensions of <tt>ReportMessage</tt>) is received,
 * the <tt>Receiver</tt> passes it to the matching <tt>received</tt> method.</p>
 * @see Receiver
 */
public interface Recipient {

  /**
   * <p>Process the Message only.</p>
   * @param message The Message object received.
   */
  public void received(Message message);

  /**
   * <p>Process the <tt>Initiation</tt> message.</p>
   * @param initiation The <tt>Initiation</tt>message to receive.
   */
  public void received(Initiation initiation);

  /**
   * <p>Process the <tt>Progress</tt> message.</p>
   * @param progress The <tt>Progress</tt> message to receive.
   */
  public void received(Progress progress);

  /**
   * <p>Process the <tt>Completion</tt> message.</p>
   * @param completion The <tt>Completion</tt> message to receive.
   */
  public void received(Completion completion);

  /**
   * <p>Process the <tt>Report</tt> message.</p>
   * @param report The <tt>Report</tt> message to receive.
   */
  public void received(Report report);

}
