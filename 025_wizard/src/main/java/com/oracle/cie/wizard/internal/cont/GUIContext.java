/*
 * Builds and drives the Swing window of a step-by-step wizard: a title strip, a roadmap beside a
 * task area with a validation message panel below it, and a row of Help, Back, Next, Finish and
 * Cancel buttons. The container calls initGUI once, directly or through setupGUI, then calls
 * setupGUI for each task to install its component and decide which buttons that step allows.
 * Button clicks and window closing become goNext, goPrevious, finish or cancel calls on the
 * controller proxy. As a workflow and task-action listener it keeps _uiTasks (the UI-only entries
 * of the workflow, each with its workflow index) and _currentStep aligned, so the frame title can
 * show "step N of M". Input is blocked between steps by a global key dispatcher and the glass
 * pane, both switched through enableInput, and most setters act only on the event dispatch thread.
 */
package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.common.ICommonConstants;
import com.oracle.cie.common.ui.gui.GUIHelper;
import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.common.ui.gui.ImagePanel;
import com.oracle.cie.common.ui.gui.SplashWindow;
import com.oracle.cie.common.util.PublishedMessage;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.WizardState;
import com.oracle.cie.wizard.event.WizardTaskActionEvent;
import com.oracle.cie.wizard.event.WizardTaskActionListener;
import com.oracle.cie.wizard.event.WizardWorkflowEvent;
import com.oracle.cie.wizard.event.WizardWorkflowListener;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.gui.GUITaskContextProperties;
import com.oracle.cie.wizard.gui.TitlePanel;
import com.oracle.cie.wizard.gui.msgpanel.MessageKey;
import com.oracle.cie.wizard.gui.msgpanel.MessagePanel;
import com.oracle.cie.wizard.gui.msgpanel.MessageType;
import com.oracle.cie.wizard.gui.msgpanel.impl.MessagePanelImpl;
import com.oracle.cie.wizard.gui.roadmap.Roadmap;
import com.oracle.cie.wizard.gui.roadmap.RoadmapMngmt;
import com.oracle.cie.wizard.gui.tasks.GUITask;
import com.oracle.cie.wizard.help.HelpDelegate;
import com.oracle.cie.wizard.help.HelpProvider;
import com.oracle.cie.wizard.help.HelpProviderException;
import com.oracle.cie.wizard.internal.engine.DefaultWizardConfiguration;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.UITaskEntry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Queue;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Implementation of tasks context. This
 * implementation will work on GUI mode.
 *
 */
