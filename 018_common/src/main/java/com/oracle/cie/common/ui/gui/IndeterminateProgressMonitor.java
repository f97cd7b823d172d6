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
 * A progress monitor similar to the ProgressMonitor Swing class except the progress bar is
 * indeterminately indexed.
 * <p>
 * This class is used to monitor a specific time consuming task whose progress is not known.
 * 
 */
public class IndeterminateProgressMonitor {

	private JDialog _dialog;
        private JOptionPane _pane;
        private JProgressBar _myBar;
	private JLabel _noteLabel;
	private Component _parentComponent;
	private String _note = "";
	/**
	 * Stays null when no cancel was requested; the pane then gets no options, and isCanceled and
	 * windowClosing test this field for null.
	 */
	private Object[] _cancelOption = null;
	private String _message;
	private int _millisToPopup = 2000;
	private Timer _timer = null;
	private String _title = "";

	/**
	 * Constructor with progress message and displays after specified time.
	 * <p>
	 * The cancel option is false which results in a dialog with no "Cancel"
	 * button or X for window close.
	 * <p>
	 * Use the constructor that allows the cancel option to be set when that
	 * use case is required.
	 * @param parentComponent the parent JFrame or JDialog
	 * @param title the dialog title
	 * @param message the progress message
	 * @param note the text note to display
	 * @param time the time in milliseconds to delay before the dialog
	 *						appears.
	 */
	 public IndeterminateProgressMonitor(Component parentComponent, String title,
		 String message, String note, int time) {
	     // Delegates with cancel set to false, so the dialog shows no cancel button and ignores
	     // the close box.
	     this( parentComponent, title, message, note, false, time );
	 }

	 /**
	  * Constructor accepting no note.
	  * @param parentComponent the parent JFrame or JDialog
	  * @param title the dialog title
	  * @param message the progress message
	  * @param time the time in milliseconds to delay before the dialog
	  *						appears.
	  */
	 public IndeterminateProgressMonitor(Component parentComponent, String title,
		 String message, int time) {
	     this( parentComponent, title, message, null, false, time );
	 }

	 /**
	  * Advanced constructor allowing clients to turn on cancel button.<br>
	  * For now, message contains only one line.
	  * @param parentComponent the parent JFrame or JDialog
	  * @param title the dialog title
	  * @param message the progress message
	  * @param note the text note to display
	  * @param cancel whether options do contains a cancel button
	  * @param time the time in milliseconds to delay before the dialog
	  *						appears.
	  */
	 public IndeterminateProgressMonitor(Component parentComponent, String title,
						 String message, String note, boolean cancel, int time) {
		 _parentComponent = parentComponent;
		 // determine whether the cancel button exist
		 if (cancel) {
			 _cancelOption = new Object[1];
			 // The option is the look-and-feel cancel text, and isCanceled compares the pane value
			 // against this same object.
			 _cancelOption[0] = UIManager.getString("OptionPane.cancelButtonText");
		 }

		 // A null title falls back to the look-and-feel progress text; an empty string is kept as
		 // given.
		 _title = title
		 == null ? UIManager.getString("ProgressMonitor.progressText") : title;
		 _message			 = message;
		 _note			 = note;

		 // initialize timer
		 _timer = new Timer(time, new ActionListener() {
			 public void actionPerformed(ActionEvent event) {
			     // This runs on the event dispatch thread; the dialog is modal, so setVisible
			     // blocks this listener until the dialog is hidden.
			     _myBar = new JProgressBar();
				 _myBar.setIndeterminate(true);

				 // The note label is only created when a note was given at construction; otherwise
				 // a null entry is passed in the message list.
				 if (_note != null) {
					 _noteLabel = new JLabel(_note);
				 }

				 //-- create the OptionPane and dialog, prepare to show it
				 //--
				 _pane = new ProgressOptionPane(new Object[]{_message,
					 _noteLabel, _myBar });

				 _dialog = _pane.createDialog(_parentComponent, _title);

				 //-- show the dialog
				 //--
				 _dialog.setVisible(true);
			 }
		 });

		 // start dialog timer
		 _timer.setRepeats(false);
		 // The timer does not repeat, so the dialog is created at most once per start or restart.
		 _timer.start();
	 }

	 /**
	  * This is the subclass of JOptionPane used for the ProgressMonitor dialog.
	  * It is wrapped in this way so that there's something to catch to
	  *  close the dialog if the user clicks on the little x in the close box,
	  *  already if there is no close box.
	  */
	 @SuppressWarnings("serial")
	private class ProgressOptionPane extends JOptionPane {

		 ProgressOptionPane(Object messageList) {
			 super(messageList,
				 JOptionPane.INFORMATION_MESSAGE,
				 JOptionPane.DEFAULT_OPTION, null,
				 _cancelOption, null);
		 }

		 /**
		  * Long messages are wrapped at 40 characters per line.
		  */
		 public int getMaxCharactersPerLineCount() {
			 return 40;
		 }

