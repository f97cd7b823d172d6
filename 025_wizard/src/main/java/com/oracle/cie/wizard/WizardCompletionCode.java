package com.oracle.cie.wizard;

/**
 * Defines the wizard completion code.
 */
public enum WizardCompletionCode
{
	/**
	 * Normal wizard completion.
	 */
	NORMAL(0), 
	/**
	 * Fatal error that caused the wizard to fail.
	 */
	FATAL_ERROR(-1), 
	/**
	 * Controller failure.
	 */
	CONTROLLER_ERROR(-2),

	/**
	 * User error
	 */
	USER_ERROR(-3);
	
	
	
	/**
	 * The value becomes the process exit status in WizardController.main, so NORMAL must stay 0.
	 */
	WizardCompletionCode(int value)
	{
		_value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	/**
	 * Package-visible and not final, so code in this package can change it.
	 */
	int _value;
}
