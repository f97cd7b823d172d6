package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.MessageType;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;

import java.util.logging.Level;

/**
 * <p>Represents the interface definition for a reporter. It is important
 * to note that all implementations of the Reporter interface must be thread-safe.</p>
 * <p>Callers synchronize on the reporter before calling any of the
 * <tt>report</tt> methods.</p>
 * @see Reporting
 */
public interface Reporter {

  /**
   * <p>Send the message to the appropriate output depending on the Reporter
   * implementation.</p>
   * @param reportLevel The report level the object was reported at.
   * @param message The message to send to output.
   */
  public void report(ReportLevel reportLevel, Message message);

  /**
   * <p>Send the <tt>Initiation</tt> to the appropriate output depending on
   * the Reporter implementation.</p>
   * @param reportLevel The report level the object was reported at.
   * @param initiation The <tt>Initiation</tt> to send output with.
   */
  public void report(ReportLevel reportLevel, Initiation initiation);

  /**
   * <p>Send the <tt>Progress</tt> to the appropriate output depending on
   * the Reporter implementation.</p>
   * @param reportLevel The report level the object was reported at.
   * @param progress The <tt>Progress</tt> to send output with.
   */
  public void report(ReportLevel reportLevel, Progress progress);

  /**
   * <p>Send the <tt>Completion</tt> to the appropriate output depending on
   * the Reporter implementation.</p>
   * @param reportLevel The report level the object was reported at.
   * @param completion The <tt>Completion</tt> to send output with.
   */
  public void report(ReportLevel reportLevel, Completion completion);

  /**
   * <p>Send the <tt>Report</tt> to the appropriate implementation of
   * callback.</p>
   * @param reportLevel The report level the object was reported at.
   * @param report The Report being sent
   */
  public void report(ReportLevel reportLevel, Report report);

  /**
   * <p>Determines if this reporting level can report anything at the argument level.</p>
   * @param reportLevel The reporting level to check.
   * @return <tt>true</tt> if this object requires information
   * @see ReportLevel
   */
  public boolean isReportable(ReportLevel reportLevel);

  /**
   * <p>Sets the report level being used to report. Default is {@link ReportLevel#INFO}</p>
   * @param reportLevel The report level being used.
   */
  public void setReportLevel(ReportLevel reportLevel);

  /**
   * <p>
   * Set if the Messags sent to the Reporting API is to have any
   * required formatting done.
   * 
   * @param formatOutput
   *          The boolean flag indicating if formatting is needed, or not.
   */
  public void setFormatOutput(boolean formatOutput);

  /**
   * <p><b>Default true</b> - Sets whether output messages are logged to the internal
   * logger of this implementation.</p>
   * @param enabled <tt>true</tt> enables logging of messages, <tt>false</tt> disables logging.
   */
  public void setMessageLoggingEnabled(boolean enabled);

  /**
   * <p><b>Default FINE</b> - Sets the level that messages will be logged
   * internally at. Must be a level that this implementation is creating a log on; i.e.
   * the logging level for this classes {@link java.util.logging.Logger} must
   * return a value true for {@link java.util.logging.Logger#isLoggable(java.util.logging.Level)}.</p>
   * @param level The Level that messages will be logged at.
   */
  public void setMessageLoggingLevel(Level level);

  /**
   * <p>Indicates whether the <tt>Reporter</tt> implementation should accept
   * messages of the specified <tt>MessageType</tt>. This should be invoked
   * to determine if a specific <tt>Message</tt> shall be sent to the
   * <tt>Reporter</tt> prior to doing so. By doing this the cost of construction
   * the <tt>Message</tt> is avoided.</p>
   * @param messageType The message type to be checked.
   * @return <tt>true</tt> if the implementation of Reporter accepts the
   *         type of message as passed.
   */
  public boolean acceptMessageType(MessageType messageType);

  /**
   * <p>Sets the message types to be accepted by the {@link Reporter}.</p>
   * @param messageTypes The message types that are acceptable for this
   *        <tt>Reporter</tt>. This list will replace any message types
   *        already set and be used explicitely.
   *        If <tt>null</tt> or a length of 0 (zero), all message types will be
   *        accepted.
   */
  public void setMessageTypes(MessageType... messageTypes);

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
   * <p>Set the String that when found anywhere on a message line signifies
   * that the message is destined for the application initiating
   * the creation of the message (i.e. the Object calling <tt>report</tt>)
   * and not the intended console or <tt>OutputStream</tt>.<p>
   * @param messageIndicator The String that signifies that the message should
   * not be reported.
   * @see Reporting Reporting
   */
  public void setMessageIndicator(String messageIndicator);

}