		// NOTE: override the create dialog to add the listener.
		 @SuppressWarnings("synthetic-access")
		 public JDialog createDialog(Component parentComponent, String title) {
			 Frame frame = getFrameForComponent(parentComponent);
			 final JDialog dialog = new JDialog(frame, title, true);
			 // Closing is left to the window listener below, so the close box does nothing unless
			 // a cancel option exists.
			 dialog.setDefaultCloseOperation(
				 JDialog.DO_NOTHING_ON_CLOSE);
			 dialog.setResizable(false);

			 // remove the cancel button when necessary
		     if (_cancelOption == null) {
		        Component[] c = getComponents();
        		if (c != null && c.length > 0) {
		            // Without a cancel option, the last child of the pane, the option button area,
		            // is removed so that no default button shows.
		            remove(c[c.length - 1]);
        	        }
    	 	 }

			 Container contentPane = dialog.getContentPane();

			 contentPane.setLayout(new BorderLayout());
			 contentPane.add(this, BorderLayout.CENTER);
			 dialog.pack();
			 dialog.setLocationRelativeTo(parentComponent);
			 dialog.addWindowListener(new WindowAdapter() {
				 // Initial focus is set only on the first activation, so later reactivations do
				 // not reset focus.
				 boolean gotFocus = false;

				 public void windowClosing(WindowEvent we) {
		            if (_cancelOption != null) {
					 setValue(_cancelOption[0]);
		            }
				 }


				 public void windowActivated(WindowEvent we) {
					 //-- Once window gets focus, set initial focus
					 if (!gotFocus) {
						 selectInitialValue();
						 gotFocus = true;
					 }
				 }
			 });
			 // Setting a value on the pane, from the cancel button or the close box, hides and
			 // disposes the dialog.
			 this.addPropertyChangeListener(new PropertyChangeListener() {

				 public void propertyChange(
					 PropertyChangeEvent event) {
					 //-- Hide and dispose the dialog once a value
					 //--	 or input value has been set on this pane
					 if (dialog.isVisible()
						 && event.getSource() == ProgressOptionPane.this
						 && (event.getPropertyName().equals(VALUE_PROPERTY)
						 ||			 event.getPropertyName().
						 equals(INPUT_VALUE_PROPERTY))) {
						 dialog.setVisible(false);
						 dialog.dispose();
					 }
				 }
			 });
			 return dialog;
		 }
	}

	/**
	 * Close dialog.
	 * <p>
	 * This method hides the dialog and disposes it, so the client
	 * does not have to dispose it explicitly.
	 */
	 public void close() {
		 // Stopping first keeps a pending timer from opening the dialog after close.
		 _timer.stop();
		 // From another thread the rest runs on the event thread, after a dialog that the timer
		 // listener is building there has been shown.
		 if( !SwingUtilities.isEventDispatchThread() ) {
			 SwingUtilities.invokeLater(new Runnable() {
				 public void run() {
					 close();
				 }
			 });
			 return;
		 }
		 if( _dialog != null )
		 {
		   _dialog.setVisible( false );
		   _dialog.dispose();
		   _dialog = null;
		   // Clearing the pane makes isCanceled return false once close has run on the event
		   // thread.
		   _pane = null;
		   _myBar = null;
		}
	 }

	/**
	 * Return whether user has cancel the operation.
	 */
	 public boolean isCanceled() {
	     if( _pane != null  &&  _cancelOption != null) {
			 Object v = _pane.getValue();
			 // The pane value is compared by equals against the cancel text object; a null value
			 // means nothing was chosen.
			 return (v != null && _cancelOption.length == 1 && v.equals( _cancelOption[0]));
	     }
		 return false;
	 }

	/**
	 * Set the time in milliseconds to delay before the progress monitor dialog appears.
	 * @param millisToPopup the time in milliseconds to delay before the dialog appears.
	 */
	 public void setMillisToPopup( int millisToPopup ) {
		 _millisToPopup = millisToPopup;
		 // Restarting applies the new delay from now; this can show a second dialog if the first
		 // one has already appeared.
		 _timer.setInitialDelay( _millisToPopup );
		 _timer.restart();
	 }

	/**
	 * Get the the time in milliseconds to delay before the progress monitor dialog appears.
	 * @return the the time in milliseconds to delay before the progress monitor dialog appears.
	 */
	 public int getMillisToPopup() {
		 return _millisToPopup;
	 }


	/**
	 * Set the note that is displayed beneath the progress message but
	 * before the progress bar.
	 */
	 public void setNote( String note ) {
		if( note == null ) {
			// A null note is stored as an empty string, but the label still receives the argument
			// as given.
			_note = "";
		}
		else {
			_note = note;
		}

		if( _noteLabel != null ) {
			_noteLabel.setText( note );
		}
	}

	/**
	 * Get the note string.
	 * @return the note that is displayed beneath the progress message but
	 * before the progress bar.
	 */
	public String getNote() {
		return _note;
	}
}
