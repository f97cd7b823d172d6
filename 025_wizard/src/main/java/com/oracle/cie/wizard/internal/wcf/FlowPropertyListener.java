package com.oracle.cie.wizard.internal.wcf;

/**
 * Listener notified of flow property changes.
 */
interface FlowPropertyListener
{

  /**
   * Simple notification that a property has been set by a UI task.
   * @param name The property's name.
   * @param oldValue The property's previous value.
   * @param newValue The property's new value.
   */
  void propertyValueChanged(String name, String oldValue, String newValue);
}
