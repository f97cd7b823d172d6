package com.oracle.cie.wizard;

/**
 * The purpose of this interface is to define the APIs for
 * the wizard engine hidden from the wizard client.These APIs 
 * will be called by the controller (management code).
 *
 */
public interface WizardEngine extends Runnable
{
	/**
	 * Called once by WizardController before the engine runs on its own thread.
	 */
	void init(WizardConfiguration conf) throws WizardException;
	
	/**
	 * Must work right after init, since the controller hands out the proxy before starting the
	 * thread.
	 */
	ControllerProxy getControllerProxy();
}