class GUIContext extends DefaultTaskContext implements GUITaskContext,
        GUITaskContextProperties, WizardWorkflowListener,
        WizardTaskActionListener {

    static {
    	// Registers the bundles that getString and getI18nString read under the "comdev" and
    	// "wizard-internal" names before any instance exists; every label, image spec and size key
    	// used below is looked up in these.
    	ResourceBundleManager.manageBundles("comdev", ICommonConstants.COMMON_UI_BUNDLES);
        ResourceBundleManager.manageBundles("wizard-internal", new String[]{"resources/wizard/wizard_gui","resources/wizard/wizard_gui_nonls"});
        // manage custom resource bundle if available, but continue if it fails
        try{
            // The custom bundle is optional; when it is missing the exception is swallowed and
            // only the standard bundles apply.
            ResourceBundleManager.manageBundles("wizard-internal", new String[]{"resources/wizard/wizard_gui_custom"} );
        }catch(MissingResourceException mre){
            //not available - continue
        }
        ResourceBundleManager.manageBundle("wizard", "resources/wizard/wizard_tasks_gui");
        try{
        	// Look-and-feel setup failures are ignored so the wizard still starts with the default
        	// look and feel.
        	GUIHelper.initPLAF();
        }catch(Exception x){
        	//Ignore
        }
    }

    protected static final Log _log = LogFactory.getLog(GUIContext.class);

    public static final String DEFAULT_GUI_CONTEXT_IMAGE_ICON = "resources/wizard/images/oracle_Logo.png";
    /**
     * Fallback frame size used by getDefaultSize when neither the wizard configuration nor the
     * bundle supplies one.
     */
    public static final int DEFAULT_CONTEXT_WIDTH = 800;
    public static final int DEFAULT_CONTEXT_HEIGHT = 600;
    /**
     * Default divider position, in pixels from the top, between the task area and the message
     * panel; also reapplied when setMessagePanelVisible shows the message panel again.
     */
    protected static final int DEFAULT_TASK_PANEL_HEIGHT = 400;
    /**
     * Default divider position between roadmap and task area, also reapplied by setRoadmapVisible
     * when the roadmap is shown again.
     */
    protected static final int DEFAULT_ROADMAP_WIDTH = 200;

    /**
     * Passed to JButton.setMultiClickThreshhold, so a press arriving within 300 ms of the previous
     * one on the same button is ignored and a double click cannot advance two steps.
     */
    protected static final int BTN_MOUSECLICK_THRESHOLD = 300;
    /**
     * Loaded by name in createRoadmapPanel; the class must implement RoadmapMngmt and have a
     * public no-argument constructor.
     */
    protected static final String DEFAULT_ROADMAP_IMPL = "com.oracle.cie.wizard.gui.roadmap.impl.WizRoadmap";

    /**
     * Indexed by the digit typed with Alt: initGUI binds Alt+0 through Alt+9, and the action sets
     * the global log level to the entry at that digit, so Alt+3 gives WARNING and Alt+9 turns
     * logging off; index 0 is null, so that key changes nothing.
     */
    protected static final Level[] LOG_KEY_LEVELS = {
        null,              //0
        Level.SEVERE,      //1
        Level.SEVERE,      //2
        Level.WARNING,     //3
        Level.INFO,        //4
        Level.CONFIG,      //5
        Level.FINE,        //6
        Level.FINER,       //7
        Level.FINEST,      //8
        Level.OFF          //9
    };

    /**
     * Joined with a digit into a KeyStroke spec such as "alt 4".
     */
    protected static final String LOG_KEY_MODIFIER = "alt";

    protected GUITaskContainer _parent;
    /**
     * Collects every integer read through getIntPropValue; getContextProperties exposes it
     * read-only.
     */
    protected Map<String, Object> _props = new HashMap<String, Object>();

    /**
     * Splash shown at construction; disposed and nulled once the first task component is
     * installed, or on cleanup, fatal error or disposal.
     */
    protected Window _splashWindow;
    protected JFrame _frame;
    protected JPanel _contentPane;
    protected Image _companyLogo;
    /**
     * Non-null only when setFrameTitle received a title containing placeholders; each
     * substituteFrameTitle call fills {0} with the one-based step and {1} with the number of UI
     * steps.
     */
    protected MessageFormat _frameTitleFormat;
    /**
     * UI entries of the workflow in workflow order, each paired with its index in the full
     * workflow; filled by initGUI and patched by entriesAdded and entriesRemoved.
     */
    protected List<UITaskEntryHolder> _uiTasks = new ArrayList<UITaskEntryHolder>();
    /**
     * Index into _uiTasks of the displayed step; stays -1 when the current workflow entry is not a
     * UI task, and title formatting shows that as step 1.
     */
    protected int _currentStep = -1;
    /**
     * Set by getDefaultSize when the configuration gives a parsable width and height; after that,
     * setSize refuses to change the frame size.
     */
    protected boolean _isSizeSetExternally;
    protected JWindow _cleanupWindow;

    // Title panel
    protected TitlePanelImpl _titlePanel;
    // Roadmap panel
    protected RoadmapMngmt _roadmap;
    // Task and message panel
    protected JPanel _taskContainerPanel;
    /**
     * The component returned by the current task's createUI; setupGUI compares against it to avoid
     * reinstalling the same panel.
     */
    protected JComponent _taskUIComp;
    /**
     * Its single child is either _taskMessageSplit (message panel shown) or _taskContainerPanel on
     * its own (hidden); that child is the only record of the visibility state.
     */
    protected JPanel _taskMessageWrapper;
    protected JSplitPane _taskMessageSplit;
    protected MessagePanelImpl _messagePanel;

    // Buttons
    protected Map<ButtonType, ButtonHolder> _buttons = new HashMap<ButtonType, ButtonHolder>();
    /**
     * Null means no help is available; setHelpProvider also sets the Help button's enabled default
     * from it.
     */
    protected HelpProvider _help;

    protected ActionListener _contextActionListener;
    /**
     * Added to the global keyboard focus manager in initGUI; disposeUI must remove it, or it stays
     * attached after the frame is gone.
     */
    protected KeyEventDispatcher _keyEventDispatcher;

    /**
     * While true, the key dispatcher swallows every key event in the application; only enableInput
     * changes it.
     */
    protected boolean _consumeKeyEvents = false;


    /**
     * Its child is either _vSplit (roadmap shown) or _taskMessageWrapper on its own (roadmap
     * hidden); setRoadmapVisible and isRoadmapVisible work from this child.
     */
    protected JPanel _centralPanel;
    protected JSplitPane _vSplit;
    protected JPanel _roadmapPanel;

    /**
     * The splash must be created on the event dispatch thread, so it is shown directly when
     * already on that thread and queued with invokeLater otherwise, which keeps construction from
     * waiting on Swing.
     */
    GUIContext(GUITaskContainer parent) {
        super(parent.getProxy());
        _parent = parent;
        if (SwingUtilities.isEventDispatchThread()) {
            showSplashScreen();
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    showSplashScreen();
                }
            });
        }
    }

    @Override
    public Map<String, Object> getContextProperties() {
        // Callers get a read-only view, so values can only be added through getIntPropValue.
        return Collections.unmodifiableMap(_props);
    }

    @Override
    public Object getContextProperty(String key) {
        return _props.get(key);
    }

    @Override
    public void setIcon(Image image) {
        // Like the other setters here, the change is dropped with a logged error when the call
        // does not come from the event dispatch thread.
        if (checkThread()) {
            _frame.setIconImage(image);
        }
    }

    @Override
    public void setSize(int width, int height) {
        if (checkThread()) {
        	// Once the wizard configuration has fixed the size, task code cannot override it.
        	if(_isSizeSetExternally){
        		_log.debug("Frame size was set externally. Disallowing resizing.");
        	}else{
        		_frame.setSize(new Dimension(width, height));
        	}
        }
    }

    @Override
    public Dimension getSize() {
        // Reads the frame directly, so it only works after initGUI has created it.
        return _frame.getSize();
    }

    @Override
    public void setResizable(boolean value) {
        if (checkThread()) {
            _frame.setResizable(value);
        }
    }

    @Override
    public boolean isResizable() {
        return _frame.isResizable();
    }

    @Override
    public void setVisible(boolean b) {
        if (checkThread()) {
            _frame.setVisible(b);
        }
    }

    @Override
    public boolean isVisible() {
        return _frame.isVisible();
    }

    @Override
    public void setMessagePanelVisible(boolean b) {
        // The wrapper's child shows the current state: finding the split means the panel is shown,
        // and finding the task container alone means it is hidden. Components are rearranged only
        // when the requested state differs, and the loop stops at the first match.
        for (Component c : _taskMessageWrapper.getComponents()) {
            if (c == _taskMessageSplit) {
                if (!b) {
                    //hide Message panel
                    _taskMessageWrapper.remove(_taskMessageSplit);
                    // The task container has to leave the split before it can be added to the
                    // wrapper, because a component has only one parent.
                    _taskMessageSplit.remove(_taskContainerPanel);
                    _taskMessageWrapper.add(_taskContainerPanel, BorderLayout.CENTER);
                    // revalidate makes the layout pick up the swapped child.
                    _taskMessageWrapper.revalidate();
                }
                break;
            } else if (c == _taskContainerPanel) {
                if (b) {
                    //show Message panel
                    _taskMessageWrapper.remove(_taskContainerPanel);
                    _taskMessageSplit.setTopComponent(_taskContainerPanel);
                    // Reapplies the constant default height, not any height configured in the
                    // bundle.
                    _taskMessageSplit.setDividerLocation(DEFAULT_TASK_PANEL_HEIGHT);
                    _taskMessageWrapper.add(_taskMessageSplit, BorderLayout.CENTER);
                    _taskMessageWrapper.revalidate();
                }
                break;
            }
        }
    }

    @Override
    public boolean isMessagePanelVisible() {
        // Visible is the default answer: only the task container sitting directly in the wrapper
        // means hidden.
        for (Component c : _taskMessageWrapper.getComponents()) {
            if(c == _taskContainerPanel) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void enableInput(boolean b) {
        // Set before the thread check, so key blocking takes effect even when called off the event
        // dispatch thread, where the cursor and glass pane are left unchanged.
        _consumeKeyEvents = !b;
        if (checkThread()) {
            // Show a wait cursor and block mouse input through the glass pane while input is disabled
            _frame.setCursor(b ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The glass pane has an empty mouse listener added in initGUI, so making it visible
            // catches clicks meant for everything beneath it.
            _frame.getGlassPane().setVisible(!b);
        }
    }

    @Override
    public boolean isInputEnabled() {
        return !_consumeKeyEvents;
    }

    @Override
    public void enableForwardNavigation(boolean b) {
        if (checkThread()) {
            //check if error messages present - if so, then do not enable
            if (b == true) {
                // A request to enable becomes a disable while the message panel holds any ERROR
                // validation message, so errors keep Next and Finish off.
                b = !_messagePanel.hasValidationMessage(MessageType.ERROR);
            }
            if (_roadmap != null) {
                _roadmap.getRoadmap().enableForwardNavigation(b);
            }
            // Passing false leaves the button's default untouched; the effective state is default
            // AND b, so a button that setupGUI disabled for this step stays disabled even when b
            // is true.
            _buttons.get(ButtonType.NEXT).setEnabled(b, false);
            _buttons.get(ButtonType.FINISH).setEnabled(b, false);
        }
    }

    @Override
    public boolean isForwardNavigationEnabled() {
        // The holder's isEnabled also requires the button to be visible, so a hidden Next or
        // Finish counts as disabled.
        return _buttons.get(ButtonType.NEXT).isEnabled()
                || _buttons.get(ButtonType.FINISH).isEnabled();
    }

    @Override
    public void enableReverseNavigation(boolean b) {
        if (checkThread()) {
            if (_roadmap != null) {
                _roadmap.getRoadmap().enableReverseNavigation(b);
            }
            // Same gating as forward navigation: Back is enabled only when its step default allows
            // it.
            _buttons.get(ButtonType.BACK).setEnabled(b, false);
        }
    }

    @Override
    public boolean isReverseNavigationEnabled() {
        return _buttons.get(ButtonType.BACK).isEnabled();
    }

    @Override
    public void setRoadmapVisible(boolean value) {
        // Mirrors setMessagePanelVisible: the central panel's child (the split or the bare
        // wrapper) is the state, and a change moves the roadmap panel into or out of the
        // horizontal split.
        for (Component component : _centralPanel.getComponents()) {
            if (component == _vSplit) {
                if (!value) {
                    //hide Roadmap panel
                    _centralPanel.remove(_vSplit);
                    // Taking the roadmap panel out empties the left side of the split, so the same
                    // split can be reused when the roadmap is shown again.
                    _vSplit.remove(_roadmapPanel);
                    _centralPanel.add(_taskMessageWrapper, BorderLayout.CENTER);
                    _centralPanel.revalidate();
                }
                break;
            } else if (component == _taskMessageWrapper) {
                if (value) {
                    //show Roadmap panel
                    _centralPanel.remove(_taskMessageWrapper);
                    _vSplit.setTopComponent(_roadmapPanel);
                    // The divider goes back to DEFAULT_ROADMAP_WIDTH, not to the width configured
                    // in the bundle.
                    _vSplit.setDividerLocation(DEFAULT_ROADMAP_WIDTH);
                    _vSplit.setBottomComponent(_taskMessageWrapper);
                    _centralPanel.add(_vSplit, BorderLayout.CENTER);
                    _centralPanel.revalidate();
                }
                break;
            }
        }
    }

    @Override
    public boolean isRoadmapVisible() {
        // True only while the horizontal split is a direct child of the central panel.
        for (Component component : _centralPanel.getComponents()) {
            if (component == _vSplit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void allowUserInteractionForRoadmap(boolean value) {
        if (_roadmap != null) {
            _roadmap.getRoadmap().enableUserInteraction(value);
        }
    }

    @Override
    public boolean isUserInteractionForRoadmapAllowed() {
        // False when no roadmap object was created.
        return _roadmap != null && _roadmap.getRoadmap().isUserInteractionEnabled();
    }

    @Override
    public void enableFlowActions(boolean b) {
        if (checkThread()) {
            // Forward enabling still obeys the error-message check and each button's step default.
            enableForwardNavigation(b);
            enableReverseNavigation(b);
            _buttons.get(ButtonType.CANCEL).setEnabled(b, false);
        }
    }

    @Override
    public boolean areAllFlowActionsEnabled() {
        // Returns true when at least one of forward navigation, reverse navigation or Cancel is
        // enabled.
        return isForwardNavigationEnabled() || isReverseNavigationEnabled()
                || _buttons.get(ButtonType.CANCEL).isEnabled();
    }

    @Override
    public void setFrameTitle(String title) {
        if (checkThread()) {
            try {
                // The title is tried as a MessageFormat pattern with the step arguments. If
                // formatting changes the text, it contains placeholders and the format is kept for
                // later refreshes; otherwise it is shown as a plain title. Example: "Install -
                // Step {0} of {1}" with _currentStep 2 and 5 UI steps shows "Install - Step 3 of
                // 5".
                _frameTitleFormat = new MessageFormat(title);
                if (title == null || !title.equals(_frameTitleFormat.format(
                    new Object[] {
                    (_currentStep == -1 ? 1 : _currentStep + 1),
                    _uiTasks.size()}))) {
                    substituteFrameTitle();
                } else {
                    _frameTitleFormat = null;
                    _frame.setTitle(title);
                }
            } catch (Throwable ex) {
                _frameTitleFormat = null;
                _frame.setTitle(title);
            }
        }
    }

    @Override
    public String getFrameTitle() {
        return _frame.getTitle();
    }

    @Override
    public void setPanelTitle(String title) {
        // Ignored before initGUI has created the title panel.
        if (checkThread() && _titlePanel != null) {
            _titlePanel.setTitle(title);
        }
    }

    @Override
    public String getPanelTitle() {
        return _titlePanel == null ? null : _titlePanel.getTitle();
    }

    /*
     * Sets the display title of the current roadmap step.
     */
    @Override
    public void setCurrentStepDisplayTitleForRoadmap(String title) {
        // Null or empty titles are skipped, so the roadmap keeps its current label.
        if (_roadmap != null && title != null && !title.equals("")) {
            _roadmap.getRoadmap().setCurrentStepDisplayTitle(title);
        }
    }

    @Override
    public void configureButtonDefault(ButtonType type, String text,
            String mnemonic, String tooltip) {
        // Default values are what ButtonHolder.resetAll restores when setupGUI moves to the next
        // task.
        configureButton(type, text, mnemonic, tooltip, true);
    }

    @Override
    public void configureButton(ButtonType type, String text, String mnemonic,
            String tooltip) {
        // Non-default values last only until setupGUI calls resetAll for the next task.
        configureButton(type, text, mnemonic, tooltip, false);
    }

    @Override
    public void setVisibleButtonState(ButtonType type, boolean value) {
        if (checkThread()) {
            ButtonHolder btn = _buttons.get(type);
            if (btn != null) {
                btn.setVisible(value);
            }
        }
    }

    @Override
    public void setEnabledButtonState(ButtonType type, boolean value) {
        if (checkThread()) {
            ButtonHolder btn = _buttons.get(type);
            if (btn != null) {
                // Passing true stores the value as the step default, which then caps later
                // enableForwardNavigation and similar calls.
                btn.setEnabled(value, true);
            }
        }
    }

    @Override
    public void requestButtonFocus(ButtonType type) {
        if (checkThread()) {
            ButtonHolder btn = _buttons.get(type);
            // Focus is requested only for a button that is both visible and enabled.
            if (btn != null && btn.isEnabled()) {
                btn.getButton().requestFocus();
            }
        }
    }

    @Override
    public void setHelpProvider(HelpProvider help) {
        _help = help;
        // Help becomes enabled exactly when a provider exists; this goes through checkThread, so
        // off the event thread only the provider is stored.
        setEnabledButtonState(ButtonType.HELP, _help != null);
    }

    @Override
    public TitlePanel getTitlePanel() {
        return _titlePanel;
    }

    @Override
    public MessagePanel getMessagePanel() {
        return _messagePanel;
    }

    @Override
    public Roadmap getRoadmap() {
        return _roadmap == null ? null : _roadmap.getRoadmap();
    }

    @Override
    public JComponent getTaskUIComponent() {
        return _taskUIComp;
    }

    /**
     * An ERROR message also puts the roadmap in its error state and disables forward navigation;
     * exceptions from the message panel are logged, not thrown.
     */
    @Override
    public void addValidationMessage(PublishedMessage msg, JComponent... comps) {
        if (msg != null) {
            try {
                _messagePanel.addValidationMessage(getMessageType(msg),
                        msg.getMessageText(), msg.getSubstitutedCause(), comps);
                // getMessageType maps TRACE and NOTIFICATION to INFORMATION, WARNING to WARNING,
                // and every other type to ERROR.
                if (getMessageType(msg) == MessageType.ERROR) {
                    setRoadmapErrorState(true);
                }
            } catch (Exception ex) {
                _log.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Same as the component variant, but the message is attached to MessageKey entries instead of
     * components.
     */
    @Override
    public void addValidationMessage(PublishedMessage msg, MessageKey... keys) {
        if (msg != null) {
            try {
                _messagePanel.addValidationMessage(getMessageType(msg),
                        msg.getMessageText(), msg.getSubstitutedCause(), keys);
                if (getMessageType(msg) == MessageType.ERROR) {
                    setRoadmapErrorState(true);
                }
            } catch (Exception ex) {
                _log.warn(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void addPanelValidationMessage(PublishedMessage msg) {
        if (msg != null) {

            // Unlike the other variants, exceptions from the message panel are not caught here.
            _messagePanel.addPanelValidationMessage(getMessageType(msg), msg.getMessageText(), msg.getSubstitutedCause());

            if (getMessageType(msg) == MessageType.ERROR) {
                setRoadmapErrorState(true);
            }
        }
    }

    @Override
    public void clearValidationMessages(JComponent comp) {
        try {
            _messagePanel.clearValidationMessages(comp);
            // The error state is lifted only when no ERROR message remains anywhere, so clearing
            // one of two failing fields keeps Next disabled.
            if (!_messagePanel.hasValidationMessage(MessageType.ERROR)) {
                setRoadmapErrorState(false);
            }
        } catch (Exception ex) {
            _log.warn(ex.getMessage(), ex);
        }
    }

    @Override
    public void clearValidationMessages(MessageKey key) {
        try {
            _messagePanel.clearValidationMessages(key);
            if (!_messagePanel.hasValidationMessage(MessageType.ERROR)) {
                setRoadmapErrorState(false);
            }
        } catch (Exception ex) {
            _log.warn(ex.getMessage(), ex);
        }
    }

    @Override
    public void clearPanelValidationMessages() {
        _messagePanel.clearPanelValidationMessages();
        if (!_messagePanel.hasValidationMessage(MessageType.ERROR)) {
            setRoadmapErrorState(false);
        }
    }

    /**
     * Sets or clears the roadmap error marker and turns Next and Finish off or on. Clearing calls
     * enableForwardNavigation(true), which still checks for remaining errors and respects each
     * button's default.
     */
    private void setRoadmapErrorState(boolean error) {
        if (_roadmap != null) {
            _roadmap.getRoadmap().setErrorState(error);
        }
        enableForwardNavigation(!error);
    }

    /**
     * The default covers message types not listed, so they are shown as errors.
     */
    private MessageType getMessageType(PublishedMessage msg) {
        // Default type
        MessageType type = MessageType.ERROR;
        switch (msg.getType()) {
            case TRACE:
                // Fall thru
            case NOTIFICATION:
                type = MessageType.INFORMATION;
                break;
            case WARNING:
                type = MessageType.WARNING;
                break;
            case ERROR:
                // Fall thru
            case FAULT:
                type = MessageType.ERROR;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void clearAllValidationMessages() {
        // Every message is gone, so forward navigation is switched on directly;
        // enableForwardNavigation then finds no errors and applies only the button defaults.
        _messagePanel.clearAllValidationMessages();
        if (_roadmap != null) {
            _roadmap.getRoadmap().setErrorState(false);
        }
        enableForwardNavigation(true);
    }

    @Override
    public void setMessagePanelText(Object obj, MessageType type, String message) {
        // Non-validation text does not touch the roadmap error state or the buttons.
        _messagePanel.setNonValidationMessage(obj, type, message);
    }

    @Override
    public void showMessagePanelBillboard(boolean show) {
        _messagePanel.showBillboard(show);
    }

    @Override
    public void setBillboardImage(String resource) {
        _messagePanel.setBillboard(resource);
    }

    @Override
    public void showMessageDialog(final String msg, final int messageType) {
        // The dialog title comes from getDialogTitle, which gives an empty string for a type it
        // does not recognise.
        showMessageDialog(msg, getDialogTitle(messageType), messageType);
    }

    @Override
    public void showMessageDialog(final String msg, final String title,
            final int messageType) {
        // convertMsgObj wraps an HTML string in a JLabel so the option pane renders its markup; a
        // plain string is passed as is.
        JOptionPane.showMessageDialog(_frame, convertMsgObj(msg),
                title, messageType);
    }

    @Override
    public void showMessageDialog(final PublishedMessage msg,
            final int messageType) {
        showMessageDialog(msg, getDialogTitle(messageType), messageType);
    }

    @Override
    public void showMessageDialog(final PublishedMessage msg,
            final String title, final int messageType) {
        JOptionPane.showMessageDialog(_frame, convertMsgObj(msg),
                title, messageType);
    }

    @Override
    public int showConfirmDialog(final String msg, final int optionType,
            final int messageType) {
        return showConfirmDialog(msg, getDialogTitle(messageType), optionType,
                messageType);
    }

    @Override
    public int showConfirmDialog(final String msg, final int optionType,
            final int messageType, final String additionalTextMsg) {
        return showConfirmDialog(msg, getDialogTitle(messageType), optionType,
                messageType, additionalTextMsg);
    }

    @Override
    public int showConfirmDialog(final String msg, final String title,
            final int optionType, final int messageType) {
        return JOptionPane.showConfirmDialog(_frame, convertMsgObj(msg),
                title, optionType, messageType);
    }

    @Override
    public int showConfirmDialog(final String msg, final String title,
            final int optionType, final int messageType,
            final String additionalTextMsg) {
        // convertMsgObj appends the additional text after two line breaks only for an HTML string
        // or a PublishedMessage; a plain string is passed unchanged without it.
        return JOptionPane.showConfirmDialog(_frame,
                convertMsgObj(msg, additionalTextMsg), title,
                optionType, messageType);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final int optionType) {
        // The dialog icon follows the message's own severity through getJOptionMessageType.
        return showConfirmDialog(msg, optionType, getJOptionMessageType(msg));
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final int optionType, final String additionalTextMsg) {
        return showConfirmDialog(msg, optionType, getJOptionMessageType(msg),
                additionalTextMsg);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final int optionType, final int messageType) {
        return showConfirmDialog(msg, getDialogTitle(messageType), optionType,
                messageType);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final int optionType, final int messageType,
            final String additionalTextMsg) {
        return showConfirmDialog(msg, getDialogTitle(messageType), optionType,
                messageType, additionalTextMsg);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final String title, final int messageType) {
        // Without an option type, a Yes/No dialog is shown.
        return showConfirmDialog(msg, title, JOptionPane.YES_NO_OPTION,
                messageType);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final String title, final int messageType,
            final String additionalTextMsg) {
        return showConfirmDialog(msg, title, JOptionPane.YES_NO_OPTION,
                messageType, additionalTextMsg);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final String title, final int optionType, final int messageType) {
        return JOptionPane.showConfirmDialog(_frame, convertMsgObj(msg),
                title, optionType, messageType);
    }

    @Override
    public int showConfirmDialog(final PublishedMessage msg,
            final String title, final int optionType, final int messageType,
            final String additionalTextMsg) {
        return JOptionPane.showConfirmDialog(_frame,
                convertMsgObj(msg, additionalTextMsg), title,
                optionType, messageType);
    }

    @Override
    public int showConfirmDialog(final List<PublishedMessage> msgList,
            int optionType, int messageType) {

        return showConfirmDialog(msgList, getDialogTitle(messageType),
                optionType, messageType);
    }

    @Override
    public int showConfirmDialog(List<PublishedMessage> msgList, String title,
            int optionType, int messageType) {
        return showConfirmDialog(msgList, title, optionType, messageType, null);
    }

    @Override
    public int showConfirmDialog(final List<PublishedMessage> msgList,
            final int optionType, final int messageType,
            final String additionalTextMsg) {

        return showConfirmDialog(msgList, getDialogTitle(messageType),
                optionType, messageType, additionalTextMsg);
    }

    /**
     * Each message is rendered with the HTML pattern and followed by two line breaks, and the
     * additional text goes at the end; the combined string then goes through the String overload
     * that takes no additional text.
     */
    @Override
    public int showConfirmDialog(final List<PublishedMessage> msgList,
            final String title, final int optionType, final int messageType,
            final String additionalTextMsg) {

        StringBuilder sb = new StringBuilder();
        for (PublishedMessage msg : msgList) {
            sb.append(msg.getFullMessage(getHTMLPattern()));
            sb.append("<br><br>");
        }

        if (additionalTextMsg != null && !additionalTextMsg.isEmpty()) {
            sb.append(additionalTextMsg);
        }

        return showConfirmDialog(sb.toString(), title, optionType, messageType);
    }

    private String getHTMLPattern() {
        // Pattern passed to PublishedMessage.getFullMessage to lay the message out as HTML.
        return ResourceBundleManager.getString("comdev", "PublishedMessage.htmlFormat.pattern");
    }

    /**
     * Reads an integer from the "wizard-internal" bundle, and any failure to find or parse it
     * yields defaultValue. The chosen value is recorded in _props under the key either way, so a
     * missing "GUIContext.frame.width.int" with default 800 stores and returns 800.
     */
    public int getIntPropValue(String key, int defaultValue) {
        int value;
        try {
            value = Integer.parseInt(getString("wizard-internal", key));
        } catch (Throwable ex) {
            value = defaultValue;
        }
        _props.put(key, value);
        return value;
    }

    /*
     * Support methods for the container
     */
    void setupGUI(GUITask task) {
        // 1. Init GUI if needed
        if (_frame == null) {
            // The first task builds the frame; later calls reuse it.
            initGUI();
        }
        // Title and button rules apply only to UI entries; other entries go straight to creating
        // the component.
        TaskEntry entry = task.getEntry();
        String namespace = entry.getNamespace();
        Boolean showMessagePanel = null;
        if (entry instanceof UITaskEntry) {
            UITaskEntry uiEntry = (UITaskEntry) entry;
            //Set page title
            if (namespace != null) {
                String titleKey = uiEntry.getTitleKey();
                // Falls back to showing the raw title key when the lookup gives nothing.
                String title = substitute(namespace, getI18nString(namespace, titleKey));
                getTitlePanel().setTitle(title != null && !title.isEmpty() ? title : titleKey);
            }
            // Get override for showing message panel
            showMessagePanel = uiEntry.showMessagePane();
            // Adjust navigation buttons based on task category
            UITaskEntry.StepCategory cat = uiEntry.getCategory();
            // Back is allowed unless this is the first UI step, the entry forbids going back, or
            // the step is a MILESTONE or FINAL step. The values are stored as button defaults, so
            // later enable calls cannot go beyond them.
            setEnabledButtonState(ButtonType.BACK, _currentStep != 0 && !entry.isReverseDisallowed() &&
                    cat != UITaskEntry.StepCategory.MILESTONE && cat != UITaskEntry.StepCategory.FINAL);
            
            // Next is off on the last UI step and on FINAL and SUMMARY steps; with 5 UI steps and
            // _currentStep 4 it is disabled.
            setEnabledButtonState(ButtonType.NEXT, _currentStep != _uiTasks.size() - 1 &&
                    cat != UITaskEntry.StepCategory.FINAL && cat != UITaskEntry.StepCategory.SUMMARY);
            // Finish is available on SUMMARY and FINAL steps, and on any step whose entry allows
            // fast completion.
            setEnabledButtonState(ButtonType.FINISH, cat == UITaskEntry.StepCategory.SUMMARY ||
                    cat == UITaskEntry.StepCategory.FINAL || uiEntry.enableFastCompletion());
            
            // Cancel is unavailable on a FINAL step.
            setEnabledButtonState(ButtonType.CANCEL, cat != UITaskEntry.StepCategory.FINAL);
            // Reset buttons state
            _buttons.get(ButtonType.BACK).resetAll();
            // resetAll restores text, mnemonic, tooltip and enabled state from the defaults,
            // undoing configureButton changes made by the previous task while keeping the enabled
            // defaults just set above.
            _buttons.get(ButtonType.NEXT).resetAll();
            _buttons.get(ButtonType.FINISH).resetAll();
            _buttons.get(ButtonType.CANCEL).resetAll();
        }
        // 2. Ask for panel
        JComponent taskComp = task.createUI();
        // The panel is replaced only for a new non-null component; a task that returns its current
        // component keeps the panel, focus and input state as they are.
        if (taskComp != null && _taskUIComp != taskComp) {
            // The splash stays up until the first real task panel is ready.
            if (_splashWindow != null) {
                _splashWindow.dispose();
                _splashWindow = null;
            }
            _taskUIComp = taskComp;
            _taskContainerPanel.removeAll();
            // Set override for showing message panel
            if (showMessagePanel != null &&
                    isMessagePanelVisible() != showMessagePanel) {
                // The entry's override is applied only when it differs from the current state; a
                // null override keeps whatever the previous step left.
                setMessagePanelVisible(showMessagePanel);
            }
            _taskContainerPanel.add(taskComp, BorderLayout.CENTER);
            _taskContainerPanel.revalidate();
            // The frame is first shown here, once it has content.
            if (!_frame.isVisible()) {
                _frame.setVisible(true);
            }
            // Turns input back on after the navigation buttons turned it off before calling the
            // proxy.
            enableInput(true);
            requestButtonFocus(ButtonType.NEXT);// Request focus after the frame is visible
        }
        // 3. Post configure UI
        task.postConfigureUI();
        // Refreshes the step counter in the title, since _currentStep may have moved.
        substituteFrameTitle();
    }

    /**
     * Does nothing unless setFrameTitle stored a pattern; formatting errors are logged and the
     * previous title stays.
     */
    private void substituteFrameTitle() {
        if (_frameTitleFormat != null) {
            try {
                _frame.setTitle(
                        _frameTitleFormat.format(
                        new Object[]{
                            (_currentStep == -1 ? 1 : _currentStep + 1),
                            _uiTasks.size()
                        }));
            } catch (Throwable ex) {
                _log.warn("Error setting frame format", ex);
            }
        }
    }

    /**
     * Clears the roadmap error marker and all messages and hides the billboard; the buttons are
     * left as they are.
     */
    void resetContextUI() {
        if (_roadmap != null) {
            _roadmap.getRoadmap().setErrorState(false);
        }
        _messagePanel.clearMessagePanel();
        _messagePanel.showBillboard(false);
    }

    /**
     * Replaces the wizard frame with a small borderless window, centred on screen, that shows a
     * bold cleanup notice; disposeUI removes it later.
     */
    void displayCleanupMessage() {
        if (_splashWindow != null) {
            _splashWindow.dispose();
            _splashWindow = null;
        }
        if (_frame != null && _frame.isDisplayable()) {
            _frame.dispose();
        }
        _cleanupWindow = new JWindow();
        JLabel messageLabel = new JLabel(getI18nString("wizard-internal", "GUIContext.dialog.cleanup.text"));
        messageLabel.setFont(messageLabel.getFont().deriveFont(Font.BOLD, 14));
        messageLabel.setBorder(
                BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.black, 2),
                BorderFactory.createEmptyBorder(4, 9, 4, 9)));
        messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        _cleanupWindow.getContentPane().add(messageLabel, BorderLayout.CENTER);
        _cleanupWindow.pack();
        // A null argument centres the window on the screen.
        _cleanupWindow.setLocationRelativeTo(null);
        _cleanupWindow.setVisible(true);
    }

    void handleFatalErrorMessage() {
        if (_splashWindow != null) {
            _splashWindow.dispose();
            _splashWindow = null;
        }
        // The dialog names the controller's error cause, substituted into the message pattern,
        // when there is one.
        Throwable cause = _parent.getProxy().getErrorCause();
        String msgText;
        if (cause == null) {
            msgText = getI18nString("wizard-internal", "GUIContext.dialog.fatalerror.text");
        } else {
            msgText = MessageFormat.format(getI18nString("wizard-internal", "GUIContext.dialog.fatalerror.subst.text"), cause);
        }
        // The dialog is modal, so the code below runs only after the user dismisses it.
        JOptionPane.showConfirmDialog(_frame,
                msgText, getI18nString("wizard-internal", "GUIContext.dialog.fatalerror.title"),
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE);
        if (_frame != null) {
            // Enable only the Cancel button
            for (ButtonType btn : _buttons.keySet()) {
                // Passing true stores these as defaults, so later navigation calls cannot turn any
                // button but Cancel back on.
                _buttons.get(btn).setEnabled(btn == ButtonType.CANCEL, true);
            }
            // disable panel
            Queue<Component> comps = new LinkedList<Component>(Arrays.asList(_taskContainerPanel));
            // Breadth-first walk from the task container that disables every component in its
            // tree, so the task panel can no longer be edited.
            while (!comps.isEmpty()) {
                Component c = comps.remove();
                c.setEnabled(false);
                if (Container.class.isAssignableFrom(c.getClass())) {
                    comps.addAll(Arrays.asList(Container.class.cast(c).getComponents()));
                }
            }
            // Enable input
            enableInput(true);
        }
    }

    /**
     * True only once the frame has been shown and is still visible.
     */
    boolean canHandleFatalErrorExit() {
        return _frame != null && _frame.isVisible();
    }

    /**
     * Disposes whichever of splash, frame and cleanup window still exist, and detaches the global
     * key dispatcher added in initGUI.
     */
    void disposeUI() {
        if (_splashWindow != null) {
            _splashWindow.dispose();
            _splashWindow = null;
        }
        if (_frame != null && _frame.isDisplayable()) {
            _frame.dispose();
        }
        KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Without this the focus manager keeps the dispatcher, which would go on swallowing keys
        // if _consumeKeyEvents was left true.
        fm.removeKeyEventDispatcher(_keyEventDispatcher);
        if (_cleanupWindow != null) {
            _cleanupWindow.dispose();
            _cleanupWindow = null;
        }
    }

    /*
     * Utility methods
     */
    synchronized void initGUI() {
        // prevent multiple initialization
        if (_frame != null) {
            // Because the method is synchronized, this check means two callers cannot build two
            // frames.
            return;
        }
        // Has to exist before createNavButtonPanel, because each ButtonHolder constructor
        // registers this listener.
        _contextActionListener = new ContextActionListener();
        // Set Key event dispatcher
        KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Returning true tells the focus manager the event has been handled, so while input is
        // disabled no key reaches any component.
        _keyEventDispatcher = new KeyEventDispatcher() {

            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                return _consumeKeyEvents;
            }
        };
        fm.addKeyEventDispatcher(_keyEventDispatcher);

        ControllerProxy proxy = _parent.getProxy();
        TaskEntry currentTask = proxy.getCurrentWorkflowEntry();
        // Get UI tasks
        for (int i = 0; i < proxy.getWorkflowSize(); i++) {
            // Collects the UI entries together with their workflow positions; for workflow [A
            // non-UI, B UI, C UI] with C current, _uiTasks becomes [(1,B),(2,C)] and _currentStep
            // becomes 1.
            TaskEntry task = proxy.getWorkflowEntryAt(i);
            if (task instanceof UITaskEntry) {
                _uiTasks.add(new UITaskEntryHolder(i, (UITaskEntry) task));
                if (currentTask == task) {
                    _currentStep = _uiTasks.size() - 1;
                }
            }
        }
        substituteFrameTitle();
        // Listening keeps _uiTasks and _currentStep aligned with workflow changes and navigation.
        _parent.getProxy().addWizardWorkflowListener(this);
        _parent.getProxy().addWizardTaskActionListener(this);
        String title = getI18nString("wizard-internal", "GUIContext.title.text");
        _frame = new JFrame(title);
        // The empty listener makes the glass pane take mouse presses while it is visible, which is
        // how enableInput(false) blocks clicks.
        _frame.getGlassPane().addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent e) {
                    }
                });
        //Set icon
        String logoRes = getString("wizard-internal", "GUIContext.icon.resource");
        // A missing or empty resource key falls back to the default icon path.
        if (logoRes == null || logoRes.isEmpty()) {
            logoRes = DEFAULT_GUI_CONTEXT_IMAGE_ICON;
        }
        URL imageUrl = GUITaskContext.class.getClassLoader().getResource(logoRes);
        if (imageUrl != null) {
            _companyLogo = Toolkit.getDefaultToolkit().getImage(imageUrl);
            if (_companyLogo != null) {
                _frame.setIconImage(_companyLogo);
            }
        }
        // Doing handling manually on exit
        _frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Set window listener
        _frame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // While input is disabled, a step change is in progress and closing is ignored.
                if (!isInputEnabled()) {
                    _log.debug("UI input disabled. Ignoring closing action.");
                } else {
                    // Closing acts like Cancel when Cancel is usable, which asks for confirmation
                    // unless the wizard is in error; otherwise it acts like Finish; when neither
                    // is enabled nothing happens.
                    if (_buttons.get(ButtonType.CANCEL) != null && _buttons.get(ButtonType.CANCEL).isEnabled()) {
                        handleCancel();
                    } else if (_buttons.get(ButtonType.FINISH) != null && _buttons.get(ButtonType.FINISH).isEnabled()) {
                        enableInput(false);
                        _parent.getProxy().finish();
                    }
                }
            }

            @Override
            public void windowActivated(WindowEvent e) {
                // Re-lays out the frame each time it becomes the active window.
                _frame.validate();
            }
        });
        // Set border
        _frame.getRootPane().setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
        //Set logging auxiliary accelerators
        InputMap inputMap = _frame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = _frame.getRootPane().getActionMap();
        if (inputMap != null && actionMap != null) {
            // Maps "0" through "9" to the levels in LOG_KEY_LEVELS.
            final Map<String, Level> logKeyMap = new HashMap<String, Level>();
            for (int i = 0; i < LOG_KEY_LEVELS.length; i++) {
                logKeyMap.put(String.valueOf(i), LOG_KEY_LEVELS[i]);
            }
            Action logAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The action command is the lookup key; a null level (digit 0 or an unmatched
                    // command) leaves logging unchanged.
                    Level level = logKeyMap.get(e.getActionCommand());
                    if (level != null) {
                        LogFactory.getFactory().changeGlobalLogLevel(level.getName());
                    }
                }
            };
            for (String key : logKeyMap.keySet()) {
                // Bindings in the root pane's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map fire wherever
                // focus is inside the frame.
                inputMap.put(KeyStroke.getKeyStroke(LOG_KEY_MODIFIER + " " + key), logAction);
            }
            // The action object itself serves as the binding key shared by the input map and the
            // action map.
            actionMap.put(logAction, logAction);
        }
        // Set content
        _contentPane = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.frame.imgpanel.spec"));
        // Set name
        _contentPane.setName("GUIContext.contentPane");
        // Set layout
        _contentPane.setLayout(new BorderLayout());
        // set content panel
        _frame.setContentPane(_contentPane);
        //Add title
        _titlePanel = new TitlePanelImpl();
        _contentPane.add(_titlePanel.getUIComponent(), BorderLayout.NORTH);
        //add panel(s)
        _contentPane.add(createCenterPanel(), BorderLayout.CENTER);
        //add navigation buttons
        _contentPane.add(createNavButtonPanel(), BorderLayout.SOUTH);

        // Set 'next' button as default
        _frame.getRootPane().setDefaultButton(_buttons.get(ButtonType.NEXT).getButton());
        //Size the frame
        _frame.pack();
        // Resizing starts disabled; tasks may turn it on through setResizable.
        _frame.setResizable(false);
        // Set size
        _frame.setSize(getDefaultSize());
        // position in the middle of the screen
        _frame.setLocationRelativeTo(null);
    }

    /**
     * Shows the splash unless the display.splash system property equals "false" in any letter
     * case; all errors are swallowed, so a missing image or a failure never stops startup.
     */
    private void showSplashScreen() {
        // check if splash suppressed
        String displaySplash = System.getProperty("display.splash");
        // Display the splash screen only if 'display.splash' property is not set to 'false'
        if (displaySplash == null || !displaySplash.equalsIgnoreCase("false")) {
            try {
                // Use a supplied splash image on the class path as /resources/wizard/images/splash.gif, if any.
                URL splashImageUrl = getClass().getResource("/resources/wizard/images/splash.gif");
                // Prefers an image supplied on the class path and falls back to the default wizard
                // image.
                if (splashImageUrl == null) {
                    // fall back to the default wizard splash image
                    splashImageUrl = DefaultWizardConfiguration.class.getResource("/resources/wizard/images/wizard-splash.gif");
                }
                if (splashImageUrl != null) {
                    // Get the copyright text.
                    String copyrightText = getWizardCustomProperty("splashwindow.copyright.text");
                    // Get the splash title text.
                    String title = getWizardCustomProperty("splashwindow.title.text");
                    // Display the splash image
                    _splashWindow = SplashWindow.splash(splashImageUrl, title, copyrightText);
                }
            } catch (Throwable t) {
                // If anything goes wrong with the splash screen, ignore it and continue.
            }
        }
    }

    // Look up the key prefixed with the wizard target; if there is no such entry,
    // fall back to the unprefixed key
    private String getWizardCustomProperty(String key) {
        // For key "splashwindow.title.text" and a target option "app",
        // "app.splashwindow.title.text" is tried first, then the plain key if that gives null or
        // an empty string.
        WizardConfiguration conf = _parent.getProxy().getConfiguration();
        String wStr = conf.getOptionValue(WizardConfiguration.TARGET);
        String propValue = getI18nString("wizard-internal", wStr + "." + key);
        if (propValue == null || propValue.isEmpty()) {
            propValue = getI18nString("wizard-internal", key);
        }
        return propValue;
    }

    /**
     * Builds the nested layout: the central panel holds a horizontal split (roadmap on the left,
     * wrapper on the right), and the wrapper holds a vertical split (task container on top,
     * message panel below). The visibility methods depend on exactly this shape.
     */
    private JComponent createCenterPanel() {
        // Task wrapper - contains task and message panels
        _taskContainerPanel = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.taskpanel.imgpanel.spec"));
        _taskContainerPanel.setLayout(new BorderLayout());

        // see if border styling requested and apply it if so
        Color color_top = GUIUtilities.colorFromHex(getString("wizard-internal", "GUIContext.taskpanel.topborder.color"));
        // The gradient top border is added only when the colour parses and the height is above 0;
        // the default height of 0 leaves it off.
        int size = getIntPropValue("GUIContext.taskpanel.topborder.height.int", 0);
        // Set image panel border
        if (color_top != null && size > 0) {
            _taskContainerPanel.setBorder(new TopGradientBorder(size,
                    color_top, _taskContainerPanel.getBackground()));
        }

        // task and message panel contain in wrapper panel with a border
        _messagePanel = new MessagePanelImpl(this);
        // Add wrapper image panel
        _taskMessageWrapper = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.taskwrapperpanel.imgpanel.spec"));
        _taskMessageWrapper.setLayout(new BorderLayout());
        _taskMessageSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                _taskContainerPanel, _messagePanel.getMessagePanel());
        _taskMessageSplit.setOneTouchExpandable(true);
        // Divider height from the bundle, defaulting to 400 pixels.
        _taskMessageSplit.setDividerLocation(getIntPropValue("GUIContext.taskpanel.height.int", DEFAULT_TASK_PANEL_HEIGHT));
        // Non-opaque, so the image panels behind it show through.
        _taskMessageSplit.setOpaque(false);
        _taskMessageWrapper.add(_taskMessageSplit, BorderLayout.CENTER);

        _centralPanel = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.centerpanel.imgpanel.spec"));
        _centralPanel.setLayout(new BorderLayout());

        _roadmapPanel = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.roadmap.imgpanel.spec"));
        _roadmapPanel.setLayout(new BorderLayout());

        _roadmapPanel.add(createRoadmapPanel(), BorderLayout.CENTER);
        _vSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                _roadmapPanel, _taskMessageWrapper);
        _vSplit.setOpaque(false);
        _vSplit.setOneTouchExpandable(true);
        // Roadmap width from the bundle, defaulting to 200 pixels.
        _vSplit.setDividerLocation(getIntPropValue("GUIContext.roadmap.width.int", DEFAULT_ROADMAP_WIDTH));
        _centralPanel.add(_vSplit, BorderLayout.CENTER);
        return _centralPanel;
    }

    private JComponent createRoadmapPanel() {
        try {
            // Loaded by name through this class's loader; any failure is logged and null is
            // returned instead of a component, and every roadmap call in this class checks
            // _roadmap for null.
            Class<?> roadmapDriverImplClass = getClass().getClassLoader().loadClass(DEFAULT_ROADMAP_IMPL);
            _roadmap = (RoadmapMngmt) roadmapDriverImplClass.getConstructor().newInstance();
            _roadmap.init(_parent.getProxy());
            // Scrolls vertically only; a horizontal scroll bar is never shown, so the roadmap must
            // fit its width.
            JScrollPane scroll = new JScrollPane(_roadmap.getUI(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scroll.setBorder(BorderFactory.createEmptyBorder());
            // A transparent viewport and scroll pane let the roadmap panel's background show.
            scroll.getViewport().setOpaque(false);
            scroll.setOpaque(false);
            return scroll;
        } catch (Exception e) {
            _log.error("Failed to load " + DEFAULT_ROADMAP_IMPL, e);
        }
        return null;
    }

    /**
     * Lays out Help on the left, then glue that pushes Back, Next, Finish and Cancel to the right.
     * Only Cancel starts enabled; the others wait for setupGUI or setHelpProvider.
     */
    private JComponent createNavButtonPanel() {
        ImagePanel p = ImagePanel.createImagePanel(getString("wizard-internal", "GUIContext.btnpanel.imgpanel.spec"));
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.setBorder(BorderFactory.createEmptyBorder(4, 9, 4, 9));
        ButtonHolder bthHolder = new ButtonHolder(getI18nString("wizard-internal", "wizard.button.help.text"),
                getI18nString("wizard-internal", "wizard.button.help.mnemonic"),
                getI18nString("wizard-internal", "wizard.button.help.tooltip"),
                false);
        //buttons to be resized at the end of creation
        ArrayList<JButton> btnsToResize = new ArrayList<JButton>();

        // Help
        _buttons.put(ButtonType.HELP, bthHolder);
        btnsToResize.add(bthHolder.getButton());

        p.add(bthHolder.getButton());
        p.add(Box.createHorizontalGlue());
        p.add(Box.createHorizontalStrut(8));
        // Back
        bthHolder = new ButtonHolder(getI18nString("wizard-internal", "wizard.button.back.text"),
                getI18nString("wizard-internal", "wizard.button.back.mnemonic"),
                getI18nString("wizard-internal", "wizard.button.back.tooltip"),
                false);
        _buttons.put(ButtonType.BACK, bthHolder);
        btnsToResize.add(bthHolder.getButton());
        p.add(bthHolder.getButton());
        // A 1-pixel gap keeps Back and Next together, while 8-pixel struts separate the other
        // buttons.
        p.add(Box.createHorizontalStrut(1));
        // Next
        bthHolder = new ButtonHolder(getI18nString("wizard-internal", "wizard.button.next.text"),
                getI18nString("wizard-internal", "wizard.button.next.mnemonic"),
                getI18nString("wizard-internal", "wizard.button.next.tooltip"),
                false);
        _buttons.put(ButtonType.NEXT, bthHolder);
        btnsToResize.add(bthHolder.getButton());
        p.add(bthHolder.getButton());
        p.add(Box.createHorizontalStrut(8));
        // Finish
        bthHolder = new ButtonHolder(getI18nString("wizard-internal", "wizard.button.finish.text"),
                getI18nString("wizard-internal", "wizard.button.finish.mnemonic"),
                getI18nString("wizard-internal", "wizard.button.finish.tooltip"),
                false);
        _buttons.put(ButtonType.FINISH, bthHolder);
        btnsToResize.add(bthHolder.getButton());
        p.add(bthHolder.getButton());
        p.add(Box.createHorizontalStrut(8));
        // Cancel
        bthHolder = new ButtonHolder(getI18nString("wizard-internal", "wizard.button.cancel.text"),
                getI18nString("wizard-internal", "wizard.button.cancel.mnemonic"),
                getI18nString("wizard-internal", "wizard.button.cancel.tooltip"),
                true);
        _buttons.put(ButtonType.CANCEL, bthHolder);
        btnsToResize.add(bthHolder.getButton());
        p.add(bthHolder.getButton());

        //Do final updates to custom size at the end, when we know which ones to consider
        GUIUtilities.sameSizeButtons(btnsToResize.toArray(new JButton[_buttons.size()]));
        return p;
    }

    /**
     * Both configuration values must be present and parse. With "1024" and "768" the frame is
     * 1024x768 and the size is locked, while "abc" logs a warning and falls back to the bundle
     * values or to 800x600.
     */
    private Dimension getDefaultSize() {
        Dimension d = null;
        WizardConfiguration conf = _parent.getProxy().getConfiguration();
        String wStr = conf.getOptionValue(WizardConfiguration.CONTEXT_WIDTH);
        String hStr = conf.getOptionValue(WizardConfiguration.CONTEXT_HEIGHT);
        if (wStr != null && !wStr.isEmpty() && hStr != null && !hStr.isEmpty()) {
            try {
                d = new Dimension(Integer.parseInt(wStr), Integer.parseInt(hStr));
                // Reached only after both values parse, so a failed parse never locks the size.
                _isSizeSetExternally = true;
            } catch (NumberFormatException nfx) {
                _log.warn("Unable to parse given width: [" + wStr + "] or height: [" +
                        hStr + "]. Using default values.");
            }
        }
        if (d == null) {
            d = new Dimension(getIntPropValue("GUIContext.frame.width.int", DEFAULT_CONTEXT_WIDTH),
                    getIntPropValue("GUIContext.frame.height.int", DEFAULT_CONTEXT_HEIGHT));
        }
        return d;
    }

    /**
     * Ignored for an unknown type or empty text. It measures the width the new label needs using a
     * separate holder. If that exceeds the current preferred width, it first trims the horizontal
     * margins to the larger vertical margin when both exceed it, and otherwise widens the
     * preferred and minimum size. Example: margins top 2, left 14, bottom 2, right 14 become 2 on
     * every side.
     */
    private void configureButton(ButtonType type, String text, String mnemonic,
            String tooltip, boolean isDefault) {
        if (checkThread()) {
            ButtonHolder btn = _buttons.get(type);
            if (btn != null && text != null && !text.isEmpty()) {
                btn.setValues(text, mnemonic, tooltip, isDefault);
                //Calculate actual needed width and use it if it is bigger than existing size
                int req_width = new ButtonHolder(text, mnemonic, tooltip, true).getButton().getPreferredSize().width;
                int cur_width = btn.getButton().getPreferredSize().width;
                if(req_width > cur_width){
                    Insets margins = btn.getButton().getMargin();
                    int max_vmargin = Math.max(margins.top, margins.bottom);
                    //If both horizontal margins are larger than the vertical ones, shrink
                    //them instead of resizing the button.
                    if(margins.left > max_vmargin && margins.right > max_vmargin){
                        margins.right = max_vmargin;
                        margins.left = max_vmargin;
                        btn.getButton().setMargin(margins);
                    }else{
                        Dimension ps = btn.getButton().getPreferredSize();
                        ps.width = req_width;
                        btn.getButton().setPreferredSize(ps);
                        btn.getButton().setMinimumSize(ps);
                        btn.getButton().invalidate();
                    }
                }
            }
        }
    }

    /**
     * Throws and catches an Error only to get a stack trace of the off-thread caller into the log,
     * then returns false so the caller skips its Swing work.
     */
    private boolean checkThread() {
        boolean isEDT = SwingUtilities.isEventDispatchThread();
        if (!isEDT) {
            try {
                throw new Error("Call must be made from EventDispatchThread!!!");
            } catch (Throwable ex) {
                _log.error("Ignore method call", ex);
            }
        }
        return isEDT;
    }

    /**
     *  Callbacks for UI events
     */
    void showHelp() {
        // Help is shown only for tasks that implement HelpDelegate; other tasks get no help and
        // nothing is logged.
        if (_help != null) {
            GUITask t = _parent.getCurrentTask();
            if (HelpDelegate.class.isAssignableFrom(t.getClass())) {
                try {
                    _help.showHelp(HelpDelegate.class.cast(t));
                } catch (HelpProviderException e) {
                    _log.error("Exception occured while loading the " + "topic. ", e);
                }
            }
        } else {
            _log.info("Help related module is not available. " + "Help topics will not be displayed.");
        }
    }

    /**
     * In the ERROR state the wizard exits without asking; otherwise the user must confirm. Input
     * is turned off before cancel, so no more clicks or keys are handled during shutdown.
     */
    void handleCancel() {
        // Check if we have error state
        boolean doExit = _parent.getProxy().getState() == WizardState.ERROR;
        if (!doExit) {
            // Call prompt message
            doExit = JOptionPane.showConfirmDialog(_frame, getI18nString("wizard-internal", "GUIContext.dialog.confirmexit.text"),
                    getI18nString("wizard-internal", "GUIContext.dialog.confirmexit.title"), JOptionPane.YES_NO_OPTION)
                    == JOptionPane.YES_OPTION;
        }
        if (doExit) {
            enableInput(false);
            _parent.getProxy().cancel();
        }
    }

    private Object convertMsgObj(Object msg) {
        return convertMsgObj(msg, null);
    }

    /**
     * A PublishedMessage is rendered as HTML through the pattern, the extra text is added after
     * two line breaks, and the result is wrapped in a JLabel. A string starting with "<html>" in
     * any letter case gets the same treatment, and any other object is returned unchanged without
     * the extra text.
     */
    private Object convertMsgObj(Object msg, String additionalText) {
        Object retMsg = msg;
        if (msg instanceof PublishedMessage) {
            StringBuilder sb = new StringBuilder(PublishedMessage.class.cast(msg).getFullMessage(getHTMLPattern()));
            if (additionalText != null && !additionalText.isEmpty()) {
                sb.append("<br><br>");
                sb.append(additionalText);
            }
            retMsg = new JLabel(sb.toString());
        }
        if (msg instanceof String && String.class.cast(msg).toUpperCase().startsWith("<HTML>")) {
            StringBuilder sb = new StringBuilder(String.class.cast(msg));
            if (additionalText != null && !additionalText.isEmpty()) {
                sb.append("<br><br>");
                sb.append(additionalText);
            }
            retMsg = new JLabel(sb.toString());
        }

        return retMsg;
    }

    /**
     * getMessageType only gives INFORMATION, WARNING or ERROR, so the PLAIN branch is not reached
     * from here.
     */
    private int getJOptionMessageType(PublishedMessage msg) {
        int optionType;
        switch (getMessageType(msg)) {
            case INFORMATION:
                optionType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case WARNING:
                optionType = JOptionPane.WARNING_MESSAGE;
                break;
            case ERROR:
                optionType = JOptionPane.ERROR_MESSAGE;
                break;
            default:
                optionType = JOptionPane.PLAIN_MESSAGE;
                break;
        }

        return optionType;
    }

    /**
     * Types not listed here, including other JOptionPane values, get an empty title.
     */
    private String getDialogTitle(int type) {
        String title = "";
        if (type == JOptionPane.ERROR_MESSAGE) {
            title = ResourceBundleManager.getString("comdev", "OptionPane.dialog.title.error");
        } else if (type == JOptionPane.WARNING_MESSAGE) {
            title = ResourceBundleManager.getString("comdev", "OptionPane.dialog.title.warning");
        } else if (type == JOptionPane.INFORMATION_MESSAGE) {
            title = ResourceBundleManager.getString("comdev", "OptionPane.dialog.title.info");
        } else if (type == JOptionPane.QUESTION_MESSAGE) {
            title = ResourceBundleManager.getString("comdev", "OptionPane.dialog.title.question");
        } else if (type == JOptionPane.PLAIN_MESSAGE) {
            title = ResourceBundleManager.getString("comdev", "OptionPane.dialog.title.message");
        }
        return title;
    }

    /*
     * Inner classes
     */
    protected static class TopGradientBorder extends AbstractBorder implements
            UIResource {

        /**
         * Paints a strip of the inset height across the top of the component, going from the outer
         * colour at the edge to the inner colour at the strip's bottom; createCenterPanel passes
         * the panel background as the inner colour so the strip fades into it.
         */
        protected Color _extColor, _intColor;
        private Insets _insets;

        public TopGradientBorder(int size, Color extColor, Color intColor) {
            _insets = new Insets(size, 0, 0, 0);
            _extColor = extColor;
            _intColor = intColor;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y,
                int w, int h) {
            // Moves to the border's origin and back at the end, so the caller's Graphics is left
            // as it was.
            g.translate(x, y);
            Graphics2D g2d = Graphics2D.class.cast(g);
            GradientPaint gpaint = new GradientPaint(0, 0, _extColor,
                    0, _insets.top, _intColor);

            g2d.setPaint(gpaint);
            // Limited to the component's height, so a very short component is never painted past
            // its bounds.
            g2d.fillRect(0, 0, w, Math.min(_insets.top, h));
            g.translate(-x, -y);
        }

        @Override
        public Insets getBorderInsets(Component c) {
            // Returns the shared instance; the two-argument form copies the values into the
            // caller's object.
            return _insets;
        }

        @Override
        public Insets getBorderInsets(Component c, Insets newInsets) {
            newInsets.top = _insets.top;
            newInsets.left = _insets.left;
            newInsets.bottom = _insets.bottom;
            newInsets.right = _insets.right;
            return newInsets;
        }
    }

    /**
     * Routes clicks by source button. Next, Back and Finish turn input off before calling the
     * proxy, so repeated input is swallowed until setupGUI installs the next component and calls
     * enableInput(true).
     */
    protected class ContextActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == _buttons.get(ButtonType.HELP).getButton()) {
                showHelp();
            } else if (e.getSource() == _buttons.get(ButtonType.NEXT).getButton()) {
                enableInput(false);
                _parent.getProxy().goNext();
            } else if (e.getSource() == _buttons.get(ButtonType.BACK).getButton()) {
                enableInput(false);
                _parent.getProxy().goPrevious();
            } else if (e.getSource() == _buttons.get(ButtonType.FINISH).getButton()) {
                enableInput(false);
                _parent.getProxy().finish();
            } else if (e.getSource() == _buttons.get(ButtonType.CANCEL).getButton()) {
                handleCancel();
            }
        }
    }

    /**
     * Example: with _uiTasks [(1,B),(4,C)], adding [X UI, Y non-UI] at workflow index 3 gives
     * start position 1, moves C to 6, and inserts (3,X), producing [(1,B),(3,X),(6,C)].
     */
    @Override
    public void entriesAdded(WizardWorkflowEvent e) {
        int uiStartIdx = findUIStartIndex(e);
        // Adjust WCF indices for all tasks already included with step
        int addedTotal = e.getTasks().size();
        for (int i = uiStartIdx; i < _uiTasks.size(); i++) {
            // Indices count the whole workflow, so holders at or after the insertion point shift
            // by every added entry, UI or not.
            _uiTasks.get(i).adjustWcfIndex(addedTotal);
        }
        // Add relevant new entries
        List<UITaskEntryHolder> tasksToAdd = new ArrayList<UITaskEntryHolder>();
        for (int i = 0; i < addedTotal; i++) {
            TaskEntry task = e.getTasks().get(i);
            if (task instanceof UITaskEntry) {
                // The new holder's workflow index is the event's start plus its offset in the
                // added list.
                tasksToAdd.add(new UITaskEntryHolder(e.getStartIndex() + i, (UITaskEntry) task));
            }
        }
        if (!tasksToAdd.isEmpty()) {
            _uiTasks.addAll(uiStartIdx, tasksToAdd);
            substituteFrameTitle();
        }
    }

    /**
     * Example: with _uiTasks [(1,B),(3,X),(6,C)], removing 2 entries at workflow index 3 gives end
     * index 4, drops X, and moves C to 4.
     */
    @Override
    public void entriesRemoved(WizardWorkflowEvent e) {
        int uiStartIdx = findUIStartIndex(e);
        // Adjust WCF indices for all tasks
        int removedTotal = e.getTasks().size();
        int endIndex = e.getStartIndex() + removedTotal - 1;
        List<UITaskEntryHolder> tasksToRemove = new ArrayList<UITaskEntryHolder>();
        for (int i = uiStartIdx; i < _uiTasks.size(); i++) {
            UITaskEntryHolder task = _uiTasks.get(i);
            // Holders inside the removed range are dropped, and those after it shift down by the
            // number of removed entries.
            if (task.getWcfIndex() <= endIndex) {
                tasksToRemove.add(task);
            } else {
                task.adjustWcfIndex(-removedTotal);
            }
        }
        if (!tasksToRemove.isEmpty()) {
            _uiTasks.removeAll(tasksToRemove);
            substituteFrameTitle();
        }
    }

    /**
     * The step moves only onto the next or previous UI entry. With _currentStep 1, a forward
     * action onto the entry at _uiTasks[2] makes it 2, while moving onto a non-UI entry leaves it
     * at 1.
     */
    @Override
    public void taskActionPeformed(WizardTaskActionEvent e) {
        switch (e.getDirection()) {
            case FORWARD:
                // If task is next one (in UI list) advance step
                if (_currentStep < _uiTasks.size() - 1 &&
                        _uiTasks.get(_currentStep + 1).getTask() == e.getTaskEntry()) {
                    _currentStep++;
                }
                break;
            case REVERSE:
                // If task is previous one (in UI list) reverse step
                if (_currentStep > 0 &&
                        _uiTasks.get(_currentStep - 1).getTask() == e.getTaskEntry()) {
                    _currentStep--;
                }
                break;
            default:
                // Do nothing
                break;
        }
    }

    /**
     * Finds the first holder whose workflow index is at or past the event's start. With
     * [(1,B),(4,C)] and start 3 it returns 1, and when none qualifies it returns the list size, so
     * additions go at the end.
     */
    private int findUIStartIndex(WizardWorkflowEvent e) {
        // Find step start index. If index is larger than the number
        // of UI tasks, then will simply add to the list
        int uiStartIdx = _uiTasks.size();
        for (int i = 0; i < _uiTasks.size(); i++) {
            if (_uiTasks.get(i).getWcfIndex() >= e.getStartIndex()) {
                uiStartIdx = i;
                break;
            }
        }
        return uiStartIdx;
    }

    /**
     * Pairs a UI entry with its index in the full workflow; the index shifts when entries are
     * added or removed before it.
     */
    protected static class UITaskEntryHolder {

        UITaskEntry _task;
        int _wcfIndex;

        public UITaskEntryHolder(int wcfIndex, UITaskEntry task) {
            _wcfIndex = wcfIndex;
            _task = task;
        }

        public int getWcfIndex() {
            return _wcfIndex;
        }

        public UITaskEntry getTask() {
            return _task;
        }

        public void adjustWcfIndex(int num) {
            _wcfIndex += num;
        }
    }

    /**
     * Keeps the per-step defaults apart from the button's current look so resetAll can restore
     * them, and combines the default and requested enabled states.
     */
    protected class ButtonHolder {

        private JButton _button = new JButton();
        private String _defaultText;
        private int _defaultMnemonics;
        private String _defaultToolTip;
        /**
         * Caps the enabled state: setEnabled(x, false) can only enable the button while this is
         * true.
         */
        private boolean _defaultIsEnabled;

        protected ButtonHolder(String txt, String mnemonic, String tooltip,
                boolean enabled) {
            _button.setMultiClickThreshhold(BTN_MOUSECLICK_THRESHOLD);
            // Uses the outer _contextActionListener, so initGUI has to create it before any holder
            // is built.
            _button.addActionListener(_contextActionListener);
            // Values given to the constructor become the defaults.
            setValues(txt, mnemonic, tooltip, true);
            setEnabled(enabled, true);
        }

        protected void setValues(String text, String mnemonic, String tooltip, boolean isDefault) {
            // Only the first character becomes the mnemonic, with 0 meaning none for a null or
            // empty string; an empty tooltip becomes null, so no tooltip is shown.
            int mn = mnemonic != null && !mnemonic.isEmpty() ? (int) mnemonic.charAt(0) : 0;
            String tt = tooltip != null && !tooltip.isEmpty() ? tooltip : null;
            if (isDefault) {
                _defaultText = text;
                _defaultMnemonics = mn;
                _defaultToolTip = tt;
            }
            _button.setText(text);
            _button.setMnemonic(mn);
            _button.setToolTipText(tt);
        }

        protected void resetAll() {
            _button.setText(_defaultText);
            _button.setMnemonic(_defaultMnemonics);
            _button.setToolTipText(_defaultToolTip);
            _button.setEnabled(_defaultIsEnabled);
        }

        protected void setVisible(boolean visible) {
            _button.setVisible(visible);
        }

        protected boolean isVisible() {
            return _button.isVisible();
        }

        protected void setEnabled(boolean enabled, boolean isDefault) {
            if (isDefault) {
                _defaultIsEnabled = enabled;
            }
            // Example: with default false, setEnabled(true, false) keeps the button disabled; with
            // default true, setEnabled(false, false) disables it until the next call.
            _button.setEnabled(_defaultIsEnabled && enabled);
        }

        protected boolean isEnabled() {
            // A hidden button counts as disabled for the navigation and focus checks.
            return _button.isVisible() && _button.isEnabled();
        }

        protected JButton getButton() {
            return _button;
        }
    }

    /**
     * Shows a bold title label, indented 20 pixels from the left over an image panel, with glue
     * taking the rest of the width.
     */
    protected class TitlePanelImpl implements TitlePanel {

        private ImagePanel _panel;
        private JLabel _titleLabel;

        public TitlePanelImpl() {
            _panel = ImagePanel.createImagePanel(GUIContext.this.getString("wizard-internal", "GUIContext.titlepanel.imgpanel.spec"));
            _panel.setLayout(new BoxLayout(_panel, BoxLayout.LINE_AXIS));
            _panel.add(Box.createHorizontalStrut(20));
            _titleLabel = new JLabel();
            _titleLabel.setFont(new Font("Sans-serif", Font.BOLD, 13));
            _panel.add(_titleLabel);
            _panel.add(Box.createHorizontalGlue());
        }

        @Override
        public String getTitle() {
            return _titleLabel.getText();
        }

        @Override
        public void setTitle(String title) {
            _titleLabel.setText(title);
        }

        @Override
        public void setLogoImage(Image image) {
            _panel.setImage(image);
        }

        @Override
        public void setLogoImage(String resource) {
            // The resource path is resolved by the class loader of this inner class.
            _panel.setImage(getClass().getClassLoader().getResource(resource));
        }

        public JComponent getUIComponent() {
            return _panel;
        }
    }
}
