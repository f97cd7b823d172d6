package com.oracle.cie.common.util.reporting;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>This class manages all the Receiver instances.</p>
 */
public class Receiving {
  private static final Logger _log = Logger.getLogger(Receiving.class.getName());

  /**
   * This is a plain ArrayList with no locking, shared by every static method here.
   */
  private static List<Receiver> _receivers = new ArrayList<Receiver>();

  /**
   * <p>Adds a receiver to accept messages from the argument <tt>InputStream</tt>. This will not
   * cause anything to begin consuming unless the {@link Receiver} implementation does.</p>
   * <p>The <tt>InputStream</tt> object must be complete and available at the time of call.</p>
   * @param receiverType The type of the <tt>Receiver</tt>.
   * @param in The <tt>InputStream</tt> to be used.
   * @return The <tt>Receiver</tt> that was created.
   * @throws ReportingException If the receiver failed to be created.
   */
  public static Receiver addReceiver(ReceiverType receiverType, InputStream in) throws ReportingException {
    try {
      // The receiver class must have a public constructor that takes an InputStream. Any
      // reflection failure, including a null receiverType, is wrapped in a ReportingException.
      Class<? extends Receiver> clazz = receiverType.getReceiverClass();
      Receiver receiver = clazz.getConstructor(InputStream.class)
                                    .newInstance(in);
      addReceiver(receiver);
      return receiver;
    } catch (Exception e) {
      throw new ReportingException("Failed to load " + receiverType + " receiver.", e);
    }
  }

  /**
   * <p>Adds a receiver to accept messages from the argument <tt>InputStream</tt>. This will not
   * cause anything to begin consuming unless the {@link Receiver} implementation does.</p>
   * <p>The <tt>InputStream</tt> object must be complete and available at the time of call.</p>
   * @param receiverType The type of the <tt>Receiver</tt>.
   * @param in The <tt>InputStream</tt> to be used.
   * @param messageIndicator The string used to identify messages to listen on and their child messages.
   * @return The <tt>Receiver</tt> that was created.
   * @throws ReportingException If the receiver failed to be created.
   */
  public static Receiver addReceiver(ReceiverType receiverType, InputStream in, String messageIndicator) throws ReportingException {
    try {
      Class<? extends Receiver> clazz = receiverType.getReceiverClass();
      // This variant needs a constructor that takes (InputStream, String).
      Receiver receiver = clazz.getConstructor(InputStream.class, String.class)
                                    .newInstance(in, messageIndicator);
      addReceiver(receiver);
      return receiver;
    } catch (Exception e) {
      throw new ReportingException("Failed to load " + receiverType + " receiver.", e);
    }
  }

  /**
   * <p>Adds the argument {@link Receiver}. This will not cause anything
   * to begin consuming unless the {@link Receiver} implementation does.</p>
   * <p>The {@link Receiver} object must be complete and available at the time of call.</p>
   * @param receiver The <tt>Receiver</tt> to add.
   */
  public static void addReceiver(Receiver receiver) {
    if (_log.isLoggable(Level.FINEST)) _log.finest("Adding receiver " + receiver);
    if (receiver != null) {
      // Nulls are silently ignored. Duplicates are not checked, so the same receiver can be added
      // twice.
      _receivers.add(receiver);
    }
  }

  /**
   * <p>Stops all receivers.</p>
   * <p>This method will call {@link Receiver#close()} for each receiver and then remove it.</p>
   * @see #stop(Receiver)
   */
  public static void stopAll() {
    // This iterates over a copy because stop removes entries from _receivers, which would
    // otherwise break the iterator.
    for (Receiver receiver : new ArrayList<Receiver>(_receivers)) {
      stop(receiver);
    }
  }

  /**
   * <p>Closes and then stops the argument <tt>Receiver</tt>.</p>
   * <p>This method will call {@link Receiver#close()} and then remove it.</p>
   * @param receiver The <tt>Receiver</tt> to stop.
   * @see #stopAll()
   */
  public static void stop(Receiver receiver) {
    if (receiver != null) {
      if (_log.isLoggable(Level.FINEST)) _log.finest("Stopping receiver " + receiver);
      // Close is called before removal. If close throws, the receiver stays in the list.
      receiver.close();
      _receivers.remove(receiver);
    }
  }


}
