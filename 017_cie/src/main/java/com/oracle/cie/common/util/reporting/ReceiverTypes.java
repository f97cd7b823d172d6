package com.oracle.cie.common.util.reporting;

/**
 * Classes are named as strings so that the jackson and jaxb implementations are only loaded if
 * they are chosen. The doubled semicolon has no effect.
 */
public enum ReceiverTypes implements ReceiverType {
  jackson("com.oracle.cie.common.util.reporting.jackson.JacksonReceiver"),
  jaxb("com.oracle.cie.common.util.reporting.jaxb.JaxbReceiver");;


  private String _receiverClassName;

  /**
   * <p>Constructor.</p>
   */
  ReceiverTypes(String receiverClassName) {
    _receiverClassName = receiverClassName;
  }

  /**
   * <p>Gets the name of the <tt>Receiver</tt> implementation class that
   * this <tt>ReceiverTypes</tt> value represents.</p>
   * @return The name of the <tt>Receiver</tt> implementation class.
   */
  public String getReceiverClassName() {
    return _receiverClassName;
  }

  @Override
  public Class<? extends Receiver> getReceiverClass() throws ClassNotFoundException {
    // This throws ClassNotFoundException if the implementation is not on the classpath, and
    // ClassCastException if the class does not implement Receiver.
    return Class.forName(getReceiverClassName()).asSubclass(Receiver.class);
  }

}
