/*
 * Lists the wizard lifecycle states, and isValidTransition says which state may follow each one.
 * States run from CREATED through CONFIGURED to RUNNING. RUNNING and SUSPENDED can alternate, and
 * every path ends at TERMINATED by way of SHUTTING_DOWN.
 */
package com.oracle.cie.wizard;

/**
 * The Wizard states.
 */
public enum WizardState
{
	CREATED,
	CONFIGURED,
	RUNNING,
	SUSPENDED,
	
	ERROR,
	
	SHUTTING_DOWN,
	CLEANUP,
	TERMINATED;
	
	/**
	 * Returns true is the transition is valid; false otherwise..
	 * @param nextState
	 */
	public boolean isValidTransition(WizardState nextState)
	{
		// No state may move to itself, so for example RUNNING to RUNNING returns false.
		switch (this)
		{
			case CREATED:
				return nextState == WizardState.CONFIGURED;
			case CONFIGURED:
				return nextState == WizardState.RUNNING;
			case RUNNING:
				return nextState == WizardState.SUSPENDED ||
					   nextState == WizardState.ERROR     ||
					   nextState == WizardState.SHUTTING_DOWN;
			case SUSPENDED:
				return nextState == WizardState.RUNNING ||
					   nextState == WizardState.ERROR   ||
					   nextState == WizardState.SHUTTING_DOWN;
			case ERROR:
				return nextState == WizardState.SHUTTING_DOWN;
			case SHUTTING_DOWN:
				// CLEANUP is optional: SHUTTING_DOWN may go straight to TERMINATED.
				return nextState == WizardState.CLEANUP ||
					   nextState == WizardState.TERMINATED;
			case CLEANUP:
				return nextState == WizardState.TERMINATED;
			case TERMINATED:
				// TERMINATED is final and accepts no next state.
				return false;
		}
		
		return false;
	}
}
