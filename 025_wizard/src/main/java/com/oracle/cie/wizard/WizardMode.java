package com.oracle.cie.wizard;

/**
 * Specifies operation modes of the wizard which can be either silent (meaning without UI) or GUI 
 * where the entire set of steps is presented to the user in a graphical window based UI.
 *
 */
public enum WizardMode
{
	/**
	 * Run with UI support.
	 */
	GUI,
	/**
	 * Run without UI support.
	 */
	SILENT;
}
