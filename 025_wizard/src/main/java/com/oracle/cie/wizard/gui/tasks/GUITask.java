package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.tasks.Task;

import javax.swing.JComponent;

/**
 * Wizard interface for tasks that interact with
 * the GUI in a wizard. All GUI tasks have 
 * the ability to create a UI.
 *
 */
public interface GUITask extends Task<GUITaskContext> {
	/**
	 * Configuration-only tasks return null here.
	 */
	JComponent createUI();

	/**
	 * Hook for implementing classes to do work after 
	 * their GUI components have been created
	 */
	void postConfigureUI();

	/**
	 * Whether or not the framework should automatically
	 * navigate to the next task.
	 * 
	 * @return boolean for whether the framework should automatically navigate
	 * 	off of this page.
	 */
	boolean autoAdvance();

	/**
	 * Whether or not it is OK to advance to the next task.
	 * @return boolean for whether the button to advance to 
	 * 	the next task should be enabled.
	 */
	boolean okNext();

	/**
	 * Whether or not it is OK to go back to the previous task.
	 * @return boolean for whether the button to go back to 
	 * 	the previous task should be enabled.
	 */
	boolean okPrev();
}
