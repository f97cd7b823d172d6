package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.MessagesFactory;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>This class will manage all the Reporter instances, essentially
 * two tasks for a message:</p>
 * <ul>
 *   <li>Querying for referenced <tt>Reporter</tt> instances.</li>
 *   <li>Passing the <tt>Message</tt> currently being processed to the
 *       <tt>report</tt> method of each <tt>Reporter</tt> that accepts it.</li>
 * </ul>
 * <p>No synchronization is performed on <tt>reporters</tt> when
 * iterating; each <tt>Reporter</tt> is synchronized on while it is
 * called.</p>
 */
public class Reporting {
  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(Reporting.class.getName());

  /**
   * <p><b>&#126;</b> - the tilde as a character. The tilde is inserted, escaped or
   * otherwise placed to either indicate that the message is destined for the
   * application only or to encapsulate a single message transfer.</p>
   * */
  public static final char MESSAGE_INDICATOR_CHAR = 0x7e;

  /**
   * <p><b>&#126;</b> - the tilde as a String. The tilde is inserted, escaped
   * or otherwise placed to either indicate that the message is
   * destined for the application only or to encapsulate
   * a single message transfer.</p>
   */
  public static final String MESSAGE_INDICATOR_STRING = new String(new char[] {0x7e});

  /**
   * <p>&amp;tild; - the escaped form of the tilde.</p>
   */
  public static final String MESSAGE_INDICATOR_ESCAPE = "&tild;";

  /**
   * <p>The pool of reporters that are active.</p>
   */
  private static List<Reporter> _reporters = new CopyOnWriteArrayList<Reporter>();

  /**
   * <p>The reporter to which default messages are written; created on first use.</p>
   */
  private static Reporter _defaultReporter;

  /**
   * <p>The type of the default reporter that is used by this class. The
   * default value is &quot;console&quot; and can be overridden by setting
   * the system property &quot;Reporting.default.reporter.type&quot;.</p>
   */
  private static ReporterType _defaultReporterType = ReporterTypes.valueOf(System.getProperty("Reporting.default.reporter.type",
                                                                                              ReporterTypes.console.name()));

  /**
   * <p>Gets the List of {@link Reporter} instances that are currently in use.</p>
   * <p>This method will attempt to get the default reporter if <tt>_reporters</tt>
   * is empty.</p>
   * @return <tt>List</tt> of <tt>Reporter</tt> instances.
   * @see #getDefaultReporter()
   */
  public static List<Reporter> getReporters() {
    // Calling this with an empty list creates the default reporter, so reporting always has
    // somewhere to go. After stopAll, the default reporter is not added again, because
    // _defaultReporter is still set.
    if (_reporters.isEmpty()) {
      getDefaultReporter();
    }
    return _reporters;
  }

  /**
   * <p>Gets the default reporter being used by this class. If none has been
   * created yet, one of the default reporter type is added on <tt>System.out</tt>.</p>
   * @return The default reporter instance, or <tt>null</tt> if it could not be created.
   * @see #addReporter(ReporterType, OutputStream)
   */
  public static Reporter getDefaultReporter() {
    if (!hasDefaultReporter()) {
      try {
        // The new reporter is added to _reporters by addReporter, and also remembered as the
        // default.
        _defaultReporter = addReporter(_defaultReporterType, System.out);
      } catch (Exception e) {
        // On failure the default stays null, so the next call tries again.
        _log.log(Level.WARNING, "Failed to configure default console reporter.", e);
      }
    }
    return _defaultReporter;
  }

  /**
   * <p>Returns <tt>true</tt> if a default reporter has been set.</p>
   * @return <tt>true</tt> if a default reporter has been set.
   * @see #getDefaultReporter()
   */
  public static boolean hasDefaultReporter() {
    return (_defaultReporter != null);
  }

