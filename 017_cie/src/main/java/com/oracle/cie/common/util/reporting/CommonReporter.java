package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.MessageType;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>A common class for use by Reporters.<p>
 * @see Reporter
 */
public abstract class CommonReporter implements Reporter {

  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(CommonReporter.class.getName());

  /**
   * <p>The PrintStream to send output onto.</p>
   */
  protected PrintStream _out;

  /**
   * <p>The string that when found anywhere on a message line signifies
   * that the message is destined for the application initiating
   * the creation of the message and not the console.</p>
   */
  protected String _messageIndicator;

  /** Format the output. */
  protected boolean _formatOutput = false;

  /** Describes if the output is to be logged to the internal logger.  Default is <tt>true</tt>. */
  protected boolean _messageLoggingEnabled = true;

  /** Describes what level internal logging is to be done at.  Default is <tt>Level.FINE</tt>. */
  protected Level _messageLoggingLevel = Level.FINE;

  /** Describes the current report level being used to report. */
  protected ReportLevel _reportLevel = ReportLevel.INFO;

  /**
   * <p>Message types that are accepted. If <tt>null</tt> or 0 (zero) length, all message
   * types are accepted. Default type is <tt>null</tt>.</p>
   */
  protected MessageType[] _messageTypes;


  /**
   * <p>Constructor.</p>
   * @param out The OutputStream this command will be using for output.
   */
  public CommonReporter(OutputStream out) {
    // Fails fast here so that a missing stream is reported at construction rather than on the
    // first report.
    if (out == null) {
      throw new NullPointerException("The output stream provided was null.");
    }
    // An existing PrintStream is used as is, so callers who pass System.out keep sharing that same
    // stream; any other stream is wrapped once here.
    _out = (out instanceof PrintStream) ? (PrintStream)out : new PrintStream(out);
  }

  /**
   * <p>Gets the type of the <tt>Reporter</tt> implementation.</p>
   * @return The type of the <tt>Reporter</tt> implementation.
   */
  public abstract ReporterType getType();

  /**
   * <p>Provide a String representation of the <tt>Message</tt> argument suitable
   * to be used as output. The <tt>Message</tt> is not escaped, formatted, or
   * logged. The return value is returned to calling method.</p>
   * @param reportLevel The reporting level.
   * @param message The <tt>Message</tt> generating the output.
   * @return The String Object.
   * @see #outputReportMessage outputReportMessage
   */
  protected abstract String writeReportMessage(ReportLevel reportLevel, ReportMessage message);

  /**
   * <p>Provide a String representation of the <tt>Report</tt> argument suitable
   * to be used as output. The <tt>Report</tt> is not escaped, formatted, or
   * logged. The return value is returned to calling method.</p>
   * @param reportLevel The reporting level.
   * @param report The <tt>Report</tt> generating the output.
   * @return The String Object.
   * @see #outputReport outputReport
   */
  protected abstract String writeReport(ReportLevel reportLevel, Report report);

  /**
   * <p>Internal convenience/accessor method.</p>
   * @return Returns the out.
   */
  private PrintStream getOut() {
    return _out;
  }

  /**
   * <p>Get the String that when found anywhere on a message line signifies
   * that the message is destined for the application initiating
   * the creation of the message (i.e. the Object calling <tt>report</tt>)
   * and not the intended console or <tt>OutputStream</tt>.</p>
   * @return The String that signifies that the message should not be reported.
   * @see Reporting Reporting
   */
  @Override
  public String getMessageIndicator() {
    return _messageIndicator;
  }

  /**
   * <p>Set the String that when found anywhere on a message line signifies
   * that the message is destined for the application initiating
   * the creation of the message (i.e. the Object calling <tt>report</tt>)
   * and not the intended console or <tt>OutputStream</tt>.<p>
   * @param messageIndicator The String that signifies that the message should
   * not be reported.
   * @see Reporting Reporting
   */
  @Override
  public void setMessageIndicator(String messageIndicator) {
    _messageIndicator = messageIndicator;
  }

  /**
   * <p>A convenience method to check if a message indicator has been set.</p>
   * @return True if a message indicator string is set.
   */
  public boolean hasMessageIndicator() {
    return (_messageIndicator != null);
  }

  /**
   * <p><b>Default false</b> - When sending a <tt>Message</tt> to an <tt>OutputStream</tt>, to
   * make the output more readable, often the output will be formatted
   * in columns and/or rows. This may be accomplished through the use
   * of spaces and/or a character string. This call is to let the
   * implementation know if formatting is requested or not.</P>
   * @return True if formatting of <tt>OutputStream</tt> output is requested.
   * @see Reporting Reporting
   */
  public boolean isFormatOutput() {
    return _formatOutput;
  }

