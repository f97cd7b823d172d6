package com.oracle.cie.wizard.event;

import java.util.EventListener;

/**
 * Wizard State Change listener. Implementations of the listener 
 * will be called synchronously. Exceptions thrown by the 
 * implementations will be caught by the controller thus
 * shouldn't affect the caller.
 *
 */
public interface WizardStateChangeListener extends EventListener
{
	/**
	 * Called when the wizard state changes.
	 * @param evt
	 */
	void stateChanged(WizardStateChangeEvent evt);
}
