package com.oracle.cie.wizard.gui.msgpanel;

/**
 * Marks an object a validation message may be attached to, where that
 * object is not a component of the task's screen.
 */
public interface MessageKey
{
}
