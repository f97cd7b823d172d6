package com.oracle.cie.common.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Shows a modal dialog with an indeterminate progress bar once a delay has passed, unless close()
 * is called first.
 */
public class IndeterminateProgressMonitor {
    private JDialog _dialog;
    private JOptionPane _pane;
    private JProgressBar _myBar;
    private JLabel _noteLabel;
    private Component _parentComponent;
    private String _note = "";
    private Object[] _cancelOption = null;
    private String _message;
    private int _millisToPopup = 2000;
    private Timer _timer = null;
    private String _title = "";
    
    /**
     * Creates a new <code>IndeterminateProgressMonitor</code> to display 
     * indeterminate progress.  The constructor takes
     * five arguments: 
     * <p>
     * parentComponent Determines the <code>Frame</code>
     *        in which the dialog is displayed; if the <code>Frame</code>
     *        has no frame, defaults to a default frame.
     * <br>title The title of the dialog
     * <br>note A short description of the task being monitored --
     *        typically worded as a gerund phrase, for example:  
     *        "Saving the File".  Optional parameter
     * <br>message A descriptive comment about the current state of
     *        the progress -- typically this is a phrase describing
     *        the portion of the task that we are currently working 
     *        on, for example:  "Finished section 1 of 5"               
     * <br>time The delay in milliseconds before the dialog pops up
     * 
     * <p>
     * The monitor does not pop
     * up as a visible dialog until the given delay has elapsed.
     * Because the dialog may
     * be delayed, the only convenient way to turn it off 
     * is "programatically."  So if you're going to use
     * a progress monitor, you should plan to call the <code>close()</code>
     * method explicitly once the task is complete.  
     *
     * @param parentComponent Component used to derermine which Frame
     *      the dialog should be displayed in
     * @param title The dialog title, or null for the default progress title
     * @param message Description of the data that is being read
     * @param note A short explanation of what progress is being made
     * @param time The delay in milliseconds before the dialog is shown
     */
    public IndeterminateProgressMonitor(Component parentComponent,
			    String title,
		            String message,
                            String note,
		            int time){
        this(parentComponent, title, message, note, false, time);
    }



    /**
     * Creates a new <code>IndeterminateProgressMonitor</code>
     * without a note.
     */
    public IndeterminateProgressMonitor(Component parentComponent,
			    String title,
		            String message,
		            int time) {
        this(parentComponent,title,message,null,false, time);
    }