  /**
   * <p>Adds a reporter with the default configurations on the argument <tt>OutputStream</tt>.
   * This will cause objects reported by the argument <tt>ReporterType</tt> to be received on
   * the <tt>OutputStream</tt>.</p>
   * @param reporterType The type of the <tt>Reporter</tt>.
   * @param out The <tt>OutputStream</tt> to be used.
   * @return The <tt>Reporter</tt> that was created.
   * @throws ReportingException If the reporter failed to be created.
   */
  public static Reporter addReporter(ReporterType reporterType, OutputStream out) throws ReportingException {
    try {
      Class<? extends Reporter> clazz = reporterType.getReporterClass();
      // The reporter class must have a public constructor that takes an OutputStream.
      Reporter reporter = clazz.getConstructor(OutputStream.class)
                                    .newInstance(out);
      addReporter(reporter);
      return reporter;
    } catch (Exception e) {
      throw new ReportingException("Failed to load " + reporterType + " reporter.", e);
    }
  }

  /**
   * <p>Adds a reporter to receive the objects to be reported.</p>
   * @param reporter The <tt>Reporter</tt> to add.
   */
  public static void addReporter(Reporter reporter) {
    if (_log.isLoggable(Level.FINEST)) _log.finest("Adding reporter " + reporter);
    if (reporter != null) {
      // Nulls are ignored. Duplicates are not checked, so a reporter added twice reports twice.
      _reporters.add(reporter);
    }
  }

  /**
   * <p>Creates a message from the argument string and reports it at {@link ReportLevel#INFO}.</p>
   * @param message The message text.
   * @return The <tt>Message</tt> that was reported.
   */
  public static Message report(String message) {
    return report(ReportLevel.INFO, message);
  }

  /**
   * <p>Creates a message from the argument string and reports it at the argument level.</p>
   * @param reportLevel The reporting level to report at.
   * @param messageString The message text.
   * @return The <tt>Message</tt> that was reported.
   */
  public static Message report(ReportLevel reportLevel, String messageString) {
    return report(reportLevel, null, messageString);
  }

  /**
   * <p>Creates a message with the argument id and string and reports it at the argument level.</p>
   * @param reportLevel The reporting level to report at.
   * @param id The message id.
   * @param messageString The message text.
   * @return The <tt>Message</tt> that was reported.
   */
  public static Message report(ReportLevel reportLevel, String id, String messageString) {
    // A null id is allowed here, since report(ReportLevel, String) passes one.
    Message message = MessagesFactory.getMessage(id, messageString);
    report(reportLevel, message);
    return message;
  }

  /**
   * <p>Sends the message to the registered <tt>Reporter</tt>'s at
   * {@link ReportLevel#INFO}.</p>
   * @param message The <tt>Message</tt> to send.
   */
  public static void report(Message message) {
    report(ReportLevel.INFO, message);
  }

  /**
   * <p>Sends the message to the registered <tt>Reporter</tt>'s that
   * accept its level and type.</p>
   * @param reportLevel The reporting level to report at.
   * @param message The <tt>Message</tt> to send.
   */
  public static void report(ReportLevel reportLevel, Message message) {
    // The list is not locked while looping. It is copy-on-write, so adding or stopping a reporter
    // from another thread during this loop does not disturb the iteration.
    for (Reporter reporter : getReporters()) {
      // The lock is held per reporter, so the level and type checks and the report call happen
      // together for that reporter, as the Reporter contract expects.
      synchronized (reporter) {
        // A null message throws NullPointerException here.
        if (reporter.isReportable(reportLevel) && reporter.acceptMessageType(message.getType())) {
          reporter.report(reportLevel, message);
        }
      }
    }
  }

  /**
   * <p>Sends the initiation to the registered <tt>Reporter</tt>'s at
   * {@link ReportLevel#INFO}.</p>
   * @param initiation The <tt>Initiation</tt> to send.
   */
  public static void report(Initiation initiation) {
    report(ReportLevel.INFO, initiation);
  }

