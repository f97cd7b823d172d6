package com.oracle.cie.wizard.gui.msgpanel;

/**
 * Kinds of message shown in the message panel, most severe first:
 * a lower ordinal is a worse message.
 */
public enum MessageType
{
    /**
     * Keep this order: a lower ordinal means a more severe message.
     */
    ERROR, WARNING, INFORMATION, INPROGRESS, SUCCESS
}
