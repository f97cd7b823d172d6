package com.oracle.cie.common.util.reporting;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;
import com.oracle.cie.common.util.reporting.messages.ReportMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>A common class for use by Receivers: it reads what the matching {@link CommonReporter}
 * wrote and hands each message to the recipients.</p>
 * <p>With a message indicator, a message is the text between the header
 * (<tt>&#126;</tt> followed by the indicator) and a line holding only the footer
 * (<tt>&#126;</tt>); everything else is junk. Without one, each line is a message, or junk
 * when it cannot be read as one.</p>
 * @see Receiver
 */
public abstract class CommonReceiver implements Receiver {

  /** Instance of the Logger for this class. */
  private static final Logger _log = Logger.getLogger(CommonReceiver.class.getName());

  /** The stream the messages are read from. */
  protected InputStream _in;

  /** The string that follows the tilde in the header of each message; may be <tt>null</tt>. */
  protected String _messageIndicator;

  /** The recipients each message is handed to. */
  protected List<Recipient> _recipients = new CopyOnWriteArrayList<Recipient>();

  /** The stream that junk (non-message) input is written to; <tt>null</tt> drops it. */
  protected OutputStream _junkStream;

  /** Whether the junk stream stays open when this receiver is done. Default is <tt>false</tt>. */
  protected boolean _keepStreamOpen = false;

  /** The thread reading <tt>_in</tt>; started when the first recipient is added. */
  private Thread _receiverThread;

  /** Set by {@link #close()}. */
  private volatile boolean _closed;

  /**
   * <p>Constructor.</p>
   * @param in The InputStream the messages are read from.
   * @param messageIndicator The message indicator the reporter was given, or <tt>null</tt>.
   */
  public CommonReceiver(InputStream in, String messageIndicator) {
    if (in == null) {
      throw new NullPointerException("The input stream provided was null.");
    }
    _in = in;
    _messageIndicator = messageIndicator;
    // Created here but not started; addRecipient starts it.
    _receiverThread = new Thread(this::receive, getClass().getSimpleName());
    // A daemon, so a reader blocked on the stream does not keep the JVM alive.
    _receiverThread.setDaemon(true);
  }

  /**
   * <p>Reads one message from the text the matching reporter's <tt>writeReportMessage</tt> or
   * <tt>writeReport</tt> returned. The message is not unescaped.</p>
   * @param text The text of one message, without header and footer.
   * @return The message.
   * @throws Exception If the text is not a message.
   */
  protected abstract ReportMessage readReportMessage(String text) throws Exception;

  /**
   * <p>Adds a recipient. The first one added starts the receiver thread, so no message is read
   * before there is someone to hand it to.</p>
   * @param recipient The <tt>Recipient</tt> to add.
   */
  @Override
  public synchronized void addRecipient(Recipient recipient) {
    _recipients.add(recipient);
    // Only the first call starts the thread, because a thread cannot be started twice.
    if (_receiverThread.getState() == Thread.State.NEW) {
      _receiverThread.start();
    }
  }

  @Override
  public String getMessageIndicator() {
    return _messageIndicator;
  }

  /**
   * <p>A convenience method to check if a message indicator has been set.</p>
   * @return True if a message indicator string is set.
   */
  public boolean hasMessageIndicator() {
    return (_messageIndicator != null);
  }

  @Override
  public Thread getReceiverThread() {
    return _receiverThread;
  }

  @Override
  public synchronized void setJunkOutputStream(OutputStream junkStream) {
    _junkStream = junkStream;
  }

  @Override
  public synchronized void setKeepStreamOpen(boolean keepStreamOpen) {
    _keepStreamOpen = keepStreamOpen;
  }

  /**
   * <p>Closes the input stream, and the junk stream unless it is to be kept open. Called as well
   * when the input stream ends.</p>
   */
  @Override
  public synchronized void close() {
    // Set before the stream is closed, so the reader loop stops and the read failure the close
    // causes is not logged.
    _closed = true;
    try {
      _in.close();
      if (_junkStream != null && !_keepStreamOpen) {
        _junkStream.close();
      }
    } catch (IOException ioe) {
      _log.log(Level.WARNING, "Failed to close receiver " + this, ioe);
    }
  }

  /**
   * <p>The body of the receiver thread: reads lines until the stream ends or the receiver is
   * closed.</p>
   */
  private void receive() {
    // With indicator "R" the header is "~R". The line "abc~Rxyz" gives junk "abc", and "xyz"
    // starts the body.
    String header = hasMessageIndicator() ? Reporting.MESSAGE_INDICATOR_STRING + getMessageIndicator() : null;
    StringBuilder body = null;
    // The header starts with a line break, so an empty line just before it is the reporter's, not
    // junk: it is held back until the next line shows which.
    boolean heldEmptyLine = false;
    try {
      // Decodes with the platform charset, so the reporter must write in the same one.
      BufferedReader reader = new BufferedReader(new InputStreamReader(_in));
      String line;
      // _closed is checked only between lines. A blocked readLine ends when close closes the
      // stream.
      while (!_closed && (line = reader.readLine()) != null) {
        if (body != null) {
          // The footer must be a whole line. A "~" inside a line stays part of the body.
          if (line.equals(Reporting.MESSAGE_INDICATOR_STRING)) {
            deliver(body.toString());
            body = null;
          } else {
            // Lines inside a message rejoin with '\n', whatever separator the stream used.
            body.append('\n').append(line);
          }
        } else if (header == null) {
          // Without an indicator every line, even an empty one, is tried as a message.
          deliver(line);
        } else {
          int at = line.indexOf(header);
          // A held empty line that is not followed by a header at the very start of the next line
          // was junk after all.
          if (heldEmptyLine && at != 0) junk("");
          // Only an empty line is held. Any other line clears the hold.
          heldEmptyLine = (at < 0 && line.isEmpty());
          if (at < 0) {
            if (!heldEmptyLine) junk(line);
          } else {
            // Text before the header on the same line is junk.
            if (at > 0) junk(line.substring(0, at));
            // The rest of the header line starts the body. The footer comes on a later line.
            body = new StringBuilder(line.substring(at + header.length()));
          }
        }
      }
      // At the end of the stream a held line has no header after it, so it is junk.
      if (heldEmptyLine) junk("");
      // An unfinished message is written out as junk, header included.
      if (body != null) junk(header + body);
    } catch (IOException ioe) {
      // An exception after close comes from the closed stream, so it is not logged.
      if (!_closed) _log.log(Level.WARNING, "Failed to read messages in receiver " + this, ioe);
    } finally {
      // Also closes when the stream ends, closing the junk stream unless it is to be kept open.
      close();
    }
  }

  /**
   * <p>Reads the message from the text, unescapes it and hands it to every recipient through
   * the <tt>received</tt> method of its type.</p>
   * @param text The text of one message.
   */
  private void deliver(String text) {
    ReportMessage message;
    try {
      message = readReportMessage(text);
      if (hasMessageIndicator()) {
        // Only messages framed by the indicator are unescaped. Plain lines are used as read.
        message.unescape();
      }
    } catch (Exception e) {
      // Without an indicator any line may be tried, so a line that is no message is junk.
      if (hasMessageIndicator()) {
        _log.log(Level.WARNING, "Failed to read message " + text, e);
      } else {
        junk(text);
      }
      return;
    }
    // Copy-on-write list: recipients added meanwhile do not disturb this loop.
    for (Recipient recipient : _recipients) {
      // Each type is cast for its own received overload, and any other type gets the Message one.
      switch (message.getType()) {
        case INITIATION: recipient.received((Initiation)message); break;
        case PROGRESS: recipient.received((Progress)message); break;
        case COMPLETION: recipient.received((Completion)message); break;
        case REPORT: recipient.received((Report)message); break;
        default: recipient.received((Message)message);
      }
    }
  }

  /**
   * <p>Writes one line of junk to the junk stream, if one is set.</p>
   * @param line The line, without its line break.
   */
  private synchronized void junk(String line) {
    // Nothing is written after close, since the junk stream may be closed by then.
    if (_junkStream != null && !_closed) {
      try {
        // getBytes and lineSeparator follow the platform defaults.
        _junkStream.write((line + System.lineSeparator()).getBytes());
        _junkStream.flush();
      } catch (IOException ioe) {
        _log.log(Level.WARNING, "Failed to write junk in receiver " + this, ioe);
      }
    }
  }

}
