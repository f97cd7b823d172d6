/*
 * Declares what a GUI task can change in the wizard window it runs in, on top of TaskContext. It
 * covers frame size, icon and visibility, the input and navigation switches, titles, buttons
 * picked by ButtonType, the title panel, message panel and roadmap, validation messages and
 * dialogs. Most state comes in set/is pairs, so a task can read a setting before changing it.
 * Validation messages attach to Swing components, MessageKey objects or the panel as a whole, the
 * same three targets MessagePanel offers.
 */
package com.oracle.cie.wizard.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.util.List;

import javax.swing.JComponent;

import com.oracle.cie.common.util.PublishedMessage;
import com.oracle.cie.wizard.gui.msgpanel.MessageKey;
import com.oracle.cie.wizard.gui.msgpanel.MessagePanel;
import com.oracle.cie.wizard.gui.msgpanel.MessageType;
import com.oracle.cie.wizard.gui.roadmap.Roadmap;
import com.oracle.cie.wizard.help.HelpProvider;
import com.oracle.cie.wizard.tasks.TaskContext;

/**
 * The context a GUI task runs in: the wizard frame, its buttons, title,
 * roadmap and message panel, and dialogs.
 */
public interface GUITaskContext extends TaskContext
{
    /** The wizard's buttons. */
    enum ButtonType
    {
        /**
         * These are the five buttons that configureButtonDefault, configureButton,
         * setVisibleButtonState, setEnabledButtonState and requestButtonFocus act on.
         */
        BACK, NEXT, FINISH, CANCEL, HELP
    }

    void setIcon(Image image);

    void setSize(int width, int height);

    Dimension getSize();

    void setResizable(boolean value);

    boolean isResizable();

    void setVisible(boolean b);

    boolean isVisible();

    void setMessagePanelVisible(boolean b);

    boolean isMessagePanelVisible();

    void enableInput(boolean b);

    boolean isInputEnabled();

    void enableForwardNavigation(boolean b);

    boolean isForwardNavigationEnabled();

    void enableReverseNavigation(boolean b);

    boolean isReverseNavigationEnabled();

    void setRoadmapVisible(boolean value);

    boolean isRoadmapVisible();

    void allowUserInteractionForRoadmap(boolean value);

    boolean isUserInteractionForRoadmapAllowed();

    void enableFlowActions(boolean b);

    boolean areAllFlowActionsEnabled();

    void setFrameTitle(String title);

    String getFrameTitle();

    void setPanelTitle(String title);

    String getPanelTitle();

    void setCurrentStepDisplayTitleForRoadmap(String title);

    void configureButtonDefault(ButtonType type, String text, String mnemonic, String tooltip);

    void configureButton(ButtonType type, String text, String mnemonic, String tooltip);

    void setVisibleButtonState(ButtonType type, boolean value);

    void setEnabledButtonState(ButtonType type, boolean value);

    void requestButtonFocus(ButtonType type);

    void setHelpProvider(HelpProvider help);

    TitlePanel getTitlePanel();

    MessagePanel getMessagePanel();

    Roadmap getRoadmap();

    JComponent getTaskUIComponent();

    /**
     * Being varargs, this lets one message be attached to several components at once; the
     * MessageKey form below works the same way.
     */
    void addValidationMessage(PublishedMessage msg, JComponent... comps);

    void addValidationMessage(PublishedMessage msg, MessageKey... keys);

    void addPanelValidationMessage(PublishedMessage msg);

    /**
     * Takes a single component. Messages tied to keys or to the panel have their own clear
     * methods.
     */
    void clearValidationMessages(JComponent comp);

    void clearValidationMessages(MessageKey key);

    void clearPanelValidationMessages();

    void clearAllValidationMessages();

    /**
     * Takes any Object as key, not a MessageKey, with the same key, type and message parameters as
     * MessagePanel.setNonValidationMessage.
     */
    void setMessagePanelText(Object obj, MessageType type, String message);

    void showMessagePanelBillboard(boolean show);

    void setBillboardImage(String resource);

    void showMessageDialog(String msg, int messageType);

    void showMessageDialog(String msg, String title, int messageType);

    /**
     * PublishedMessage forms take a message object where the forms above take a ready string.
     */
    void showMessageDialog(PublishedMessage msg, int messageType);

    void showMessageDialog(PublishedMessage msg, String title, int messageType);

    /**
     * The confirm overloads differ only in which of message form, title, option type, message type
     * and extra text they take, and each returns an int.
     */
    int showConfirmDialog(String msg, int optionType, int messageType);

    int showConfirmDialog(String msg, int optionType, int messageType, String additionalTextMsg);

    int showConfirmDialog(String msg, String title, int optionType, int messageType);

    int showConfirmDialog(String msg, String title, int optionType, int messageType, String additionalTextMsg);

    int showConfirmDialog(PublishedMessage msg, int optionType);

    int showConfirmDialog(PublishedMessage msg, int optionType, String additionalTextMsg);

    int showConfirmDialog(PublishedMessage msg, int optionType, int messageType);

    int showConfirmDialog(PublishedMessage msg, int optionType, int messageType, String additionalTextMsg);

    int showConfirmDialog(PublishedMessage msg, String title, int messageType);

    int showConfirmDialog(PublishedMessage msg, String title, int messageType, String additionalTextMsg);

    int showConfirmDialog(PublishedMessage msg, String title, int optionType, int messageType);

    int showConfirmDialog(PublishedMessage msg, String title, int optionType, int messageType, String additionalTextMsg);

    /**
     * These forms pass several published messages to a single dialog call.
     */
    int showConfirmDialog(List<PublishedMessage> msgList, int optionType, int messageType);

    int showConfirmDialog(List<PublishedMessage> msgList, String title, int optionType, int messageType);

    int showConfirmDialog(List<PublishedMessage> msgList, int optionType, int messageType, String additionalTextMsg);

    int showConfirmDialog(List<PublishedMessage> msgList, String title, int optionType, int messageType, String additionalTextMsg);
}