  /**
   * <p><b>Default false</b> - When sending a <tt>Message</tt> to an <tt>OutputStream</tt>, to
   * make the output more readable, often the output will be formatted
   * in columns and/or rows. This may be accomplished through the use
   * of spaces and/or a character string. This call is to let the
   * implementation know if formatting is requested or not.</P>
   * @param formatOutput True if formatting of <tt>OutputStream</tt> output is requested.
   * @see Reporting Reporting
   */
  @Override
  public void setFormatOutput(boolean formatOutput) {
    _formatOutput = formatOutput;
  }

  /**
   * <p><b>Default true</b> - Sets whether output messages are logged to the internal
   * logger of this implementation.</p>
   * @param enabled True enables logging of messages, false disables logging.
   */
  @Override
  public void setMessageLoggingEnabled(boolean enabled) {
    _messageLoggingEnabled = enabled;
  }

  /**
   * <p><b>Default true</b> - Gets whether output messages are logged to the internal
   * logger of this implementation.</p>
   * @return True if logging of messages is enabled, false otherwise.
   */
  public boolean isMessageLoggingEnabled() {
    return _messageLoggingEnabled;
  }

  /**
   * <p><b>Default FINE</b> - Gets the level that messages will be logged
   * internally at.</p>
   * @return The Level that messages will be logged at.
   */
  public Level getMessageLoggingLevel() {
    return _messageLoggingLevel;
  }

  /**
   * <p><b>Default FINE</b> - Sets the level that messages will be logged
   * internally at. Must be a level that this implementation is creating a log on; i.e.
   * the logging level for this classes {@link java.util.logging.Logger} must
   * return a value true for {@link java.util.logging.Logger#isLoggable(java.util.logging.Level)}.</p>
   * @param level The Level that messages will be logged at.
   */
  @Override
  public void setMessageLoggingLevel(Level level) {
    // A null level falls back to FINE, so logOutput never has to handle a null level.
    _messageLoggingLevel = (level != null ? level : Level.FINE);
  }

  /**
   * <p>Take the <tt>Message</tt> argument and perform the necessary actions
   * to send the <tt>Message</tt>'s content to the appropriate output.</p>
   * <p>This is a helper method designed to reduce code duplication. This
   * methods will perform the following actions:</p>
   * <ol>
   * <li><tt>reportMessage</tt> is escaped using <tt>escapeReportMessage</tt></li>
   * <li><tt>reportMessage</tt> is logged by calling <tt>logOutput</tt></li>
   * <li>{@link #writeReportMessage writeReportMessage} is called with <tt>reportMessage</tt>
   *     as the argument. The return value is then output by an internal method capable of
   *     performing the header, body and footer operations.</li>
   * <li><tt>reportMessage</tt> is unescaped using <tt>unescapeReportMessage</tt></li>
   * </ol>
   * 
   * <p>Order is important.</p>
   * 
   * @param reportLevel The reporting level.
   * @param reportMessage The <tt>ReportMessage</tt> that needs to be output.
   */
  protected void outputReportMessage(ReportLevel reportLevel, ReportMessage reportMessage) {
    // Escaping happens before logging and writing, so both see the escaped text; without it a
    // tilde inside the message could be read as a message boundary by a receiver.
    escapeReportMessage(reportMessage);
    logOutput(reportMessage);
    printOutput(writeReportMessage(reportLevel, reportMessage));
    // Unescaping last puts the caller's object back as it was, because the same message may be
    // passed on to further reporters in the same loop.
    unescapeReportMessage(reportMessage);
  }

  /**
   * <p>Escape all String values within the <tt>ReportMessage</tt> argument that are <tt>!= null</tt>.</p>
   * <p>This is designed to reduce code duplication by exposing the logic of escaping a <tt>ReportMessage</tt>
   * into a single overrideable method.</p>
   * @param reportMessage The <tt>ReportMessage</tt> to be escaped.
   */
  public void escapeReportMessage(ReportMessage reportMessage) {
    // Escaping is only needed when a message indicator is set, since only then is the output
    // wrapped in tilde markers. A failure is logged and the message is still written.
    if (hasMessageIndicator() && reportMessage != null) {
      try {
        reportMessage.escape();
      } catch (ReportingException re) {
        _log.log(Level.WARNING, "Failed to escape report message " + reportMessage, re);
      }
    }
  }