    /**
     * Creates a new <code>IndeterminateProgressMonitor</code>, optionally
     * with a cancel button.
     */
    public IndeterminateProgressMonitor(Component parentComponent,
			    String title,
		            String message,
                            String note,
                            boolean cancel,
		            int time){
	super();
	_parentComponent = parentComponent;
        if (cancel) {
            _cancelOption = new Object[1];
            // The cancel option is the look-and-feel's Cancel text, and isCanceled compares the
            // pane's value against this same string.
            _cancelOption[0] = UIManager.getString("OptionPane.cancelButtonText");
        }
        _title = title;
        if (_title == null) {
            _title = UIManager.getString("ProgressMonitor.progressText");
        }
        _message = message;
        _note = note;
        // Create a timer.
        _timer = new Timer(time, new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    _myBar = new JProgressBar();
                    _myBar.setIndeterminate(true);
		    if (_note != null) _noteLabel = new JLabel(_note); 
                    _pane = new ProgressOptionPane(new Object[]{_message, _noteLabel, _myBar});
                    _dialog = _pane.createDialog(_parentComponent, _title);
		    // The dialog is modal, so setVisible blocks this handler until the dialog is hidden.
		    _dialog.setVisible(true);
		}
        });
        // The timer fires once per start, and setMillisToPopup restarts it.
        _timer.setRepeats(false);
        _timer.start();
    }
    
    private class ProgressOptionPane extends JOptionPane {
        ProgressOptionPane(Object messageList) {
            super(messageList,
                  JOptionPane.INFORMATION_MESSAGE,
                  JOptionPane.DEFAULT_OPTION,
                  null,
                  _cancelOption,
                  null);
        }
        
        public int getMaxCharactersPerLineCount() {
            // The option pane wraps message strings longer than 40 characters.
            return 40;
        }
        
        // Builds the modal dialog; the button row is dropped when cancelling isn't allowed.
        public JDialog createDialog(Component parentComponent, String title) {
            final JDialog dialog;
            Frame frame = JOptionPane.getFrameForComponent(parentComponent);
            dialog = new JDialog(frame, title, true);
            // Closing the window does nothing by itself. windowClosing sets the cancel value only
            // when cancelling is allowed, and the value listener then hides the dialog.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.setResizable(false);
            if (_cancelOption == null) {
                Component[] c = getComponents();
                if ((c != null) && (c.length > 0))
                    remove(c[c.length - 1]);
            }
            Container contentPane = dialog.getContentPane();
            contentPane.setLayout(new BorderLayout());
            contentPane.add(this, BorderLayout.CENTER);
            dialog.pack();
            dialog.setLocationRelativeTo(parentComponent);
            dialog.addWindowListener(new WindowAdapter() {
                    boolean gotFocus = false;
                    public void windowClosing(WindowEvent we) {
                        if (_cancelOption != null)
                            setValue(_cancelOption[0]);
                    }
                    public void windowActivated(WindowEvent we) {
                        // Once window gets focus, set initial focus
                        if (!gotFocus) {
                            selectInitialValue();
                            gotFocus = true;
                        }
                    }
                });
            // Any value change, from the Cancel button or from closing the window, hides and
            // disposes the dialog. The monitor still holds _pane, so isCanceled keeps reporting
            // the choice.
            addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent event) {
                        if (dialog.isVisible() 
                            && event.getSource() == ProgressOptionPane.this
			    && (event.getPropertyName().equals(VALUE_PROPERTY) ||
			    event.getPropertyName().equals(INPUT_VALUE_PROPERTY))){
                            dialog.setVisible(false);
                            dialog.dispose();
                        }
		    }
	       });
            return dialog;
        }
    }

    /**
     * Indicate that the operation is complete.  Stops the popup timer and
     * closes the dialog if it is showing.
     */
    public void close() {
        // Stopping the timer first keeps a pending popup from appearing after close.
        _timer.stop();
        // From another thread the rest runs on the event thread, after a popup that the timer
        // handler is building there has been shown.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        close();
                    }
                });
            return;
        }
	if (_dialog != null) {
	    _dialog.setVisible(false);
	    _dialog.dispose();
	    _dialog = null;
	    _pane = null;
	    _myBar = null;
	}
    }

    /**
     * Returns true if the user has pressed the cancel button 
     * on the progress dialog
     */
    public boolean isCanceled() {
	// After close() has run on the event thread _pane is null, so cancellation must be checked
	// before closing. Without a cancel option the result is always false.
	if (_pane == null || _cancelOption == null) {
	    return false;
	}
	Object v = _pane.getValue();
	return ((v != null)
		    && (_cancelOption.length == 1)
		    &&    (v.equals(_cancelOption[0])));
    }
	
    
    /**
     * Specifies the amount of time in milliseconds before the progress dialog
     * will be popped up automatically, and restarts the popup timer.
     */
    public void setMillisToPopup(int millisToPopup) {
        _millisToPopup = millisToPopup;	
        _timer.setInitialDelay(_millisToPopup);
        // restart begins the countdown again from this call, using the new delay.
        _timer.restart();
    }

    /**
     * Returns the amount of time in milliseconds before the progress dialog pops up
     */
    public int getMillisToPopup() {
        return _millisToPopup;
    }
    
    /**
     * Specifies the additional note that appears below the message.
     */
    public void setNote(String note) {
	_note = (note == null) ?  "" : note;
        // The label exists only once the dialog has been built. Notes set earlier are kept in
        // _note and used when the dialog is created.
        if (_noteLabel != null) {
            _noteLabel.setText(note);
        }
    }

    /**
     * Returns the additional note that appears below the message.
     */
    public String getNote() {
	return _note;
    }
}
