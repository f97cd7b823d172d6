package com.oracle.cie.wizard.event;

/**
 * Wizard Task Action listener. Implementations of the listener 
 * will be called synchronously. Exceptions thrown by the 
 * implementations will be caught by the controller thus
 * shouldn't affect the caller.
 */
public interface WizardTaskActionListener
{
	/**
	 * Task action event listener.
	 * @param evt  
	 */
	public void taskActionPeformed(WizardTaskActionEvent evt);
}
