/*
 * Declares the message panel that validation results are shown in. Validation messages carry a
 * MessageType, text and details and attach to components, MessageKey objects or the panel.
 * Non-validation messages are stored under any Object key. Listeners added here receive
 * MessageSelectionEvent objects.
 */
package com.oracle.cie.wizard.gui.msgpanel;

import javax.swing.JComponent;

/**
 * The wizard's message panel: validation messages attached to components,
 * message keys or the panel, non-validation messages, and a billboard.
 */
public interface MessagePanel
{
    /**
     * The component and key forms, and their clear methods, declare Exception, so callers must
     * handle it; the panel-level forms do not.
     */
    void addValidationMessage(MessageType type, String message, String details,
            JComponent... comps) throws Exception;

    void addValidationMessage(MessageType type, String message, String details,
            MessageKey... keys) throws Exception;

    void addPanelValidationMessage(MessageType type, String message, String details);

    void setNonValidationMessage(Object key, MessageType type, String message);

    void clearValidationMessages(JComponent comp) throws Exception;

    void clearValidationMessages(MessageKey key) throws Exception;

    void clearPanelValidationMessages();

    void clearAllValidationMessages();

    void clearAllNonValidationMessages();

    void clearMessagePanel();

    /**
     * Asks about one type only; MessageType orders severity by ordinal, with ERROR first.
     */
    boolean hasValidationMessage(MessageType type);

    void setBillboard(String resource);

    void showBillboard(boolean show);

    void messageKeySelected(MessageKey messageKey, boolean isSelected);

    void addMessageSelectionListener(MessageSelectionListener l);

    void removeMessageSelectionListener(MessageSelectionListener l);
}