  /**
   * <p>Sends the initiation to the registered <tt>Reporter</tt>'s that
   * accept its level and type.</p>
   * @param reportLevel The reporting level to report at.
   * @param initiation The <tt>Initiation</tt> to send.
   */
  public static void report(ReportLevel reportLevel, Initiation initiation) {
    for (Reporter reporter : getReporters()) {
      synchronized (reporter) {
        if (reporter.isReportable(reportLevel) && reporter.acceptMessageType(initiation.getType())) {
          reporter.report(reportLevel, initiation);
        }
      }
    }
  }

  /**
   * <p>Sends the progress to the registered <tt>Reporter</tt>'s at
   * {@link ReportLevel#INFO}.</p>
   * @param progress The <tt>Progress</tt> to send.
   */
  public static void report(Progress progress) {
    report(ReportLevel.INFO, progress);
  }

  /**
   * <p>Sends the progress to the registered <tt>Reporter</tt>'s that
   * accept its level and type.</p>
   * @param reportLevel The reporting level to report at.
   * @param progress The <tt>Progress</tt> to send.
   */
  public static void report(ReportLevel reportLevel, Progress progress) {
    for (Reporter reporter : getReporters()) {
      synchronized (reporter) {
        if (reporter.isReportable(reportLevel) && reporter.acceptMessageType(progress.getType())) {
          reporter.report(reportLevel, progress);
        }
      }
    }
  }

  /**
   * <p>Sends the Completion to the registered <tt>Reporter</tt>'s at
   * {@link ReportLevel#INFO}.</p>
   * @param completion The <tt>Completion</tt> to send.
   */
  public static void report(Completion completion) {
    report(ReportLevel.INFO, completion);
  }

  /**
   * <p>Sends the Completion to the registered <tt>Reporter</tt>'s that
   * accept its level and type.</p>
   * @param reportLevel The reporting level to report at.
   * @param completion The <tt>Completion</tt> to send.
   */
  public static void report(ReportLevel reportLevel, Completion completion) {
    for (Reporter reporter : getReporters()) {
      synchronized (reporter) {
        if (reporter.isReportable(reportLevel) && reporter.acceptMessageType(completion.getType())) {
          reporter.report(reportLevel, completion);
        }
      }
    }
  }

  /**
   * <p>Sends the Report to the registered
   * <tt>Reporter</tt>'s.
   * @param report The <tt>Report</tt> to send.
   */
  public static void report(Report report) {
    report(ReportLevel.INFO, report);
  }

  /**
   * <p>Sends the Report to the registered
   * <tt>Reporter</tt>'s.
   * @param reportLevel The reporting level to report at.
   * @param report The <tt>Report</tt> to send.
   */
  public static void report(ReportLevel reportLevel, Report report) {
    for (Reporter reporter : getReporters()) {
      synchronized (reporter) {
        if (reporter.isReportable(reportLevel) && reporter.acceptMessageType(report.getType())) {
          reporter.report(reportLevel, report);
        }
      }
    }
  }

  /**
   * <p>Indicate whether the reporting mechanism has any reporters that can report at the argument level.</p>
   * @param reportLevel The reporting level to check.
   * @return <tt>true</tt> if any of the reporters will report at the given level.
   */
  public static boolean isReportable(ReportLevel reportLevel) {
    // This does not lock on each reporter, unlike the report methods.
    for (Reporter reporter : getReporters()) {
      if (reporter.isReportable(reportLevel)) {
        return true;
      }
    }
    return false;
  }

  /**
   * <p>Stops all reporters by removing them.</p>
   * @see #stop(Reporter)
   */
  public static void stopAll() {
    // The default reporter field is not cleared, so getReporters will not recreate it after this
    // call.
    _reporters.clear();
  }

  /**
   * <p>Stops the argument <tt>Reporter</tt> by removing it.</p>
   * @param reporter The <tt>Reporter</tt> to stop.
   * @see #stopAll()
   */
  public static void stop(Reporter reporter) {
    if (reporter != null) {
      if (_log.isLoggable(Level.FINEST)) _log.finest("Stopping reporter " + reporter);
      _reporters.remove(reporter);
    }
  }

}