  /**
   * <p>Unescape all String values within the <tt>ReportMessage</tt> argument that are <tt>!= null</tt>.</p>
   * <p>This is designed to reduce code duplication by exposing the logic of unescaping a <tt>ReportMessage</tt>
   * into a single overrideable method.</p>
   * @param reportMessage The <tt>ReportMessage</tt> to be unescaped.
   */
  public void unescapeReportMessage(ReportMessage reportMessage) {
    // This mirrors escapeReportMessage. It must use the same condition, or a message escaped here
    // would not be restored, or one never escaped would be unescaped.
    if (hasMessageIndicator() && reportMessage != null) {
      try {
        reportMessage.unescape();
      } catch (ReportingException re) {
        _log.log(Level.WARNING, "Failed to unescape report message " + reportMessage, re);
      }
    }
  }

  /**
   * <p>Take the <tt>Report</tt> argument and perform the necessary actions
   * to send the <tt>Report</tt>'s content to the appropriate output.</p>
   * <p>This is a helper method designed to reduce code duplication. This
   * methods will perform the following actions:</p>
   * <ol>
   * <li><tt>report</tt> is escaped using <tt>escapeReport</tt></li>
   * <li><tt>report</tt> is logged by calling <tt>logOutput</tt></li>
   * <li>{@link #writeReport writeReport} is called with <tt>report</tt>
   *     as the argument. The return value is then output by an internal method capable of
   *     performing the header, body and footer operations.</li>
   * <li><tt>report</tt> is unescaped using <tt>unescapeReport</tt></li>
   * </ol>
   * 
   * <p>Order is important.</p>
   * 
   * @param reportLevel The reporting level.
   * @param report The <tt>Report</tt> that needs to be output.
   */
  protected void outputReport(ReportLevel reportLevel, Report report) {
    // The same order rule as in outputReportMessage applies: escape, log, write, then unescape.
    escapeReport(report);
    logOutput(report);
    printOutput(writeReport(reportLevel, report));
    unescapeReport(report);
  }

  /**
   * <p>Prints the given output.</p>
   * @param output The entirety of the output to display.
   */
  private void printOutput(String output) {
    // A null result from writeReport or writeReportMessage means nothing is printed, not even the
    // header or footer.
    if (output != null) {
      String header = getHeader();
      // With an indicator of "X", the output becomes "\n~X" + body + "\n~", so a receiver can find
      // where one message starts and ends.
      if (header != null) output = header + output;
      String footer = getFooter();
      if (footer != null) output += footer;
      getOut().println(output);
    }
  }

  /**
   * <p>Escape all String values within the <tt>Report</tt> argument that are <tt>!= null</tt>.</p>
   * <p>This is designed to reduce code duplication by exposing the logic of escaping a <tt>Report</tt>
   * into a single overrideable method.</p>
   * @param report The <tt>Report</tt> to be escaped.
   */
  public void escapeReport(Report report) {
    // This mirrors escapeReportMessage for Report objects.
    if (hasMessageIndicator() && report != null) {
      try {
        report.escape();
      } catch (ReportingException re) {
        _log.log(Level.WARNING, "Failed to escape report " + report, re);
      }
    }
  }

  /**
   * <p>Unescape all String values within the <tt>Report</tt> argument that are <tt>!= null</tt>.</p>
   * <p>This is designed to reduce code duplication by exposing the logic of unescaping a <tt>Report</tt>
   * into a single overrideable method.</p>
   * @param report The <tt>Report</tt> to be unescaped.
   */
  public void unescapeReport(Report report) {
    // This must stay in step with escapeReport so that the escaped state is undone under the same
    // conditions.
    if (hasMessageIndicator() && report != null) {
      try {
        report.unescape();
      } catch (ReportingException re) {
        _log.log(Level.WARNING, "Failed to unescape report " + report, re);
      }
    }
  }

  /**
   * <p>Logs the object at the {@link Level} set by {@link #setMessageLoggingLevel(Level)}
   * if logging is enabled by {@link #isMessageLoggingEnabled()}.</p>
   * @param object The Object to be logged.
   * @see #setMessageLoggingLevel(Level)
   * @see #isMessageLoggingEnabled()
   */
  protected void logOutput(Object object) {
    if (isMessageLoggingEnabled()) {
      // Only when the logging level is exactly FINEST does this pay for capturing a stack trace to
      // find the caller.
      if (Level.FINEST.equals(getMessageLoggingLevel())) {
        if (_log.isLoggable(Level.FINEST)) {
          String callingClassName = "unknown";
          String reportingPackage = Reporting.class.getPackage().getName();
          StackTraceElement[] stack = (new Throwable()).getStackTrace();
          for (int x = 0; x < stack.length; x++) {
            // This skips frames inside the reporting package to find the first outside caller. If
            // every frame is inside the package, the last frame is used, so the name is never left
            // as "unknown" when there is a stack.
            if ((!stack[x].getClassName().startsWith(reportingPackage)) || (x+1 == stack.length)) {
              callingClassName = stack[x].getClassName();
              break;
            }
          }
          _log.finest("Reporting " + getType() + " output : " + object + " : from class " + callingClassName);
        }
      } else if (_log.isLoggable(getMessageLoggingLevel())) {
        _log.log(getMessageLoggingLevel(), "Reporting " + getType() + " output : " + object);
      }
    }
  }

