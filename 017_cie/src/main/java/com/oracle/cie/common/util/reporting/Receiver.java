package com.oracle.cie.common.util.reporting;

import java.io.OutputStream;

/**
 * <p>A Receiver is responsible for receiving messages in a given format
 * and then generate message objects and forward them onto
 * pre-defined <tt>Recipient</tt>'s as provided by
 * {@link #addRecipient(Recipient)}.</p>
 * @see Recipient
 */
public interface Receiver {

  /**
   * <p>Add a recipient to notify, as needed, when <tt>Message</tt>'s
   * and their extending classes are received.</p>
   * @param recipient The <tt>Recipient</tt> to add.
   */
  public void addRecipient(Recipient recipient);


  /**
   * <p>Get the String that when found anywhere on a message line signifies
   * that the message is destined for the application initiating
   * the creation of the message (i.e. the Object calling <tt>report</tt>)
   * and not the intended console or <tt>OutputStream</tt>.</p>
   * @return The String that signifies that the message should not be reported.
   * @see Reporting Reporting
   */
  public String getMessageIndicator();


  /**
   * <p>Closes all communication channels related to this receiver.</p>
   */
  public void close();


  /**
   * <p>
   * Get the message processing thread of this <tt>Receiver</tt>
   * Object.</p>
   * @return The message processing <tt>Thread</tt>.
   */
  public abstract Thread getReceiverThread();


  /**
   * <p>Sets the OutputStream that junk (non-message) input is written to.</p>
   * @param junkStream The OutputStream to write junk input to.
   * @see #setKeepStreamOpen(boolean)
   */
  public void setJunkOutputStream(OutputStream junkStream);


  /**
   * <p>Sets whether to keep the junk <tt>OutputStream</tt> open.</p>
   * @param keepStreamOpen <tt>true</tt> to keep the stream open.
   */
  public void setKeepStreamOpen(boolean keepStreamOpen);

}
