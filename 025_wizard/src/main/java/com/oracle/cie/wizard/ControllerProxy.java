package com.oracle.cie.wizard;

import com.oracle.cie.wizard.event.WizardStateChangeListener;
import com.oracle.cie.wizard.event.WizardTaskActionListener;
import com.oracle.cie.wizard.event.WizardWorkflowListener;
import com.oracle.cie.wizard.wcf.TaskEntry;

import java.net.URL;
import java.util.List;

/**
 * Interface that provides a controlled access to the WizardControllerEngine.
 */
public interface ControllerProxy
{

	/**
	 * Namespace names reserved for the wizard's own entries; keep them distinct from any other
	 * namespace in use.
	 */
	final static String WIZARD_INTERNAL_NAMESPACE = "wizard-internal";
	
	final static String WIZARD_OPTIONS_NAMESPACE  = "wizard-options";
	
	
	/**
	 * Get the wizard configuration.
	 */
	WizardConfiguration getConfiguration();

	/**
	 * The wizard run mode
	 */
	WizardMode getMode();

	/**
	 * Get the wizard current state.
	 */
	WizardState getState();

	/**
	 * Get the throwable that caused the wizard to enter the error state. 
	 */
	Throwable getErrorCause();

	/**
	 * Get the completion code of the wizard.
	 */
	WizardCompletionCode getCompletionCode();

	//-----------------------------------------------------------------------------------
	//                               Workflow
	//-----------------------------------------------------------------------------------
	
	List<TaskEntry> getWorkflowEntries();
	
	/**
	 * The index runs from 0 up to getWorkflowSize() minus one, in the order of
	 * getWorkflowEntries().
	 */
	TaskEntry getWorkflowEntryAt(int index);
	
	/**
	 * Return the current workflow TaskEntry.
	 */
	TaskEntry getCurrentWorkflowEntry();
	
	/**
	 * Number of entries in the workflow list.
	 */
	int getWorkflowSize();
	
	/**
	 * Index of the entry returned by getCurrentWorkflowEntry(), in the same numbering as
	 * getWorkflowEntryAt().
	 */
	int getCurrentWorkflowIndex();
	
	/**
	 * Position of the given entry within the workflow list.
	 */
	int getTaskIndex(TaskEntry entry);

	//-----------------------------------------------------------------------------------
	//                               Persistence services
	//-----------------------------------------------------------------------------------
	String getWorkflowProperty(String key);

	/**
	 * Values are plain strings, so callers convert any other type themselves.
	 */
	void setWorkflowProperty(String key, String value);
	
	//-----------------------------------------------------------------------------------
	//                               Generic actions
	//-----------------------------------------------------------------------------------

	/**
	 * Forward action.
	 */
	void goNext();

	/**
	 * Reverse action.
	 */
	void goPrevious();

	/**
	 * Move to the specified entry.
	 * @param entry
	 */
	void goToTaskEntry(TaskEntry entry);

	/**
	 * Suspends the wizard controller.
	 */
	void suspend();

	/**
	 * Resume the wizard execution.
	 */
	void resume();

	/**
	 * Request termination of the wizard.
	 */
	void finish();

	/**
	 * Cancels the wizard.
	 */
	void cancel();

	/**
	 * Cancels the wizard with the specified completion code.
	 * @param xcode
	 */
	void cancel(WizardCompletionCode xcode);
	
	/**
	 * Error processing. Move to the error state.
	 * @param code
	 * @param cause
	 */
	void error(WizardCompletionCode code, Throwable cause);

	//-----------------------------------------------------------------------------------
	//                               Event listeners 
	//-----------------------------------------------------------------------------------
	
	void addWizardStateChangeListener(WizardStateChangeListener l);

	/**
	 * Listeners are added and removed in pairs; pass the same instance given to the add method.
	 */
	void removeWizardStateChangeListener(WizardStateChangeListener l);

	void addWizardWorkflowListener(WizardWorkflowListener l);

	void removeWizardWorkflowListener(WizardWorkflowListener l);


	/**
	 * Add event listener for task events.
	 * @param l   The listener.
	 */
	void addWizardTaskActionListener(WizardTaskActionListener  l);

	/**
	 * Remove event listener for task events.
	 * @param l   The listener.
	 */
	void removeWizardTaskActionListener(WizardTaskActionListener l);
	
	/**
	 * Class loader used for task classes; jars given to addJarToClassPath are expected to be
	 * visible through it.
	 */
	ClassLoader getTaskClassLoader();
	
	void addJarToClassPath(URL url);
}