  /**
   * <p>Gets the header for the output.</p>
   * @return The header. May be null.
   */
  protected String getHeader() {
    if (hasMessageIndicator()) {
      // The leading newline puts the marker at the start of its own line, whatever was printed
      // before it.
      return "\n" + Reporting.MESSAGE_INDICATOR_STRING + getMessageIndicator();
    } else {
      return null;
    }
  }

  /**
   * <p>Gets the footer for the output.</p>
   * @return The footer. May be null.
   */
  protected String getFooter() {
    if (hasMessageIndicator()) {
      return "\n" + Reporting.MESSAGE_INDICATOR_STRING;
    } else {
      return null;
    }
  }

  /**
   * <p>Sends the message to the output using {@link #outputReportMessage}.</p>
   * @param reportLevel The reporting level.
   * @param message The message to send to output.
   * @see Reporting Reporting
   */
  @Override
  public void report(ReportLevel reportLevel, Message message) {
    outputReportMessage(reportLevel, message);
  }

  /**
   * <p>Sends the initiation to the output using {@link #outputReportMessage}.</p>
   * @param reportLevel The reporting level.
   * @param initiation The inititiation to output.
   * @see Initiation
   */
  @Override
  public void report(ReportLevel reportLevel, Initiation initiation) {
    outputReportMessage(reportLevel, initiation);
  }

  /**
   * <p>Sends the progress to the output using {@link #outputReportMessage}.</p>
   * @param reportLevel The reporting level.
   * @param progress The progress to output.
   * @see Progress
   */
  @Override
  public void report(ReportLevel reportLevel, Progress progress) {
    outputReportMessage(reportLevel, progress);
  }

  /**
   * <p>Sends the completion to the output using {@link #outputReportMessage}.</p>
   * @param reportLevel The reporting level.
   * @param completion The completion to output.
   * @see Completion
   */
  @Override
  public void report(ReportLevel reportLevel, Completion completion) {
    outputReportMessage(reportLevel, completion);
  }

  /**
   * <p>Is responsible for delivering the content of the provideded
   * {@link Report}.
   * </p>
   * @param reportLevel The reporting level.
   * @param report The report to process.
   */
  @Override
  public void report(ReportLevel reportLevel, Report report) {
    outputReport(reportLevel, report);
  }

  /**
   * <p>Returns the reporting level currently being used.</p>
   * @return The reporting level.
   */
  public ReportLevel getReportLevel() {
    return _reportLevel;
  }

  /**
   * <p>Determines if this reporting level can report anything at the argument level.</p>
   * @param reportLevel The reporting level to check.
   * @return <tt>true</tt> if this object requires information
   * @see ReportLevel
   */
  @Override
  public boolean isReportable(ReportLevel reportLevel) {
    // A null level is treated as INFO, the same default used by setReportLevel.
    if (reportLevel == null) {
      reportLevel = ReportLevel.INFO;
    }
    // A higher int level is more important. With the reporter at INFO (1000), a TRACE (100)
    // message gives 100 >= 1000, which is false, so it is not reported. A reporter set to ALL
    // reports everything.
    return (reportLevel.getIntLevel() >= getReportLevel().getIntLevel());
  }

  /**
   * <p>Sets the report level being used to report. Default is {@link ReportLevel#INFO}</p>
   * @param reportLevel The report level being used.
   */
  @Override
  public void setReportLevel(ReportLevel reportLevel) {
    _reportLevel = (reportLevel != null ? reportLevel : ReportLevel.INFO);
  }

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
  @Override
  public boolean acceptMessageType(MessageType messageType) {
    // A null type is always accepted, so untyped messages are never filtered out.
    if ((_messageTypes == null) || messageType == null || _messageTypes.length < 1) {
      return true;
    }
    for (MessageType type : _messageTypes) {
      // Matching is by identity, so this relies on the message types being singletons, such as
      // enum constants.
      if (type == messageType) {
        return true;
      }
    }
    return false;
  }

  /**
   * <p>Sets the message types to be accepted by the {@link Reporter}.</p>
   * @param messagetypes The message types that are acceptable for this
   *        <tt>Reporter</tt>. This list will replace any message types
   *        already set and be used explicitely.
   *        If <tt>null</tt> or a length of 0 (zero), all message types will be
   *        accepted.
   */
  @Override
  public void setMessageTypes(MessageType... messagetypes) {    
    // The array is kept by reference, so a caller who changes it later also changes the filter.
    _messageTypes = messagetypes;
  }



}
