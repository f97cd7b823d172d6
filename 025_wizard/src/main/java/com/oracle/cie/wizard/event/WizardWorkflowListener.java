package com.oracle.cie.wizard.event;

import java.util.EventListener;

/**
 * Listens for Workflow events, e.g. steps added. 
 * Implementations of the listener 
 * will be called synchronously. Exceptions thrown by the 
 * implementations will be caught by the controller thus
 * shouldn't affect the caller.
 * @see WizardWorkflowEvent
 */
public interface WizardWorkflowListener extends EventListener
{
	/**
	 * Receives TASKS_ADDED events; the start index is where the new entries begin.
	 */
	void entriesAdded(WizardWorkflowEvent evt);

	/**
	 * Receives TASKS_REMOVED events for entries taken out of the workflow.
	 */
	void entriesRemoved(WizardWorkflowEvent evt);
}
