/*
 * Resolves a receiver kind to its Receiver class, which Receiving then builds through reflection.
 */
package com.oracle.cie.common.util.reporting;

public interface ReceiverType {
  public Class<? extends Receiver> getReceiverClass() throws ClassNotFoundException;
}
