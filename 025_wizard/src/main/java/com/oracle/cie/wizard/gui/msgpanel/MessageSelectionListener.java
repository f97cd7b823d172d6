package com.oracle.cie.wizard.gui.msgpanel;

import java.util.EventListener;

/**
 * Told when a message attached to message keys is selected or deselected.
 */
public interface MessageSelectionListener extends EventListener
{
    /**
     * Called for both selection and deselection; isSelected tells them apart.
     */
    void messageSelected(MessageSelectionEvent e);
}
